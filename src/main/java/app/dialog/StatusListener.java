/*
 * Callback contract for status events; ResultHandler's fingerprint error branch passes its message
 * to onError.
 */
package app.dialog;

public interface StatusListener {
    void onDismiss();

    void onError(String message);
}
