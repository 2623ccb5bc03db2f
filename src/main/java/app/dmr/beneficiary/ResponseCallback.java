package app.dmr.beneficiary;

/**
 * The API-answer handler type ObserverAdapter casts its delegate to for kind 1 (the DMRCMN
 * beneficiary list screen); the screen's handler implements it.
 */
public interface ResponseCallback extends gf.l_2 {
}
