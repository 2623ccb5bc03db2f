/*
 * Stand-in for the outside AppService's report methods: ledgers, transaction report and status,
 * last recharges, discount matrix and pattern list, top-up lists, complaints, earning report and
 * voucher summary. The answers are read from the stand-in's state (the transactions and ledger rows
 * the other jobs keep, the shared top-ups and vouchers) and narrowed by the request's filters
 * (dates, status, operator, member, wallet). Past records come from the "report." seed section.
 */
package stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The constructor turns the seed rows into state: ledger rows, top-ups and vouchers are added to
 * the BackendStub's lists, transactions are made through stub.record, and complaints, patterns and
 * rates are kept here. soap then picks a report by method name and gives null for any other name.
 * Reports settle the member through memberFor (the caller, or a member whose parentcode is the
 * caller's code) and the dates through range, from 00:00:00 of the first day to the last
 * millisecond of the second, and keep the rows whose timestamp within accepts. Discounts use the
 * rate of the member's pattern, or 0 % when the service has none.
 */
final class ReportArea implements BackendStub.Area {
    /** The complaint types in the order of the app's complaintType list (CTYPE is the position). */
    private static final String[] COMPLAINT_TYPES = {"", "Recharge", "Bill Payment", "Money Transfer", "Balance / Topup", "Other"};

    private final List<Map<String, String>> complaints = new ArrayList<>();
    /** Discount patterns: PATID, PATNAME. */
    private final List<String[]> patterns = new ArrayList<>();
    /** Discount rates: PATID, SERVICEID, discount in percent, charge per transaction. */
    private final List<String[]> rates = new ArrayList<>();

    ReportArea(BackendStub stub) {
        for (String[] r : BackendStub.rows(stub.seed, "report.trn")) {
            BackendStub.Member m = stub.members.get(r[1]);
            Map<String, String> t = stub.record(m, r[2], r[3], new BigDecimal(r[4]), r[5]);
            t.put("TRNNO", r[0]);
            t.put("TRNDATE", day(Integer.parseInt(r[6])) + " " + r[7]);
        }
        for (String[] r : BackendStub.rows(stub.seed, "report.ledger")) {
            stub.ledger.add(row("MOBILE", r[0], "TRNDATE", day(Integer.parseInt(r[1])) + " " + r[2], "PARTICULARS", r[3],
                    "CRAMT", r[4], "DRAMT", r[5], "BALANCE", r[6]));
        }
        for (String[] r : BackendStub.rows(stub.seed, "report.topup")) {
            // a row as a request made in the app has it (FundArea.topup), decided by (or sent to) TOPUPBY
            BackendStub.Member to = BackendStub.byCode(stub, r[2]);
            String date = day(Integer.parseInt(r[6])) + " " + r[7];
            Map<String, String> t = FundArea.topup(stub, r[0], to, r[1], r[4], "", new BigDecimal(r[3]), date);
            t.put("STATUS", r[5]);
            if ("1".equals(r[5])) {
                t.put("TOPUPAMT", t.get("ORDERAMT"));
                t.put("TOPUPDATE", date);
            }
            t.put("REFNO", r[8]);
            t.put("REMARKS", r[9]);
            t.put("PAYER", r[10]);
            stub.topups.add(t);
        }
        for (String[] r : BackendStub.rows(stub.seed, "report.voucher")) {
            stub.vouchers.add(row("VOUCHERNO", r[0], "ENTEREDBY", r[1], "MEMBERCODE", r[2], "AMOUNT", r[3],
                    "VOUCHERDATE", day(Integer.parseInt(r[4])) + " " + r[5], "REFNO", r[6], "REMARKS", r[7]));
        }
        for (String[] r : BackendStub.rows(stub.seed, "report.complaint")) {
            complaints.add(row("COMPLAINTID", r[0], "MOBILE", r[1], "COMPLAINTTYPE", COMPLAINT_TYPES[Integer.parseInt(r[2])],
                    "COMPLAINTDATE", day(Integer.parseInt(r[3])) + " " + r[4], "DESCRIPTION", r[5], "STATUS", r[6], "REPLY", r[7]));
        }
        patterns.addAll(BackendStub.rows(stub.seed, "pattern"));
        rates.addAll(BackendStub.rows(stub.seed, "report.disc"));
    }

    @Override
    public String soap(BackendStub stub, String method, BackendStub.Member member, Map<String, String> req) {
        switch (method) {
            case "GetMemberLedger":
                return ledger(stub, member, req);
            case "GetMemberDiscLedger":
                return discountLedger(stub, member, req);
            case "GetTransactionReport":
                return transactionReport(stub, member, req);
            case "GetTransactionStatus":
                return transactionStatus(stub, member, req);
            case "GetLastRecharge":
                return lastRecharges(stub, member);
            case "GetDiscountMatrix":
                return discountMatrix(stub, member, req);
            case "GetTopupList":
                return topupList(stub, member, req);
            case "GetTopupReceiveList":
                return topupReceiveList(stub, member, req);
            case "ComplaintRegister":
                return registerComplaint(stub, member, req);
            case "GetComplaintStatus":
                return complaintStatus(member, req);
            case "GetEarningReport":
                return earningReport(stub, member, req);
            case "GetVoucherSummary":
                return voucherSummary(stub, member, req);
            default:
                return null;
        }
    }

    // ---- ledgers -------------------------------------------------------------------------------

    private String ledger(BackendStub stub, BackendStub.Member caller, Map<String, String> req) {
        BackendStub.Member member = memberFor(stub, caller, req.getOrDefault("MEMBERCODE", ""));
        if (member == null) {
            return BackendStub.reply("1", "Member " + req.get("MEMBERCODE") + " is not under you");
        }
        Date[] range = range(req.get("FDT"), req.get("TDT"));
        if (range == null) {
            return BackendStub.reply("1", "Please choose a valid date range (dd/MM/yyyy)");
        }
        String wallet = req.getOrDefault("WT", "");
        if (!wallet.isEmpty() && !wallet.equals("1") && !wallet.equals("2")) {
            return BackendStub.reply("1", "Unknown wallet " + wallet);
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, String> r : stub.ledger) {
            String rowWallet = r.getOrDefault("WT", "1");
            if (r.get("MOBILE").equals(member.get("mobile")) && within(r.get("TRNDATE"), range)
                    && (wallet.isEmpty() || wallet.equals(rowWallet))) {
                list.add(row("TRNDATE", r.get("TRNDATE"), "PARTICULARS", r.get("PARTICULARS"), "CRAMT", r.get("CRAMT"),
                        "DRAMT", r.get("DRAMT"), "BALANCE", r.get("BALANCE")));
            }
        }
        return BackendStub.reply("0", list);
    }

    /** The discount earned on each successful transaction, at the rates of the member's pattern, with its running total. */
    private String discountLedger(BackendStub stub, BackendStub.Member caller, Map<String, String> req) {
        BackendStub.Member member = memberFor(stub, caller, req.getOrDefault("MEMBERCODE", ""));
        if (member == null) {
            return BackendStub.reply("1", "Member " + req.get("MEMBERCODE") + " is not under you");
        }
        Date[] range = range(req.get("FDT"), req.get("TDT"));
        if (range == null) {
            return BackendStub.reply("1", "Please choose a valid date range (dd/MM/yyyy)");
        }
        BigDecimal total = BigDecimal.ZERO;
        List<Object> list = new ArrayList<>();
        for (Map<String, String> t : own(stub)) {
            if (!t.get("MOBILE").equals(member.get("mobile")) || !"SUCCESS".equalsIgnoreCase(t.get("STATUS"))) {
                continue;
            }
            String[] service = service(stub, t.get("SERVICE"));
            BigDecimal disc = discount(stub, member, service[0], new BigDecimal(t.get("AMOUNT")));
            total = total.add(disc);
            if (within(t.get("TRNDATE"), range)) {
                list.add(row("TRNDATE", t.get("TRNDATE"), "PARTICULARS", "Discount on " + service[1] + " " + t.get("NUMBER") + " (" + t.get("TRNNO") + ")",
                        "CRAMT", disc.toPlainString(), "DRAMT", "0.00", "BALANCE", total.toPlainString()));
            }
        }
        return BackendStub.reply("0", list);
    }

    // ---- transactions --------------------------------------------------------------------------

    private String transactionReport(BackendStub stub, BackendStub.Member caller, Map<String, String> req) {
        Date[] range = range(req.get("FDT"), req.get("TDT"));
        if (range == null) {
            return BackendStub.reply("1", "Please choose a valid date range (dd/MM/yyyy)");
        }
        String status = req.getOrDefault("STATUS", "");
        String operator = req.getOrDefault("SERSMSCODE", "");
        List<Object> list = new ArrayList<>();
        List<Map<String, String>> own = own(stub);
        for (int i = own.size() - 1; i >= 0; i--) { // the latest first
            Map<String, String> t = own.get(i);
            BackendStub.Member owner = stub.members.get(t.get("MOBILE"));
            boolean mine = owner == caller || (owner != null && owner.get("parentcode").equals(caller.get("code")));
            String[] service = service(stub, t.get("SERVICE"));
            if (mine && within(t.get("TRNDATE"), range) && (status.isEmpty() || status.equalsIgnoreCase(t.get("STATUS")))
                    && (operator.isEmpty() || operator.equalsIgnoreCase(service[2]) || operator.equals(service[0]))) {
                list.add(transactionRow(stub, t, owner));
            }
        }
        return BackendStub.reply("0", list);
    }

    private String transactionStatus(BackendStub stub, BackendStub.Member caller, Map<String, String> req) {
        String number = req.getOrDefault("TRNNO", "");
        String customer = req.getOrDefault("CNO", "");
        if (number.isEmpty() && customer.isEmpty()) {
            return BackendStub.reply("1", "Please enter the transaction number or the customer number");
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, String> t : own(stub)) {
            if (t.get("MOBILE").equals(caller.get("mobile")) && (number.isEmpty() || number.equals(t.get("TRNNO")))
                    && (customer.isEmpty() || customer.equals(t.get("NUMBER")))) {
                list.add(transactionRow(stub, t, caller));
            }
        }
        if (list.isEmpty()) {
            return BackendStub.reply("1", "No transaction found for " + (number.isEmpty() ? customer : number));
        }
        return BackendStub.reply("0", list);
    }

    /** The member's last ten transactions, the latest first. */
    private String lastRecharges(BackendStub stub, BackendStub.Member caller) {
        List<Object> list = new ArrayList<>();
        List<Map<String, String>> own = own(stub);
        for (int i = own.size() - 1; i >= 0 && list.size() < 10; i--) {
            Map<String, String> t = own.get(i);
            if (t.get("MOBILE").equals(caller.get("mobile"))) {
                list.add(transactionRow(stub, t, caller));
            }
        }
        return BackendStub.reply("0", list);
    }

    private Map<String, String> transactionRow(BackendStub stub, Map<String, String> t, BackendStub.Member owner) {
        String[] service = service(stub, t.get("SERVICE"));
        String status = t.get("STATUS").toUpperCase(Locale.ROOT);
        return row("SERVICEID", service[0], "SERVICENAME", service[1], "SERVICETYPE", service[3], "TRNNO", t.get("TRNNO"),
                "TRNDATE", t.get("TRNDATE"), "CUSTOMERMOBILE", t.get("NUMBER"), "AMOUNT", t.get("AMOUNT"), "STATUSTEXT", status,
                "STATUS", status, "STATUSMSG", "Transaction " + status.toLowerCase(Locale.ROOT),
                "OPRID", status.equals("SUCCESS") ? "OP" + t.get("TRNNO") : "", "OPRI", "", "RTDP", "", "RTDR", "", "CNAME", "", "PID", "",
                "MEMBERCODE", owner == null ? "" : owner.get("code"), "FIRMNAME", owner == null ? "" : owner.get("firm"), "TRNID", t.get("TRNNO"));
    }

    // ---- discounts and earnings ----------------------------------------------------------------

    private String discountMatrix(BackendStub stub, BackendStub.Member caller, Map<String, String> req) {
        String pattern = req.getOrDefault("PATID", "");
        if (pattern.equals("0")) {
            pattern = patternOf(stub, caller);
        }
        String type = req.getOrDefault("TYPE", "");
        String name = null;
        for (String[] p : patterns) {
            if (p[0].equals(pattern)) {
                name = p[1];
            }
        }
        if (name == null) {
            return BackendStub.reply("1", "Unknown pattern " + pattern);
        }
        List<Object> list = new ArrayList<>();
        for (String[] r : rates) {
            String[] service = service(stub, r[1]);
            if (r[0].equals(pattern) && (type.isEmpty() || type.equalsIgnoreCase(service[3]))) {
                list.add(row("SERVICENAME", service[1], "SERVICETYPE", service[3], "DISCOUNT", r[2] + " %", "CHARGE", r[3], "PATTERN", name));
            }
        }
        return BackendStub.reply("0", list);
    }

    /** Per service of the member's successful transactions in the dates: count, amount, discount and charges, with the totals. */
    private String earningReport(BackendStub stub, BackendStub.Member caller, Map<String, String> req) {
        BackendStub.Member member = memberFor(stub, caller, req.getOrDefault("MEMBERCODE", ""));
        Date[] range = range(req.get("FD"), req.get("TD"));
        if (member == null || range == null) {
            return BackendStub.reply("1", member == null ? "Member is not under you" : "Please choose a valid date range (dd/MM/yyyy)");
        }
        Map<String, Map<String, String>> byService = new LinkedHashMap<>();
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal charges = BigDecimal.ZERO;
        BigDecimal discounts = BigDecimal.ZERO;
        for (Map<String, String> t : own(stub)) {
            if (!t.get("MOBILE").equals(member.get("mobile")) || !"SUCCESS".equalsIgnoreCase(t.get("STATUS")) || !within(t.get("TRNDATE"), range)) {
                continue;
            }
            String[] service = service(stub, t.get("SERVICE"));
            BigDecimal value = new BigDecimal(t.get("AMOUNT"));
            BigDecimal disc = discount(stub, member, service[0], value);
            BigDecimal chg = new BigDecimal(rate(stub, member, service[0])[3]);
            Map<String, String> r = byService.computeIfAbsent(service[0], k -> row("SID", service[0], "SNAME", service[1],
                    "DISC", "0.00", "CHG", "0.00", "TTRN", "0", "TAMT", "0.00"));
            r.put("DISC", new BigDecimal(r.get("DISC")).add(disc).toPlainString());
            r.put("CHG", new BigDecimal(r.get("CHG")).add(chg).setScale(2, RoundingMode.HALF_UP).toPlainString());
            r.put("TTRN", String.valueOf(Integer.parseInt(r.get("TTRN")) + 1));
            r.put("TAMT", new BigDecimal(r.get("TAMT")).add(value).toPlainString());
            amount = amount.add(value);
            charges = charges.add(chg);
            discounts = discounts.add(disc);
        }
        Map<String, Object> r = BackendStub.answer("0", new ArrayList<Object>(byService.values()));
        r.put("TAMT", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        r.put("TCHG", charges.setScale(2, RoundingMode.HALF_UP).toPlainString());
        r.put("TDISC", discounts.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return BackendStub.json(BackendStub.map("MRRESP", r));
    }

    private String patternOf(BackendStub stub, BackendStub.Member member) {
        return stub.seed.getProperty("report.mypattern." + member.get("code"), patterns.isEmpty() ? "" : patterns.get(0)[0]).trim();
    }

    /** The member's rate for the service: PATID, SERVICEID, discount %, charge (none: 0, 0). */
    private String[] rate(BackendStub stub, BackendStub.Member member, String serviceId) {
        String pattern = patternOf(stub, member);
        for (String[] r : rates) {
            if (r[0].equals(pattern) && r[1].equals(serviceId)) {
                return r;
            }
        }
        return new String[] {pattern, serviceId, "0", "0.00"};
    }

    private BigDecimal discount(BackendStub stub, BackendStub.Member member, String serviceId, BigDecimal amount) {
        return amount.multiply(new BigDecimal(rate(stub, member, serviceId)[2])).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
    }

    // ---- top-ups and vouchers ------------------------------------------------------------------

    /** The top-ups the caller gave to members under it (MEMBERCODE narrows to one member). */
    private String topupList(BackendStub stub, BackendStub.Member caller, Map<String, String> req) {
        Date[] range = range(req.get("FDT"), req.get("TDT"));
        if (range == null) {
            return BackendStub.reply("1", "Please choose a valid date range (dd/MM/yyyy)");
        }
        String code = req.getOrDefault("MEMBERCODE", "");
        List<Object> list = new ArrayList<>();
        for (Map<String, String> t : stub.topups) {
            if (t.get("TOPUPBY").equals(caller.get("code")) && "1".equals(t.get("STATUS")) && within(t.get("TOPUPDATE"), range)
                    && (code.isEmpty() || code.equals(t.get("MEMBERCODE")))) {
                BackendStub.Member to = BackendStub.byCode(stub, t.get("MEMBERCODE"));
                list.add(row("FIRMNAME", to == null ? t.get("MEMBERCODE") : to.get("firm"), "ORDERID", t.get("ORDERID"), "ORDERAMT", t.get("ORDERAMT"),
                        "MEMBERCODE", t.get("MEMBERCODE"), "TOPUPAMT", t.get("TOPUPAMT"), "PAYMENTMODE", BackendStub.modeName(stub, t.get("PAYMENTMODE")),
                        "ORDERDATE", t.get("ORDERDATE"), "TOPUPDATE", t.get("TOPUPDATE"), "REFNO", t.get("REFNO"), "WT", t.get("WT"),
                        "WTN", BackendStub.walletName(t.get("WT"))));
            }
        }
        return BackendStub.reply("0", list);
    }

    /** The top-ups the caller asked or received, narrowed by payment mode and status (0 pending, 1 approved, 9 rejected). */
    private String topupReceiveList(BackendStub stub, BackendStub.Member caller, Map<String, String> req) {
        Date[] range = range(req.get("FDT"), req.get("TDT"));
        if (range == null) {
            return BackendStub.reply("1", "Please choose a valid date range (dd/MM/yyyy)");
        }
        String mode = req.getOrDefault("PAYMODE", "");
        String status = req.getOrDefault("ST", "");
        List<Object> list = new ArrayList<>();
        for (Map<String, String> t : stub.topups) {
            if (t.get("MEMBERCODE").equals(caller.get("code")) && within(t.get("ORDERDATE"), range)
                    && (mode.isEmpty() || mode.equals(t.get("PAYMENTMODE"))) && (status.isEmpty() || status.equals(t.get("STATUS")))) {
                BackendStub.Member by = BackendStub.byCode(stub, t.get("TOPUPBY"));
                String st = t.get("STATUS");
                list.add(row("ORDERDATE", t.get("ORDERDATE"), "ORDERAMT", t.get("ORDERAMT"), "PAYMENTMODE", BackendStub.modeName(stub, t.get("PAYMENTMODE")),
                        "TOPUPDATE", t.get("TOPUPDATE"), "TOPUPAMT", t.get("TOPUPAMT"), "TOPUPBY", by == null ? t.get("TOPUPBY") : by.get("firm"),
                        "WTN", BackendStub.walletName(t.get("WT")),
                        "STATUS", st.equals("1") ? "APPROVED" : st.equals("9") ? "REJECTED" : "PENDING", "REMARKS", t.get("REMARKS"), "PAYER", t.get("PAYER")));
            }
        }
        return BackendStub.reply("0", list);
    }

    /** The vouchers the caller entered or that were entered for it. */
    private String voucherSummary(BackendStub stub, BackendStub.Member caller, Map<String, String> req) {
        Date[] range = range(req.get("FDT"), req.get("TDT"));
        if (range == null) {
            return BackendStub.reply("1", "Please choose a valid date range (dd/MM/yyyy)");
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, String> v : stub.vouchers) {
            String code = caller.get("code");
            if ((code.equals(v.get("ENTEREDBY")) || code.equals(v.get("MEMBERCODE"))) && within(v.get("VOUCHERDATE"), range)) {
                BackendStub.Member m = BackendStub.byCode(stub, v.get("MEMBERCODE"));
                list.add(row("VOUCHERNO", v.get("VOUCHERNO"), "MEMBERCODE", v.get("MEMBERCODE"), "FIRMNAME", m == null ? "" : m.get("firm"),
                        "VOUCHERDATE", v.get("VOUCHERDATE"), "REFNO", v.get("REFNO"), "AMOUNT", v.get("AMOUNT"), "REMARKS", v.get("REMARKS")));
            }
        }
        return BackendStub.reply("0", list);
    }

    // ---- complaints ----------------------------------------------------------------------------

    private String registerComplaint(BackendStub stub, BackendStub.Member caller, Map<String, String> req) {
        int type;
        try {
            type = Integer.parseInt(req.getOrDefault("CTYPE", ""));
        } catch (NumberFormatException e) {
            type = 0;
        }
        String details = req.getOrDefault("CDTL", "");
        if (type < 1 || type >= COMPLAINT_TYPES.length) {
            return BackendStub.reply("1", "Please select the complaint type");
        }
        if (details.isEmpty()) {
            return BackendStub.reply("1", "Please enter the complaint details");
        }
        String id = stub.nextNumber();
        complaints.add(row("COMPLAINTID", id, "MOBILE", caller.get("mobile"), "COMPLAINTTYPE", COMPLAINT_TYPES[type],
                "COMPLAINTDATE", BackendStub.now(), "DESCRIPTION", details, "STATUS", "PENDING", "REPLY", ""));
        return BackendStub.reply("0", "Your complaint is registered, complaint no. " + id);
    }

    /** The caller's complaints: all, or the one numbered CID, or those of the day CDATE. */
    private String complaintStatus(BackendStub.Member caller, Map<String, String> req) {
        String id = req.getOrDefault("CID", "");
        String date = req.getOrDefault("CDATE", "");
        Date[] range = null;
        if (id.isEmpty() && !date.isEmpty()) {
            range = range(date, date);
            if (range == null) {
                return BackendStub.reply("1", "Please choose a valid date (dd/MM/yyyy)");
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, String> c : complaints) {
            if (c.get("MOBILE").equals(caller.get("mobile")) && (id.isEmpty() || id.equals(c.get("COMPLAINTID")))
                    && (range == null || within(c.get("COMPLAINTDATE"), range))) {
                list.add(row("COMPLAINTID", c.get("COMPLAINTID"), "COMPLAINTDATE", c.get("COMPLAINTDATE"), "COMPLAINTTYPE", c.get("COMPLAINTTYPE"),
                        "DESCRIPTION", c.get("DESCRIPTION"), "STATUS", c.get("STATUS"), "REPLY", c.get("REPLY")));
            }
        }
        return BackendStub.reply("0", list);
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The caller for an empty code, else the member with the code if it is the caller or under it. */
    private static BackendStub.Member memberFor(BackendStub stub, BackendStub.Member caller, String code) {
        if (code.isEmpty() || code.equals(caller.get("code"))) {
            return caller;
        }
        BackendStub.Member m = BackendStub.byCode(stub, code);
        return m != null && m.get("parentcode").equals(caller.get("code")) ? m : null;
    }

    /** A service named by its id, SMS code or name: SERVICEID, SERVICENAME, SMSCODE, SERVICETYPE. */
    private static String[] service(BackendStub stub, String key) {
        for (String[] s : stub.services) {
            if (s[0].equals(key) || s[2].equalsIgnoreCase(key) || s[1].equalsIgnoreCase(key)) {
                return new String[] {s[0], s[1], s[2], s[3]};
            }
        }
        return new String[] {key, key, key, ""};
    }

    /** From the start of FDT to the end of TDT (dd/MM/yyyy), or null when either is no date or they are the wrong way round. */
    static Date[] range(String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        format.setLenient(false);
        try {
            Date start = format.parse(from == null ? "" : from.trim());
            Date end = new Date(format.parse(to == null ? "" : to.trim()).getTime() + 24L * 3600 * 1000 - 1);
            return start.after(end) ? null : new Date[] {start, end};
        } catch (ParseException e) {
            return null;
        }
    }

    static boolean within(String dateTime, Date[] range) {
        try {
            Date date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).parse(dateTime);
            return !date.before(range[0]) && !date.after(range[1]);
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /** The date the given number of days before today, dd/MM/yyyy. */
    private static String day(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendar.getTime());
    }

    private static Map<String, String> row(String... keyValues) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put(keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** The AppService's own transactions: the AEPS side and UPI ATM (KIND) have reports of their own. */
    private static List<Map<String, String>> own(BackendStub stub) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> t : stub.transactions) {
            if (!t.containsKey("KIND")) {
                list.add(t);
            }
        }
        return list;
    }
}
