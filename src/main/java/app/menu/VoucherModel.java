/*
 * Immutable voucher summary row; the constructor copies the seven values in the order the summary
 * lists its keys.
 */
package app.menu;

/** One voucher of the voucher summary (VOUCHERNO, MEMBERCODE, FIRMNAME, VOUCHERDATE, REFNO, AMOUNT, REMARKS). */
public final class VoucherModel {
    public final String voucherNo;
    public final String memberCode;
    public final String firmName;
    public final String voucherDate;
    public final String refNo;
    /**
     * The amount stays text exactly as passed; nothing here parses or checks it.
     */
    public final String amount;
    public final String remarks;

    public VoucherModel(String voucherNo, String memberCode, String firmName, String voucherDate, String refNo, String amount, String remarks) {
        this.voucherNo = voucherNo;
        this.memberCode = memberCode;
        this.firmName = firmName;
        this.voucherDate = voucherDate;
        this.refNo = refNo;
        this.amount = amount;
        this.remarks = remarks;
    }
}
