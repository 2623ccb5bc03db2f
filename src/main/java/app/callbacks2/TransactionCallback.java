package app.callbacks2;

/**
 * The transaction report screen's handler of its responses (TrnReportResultHandler);
 * app.dmr.beneficiary.ObserverAdapter kind 27 hands it each response.
 */
public interface TransactionCallback extends gf.l_2 {
}
