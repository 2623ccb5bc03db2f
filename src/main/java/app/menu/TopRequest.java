package app.menu;

/**
 * One top-up request row: the pending requests of GetTopupRequestList (approve/reject) and the
 * done top-ups of GetTopupList use the same model, each filling the fields its answer has.
 */
public final class TopRequest {
    public final String firmName;
    public final String orderId;
    public final String orderAmount;
    public final String memberCode;
    public final String topupAmount;
    public final String bankName;
    public final String paymentMode;
    public final String discPer;
    public final String discRs;
    public final String orderDate;
    public final String topupDate;
    public final String refNo;
    /** wallet type code and its name */
    public final String wt;
    public final String wtn;
    /** The same values under the names the approve/reject step reads. */
    public final String requestId;
    public final String requestMode;
    /** The order id and order amount under the names the top-up request receipt reads them. */
    public final String detail;
    public final String amount;

    public TopRequest(String firmName, String orderId, String orderAmount, String memberCode, String topupAmount, String bankName, String paymentMode, String discPer, String discRs, String orderDate, String topupDate, String refNo, String wt, String wtn) {
        this.firmName = firmName;
        this.orderId = orderId;
        this.orderAmount = orderAmount;
        this.memberCode = memberCode;
        this.topupAmount = topupAmount;
        this.bankName = bankName;
        this.paymentMode = paymentMode;
        this.discPer = discPer;
        this.discRs = discRs;
        this.orderDate = orderDate;
        this.topupDate = topupDate;
        this.refNo = refNo;
        this.wt = wt;
        this.wtn = wtn;
        this.requestId = orderId;
        this.requestMode = wt;
        this.detail = orderId;
        this.amount = orderAmount;
    }
}
