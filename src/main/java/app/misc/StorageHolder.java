package app.misc;

import app.storage.SecureStorage;

/** The stored settings as the login handler reads them; DefaultLogger.init sets it. */
public final class StorageHolder {
    public static SecureStorage storage;

    private StorageHolder() {
    }
}
