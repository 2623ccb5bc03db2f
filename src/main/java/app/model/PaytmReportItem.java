package app.model;

/** One row of the UPI (payment link) report. */
public class PaytmReportItem {
    public String transactionId;
    public String transactionDate;
    public String customerName;
    public String customerMobile;
    public String customerEmail;
    public String description;
    public String status;
}
