package app.menu;

/** One row of the member ledger (GetMemberLedger STMSG entry). */
public final class LedgerRow {
    public String date = "";
    public String particulars = "";
    public String credit = "";
    public String debit = "";
    public String balance = "";
}
