package app.menu;

/**
 * A transaction row as its receipt (MultiActionLambda kind 7) reads it: the transaction number as
 * detail, the status text shown on the row and the amount. The transaction report rows
 * (TrnRecord) are ones.
 */
public class TransactionEntry {
    public final String detail;
    public final String status;
    public final String amount;

    public TransactionEntry(String detail, String status, String amount) {
        this.detail = detail;
        this.status = status;
        this.amount = amount;
    }
}
