package app.menu;

/**
 * One row of the earning report (GetEarningReport): the service, its transactions and amount,
 * discount and charge, with the report totals copied into every row.
 */
public final class TransactionItem {
    public String sid = "";
    public String sname = "";
    public String disc = "";
    public String chg = "";
    public String ttrn = "";
    public String amount = "";
    public String totalAmount = "";
    public String totalCharge = "";
    public String totalDiscount = "";
}
