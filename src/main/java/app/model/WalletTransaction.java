package app.model;

/** One row of the wallet report or of the settlement report. */
public class WalletTransaction {
    public String transactionId;
    public String settlementId;
    public String transactionDate;
    public String customerMobile;
    public String accountNo;
    public String bankName;
    public String ifsc;
    public String amount;
    public String charge;
    public String mode;
    public String bankRefNo;
    public String status;
    public String statusMessage;
}
