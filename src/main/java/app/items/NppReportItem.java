package app.items;

import model.TransactionReport;

/** An NPP report row under the name its receipt reads it by. */
public class NppReportItem extends TransactionReport {
    public NppReportItem(String tid, String td, String cn, String cm, String rn, String rm, String bn, String ac, String amt, String utr, String fee, String ch, String stc, String st, String rem, String rno, String rtc, String rtfn, String btid, String butr, String bamt, String bno) {
        super(tid, td, cn, cm, rn, rm, bn, ac, amt, utr, fee, ch, stc, st, rem, rno, rtc, rtfn, btid, butr, bamt, bno);
    }
}
