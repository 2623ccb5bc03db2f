package app.menu;

/**
 * A transaction row of the transaction status answer: it carries no member code, firm name or
 * transaction id, and the mask bits 15-17 mark those three as left at their default, "".
 */
public final class TrnItem extends TrnRecord {
    public TrnItem(String serviceId, String serviceName, String serviceType, String trnNo, String trnDate, String customerMobile, String amount, String statusText, String status, String oprId, String oprI, String rtdp, String rtdr, String cname, String pid, int defaultsMask) {
        super(serviceId, serviceName, serviceType, trnNo, trnDate, customerMobile, amount, statusText, status, oprId, oprI, rtdp, rtdr, cname, pid,
                (defaultsMask & (1 << 15)) != 0 ? "" : null, (defaultsMask & (1 << 16)) != 0 ? "" : null, (defaultsMask & (1 << 17)) != 0 ? "" : null);
    }
}
