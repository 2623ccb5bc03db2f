/*
 * Stand-in for the money transfer methods of the outside service, common DMR (DMRCMN_*) and NPP
 * (NPP_*): senders (customer login, OTP, registration), bank and gateway lists, beneficiaries
 * (list, add, verify, delete, each step that asks for it with the OTP the sender receives; an
 * account not yet added is verified by its bank, which holds the seeded accounts), the add
 * screen's account search (DMR_SearchBeneficiary), the transfer OTP and the transfer (the
 * member's balance pays amount and charge), the report of the transfers and the refund of a
 * failed one with the sender's OTP (the balance gets them back). Seeded from the "transfer."
 * rows of stubs/backend-data.properties.
 */
package stubs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TransferArea implements BackendStub.Area {
    /** Senders by flavour + mobile: NAME, ADD, CITY, PIN, STATEID; VERIFIED once an NPP mobile passed its OTP. */
    private final Map<String, Map<String, String>> senders = new LinkedHashMap<>();
    /** Beneficiaries by flavour + sender mobile. */
    private final Map<String, List<Map<String, String>>> benes = new LinkedHashMap<>();
    /** Steps waiting for the sender's OTP, by reference number: what to do once it comes. */
    private final Map<String, Map<String, String>> pending = new LinkedHashMap<>();
    private final List<String[]> gateways = new ArrayList<>();
    private final List<String[]> banks = new ArrayList<>();
    /** The accounts the banks hold (BANKID, account, IFSC, holder's name): what verifying an account not yet added finds. */
    private final List<String[]> accounts = new ArrayList<>();
    private String otp = "";
    private BigDecimal charge = BigDecimal.ZERO;
    private boolean loaded;

    private void load(BackendStub stub) {
        if (loaded) {
            return;
        }
        loaded = true;
        // Every OTP check here (sender login and registration, adding, verifying and deleting a
        // beneficiary, the transfer and the refund) accepts this one seeded value, and no OTP is
        // ever sent. The service instead sends the sender's mobile an OTP, as its "OTP sent to"
        // answers say.
        otp = stub.seed.getProperty("transfer.otp", "").trim();
        charge = new BigDecimal(stub.seed.getProperty("transfer.charge", "0").trim());
        gateways.addAll(BackendStub.rows(stub.seed, "transfer.gateway"));
        banks.addAll(BackendStub.rows(stub.seed, "transfer.bank"));
        accounts.addAll(BackendStub.rows(stub.seed, "transfer.account"));
        for (String[] s : BackendStub.rows(stub.seed, "transfer.sender")) {
            Map<String, String> sender = new LinkedHashMap<>();
            sender.put("NAME", s[2]);
            sender.put("ADD", s[3]);
            sender.put("CITY", s[4]);
            sender.put("PIN", s[5]);
            sender.put("STATEID", s[6]);
            sender.put("VERIFIED", "1");
            senders.put(s[0] + s[1], sender);
        }
        for (String[] b : BackendStub.rows(stub.seed, "transfer.bene")) {
            addBene(b[0] + b[1], b[2], b[3], b[4], b[5], b[6], "1".equals(b[7]), stub);
        }
    }

    private String[] bank(String id) {
        for (String[] b : banks) {
            if (b[0].equals(id)) {
                return b;
            }
        }
        return null;
    }

    private Map<String, String> addBene(String owner, String name, String mobile, String bankId, String account, String ifsc,
            boolean verified, BackendStub stub) {
        Map<String, String> bene = new LinkedHashMap<>();
        String[] bank = bank(bankId);
        bene.put("BENEID", stub.nextNumber());
        bene.put("BN", name);
        bene.put("RMN", mobile);
        bene.put("BKID", bankId);
        bene.put("BKN", bank == null ? "" : bank[1]);
        bene.put("ACN", account);
        bene.put("IFS", ifsc);
        bene.put("ASTATUS", verified ? "1" : "0");
        benes.computeIfAbsent(owner, k -> new ArrayList<>()).add(bene);
        return bene;
    }

    private Map<String, String> findBene(String owner, String beneId) {
        for (Map<String, String> bene : benes.getOrDefault(owner, new ArrayList<>())) {
            if (bene.get("BENEID").equals(beneId)) {
                return bene;
            }
        }
        return null;
    }

    @Override
    public String soap(BackendStub stub, String method, BackendStub.Member member, Map<String, String> req) {
        if (method.equals("DMR_SearchBeneficiary")) {
            load(stub);
            return search(req.getOrDefault("CTN", "").replace("_Beneficiary", ""), req.getOrDefault("AN", ""));
        }
        int cut = method.indexOf('_');
        if (cut < 0 || !(method.startsWith("DMRCMN_") || method.startsWith("NPP_"))) {
            return null;
        }
        load(stub);
        String flavour = method.substring(0, cut);
        String cm = req.getOrDefault("CM", "");
        String owner = flavour + cm;
        switch (method.substring(cut + 1)) {
            case "BankGatewayList":
                return BackendStub.reply("0", BackendStub.table(gateways, "BNKPP", "BNKNAME"));
            case "GetBankList":
                return BackendStub.reply("0", BackendStub.table(banks, "BANKID", "BANKNAME", "MASTERIFSC", "ACCVERIFY"));
            case "CustomerLogin":
                return login(stub, flavour, cm);
            case "ResendCOTP":
                // This only answers with the message. No OTP goes out, so the seeded transfer.otp
                // stays the only one that passes.
                return BackendStub.reply("0", "OTP sent to " + cm);
            case "SubmitCOTP":
            case "VerifyCustomer": {
                if (!otp.equals(req.getOrDefault("OTP", ""))) {
                    return BackendStub.reply("1", "Invalid OTP");
                }
                senders.computeIfAbsent(owner, k -> new LinkedHashMap<>()).put("VERIFIED", "1");
                return BackendStub.reply("0", "Mobile number verified");
            }
            case "CustomerRegistration":
                return register(stub, flavour, owner, req);
            case "AddBeneficiary": {
                if (!senders.containsKey(owner) || req.getOrDefault("RNM", "").isEmpty() || req.getOrDefault("ACNO", "").isEmpty()
                        || req.getOrDefault("IFSC", "").isEmpty() || bank(req.getOrDefault("BKID", "")) == null) {
                    return BackendStub.reply("1", "Please give the sender, bank, name, account number and IFSC");
                }
                Map<String, String> step = new LinkedHashMap<>(req);
                step.put("STEP", "ADD");
                return askOtp(stub, step, "OTP sent to " + cm + " to add the beneficiary", "RNO");
            }
            case "AddBeneficiaryOTP": {
                Map<String, String> step = pending.get(req.getOrDefault("RNO", ""));
                if (step == null || !owner.equals(flavour + step.get("CM"))) {
                    return BackendStub.reply("1", "Invalid reference");
                }
                if (!otp.equals(req.getOrDefault("OTP", ""))) {
                    return BackendStub.reply("1", "Invalid OTP");
                }
                pending.remove(req.get("RNO"));
                addBene(owner, step.get("RNM"), step.getOrDefault("RMNO", ""), step.get("BKID"), step.get("ACNO"), step.get("IFSC"), false, stub);
                return BackendStub.reply("0", "Beneficiary added successfully");
            }
            case "VerifyBeneficiaryOTP": {
                // the add screen asks the sender's OTP before it verifies an account (VerifyBeneficiary with OTPREF)
                Map<String, String> step = new LinkedHashMap<>(req);
                step.put("STEP", "VERIFY");
                step.put("OWNER", owner);
                return askOtp(stub, step, "OTP sent to " + cm + " to verify the account", "OTPREF");
            }
            case "VerifyBeneficiary": {
                // a listed beneficiary by BENEID; an account not yet added (the add screen) by its bank, account and IFSC
                boolean listed = !req.getOrDefault("BENEID", "").isEmpty();
                String refused = listed ? null : accountRefused(owner, req);
                if (refused != null) {
                    return BackendStub.reply("1", refused);
                }
                Map<String, String> bene = listed ? findBene(owner, req.get("BENEID")) : account(req);
                if (bene == null || !bene.get("ACN").equals(req.getOrDefault("ACNO", ""))) {
                    return BackendStub.reply("1", "Beneficiary not found");
                }
                if (!stub.post(member, BigDecimal.ZERO, charge, "Beneficiary verification " + bene.get("ACN"))) {
                    return BackendStub.reply("1", "Insufficient balance");
                }
                bene.put("ASTATUS", "1");
                pending.remove(req.getOrDefault("OTPREF", ""));
                Map<String, Object> r = BackendStub.answer("0", "Beneficiary verified successfully");
                r.put("RNM", bene.get("BN"));
                return BackendStub.json(BackendStub.map("MRRESP", r));
            }
            case "DeleteBeneficiary": {
                // the sender confirms a delete with the OTP (SubmitDBOTP names the beneficiary again)
                if (findBene(owner, req.getOrDefault("RNO", "")) == null) {
                    return BackendStub.reply("1", "Beneficiary not found");
                }
                pending.put("DELETE" + owner + req.get("RNO"), new LinkedHashMap<>(req));
                Map<String, Object> r = BackendStub.answer("0", "OTP sent to " + cm + " to delete the beneficiary");
                r.put("OTPREQ", 1);
                return BackendStub.json(BackendStub.map("MRRESP", r));
            }
            case "ResendDBOTP":
                // Nothing is sent here either. Only the reply code differs: 0 when a delete of
                // that beneficiary is waiting for its OTP, 1 otherwise.
                return BackendStub.reply(pending.containsKey("DELETE" + owner + req.getOrDefault("RNO", "")) ? "0" : "1", "OTP sent to " + cm);
            case "SubmitDBOTP": {
                if (!pending.containsKey("DELETE" + owner + req.getOrDefault("RNO", ""))) {
                    return BackendStub.reply("1", "Invalid reference");
                }
                if (!otp.equals(req.getOrDefault("OTP", ""))) {
                    return BackendStub.reply("1", "Invalid OTP");
                }
                pending.remove("DELETE" + owner + req.get("RNO"));
                benes.get(owner).remove(findBene(owner, req.get("RNO")));
                return BackendStub.reply("0", "Beneficiary deleted successfully");
            }
            case "GenerateOTP": {
                if (!senders.containsKey(owner)) {
                    return BackendStub.reply("1", "Sender not found");
                }
                // common DMR asks the OTP of a transfer to one of the sender's beneficiaries (BENEID)
                if (flavour.equals("DMRCMN") && findBene(owner, req.getOrDefault("BENEID", "")) == null) {
                    return BackendStub.reply("1", "Beneficiary not found");
                }
                Map<String, Object> r = BackendStub.answer("0", "OTP sent to " + cm);
                String ref = stub.nextNumber();
                pending.put(ref, new LinkedHashMap<>(Map.of("STEP", "TRANSFER", "CM", cm)));
                r.put("OTPREF", ref);
                return BackendStub.json(BackendStub.map("MRRESP", r));
            }
            case "TransactionOTP":
            case "TransactionRequest":
                return transfer(stub, flavour, owner, member, req);
            case "TransactionReport":
                return report(stub, flavour, member, req);
            case "TransactionRefund":
                return refund(stub, flavour, member, req);
            default:
                return null;
        }
    }

    private String login(BackendStub stub, String flavour, String cm) {
        if (!cm.matches("\\d{10}")) {
            return BackendStub.reply("1", "Please enter 10 digit mobile number");
        }
        Map<String, String> sender = senders.get(flavour + cm);
        Map<String, Object> r = BackendStub.answer("0", "");
        r.put("RNO", stub.nextNumber());
        r.put("ENCOTP", "");
        r.put("COTP", "");
        if (sender == null || !"1".equals(sender.get("VERIFIED"))) {
            // A new mobile: common DMR registers it with the OTP in the sheet; NPP checks the OTP first.
            r.put(flavour.equals("NPP") ? "OTPREQ" : "REGREQ", 1);
            r.put("STMSG", "OTP sent to " + cm);
            return BackendStub.json(BackendStub.map("MRRESP", r));
        }
        if (!sender.containsKey("NAME")) {
            r.put("REGREQ", 1);
            r.put("STMSG", "Please register the sender");
            return BackendStub.json(BackendStub.map("MRRESP", r));
        }
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("CM", cm);
        details.put("CN", sender.get("NAME"));
        details.put("CITY", sender.get("CITY"));
        details.put("IMPS", 1);
        details.put("NEFT", 1);
        details.put("RLIMIT", "25000.00");
        details.put("BENELIST", new ArrayList<Object>(benes.getOrDefault(flavour + cm, new ArrayList<>())));
        r.put("STMSG", details);
        return BackendStub.json(BackendStub.map("MRRESP", r));
    }

    private String register(BackendStub stub, String flavour, String owner, Map<String, String> req) {
        if (!req.getOrDefault("CM", "").matches("\\d{10}")) {
            return BackendStub.reply("1", "Please enter 10 digit mobile number");
        }
        if (flavour.equals("DMRCMN") && !otp.equals(req.getOrDefault("COTP", ""))) {
            return BackendStub.reply("1", "Invalid OTP");
        }
        if (flavour.equals("NPP") && !"1".equals(senders.getOrDefault(owner, new LinkedHashMap<>()).get("VERIFIED"))) {
            return BackendStub.reply("1", "Mobile number not verified");
        }
        for (String key : new String[] {"ADD", "CITY", "PIN", "STATEID"}) {
            if (req.getOrDefault(key, "").isEmpty()) {
                return BackendStub.reply("1", key + " is required");
            }
        }
        Map<String, String> sender = senders.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        sender.put("NAME", "Sender " + req.get("CM"));
        for (String key : new String[] {"ADD", "CITY", "PIN", "STATEID"}) {
            sender.put(key, req.get(key));
        }
        sender.put("VERIFIED", "1");
        return BackendStub.reply("0", "Sender registered successfully");
    }

    /** Keeps the step for the sender's OTP; the answer names its reference under refKey. */
    private String askOtp(BackendStub stub, Map<String, String> step, String message, String refKey) {
        String ref = stub.nextNumber();
        pending.put(ref, step);
        Map<String, Object> r = BackendStub.answer("0", message);
        r.put("OTPREQ", 1);
        r.put(refKey, ref);
        return BackendStub.json(BackendStub.map("MRRESP", r));
    }

    /**
     * Why an account not yet added can't be verified: the OTP of its reference (when one was asked) is
     * wrong, or its bank doesn't verify accounts; null when it can.
     */
    private String accountRefused(String owner, Map<String, String> req) {
        String ref = req.getOrDefault("OTPREF", "");
        Map<String, String> step = pending.get(ref);
        if (!ref.isEmpty() && (step == null || !"VERIFY".equals(step.get("STEP")) || !owner.equals(step.get("OWNER")))) {
            return "Invalid OTP reference";
        }
        if (!ref.isEmpty() && !otp.equals(req.getOrDefault("OTP", ""))) {
            return "Invalid OTP";
        }
        String[] bank = bank(req.getOrDefault("BKID", ""));
        return bank != null && "1".equals(bank[3]) ? null : "Verification is disabled for this bank";
    }

    /** The account the request's bank holds under its account number and IFSC, named by its holder; null when none. */
    private Map<String, String> account(Map<String, String> req) {
        for (String[] a : accounts) {
            if (a[0].equals(req.get("BKID")) && a[1].equals(req.get("ACNO")) && a[2].equalsIgnoreCase(req.getOrDefault("IFSC", ""))) {
                return new LinkedHashMap<>(Map.of("BN", a[3], "ACN", a[1]));
            }
        }
        return null;
    }

    /** The add screen's account search: the beneficiaries of the flavour (CTN names its table) under the account number. */
    private String search(String flavour, String account) {
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, String>>> owner : benes.entrySet()) {
            for (Map<String, String> bene : owner.getValue()) {
                if (owner.getKey().startsWith(flavour) && bene.get("ACN").equals(account)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String key : new String[] {"BN", "BKN", "IFS", "ACN", "ASTATUS"}) {
                        row.put(key, bene.get(key));
                    }
                    rows.add(row);
                }
            }
        }
        return rows.isEmpty() ? BackendStub.reply("1", "No beneficiary found") : BackendStub.reply("0", rows);
    }

    /**
     * A transfer with the OTP of its reference: the balance pays amount and charge. A transfer to a
     * bank whose transfers fail (seed) is kept as FAILED and waits for its refund.
     */
    private String transfer(BackendStub stub, String flavour, String owner, BackendStub.Member member, Map<String, String> req) {
        Map<String, String> step = pending.get(req.getOrDefault("OTPREF", ""));
        if (step == null || !"TRANSFER".equals(step.get("STEP")) || !owner.equals(flavour + step.get("CM"))) {
            return BackendStub.reply("1", "Invalid OTP reference");
        }
        if (!otp.equals(req.getOrDefault("OTP", ""))) {
            return BackendStub.reply("1", "Invalid OTP");
        }
        // common DMR names the beneficiary by BENEID, NPP by RNO (its recipient id, the BENEID of the list)
        Map<String, String> bene = findBene(owner, req.getOrDefault("BENEID", req.getOrDefault("RNO", "")));
        if (bene == null) {
            return BackendStub.reply("1", "Beneficiary not found");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.getOrDefault("AMT", ""));
        } catch (NumberFormatException e) {
            return BackendStub.reply("1", "Invalid amount");
        }
        String mode = req.getOrDefault("MODE", req.getOrDefault("TMOD", ""));
        if (amount.signum() <= 0 || !(mode.equals("1") || mode.equals("2"))) {
            return BackendStub.reply("1", "Please give the amount and the mode (IMPS or NEFT)");
        }
        String modeName = mode.equals("1") ? "IMPS" : "NEFT";
        if (!stub.post(member, BigDecimal.ZERO, amount.add(charge), modeName + " to " + bene.get("ACN"))) {
            return BackendStub.reply("1", "Insufficient balance");
        }
        pending.remove(req.get("OTPREF"));
        String[] bank = bank(bene.get("BKID"));
        boolean fails = bank != null && "1".equals(bank[4]);
        Map<String, String> t = stub.record(member, flavour, bene.get("ACN"), amount, fails ? "FAILED" : "SUCCESS");
        t.put("CM", req.get("CM"));
        t.put("CN", senders.get(owner).getOrDefault("NAME", ""));
        t.put("RN", bene.get("BN"));
        t.put("RM", bene.get("RMN"));
        t.put("BN", bene.get("BKN"));
        t.put("FEE", charge.toPlainString());
        t.put("MODE", modeName);
        t.put("UTR", fails ? "" : "UTR" + t.get("TRNNO"));
        if (fails) {
            return BackendStub.reply("1", "Transaction failed at the beneficiary bank, TRN " + t.get("TRNNO") + " may be refunded");
        }
        return BackendStub.reply("0", modeName + " transfer of " + amount.toPlainString() + " to " + bene.get("BN") + " successful, TRN "
                + t.get("TRNNO"));
    }

    /** Transfers of this flavour made by the member, filtered by dates, sender, recipient, number and status (-2: failed, awaiting refund). */
    private String report(BackendStub stub, String flavour, BackendStub.Member member, Map<String, String> req) {
        java.util.Date[] range = ReportArea.range(req.get("FDT"), req.get("TDT"));
        if (range == null) {
            return BackendStub.reply("1", "Please choose a valid date range (dd/MM/yyyy)");
        }
        List<Object> rows = new ArrayList<>();
        String status = req.getOrDefault("ST", "");
        for (Map<String, String> t : stub.transactions) {
            if (!t.get("SERVICE").equals(flavour) || !t.get("MOBILE").equals(member.get("mobile")) || !ReportArea.within(t.get("TRNDATE"), range)
                    || !matches(req.get("SMN"), t.get("CM")) || !matches(req.get("RMN"), t.get("RM")) || !matches(req.get("TRNID"), t.get("TRNNO"))
                    || status.equals("-2") && !t.get("STATUS").equals("FAILED")) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("TID", t.get("TRNNO"));
            row.put("TD", t.get("TRNDATE"));
            row.put("CN", t.get("CN"));
            row.put("CM", t.get("CM"));
            row.put("RN", t.get("RN"));
            row.put("RM", t.get("RM"));
            row.put("BN", t.get("BN"));
            row.put("AC", t.get("NUMBER"));
            row.put("AMT", t.get("AMOUNT"));
            row.put("UTR", t.get("UTR"));
            row.put("FEE", t.get("FEE"));
            row.put("CH", t.get("MODE"));
            row.put("STC", t.get("STATUS").equals("SUCCESS") ? "1" : t.get("STATUS").equals("FAILED") ? "-2" : "3");
            row.put("ST", t.get("STATUS"));
            row.put("REM", "");
            row.put("RNO", t.get("TRNNO"));
            row.put("RTC", "");
            row.put("RTFN", "");
            row.put("BTID", "");
            row.put("BUTR", "");
            row.put("BAMT", "");
            row.put("BNO", "");
            rows.add(row);
        }
        if (rows.isEmpty()) {
            return BackendStub.reply("1", "No transactions found");
        }
        return BackendStub.reply("0", rows);
    }

    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals("null") || filter.equals(value);
    }

    /** With the sender's OTP, gives a failed transfer's amount and charge back and marks it REFUNDED. */
    private String refund(BackendStub stub, String flavour, BackendStub.Member member, Map<String, String> req) {
        if (!otp.equals(req.getOrDefault("OTP", ""))) {
            return BackendStub.reply("1", "Invalid OTP");
        }
        for (Map<String, String> t : stub.transactions) {
            if (t.get("TRNNO").equals(req.getOrDefault("TRNID", "")) && t.get("SERVICE").equals(flavour)
                    && t.get("MOBILE").equals(member.get("mobile"))) {
                if (!t.get("STATUS").equals("FAILED")) {
                    return BackendStub.reply("1", "Transaction " + t.get("TRNNO") + " is not refundable");
                }
                BigDecimal back = new BigDecimal(t.get("AMOUNT")).add(new BigDecimal(t.get("FEE")));
                stub.post(member, back, BigDecimal.ZERO, "Refund of TRN " + t.get("TRNNO"));
                t.put("STATUS", "REFUNDED");
                return BackendStub.reply("0", "Refund of " + back.toPlainString() + " for TRN " + t.get("TRNNO") + " successful");
            }
        }
        return BackendStub.reply("1", "Transaction not found");
    }
}
