package app.model;

/** One row of the AEPS transaction report (the STMSG rows of the report request). */
public class AadharTransaction {
    public String transactionId;
    public String transactionDate;
    public String transactionType;
    public String aadhaarNo;
    public String customerMobile;
    public String bankName;
    public String amount;
    public String bankRefNo;
    public String status;
    public String firmName;
    public String convenienceFee;
    public String availableBalance;
    public String rrn;
    public String message;
}
