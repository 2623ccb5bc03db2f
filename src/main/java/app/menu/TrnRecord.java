/*
 * Immutable transaction row: the constructor copies eighteen strings into final fields and also
 * passes trnNo, statusText and amount up to TransactionEntry as its detail, status and amount. A
 * receipt that reads only the base type therefore sees the transaction number, the shown status
 * text and the amount.
 */
package app.menu;

/**
 * One transaction row of the transaction report and transaction status lists, as the GetTrnReport
 * and GetTransactionStatus answers give it (one field per STMSG key).
 */
public class TrnRecord extends TransactionEntry {
    public final String serviceId;
    public final String serviceName;
    public final String serviceType;
    public final String trnNo;
    public final String trnDate;
    public final String customerMobile;
    /**
     * This field hides TransactionEntry.amount; the constructor gives both the same argument, so
     * either reference reads the same string.
     */
    public final String amount;
    public final String statusText;
    public final String status;
    public final String oprId;
    public final String oprI;
    public final String rtdp;
    public final String rtdr;
    public final String cname;
    public final String pid;
    /**
     * memberCode, firmName and trnId may be null; TrnItem passes "" or null for each, by its mask
     * bits.
     */
    public final String memberCode;
    public final String firmName;
    public final String trnId;

    public TrnRecord(String serviceId, String serviceName, String serviceType, String trnNo, String trnDate, String customerMobile, String amount, String statusText, String status, String oprId, String oprI, String rtdp, String rtdr, String cname, String pid, String memberCode, String firmName, String trnId) {
        super(trnNo, statusText, amount);
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.serviceType = serviceType;
        this.trnNo = trnNo;
        this.trnDate = trnDate;
        this.customerMobile = customerMobile;
        this.amount = amount;
        this.statusText = statusText;
        this.status = status;
        this.oprId = oprId;
        this.oprI = oprI;
        this.rtdp = rtdp;
        this.rtdr = rtdr;
        this.cname = cname;
        this.pid = pid;
        this.memberCode = memberCode;
        this.firmName = firmName;
        this.trnId = trnId;
    }
}
