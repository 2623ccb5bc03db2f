package app.npp;

/**
 * The API-answer handler type app.dmr.beneficiary.ObserverAdapter casts its delegate to for one
 * kind (NppStateCallback 7: NPPSendActivity's notification.ActionHandler; NppDataCallback 5 and
 * NppEventCallback 6: the NPP beneficiary screens); the screen's handler implements it.
 */
public interface NppStateCallback extends gf.l_2 {
}
