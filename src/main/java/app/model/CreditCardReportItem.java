package app.model;

/** One row of the credit card bill payment report. */
public class CreditCardReportItem {
    public String transactionId;
    public String transactionDate;
    public String customerMobile;
    public String cardNumber;
    public String amount;
    public String ifsc;
    public String bankRefNo;
    public String bankName;
    public String status;
    public String statusMessage;
}
