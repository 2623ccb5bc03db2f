/*
 * Stand-in for the AppService's fund operation methods (outside service, not to be had here):
 * bank lists, top-up requests and their approval, top-up transfer, member debit, voucher entry,
 * commission redeem, the member's own bank accounts and click to call. Balances move through
 * BackendStub.post (with their ledger rows); top-ups and vouchers are kept in the stub's shared
 * lists (topups, vouchers) for the reports. Banks come from the seed (fund.bank.N).
 */
package stubs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FundArea implements BackendStub.Area {
    /** The member's own bank accounts (AddMemberSelfBank), by mobile: AUTONO, BANKID, BNM, BRNM, ACNO, ACNM, IFSC, ACTY, ISD. */
    private final Map<String, List<Map<String, String>>> selfBanks = new LinkedHashMap<>();
    /** Call back requests (ClickToCallRequest CTCR): REQNO, MOBILE, DATE. */
    private final List<Map<String, String>> callBacks = new ArrayList<>();

    @Override
    public String soap(BackendStub stub, String method, BackendStub.Member member, Map<String, String> req) {
        switch (method) {
            case "GetBankList":
                return bankList(stub, member, req.getOrDefault("TYPE", ""));
            case "TopupRequest":
                return topupRequest(stub, member, req);
            case "GetTopupRequestList":
                return topupRequestList(stub, member);
            case "TopupRequestApprove":
                return approve(stub, member, req);
            case "MemberFundDeposit":
                return transfer(stub, member, req);
            case "MemberDebit":
                return debit(stub, member, req);
            case "MemberVoucherEntry":
                return voucher(stub, member, req);
            case "DeleteVoucherEntry":
                return deleteVoucher(stub, member, req.getOrDefault("VNO", ""));
            case "RedeemCommission":
                return redeem(stub, member, req);
            case "GetMemberSelfBank":
                return selfBankList(member);
            case "AddMemberSelfBank":
                return saveSelfBank(stub, member, req, false);
            case "EditMemberSelfBank":
                return saveSelfBank(stub, member, req, true);
            case "ClickToCallRequest":
                return clickToCall(stub, member, req);
            default:
                return null;
        }
    }

    // ---- banks --------------------------------------------------------------------------------

    /** fund.bank.N rows: BANKID, BANKNAME, ACNO, OWNER. */
    private static List<String[]> banks(BackendStub stub) {
        return BackendStub.rows(stub.seed, "fund.bank");
    }

    /** TYPE 1: the banks an account can be held at; 2: the parent's accounts; 3: the admin's. */
    private static String bankList(BackendStub stub, BackendStub.Member member, String type) {
        String owner;
        switch (type) {
            case "1":
                owner = "*";
                break;
            case "2":
                owner = parent(member);
                break;
            case "3":
                owner = "ADMIN";
                break;
            default:
                return BackendStub.reply("1", "Invalid bank list type");
        }
        List<Object> list = new ArrayList<>();
        for (String[] bank : banks(stub)) {
            if (bank[3].equals(owner)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("BANKID", bank[0]);
                row.put("BANKNAME", bank[1]);
                row.put("ACNO", bank[2]);
                list.add(row);
            }
        }
        if (list.isEmpty()) {
            return BackendStub.reply("1", "No bank found");
        }
        return BackendStub.reply("0", list);
    }

    /** The member's parent code; the admin is the parent of a member with none (a distributor at the top). */
    private static String parent(BackendStub.Member member) {
        return member.get("parentcode").isEmpty() ? "ADMIN" : member.get("parentcode");
    }

    private static String bankName(BackendStub stub, String id) {
        for (String[] bank : banks(stub)) {
            if (bank[0].equals(id)) {
                return bank[1];
            }
        }
        return "";
    }

    // ---- top-ups -------------------------------------------------------------------------------

    /** A positive amount of at most two decimals, or null. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal value = new BigDecimal(text == null ? "" : text.trim());
            return value.signum() > 0 && value.scale() <= 2 ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static String payModeName(BackendStub stub, String id) {
        for (String[] mode : stub.paymentModes) {
            if (mode[0].equals(id)) {
                return mode[1];
            }
        }
        return null;
    }

    /** A member under the caller, by member code, or null. */
    private static BackendStub.Member child(BackendStub stub, BackendStub.Member parent, String code) {
        for (BackendStub.Member m : stub.members.values()) {
            if (m.get("code").equals(code) && m.get("parentcode").equals(parent.get("code"))) {
                return m;
            }
        }
        return null;
    }

    /**
     * A new top-up row (BackendStub.topups) with every field the lists and the approval read, as a
     * request made in the app has them: the order for member (who gets it, its firm and mobile),
     * decided by approver (a member code, ADMIN for the admin; sent to, so its TOPUPBY until
     * decided, and REQTO 1 for the admin, 2 for the parent), pending, in the main wallet, no
     * discount. The caller changes what its job sets otherwise and adds it to the list.
     */
    static Map<String, String> topup(BackendStub stub, String orderId, BackendStub.Member member, String approver, String payMode, String bankId,
            BigDecimal amt, String orderDate) {
        Map<String, String> t = new LinkedHashMap<>();
        t.put("ORDERID", orderId);
        t.put("MEMBERCODE", member.get("code"));
        t.put("FIRMNAME", member.get("firm"));
        t.put("MOBILE", member.get("mobile"));
        t.put("APPROVER", approver);
        t.put("REQTO", "ADMIN".equals(approver) ? "1" : "2");
        t.put("PAYMENTMODE", payMode);
        t.put("BANKID", bankId);
        t.put("BANKNAME", bankName(stub, bankId));
        t.put("ORDERAMT", money(amt));
        t.put("TOPUPAMT", "0.00");
        t.put("DISCPER", "0.00");
        t.put("DISCRS", "0.00");
        t.put("REFNO", "");
        t.put("BRANCH", "");
        t.put("PDATE", "");
        t.put("REMARKS", "");
        t.put("WT", "1");
        t.put("WTN", BackendStub.walletName("1"));
        t.put("DOCEXT", "");
        t.put("ORDERDATE", orderDate);
        t.put("TOPUPDATE", "");
        t.put("TOPUPBY", approver);
        t.put("PAYER", member.get("firm"));
        t.put("STATUS", "0");
        return t;
    }

    private static String topupRequest(BackendStub stub, BackendStub.Member member, Map<String, String> req) {
        BigDecimal amt = amount(req.get("AMT"));
        if (amt == null) {
            return BackendStub.reply("1", "Please enter a valid amount");
        }
        String mode = payModeName(stub, req.getOrDefault("PAYMODE", ""));
        if (mode == null) {
            return BackendStub.reply("1", "Please select payment mode");
        }
        String approver = "1".equals(req.get("REQTO")) ? "ADMIN" : parent(member);
        String bankId = req.getOrDefault("BANKID", "");
        if (!bankId.isEmpty() && bankName(stub, bankId).isEmpty()) {
            return BackendStub.reply("1", "Invalid bank");
        }
        Map<String, String> t = topup(stub, stub.nextNumber(), member, approver, req.get("PAYMODE"), bankId, amt, BackendStub.now());
        t.put("REQTO", req.getOrDefault("REQTO", ""));
        t.put("REFNO", req.getOrDefault("REFNO", ""));
        t.put("BRANCH", req.getOrDefault("BRANCH", ""));
        t.put("PDATE", req.getOrDefault("PDATE", ""));
        t.put("REMARKS", req.getOrDefault("REMARKS", ""));
        t.put("WT", req.getOrDefault("WT", "1"));
        t.put("WTN", BackendStub.walletName(req.get("WT")));
        t.put("DOCEXT", req.getOrDefault("DOCEXT", ""));
        stub.topups.add(t);
        return BackendStub.reply("0", "Topup request of \u20b9" + money(amt) + " sent, order ID " + t.get("ORDERID"));
    }

    private static String topupRequestList(BackendStub stub, BackendStub.Member member) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> t : stub.topups) {
            if (member.get("code").equals(t.get("APPROVER")) && t.get("STATUS").equals("0")) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String key : new String[] {"FIRMNAME", "ORDERID", "ORDERAMT", "MEMBERCODE", "TOPUPAMT", "BANKNAME", "PAYMENTMODE",
                        "DISCPER", "DISCRS", "ORDERDATE", "WT", "WTN"}) {
                    row.put(key, t.get(key));
                }
                row.put("PAYMENTMODE", BackendStub.modeName(stub, t.get("PAYMENTMODE")));
                row.put("TOPUPAMT", t.get("ORDERAMT")); // what approving it credits
                list.add(row);
            }
        }
        return BackendStub.reply("0", list);
    }

    /** ST 1 approves (the approver pays the member the order amount, which becomes its top-up amount), 9 rejects. */
    private static String approve(BackendStub stub, BackendStub.Member member, Map<String, String> req) {
        Map<String, String> order = null;
        for (Map<String, String> t : stub.topups) {
            if (t.get("ORDERID").equals(req.get("ORDERID")) && t.get("MEMBERCODE").equals(req.get("MEMBERCODE"))
                    && t.get("APPROVER").equals(member.get("code"))) {
                order = t;
            }
        }
        if (order == null) {
            return BackendStub.reply("1", "Topup request not found");
        }
        if (!order.get("STATUS").equals("0")) {
            return BackendStub.reply("1", "Topup request " + order.get("ORDERID") + " is already " + ("1".equals(order.get("STATUS")) ? "approved" : "rejected"));
        }
        String status = req.getOrDefault("ST", "");
        if (!status.equals("1") && !status.equals("9")) {
            return BackendStub.reply("1", "Invalid status");
        }
        order.put("REMARKS", req.getOrDefault("REMARKS", ""));
        order.put("TOPUPDATE", BackendStub.now());
        order.put("TOPUPBY", member.get("code"));
        if (status.equals("9")) {
            order.put("STATUS", "9");
            return BackendStub.reply("0", "Topup request " + order.get("ORDERID") + " rejected");
        }
        BackendStub.Member requester = BackendStub.byCode(stub, order.get("MEMBERCODE"));
        BigDecimal amt = new BigDecimal(order.get("ORDERAMT"));
        if (requester == null) {
            return BackendStub.reply("1", "Member not found");
        }
        if (!stub.post(member, BigDecimal.ZERO, amt, "Topup to " + requester.get("firm") + " (order " + order.get("ORDERID") + ")")) {
            return BackendStub.reply("1", "Insufficient balance");
        }
        stub.post(requester, amt, BigDecimal.ZERO, "Topup from " + member.get("firm") + " (order " + order.get("ORDERID") + ")");
        order.put("TOPUPAMT", money(amt));
        order.put("STATUS", "1");
        return BackendStub.reply("0", "Topup request " + order.get("ORDERID") + " approved, \u20b9" + money(amt) + " credited to " + requester.get("firm"));
    }

    /** Top-up transfer (TRANSMEMDEB): from the caller to a member under it; VE 1 also enters a voucher. */
    private static String transfer(BackendStub stub, BackendStub.Member member, Map<String, String> req) {
        BackendStub.Member to = child(stub, member, req.getOrDefault("MEMBERCODE", ""));
        if (to == null) {
            return BackendStub.reply("1", "Please select a member under you");
        }
        BigDecimal amt = amount(req.get("AMT"));
        if (amt == null) {
            return BackendStub.reply("1", "Please enter a valid amount");
        }
        String remarks = req.getOrDefault("REMARKS", "");
        if (!stub.post(member, BigDecimal.ZERO, amt, "Topup transfer to " + to.get("firm"))) {
            return BackendStub.reply("1", "Insufficient balance");
        }
        stub.post(to, amt, BigDecimal.ZERO, "Topup transfer from " + member.get("firm"));
        Map<String, String> t = topup(stub, stub.nextNumber(), to, member.get("code"), "Topup Transfer", "", amt, BackendStub.now());
        t.put("REQTO", "");
        t.put("TOPUPAMT", money(amt));
        t.put("REMARKS", remarks);
        t.put("WT", req.getOrDefault("WT", "1"));
        t.put("WTN", BackendStub.walletName(req.get("WT")));
        t.put("TOPUPDATE", t.get("ORDERDATE"));
        t.put("PAYER", member.get("firm"));
        t.put("STATUS", "1");
        stub.topups.add(t);
        String voucherNote = "";
        if ("1".equals(req.get("VE"))) {
            Map<String, String> v = newVoucher(stub, member, to, amt, "", remarks, req.getOrDefault("WT", "1"));
            voucherNote = ", voucher " + v.get("VOUCHERNO");
            v.put("TOPUP", t.get("ORDERID"));
        }
        return BackendStub.reply("0", "\u20b9" + money(amt) + " transferred to " + to.get("firm") + voucherNote + ". Your balance \u20b9" + money(member.balance));
    }

    /** Member debit (DISTDEB): from a member under the caller back to the caller. */
    private static String debit(BackendStub stub, BackendStub.Member member, Map<String, String> req) {
        BackendStub.Member from = child(stub, member, req.getOrDefault("MEMBERCODE", ""));
        if (from == null) {
            return BackendStub.reply("1", "Please select a member under you");
        }
        BigDecimal amt = amount(req.get("AMT"));
        if (amt == null) {
            return BackendStub.reply("1", "Please enter a valid amount");
        }
        String reason = req.getOrDefault("REASON", "");
        if (!stub.post(from, BigDecimal.ZERO, amt, "Debited by " + member.get("firm") + (reason.isEmpty() ? "" : ": " + reason))) {
            return BackendStub.reply("1", from.get("firm") + " has insufficient balance");
        }
        stub.post(member, amt, BigDecimal.ZERO, "Debit from " + from.get("firm") + (reason.isEmpty() ? "" : ": " + reason));
        return BackendStub.reply("0", "\u20b9" + money(amt) + " debited from " + from.get("firm") + ". Your balance \u20b9" + money(member.balance));
    }

    private static Map<String, String> newVoucher(BackendStub stub, BackendStub.Member by, BackendStub.Member to, BigDecimal amt, String refNo,
            String remarks, String wt) {
        Map<String, String> v = new LinkedHashMap<>();
        v.put("VOUCHERNO", stub.nextNumber());
        v.put("MEMBERCODE", to.get("code"));
        v.put("FIRMNAME", to.get("firm"));
        v.put("VOUCHERDATE", BackendStub.now());
        v.put("REFNO", refNo);
        v.put("AMOUNT", money(amt));
        v.put("REMARKS", remarks);
        v.put("WT", wt);
        v.put("ENTEREDBY", by.get("code"));
        stub.vouchers.add(v);
        return v;
    }

    /** Voucher entry (MVE): the caller books an amount to a member under it, paid from its own wallet. */
    private static String voucher(BackendStub stub, BackendStub.Member member, Map<String, String> req) {
        BackendStub.Member to = child(stub, member, req.getOrDefault("MEMBERCODE", ""));
        if (to == null) {
            return BackendStub.reply("1", "Please select a member under you");
        }
        BigDecimal amt = amount(req.get("AMOUNT"));
        if (amt == null) {
            return BackendStub.reply("1", "Please enter a valid amount");
        }
        String refNo = req.getOrDefault("REFNO", "");
        if (!stub.post(member, BigDecimal.ZERO, amt, "Voucher to " + to.get("firm") + (refNo.isEmpty() ? "" : " ref " + refNo))) {
            return BackendStub.reply("1", "Insufficient balance");
        }
        stub.post(to, amt, BigDecimal.ZERO, "Voucher from " + member.get("firm") + (refNo.isEmpty() ? "" : " ref " + refNo));
        Map<String, String> v = newVoucher(stub, member, to, amt, refNo, req.getOrDefault("REMARKS", ""), req.getOrDefault("WT", "1"));
        String date = req.getOrDefault("VDATE", "");
        if (!date.isEmpty()) {
            // the picked day (dd/MM/yyyy) at the time of entry
            v.put("VOUCHERDATE", date + v.get("VOUCHERDATE").substring(date.length()));
        }
        return BackendStub.reply("0", "Voucher " + v.get("VOUCHERNO") + " of \u20b9" + money(amt) + " entered for " + to.get("firm"));
    }

    /**
     * Voucher delete (DVE): the caller's voucher VNO is taken off the list and, unless it only
     * recorded a top-up transfer (whose balances stand), its amount goes back from the member to the caller.
     */
    private static String deleteVoucher(BackendStub stub, BackendStub.Member member, String vno) {
        for (Map<String, String> v : stub.vouchers) {
            if (v.get("VOUCHERNO").equals(vno) && v.get("ENTEREDBY").equals(member.get("code"))) {
                BackendStub.Member to = BackendStub.byCode(stub, v.get("MEMBERCODE"));
                BigDecimal amt = new BigDecimal(v.get("AMOUNT"));
                if (!v.containsKey("TOPUP") && to != null) {
                    if (!stub.post(to, BigDecimal.ZERO, amt, "Voucher " + vno + " deleted")) {
                        return BackendStub.reply("1", to.get("firm") + " has insufficient balance to undo voucher " + vno);
                    }
                    stub.post(member, amt, BigDecimal.ZERO, "Voucher " + vno + " deleted");
                }
                stub.vouchers.remove(v);
                return BackendStub.reply("0", "Voucher " + vno + " of \u20b9" + money(amt) + " deleted. Your balance \u20b9" + money(member.balance));
            }
        }
        return BackendStub.reply("1", "No voucher " + vno + " entered by you");
    }

    // ---- commission ----------------------------------------------------------------------------

    /** The commission (member field commission) goes to the balance; the answer carries both. */
    private static String redeem(BackendStub stub, BackendStub.Member member, Map<String, String> req) {
        BigDecimal amt = amount(req.get("AMT"));
        if (amt == null) {
            return BackendStub.reply("1", "Please enter a valid amount");
        }
        BigDecimal commission = new BigDecimal(member.get("commission").isEmpty() ? "0" : member.get("commission"));
        if (amt.compareTo(commission) > 0) {
            return BackendStub.reply("1", "You haven't sufficient commission amount to withdraw");
        }
        member.fields.put("commission", money(commission.subtract(amt)));
        stub.post(member, amt, BigDecimal.ZERO, "Commission redeemed");
        Map<String, Object> r = BackendStub.answer("0", "\u20b9" + money(amt) + " commission redeemed to your wallet");
        r.putAll(BackendStub.balanceOf(member));
        return BackendStub.json(BackendStub.map("MRRESP", r));
    }

    // ---- self bank -----------------------------------------------------------------------------

    private String selfBankList(BackendStub.Member member) {
        List<Object> list = new ArrayList<>(selfBanks.getOrDefault(member.get("mobile"), new ArrayList<>()));
        return BackendStub.reply("0", list);
    }

    /** ASB adds, ESB changes the account AUTONO; ISD 1 makes it the only default one. */
    private String saveSelfBank(BackendStub stub, BackendStub.Member member, Map<String, String> req, boolean edit) {
        List<Map<String, String>> own = selfBanks.computeIfAbsent(member.get("mobile"), k -> new ArrayList<>());
        Map<String, String> account = null;
        if (edit) {
            for (Map<String, String> a : own) {
                if (a.get("AUTONO").equals(req.getOrDefault("AUTONO", ""))) {
                    account = a;
                }
            }
            if (account == null) {
                return BackendStub.reply("1", "Self bank not found");
            }
        }
        String bank = bankName(stub, req.getOrDefault("BANKID", ""));
        if (bank.isEmpty()) {
            return BackendStub.reply("1", "Please select bank");
        }
        String accountNo = req.getOrDefault("ACNO", "");
        if (!accountNo.matches("\\d{6,18}")) {
            return BackendStub.reply("1", "Invalid account number");
        }
        String ifsc = req.getOrDefault("IFSC", "").toUpperCase();
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            return BackendStub.reply("1", "Invalid IFSC code");
        }
        if (req.getOrDefault("ACNM", "").isEmpty()) {
            return BackendStub.reply("1", "Please enter account name");
        }
        for (Map<String, String> a : own) {
            if (a != account && a.get("ACNO").equals(accountNo)) {
                return BackendStub.reply("1", "Account " + accountNo + " is already added");
            }
        }
        if (account == null) {
            account = new LinkedHashMap<>();
            account.put("AUTONO", stub.nextNumber());
            own.add(account);
        }
        boolean isDefault = "1".equals(req.get("ISD")) || own.size() == 1;
        if (isDefault) {
            for (Map<String, String> a : own) {
                a.put("ISD", "0");
            }
        }
        account.put("BANKID", req.get("BANKID"));
        account.put("BNM", bank);
        account.put("BRNM", req.getOrDefault("BRNM", ""));
        account.put("ACNO", accountNo);
        account.put("ACNM", req.get("ACNM"));
        account.put("IFSC", ifsc);
        account.put("ACTY", req.getOrDefault("ACTY", ""));
        account.put("ISD", isDefault ? "1" : account.getOrDefault("ISD", "0"));
        return BackendStub.reply("0", (edit ? "Self bank account " + accountNo + " updated" : "Self bank account " + accountNo + " added")
                + " (" + bank + ")");
    }

    // ---- click to call -------------------------------------------------------------------------

    /** CTCC: the queue, asking to confirm; CTCR: the call back request itself. Only for members with CTCS 0. */
    private String clickToCall(BackendStub stub, BackendStub.Member member, Map<String, String> req) {
        if (!"0".equals(member.get("ctcs"))) {
            return BackendStub.reply("1", "Click to call is not active for you");
        }
        String type = req.getOrDefault("REQTYPE", "");
        int waiting = callBacks.size();
        for (Map<String, String> call : callBacks) {
            if (call.get("MOBILE").equals(member.get("mobile"))) {
                return BackendStub.reply("1", "Your call back request " + call.get("REQNO") + " is already registered");
            }
        }
        if (type.equals("CTCC")) {
            return BackendStub.reply("0", "Requests before yours : " + waiting + "\nSupport will call you on " + member.get("mobile")
                    + ".\nDo you want a call back?");
        }
        if (!type.equals("CTCR")) {
            return BackendStub.reply("1", "Invalid request type");
        }
        Map<String, String> call = new LinkedHashMap<>();
        call.put("REQNO", stub.nextNumber());
        call.put("MOBILE", member.get("mobile"));
        call.put("DATE", BackendStub.now());
        callBacks.add(call);
        return BackendStub.reply("0", "Call back request " + call.get("REQNO") + " registered, support will call you on " + member.get("mobile"));
    }
}
