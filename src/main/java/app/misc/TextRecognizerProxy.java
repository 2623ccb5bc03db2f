/*
 * Hands an IBinder to RemoteProxyBase with the text recognizer interface name and 2.
 */
package app.misc;

import android.os.IBinder;

public final class TextRecognizerProxy extends app.callbacks.RemoteProxyBase {
    public TextRecognizerProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.text.aidls.ITextRecognizer", 2);
    }
}
