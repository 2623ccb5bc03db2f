package app.menu;

/** One row of the member ledger (GetMemberLedger STMSG entry). */
public final class LedgerRow {
    public String date = "";
    public String particulars = "";
    public String credit = "";
    public String debit = "";
    public String balance = "";

    /** The entry's date under the name the ledger report reads (RespLedger.rdate). */
    public String getRdate() {
        return date;
    }
}
