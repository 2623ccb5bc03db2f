/*
 * Callbacks the location service invokes: a completion signal and a status result.
 */
package app.callbacks;

import android.os.IInterface;

public interface FusedCallback extends IInterface {
    void onComplete();

    void onResult(final StatusResult statusResult);
}
