package callbacks;

import app.callbacks2.ObserverAdapter;

import gf.l_2;

/**
 * ObserverAdapter under the name RegistrationActivity uses.
 */
public final class ObserverBridge extends ObserverAdapter {
    public ObserverBridge(l_2 resultCallback, int kind) {
        super(resultCallback, kind);
    }
}
