/*
 * Four permission states, and isGranted returns true for GRANTED alone.
 */
package app.ui;

public enum PermissionStatus {
    NOT_DETERMINED,
    GRANTED,
    DENIED,
    PERMANENTLY_DENIED;
    public final boolean isGranted() {
        return this == GRANTED;
    }
}
