package adapter;

/** One UPI ATM transaction row: terminal id, type, amount, status code and the details shown. */
public final class UpiAtmItem {
    public String tid = "";
    public String type = "";
    public String amount = "";
    /** Status code: 1 success, 0 accepted, 4 pending, 2 failed. */
    public String status = "";
    public String note = "";
    public String txnId = "";
    public String date = "";
    public String ref = "";
    public String bank = "";
    public String mobile = "";
    /** The text the row offers for copying. */
    public String copy = "";
}
