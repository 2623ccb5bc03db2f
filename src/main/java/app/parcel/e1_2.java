package app.parcel;

import d0.m_2;

/**
 * Stand-in for a measurement component (Firebase measurement is not served) owned by a k1_2
 * service; ResponseHandler.logMessage reaches the service's logger through it.
 */
public class e1_2 extends m_2 {
    public e1_2(k1_2 owner) {
        super(owner);
    }
}
