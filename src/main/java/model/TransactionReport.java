package model;

import java.io.Serializable;

/**
 * One money-transfer transaction of the DMRCMN and NPP reports, with the answer's keys as field
 * names (TID, TD, CN, CM, RN, RM, BN, AC, AMT, UTR, FEE, CH, STC, ST, REM, RNO, RTC, RTFN, BTID,
 * BUTR, BAMT, BNO). The refund and receipt code reads some of them under the second names.
 */
public class TransactionReport implements Serializable {
    public final String tid;
    public final String td;
    public final String cn;
    public final String cm;
    public final String rn;
    public final String rm;
    public final String bn;
    public final String ac;
    public final String amt;
    public final String utr;
    public final String fee;
    public final String ch;
    public final String stc;
    public final String st;
    public final String rem;
    public final String rno;
    public final String rtc;
    public final String rtfn;
    public final String btid;
    public final String butr;
    public final String bamt;
    public final String bno;

    public final String trnId;
    public final String trnDate;
    public final String amount;
    public final String utrNo;
    public final String status;
    public final String value;

    public TransactionReport(String tid, String td, String cn, String cm, String rn, String rm, String bn, String ac, String amt, String utr, String fee, String ch, String stc, String st, String rem, String rno, String rtc, String rtfn, String btid, String butr, String bamt, String bno) {
        this.tid = tid;
        this.td = td;
        this.cn = cn;
        this.cm = cm;
        this.rn = rn;
        this.rm = rm;
        this.bn = bn;
        this.ac = ac;
        this.amt = amt;
        this.utr = utr;
        this.fee = fee;
        this.ch = ch;
        this.stc = stc;
        this.st = st;
        this.rem = rem;
        this.rno = rno;
        this.rtc = rtc;
        this.rtfn = rtfn;
        this.btid = btid;
        this.butr = butr;
        this.bamt = bamt;
        this.bno = bno;
        this.trnId = tid;
        this.trnDate = td;
        this.amount = this.value = amt;
        this.utrNo = utr;
        this.status = st;
    }
}
