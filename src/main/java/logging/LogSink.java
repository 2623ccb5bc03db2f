package logging;

import android.content.Context;

import app.storage.SecureStorage;

/**
 * The app's stored settings and session values: one preferences file, held by
 * app.misc.DefaultLogger.logger once init() has run.
 */
public final class LogSink extends SecureStorage {

    public LogSink(Context context) {
        super(new StoredPreferences(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)));
    }
}
