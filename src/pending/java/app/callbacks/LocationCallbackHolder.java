/*
 * Supplies, and lets callers replace, the registration that a LocationCallbackStub notifies.
 */
package app.callbacks;

import app.listener.ListenerRegistration;

public interface LocationCallbackHolder {
    ListenerRegistration getResultTask();

    void onStop();

    void setResultTask(final ListenerRegistration resultTask);
}
