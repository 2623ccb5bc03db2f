package app.core;

/**
 * The outcome of a schema check (Room's RoomOpenDelegate.ValidationResult, under the short name the
 * database classes use): whether the tables match, and if not, what was expected and found.
 */
public final class h0 {
    public final boolean isValid;
    public final String message;

    public h0(boolean isValid, String message, int flags) {
        this.isValid = isValid;
        this.message = message;
    }
}
