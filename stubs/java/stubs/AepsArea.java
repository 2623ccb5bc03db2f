/*
 * Stand-in for the AEPS side's outside services: the AEPS service (AEPS1Service.ashx?Method=N:
 * bank list, balance enquiry, cash withdrawal, mini statement, Aadhaar pay, OTP, 2FA, fund
 * settlement, self bank) and the SOAP methods of the AEPS screens (NWLA_*, NPWA_*; UPI ATM's
 * NPP_UPIATM* are UpiAtmArea's). Customer bank accounts by Aadhaar number and the agents' AEPS balances are kept
 * here, seeded from the "aeps." section of backend-data.properties; the transactions go to
 * stub.record for the reports.
 */
package stubs;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AepsArea implements BackendStub.Area {
    /** A customer's bank account, found by Aadhaar number and bank IIN. */
    static final class Account {
        String aadhaar;
        String iin;
        BigDecimal balance;
        String holder;
        final List<String[]> history = new ArrayList<>();
    }

    private static final Pattern PAIR = Pattern.compile("\"([A-Za-z0-9_]+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9.eE]+|true|false|null)");

    private final BackendStub stub;
    private final List<String[]> banks = new ArrayList<>();
    private final List<Account> accounts = new ArrayList<>();
    /** The banks an agent can add as its own (Method 101): BankID|BankName. */
    private final List<String[]> settlementBanks = new ArrayList<>();
    /** The agents' own banks: mobile|BKID|BankName|IFSC|ACNO. */
    private final List<String[]> agentBanks = new ArrayList<>();
    /** Wallet top-ups waiting for their OTP: REFNO -> agent mobile|wallet mobile|amount. */
    private final Map<String, String> topups = new LinkedHashMap<>();
    /** Open AEPS sessions: SESSIONID|ACCESSKEY -> member mobile. */
    private final Map<String, String> sessions = new LinkedHashMap<>();

    AepsArea(BackendStub stub) {
        this.stub = stub;
        for (String key : stub.seed.stringPropertyNames()) {
            String value = stub.seed.getProperty(key).trim();
            if (key.startsWith("aeps.menu.") && stub.members.containsKey(key.substring(10))) {
                BackendStub.Member m = stub.members.get(key.substring(10));
                m.fields.put("rights", m.get("rights") + "," + value);
            }
        }
        for (String[] row : BackendStub.rows(stub.seed, "aeps.bank")) {
            banks.add(row);
        }
        settlementBanks.addAll(BackendStub.rows(stub.seed, "aeps.settlebank"));
        for (String[] row : BackendStub.rows(stub.seed, "aeps.agentbank")) {
            agentBanks.add(new String[] {row[0], stub.nextNumber(), row[1], row[2], row[3]});
        }
        for (String[] row : BackendStub.rows(stub.seed, "aeps.history")) {
            BackendStub.Member m = stub.members.get(row[0]);
            Map<String, String> t = stub.record(m, row[2], row[3], new BigDecimal(row[4]), "SUCCESS");
            t.put("KIND", row[1]);
            t.put("BANK", row[5]);
            t.put("CUSTOMER", row[6]);
        }
        for (String[] row : BackendStub.rows(stub.seed, "aeps.account")) {
            Account a = new Account();
            a.aadhaar = row[0];
            a.iin = row[1];
            a.balance = new BigDecimal(row[2]);
            a.holder = row[3];
            accounts.add(a);
        }
    }

    private String seed(String key, BackendStub.Member m) {
        return stub.seed.getProperty(key + "." + m.get("mobile"), "").trim();
    }

    // ---- SOAP --------------------------------------------------------------------------------

    @Override
    public String soap(BackendStub stub, String method, BackendStub.Member member, Map<String, String> req) {
        switch (method) {
            case "NWLA_GetAccessKey": {
                if (seed("aeps.rights", member).isEmpty()) {
                    return BackendStub.reply("1", "AEPS service is not active for this member");
                }
                String session = "S" + stub.nextNumber();
                String key = Integer.toHexString((member.get("mobile") + session).hashCode());
                sessions.put(session + "|" + key, member.get("mobile"));
                Map<String, Object> r = BackendStub.answer("0", "Access key issued");
                r.put("SESSIONID", session);
                r.put("ACCESSKEY", key);
                r.put("ACCESSTO", member.get("mobile"));
                return BackendStub.json(BackendStub.map("MRRESP", r));
            }
            case "NPWA_GetMemberRights": {
                Map<String, Object> r = BackendStub.answer("0", "Rights");
                r.put("MRIGHTS", seed("aeps.rights", member));
                String[] agent = seed("aeps.agent", member).split("\\|");
                r.put("AANO", agent[0]);
                r.put("MOBNO", member.get("mobile"));
                r.put("FAMETHOD", member.fields.getOrDefault("aeps2fa", agent.length > 2 ? agent[2] : ""));
                return BackendStub.json(BackendStub.map("MRRESP", r));
            }
            case "NPWA_GetNewsList": {
                List<Object> list = new ArrayList<>();
                int id = 1;
                for (String text : stub.news) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("NEWSID", String.valueOf(id++));
                    row.put("NEWS", text);
                    list.add(row);
                }
                return BackendStub.reply("0", list);
            }
            case "NPWA_GetAgentBankList": {
                List<Object> list = new ArrayList<>();
                for (String[] bank : agentBanks) {
                    if (bank[0].equals(member.get("mobile"))) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("BKID", Integer.parseInt(bank[1]));
                        row.put("BKNM", bank[2] + " - " + bank[4]);
                        row.put("IFSC", bank[3]);
                        row.put("ACNO", bank[4]);
                        list.add(row);
                    }
                }
                return list.isEmpty() ? BackendStub.reply("1", "No bank added yet") : BackendStub.reply("0", list);
            }
            case "NPWA_GetServiceTypeList": {
                List<Object> list = new ArrayList<>();
                for (String[] type : BackendStub.rows(stub.seed, "aeps.utilitytype")) {
                    if (type[2].equals("1".equals(req.get("OU")) ? "1" : "0")) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("SERTYPEID", type[0]);
                        row.put("SERTYPENAME", type[1]);
                        list.add(row);
                    }
                }
                return BackendStub.reply("0", list);
            }
            case "NPWA_GetServiceList": {
                // the services of SERTYPE, or with none given (the reports) those of every (other, OU 1) utility type
                List<Object> list = new ArrayList<>();
                for (String[] service : BackendStub.rows(stub.seed, "aeps.utilityservice")) {
                    if (req.containsKey("SERTYPE") ? service[1].equals(req.get("SERTYPE")) : ou(service[1]).equals(req.getOrDefault("OU", "0"))) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("SERID", service[0]);
                        row.put("OPRID", service[0]);
                        row.put("SERMODE", "1");
                        row.put("SERNAME", service[2]);
                        row.put("SERTYPE", service[1]);
                        row.put("SERCODE", service[3]);
                        row.put("REM", "");
                        row.put("UB", 1);
                        list.add(row);
                    }
                }
                return list.isEmpty() ? BackendStub.reply("1", "No service found") : BackendStub.reply("0", list);
            }
            case "NPWA_GetServiceFieldList": {
                String[] service = utilityService(req.getOrDefault("SERID", ""));
                if (service == null) {
                    return BackendStub.reply("1", "Invalid service");
                }
                List<Object> list = new ArrayList<>();
                list.add(field(service[0] + "1", service[4], "Numeric", 12, 0, 1));
                list.add(field(service[0] + "2", "Amount", "Numeric", 10, 1, 0));
                Map<String, Object> r = BackendStub.answer("0", list);
                r.put("ISVBE", 0);
                return BackendStub.json(BackendStub.map("MRRESP", r));
            }
            case "NPWA_UBBillVerify":
            case "NPWA_UBBillPayment":
                return utilityBill(member, method, request(req.getOrDefault("DATA", "")));
            case "NPWA_UBReport":
                return utilityReport(member, req);
            case "NPWA_AEPSReport":
                return report(member, "AEPS", req, "");
            case "NPWA_AadharPayReport":
                return report(member, "ADHARPAY", req, "STMSG");
            case "NPWA_SettlementReport":
                return report(member, "SETTLEMENT", req, "STMSG");
            case "NPWA_WalletReport":
                return report(member, "WALLET", req, "STMSG");
            case "NPWA_UPIReport":
                return report(member, "UPI", req, "STMSG");
            case "NPWA_CCReport":
                return report(member, "CREDITCARD", req, "STMSG");
            case "NPWA_WalletTopup": {
                BackendStub.Member wallet = stub.members.get(req.getOrDefault("MOB", ""));
                BigDecimal amount = number(req.get("AMT"));
                if (wallet == null) {
                    return reply("1", "", "Wallet mobile number is not registered");
                }
                if (amount.signum() <= 0 || amount.compareTo(aepsBalance(member)) > 0) {
                    return reply("1", "", "Amount is more than the AEPS balance " + aepsBalance(member).toPlainString());
                }
                String ref = "W" + stub.nextNumber();
                topups.put(ref, member.get("mobile") + "|" + wallet.get("mobile") + "|" + amount.toPlainString());
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("STCODE", "0");
                r.put("", "OTP sent to " + member.get("mobile"));
                r.put("REFNO", ref);
                return BackendStub.json(BackendStub.map("MRRESP", r));
            }
            case "NPWA_WalletOTPVerify": {
                String topup = topups.get(req.getOrDefault("REFNO", ""));
                if (topup == null || !topup.startsWith(member.get("mobile") + "|")) {
                    return BackendStub.reply("1", "Invalid reference");
                }
                if (!stub.seed.getProperty("aeps.otp", "").trim().equals(req.getOrDefault("OTP", ""))) {
                    return BackendStub.reply("1", "Invalid OTP");
                }
                String[] parts = topup.split("\\|");
                BigDecimal amount = new BigDecimal(parts[2]);
                if (amount.compareTo(aepsBalance(member)) > 0) {
                    return BackendStub.reply("1", "Insufficient AEPS balance");
                }
                topups.remove(req.get("REFNO"));
                member.fields.put("aepsbalance", aepsBalance(member).subtract(amount).toPlainString());
                stub.post(stub.members.get(parts[1]), amount, BigDecimal.ZERO, "AEPS wallet top-up " + req.get("REFNO"));
                Map<String, String> t = stub.record(member, "AEPS Wallet Topup", parts[1], amount, "SUCCESS");
                t.put("KIND", "WALLET");
                t.put("CUSTOMER", parts[1]);
                return BackendStub.reply("0", "Rs. " + amount.toPlainString() + " added to wallet " + parts[1]
                        + ", AEPS balance Rs. " + aepsBalance(member).toPlainString());
            }
            case "NPWA_UPIPaymentLink": {
                BigDecimal amount = number(req.get("AMT"));
                if (req.getOrDefault("CNM", "").isEmpty() || !req.getOrDefault("MOB", "").matches("\\d{10}") || amount.signum() <= 0) {
                    return BackendStub.reply("1", "Invalid customer or amount");
                }
                Map<String, String> t = stub.record(member, "UPI Payment Link", req.get("MOB"), amount, "PENDING");
                t.put("KIND", "UPI");
                t.put("CUSTOMER", req.get("CNM"));
                Map<String, Object> r = BackendStub.answer("0", "Payment link of Rs. " + amount.toPlainString() + " sent to " + req.get("MOB"));
                r.put("LNK", "upi://pay?pa=" + member.get("mobile") + "@standin&pn=" + member.get("firm").replace(" ", "%20")
                        + "&am=" + amount.toPlainString() + "&tr=" + t.get("TRNNO"));
                return BackendStub.json(BackendStub.map("MRRESP", r));
            }
            case "NPWA_CCCardInfo":
            case "NPWA_CCBillPayment": {
                String card = req.getOrDefault("CCN", "");
                String issuer = stub.seed.getProperty("aeps.card." + card.substring(0, Math.min(6, card.length())));
                if (!card.matches("\\d{16}") || issuer == null) {
                    return BackendStub.reply("1", "Invalid credit card number");
                }
                if (method.equals("NPWA_CCCardInfo")) {
                    return BackendStub.reply("0", issuer.trim());
                }
                BigDecimal amount = number(req.get("AMT"));
                if (amount.signum() <= 0) {
                    return BackendStub.reply("1", "Invalid amount");
                }
                if (!stub.post(member, BigDecimal.ZERO, amount, "Credit card bill " + mask(card))) {
                    return BackendStub.reply("1", "Insufficient balance");
                }
                Map<String, String> t = stub.record(member, "Credit Card Bill", mask(card), amount, "SUCCESS");
                t.put("KIND", "CREDITCARD");
                t.put("CUSTOMER", req.getOrDefault("MOB", ""));
                return BackendStub.reply("0", "Credit card bill of Rs. " + amount.toPlainString() + " for " + mask(card)
                        + " paid, transaction " + t.get("TRNNO"));
            }
            // the agent's profile (NPEditeProfile): asked on opening, the form's update stored on the member
            case "NPWA_GetAgentProfile": {
                String[] p = (seed("aeps.profile", member) + "|||||").split("\\|", -1);
                String[] agent = seed("aeps.agent", member).split("\\|");
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("FRNM", member.get("firm"));
                r.put("AGTCD", member.get("code"));
                r.put("AGTNM", member.fields.getOrDefault("aepsname", member.get("first") + " " + member.get("last")));
                r.put("MOBNO", member.get("mobile"));
                r.put("ADD", member.get("address"));
                r.put("STTID", member.fields.getOrDefault("aepsstate", p[3]));
                r.put("CITY", member.get("city"));
                r.put("PINCD", member.get("pincode"));
                r.put("PANNO", member.fields.getOrDefault("aepspan", p[0]));
                r.put("ADRNO", agent[0]);
                r.put("STATUS", "ACTIVE");
                r.put("KYCST", p[4]);
                r.put("KYCSTMSG", "");
                r.put("EMLID", member.get("email"));
                r.put("PANNM", member.fields.getOrDefault("aepspanname", p[1]));
                r.put("PANDOB", p[2]);
                return BackendStub.reply("0", r);
            }
            case "NPWA_UpdateAgentProfile": {
                if (req.getOrDefault("FRNM", "").isEmpty() || req.getOrDefault("AGTNM", "").isEmpty() || req.getOrDefault("ADD", "").isEmpty()) {
                    return BackendStub.reply("1", "Firm name, agent name and address are required");
                }
                if (!req.getOrDefault("PINCD", "").matches("[1-9]\\d{5}")) {
                    return BackendStub.reply("1", "Invalid pin code");
                }
                if (!req.getOrDefault("PANNO", "").matches("[A-Z]{5}\\d{4}[A-Z]")) {
                    return BackendStub.reply("1", "Invalid PAN number");
                }
                if (!req.getOrDefault("EMLID", "").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return BackendStub.reply("1", "Invalid email ID");
                }
                if (!req.getOrDefault("STTID", "").matches("[1-9]\\d*")) {
                    return BackendStub.reply("1", "Please select the state");
                }
                member.fields.put("firm", req.get("FRNM"));
                member.fields.put("aepsname", req.get("AGTNM"));
                member.fields.put("address", req.get("ADD"));
                member.fields.put("aepsstate", req.get("STTID"));
                member.fields.put("pincode", req.get("PINCD"));
                member.fields.put("email", req.get("EMLID"));
                member.fields.put("aepspan", req.get("PANNO"));
                member.fields.put("aepspanname", req.getOrDefault("PANNM", ""));
                return BackendStub.reply("0", "Profile updated successfully");
            }
            case "NPWA_SessionClose":
                sessions.values().removeIf(m -> m.equals(member.get("mobile")));
                return BackendStub.reply("0", "Session closed");
            default:
                return null;
        }
    }

    /**
     * The member's transactions of one kind between FDT and TDT (dd/MM/yyyy), under the list key
     * the report's parser reads (the AEPS report's is hidden, so empty), with the row keys it reads.
     */
    private String report(BackendStub.Member member, String kind, Map<String, String> req, String listKey) {
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US);
        List<Object> list = new ArrayList<>();
        try {
            java.util.Date from = day.parse(req.getOrDefault("FDT", ""));
            java.util.Date to = day.parse(req.getOrDefault("TDT", ""));
            for (Map<String, String> t : stub.transactions) {
                java.util.Date on = day.parse(t.get("TRNDATE").substring(0, 10));
                if (!t.get("MOBILE").equals(member.get("mobile")) || !kind.equals(t.get("KIND")) || on.before(from) || on.after(to)) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("TRNID", t.get("TRNNO"));
                row.put("TRNDATE", t.get("TRNDATE"));
                row.put("TRNTYP", t.get("SERVICE"));
                row.put("UIDVID", t.get("NUMBER"));
                row.put("AMT", t.get("AMOUNT"));
                row.put("ABL", t.getOrDefault("BALANCE", ""));
                row.put("BKNM", t.getOrDefault("BANK", ""));
                row.put("BRNO", "RRN" + t.get("TRNNO"));
                row.put("CCF", t.getOrDefault("CHARGE", "0"));
                row.put("CMOBNO", kind.equals("UPI") ? t.get("NUMBER") : t.getOrDefault("CUSTOMER", ""));
                row.put("CNM", t.getOrDefault("CUSTOMER", ""));
                row.put("CEML", "");
                row.put("DISC", t.get("SERVICE") + " Rs. " + t.get("AMOUNT"));
                row.put("CCN", t.get("NUMBER"));
                row.put("FRNM", member.get("firm"));
                row.put("STATUS", t.get("STATUS"));
                row.put("STATUSMSG", "Transaction " + t.get("STATUS").toLowerCase(java.util.Locale.ROOT));
                row.put("STLID", t.get("TRNNO"));
                row.put("ACNO", t.get("NUMBER"));
                row.put("IFSC", t.getOrDefault("IFSC", ""));
                row.put("CHG", t.getOrDefault("CHARGE", "0"));
                row.put("TRNMODE", t.get("SERVICE"));
                row.put("", t.get("AMOUNT"));
                list.add(row);
            }
        } catch (java.text.ParseException e) {
            return BackendStub.reply("1", "Invalid date");
        }
        if (list.isEmpty()) {
            return BackendStub.reply("1", "No transaction found");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("STCODE", "0");
        r.put(listKey, list);
        return BackendStub.json(BackendStub.map("MRRESP", r));
    }

    /** The OU flag (1 other utility, 0 utility) of a service type. */
    private String ou(String serviceType) {
        for (String[] type : BackendStub.rows(stub.seed, "aeps.utilitytype")) {
            if (type[0].equals(serviceType)) {
                return type[2];
            }
        }
        return "";
    }

    /** The member's bill payments of the (other, OU 1) utility service SERCODE, with the row keys the report's parsers read. */
    private String utilityReport(BackendStub.Member member, Map<String, String> req) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> t : stub.transactions) {
            String[] service = utilityService(t.getOrDefault("SERID", ""));
            if (!t.get("MOBILE").equals(member.get("mobile")) || !"UTILITY".equals(t.get("KIND")) || service == null
                    || !service[3].equals(req.getOrDefault("SERCODE", "")) || !ou(service[1]).equals(req.getOrDefault("OU", "0"))) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("TRNNO", t.get("TRNNO"));
            row.put("TRNDATE", t.get("TRNDATE"));
            row.put("SERID", service[0]);
            row.put("PROID", service[3]);
            row.put("SERNAME", service[2]);
            row.put("SERTYPE", service[1]);
            row.put("CUSTNO", t.get("NUMBER"));
            row.put("AMT", t.get("AMOUNT"));
            row.put("OPRID", "OP" + t.get("TRNNO"));
            row.put("STTDSC", t.get("STATUS").equals("SUCCESS") ? "Success" : t.get("STATUS"));
            row.put("STTMSG", "Transaction " + t.get("STATUS").toLowerCase(java.util.Locale.ROOT));
            list.add(row);
        }
        return list.isEmpty() ? BackendStub.reply("1", "No transaction found") : BackendStub.reply("0", list);
    }

    private static Map<String, Object> field(String id, String name, String type, int max, int amount, int mandatory) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("FLDID", id);
        row.put("FLDNAME", name);
        row.put("FLDTYPE", type);
        row.put("MAXLEN", max);
        row.put("ISPF", 0);
        row.put("ISAF", amount);
        row.put("ISMND", mandatory);
        return row;
    }

    private String[] utilityService(String id) {
        for (String[] service : BackendStub.rows(stub.seed, "aeps.utilityservice")) {
            if (service[0].equals(id)) {
                return service;
            }
        }
        return null;
    }

    /** The bill of the consumer number given (its field id starts with the service id): fetch, or pay from the wallet. */
    private String utilityBill(BackendStub.Member member, String method, Map<String, String> data) {
        String[] service = null;
        String consumer = "";
        String amountText = "";
        for (Map.Entry<String, String> e : data.entrySet()) {
            String[] s = utilityService(e.getKey().substring(0, Math.max(0, e.getKey().length() - 1)));
            if (s != null) {
                service = s;
                if (e.getKey().endsWith("1")) {
                    consumer = e.getValue();
                } else {
                    amountText = e.getValue();
                }
            }
        }
        if (service == null || consumer.isEmpty()) {
            return BackendStub.reply("1", "Please enter the consumer number");
        }
        String key = "aeps.bill." + service[0] + "." + consumer;
        if (stub.seed.getProperty(key) == null) {
            return BackendStub.reply("1", "No bill found for " + consumer);
        }
        String[] bill = stub.seed.getProperty(key).trim().split("\\|");
        BigDecimal due = new BigDecimal(member.fields.getOrDefault(key, bill[1]));
        if (method.equals("NPWA_UBBillVerify")) {
            Map<String, Object> resp = new LinkedHashMap<>();
            resp.put("Customer-Name", bill[0]);
            resp.put("Due-Date", bill[2]);
            resp.put("BAMT", due.toPlainString());
            return BackendStub.reply("0", BackendStub.map("BILLRESP", resp));
        }
        BigDecimal amount = number(amountText);
        if (amount.signum() <= 0) {
            return BackendStub.reply("1", "Please enter the amount");
        }
        if (!stub.post(member, BigDecimal.ZERO, amount, service[2] + " bill " + consumer)) {
            return BackendStub.reply("1", "Insufficient balance");
        }
        member.fields.put(key, due.subtract(amount).max(BigDecimal.ZERO).toPlainString());
        Map<String, String> t = stub.record(member, service[2], consumer, amount, "SUCCESS");
        t.put("KIND", "UTILITY");
        t.put("SERTYPE", service[1]);
        t.put("SERID", service[0]);
        return BackendStub.reply("0", service[2] + " bill of Rs. " + amount.toPlainString() + " for " + consumer
                + " paid, transaction " + t.get("TRNNO"));
    }

    // ---- AEPS service ------------------------------------------------------------------------

    @Override
    public String aeps(BackendStub stub, String method, String body) {
        Map<String, String> req = request(body);
        if (method.equals("1")) {
            List<Object> list = new ArrayList<>();
            for (String[] bank : banks) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("IIN", Long.parseLong(bank[0]));
                row.put("BankName", bank[1]);
                list.add(row);
            }
            return BackendStub.json(list);
        }
        if (method.equals("101")) {
            List<Object> list = new ArrayList<>();
            for (String[] bank : settlementBanks) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("BankID", Long.parseLong(bank[0]));
                row.put("BankName", bank[1]);
                list.add(row);
            }
            return BackendStub.json(list);
        }
        BackendStub.Member agent = stub.members.get(sessions.get(req.getOrDefault("SSNID", "") + "|" + req.getOrDefault("ASKEY", "")));
        if (agent == null) {
            return error("Invalid session, please login again");
        }
        switch (method) {
            case "2":
            case "3":
            case "4":
            case "5":
                return cash(agent, method, req);
            case "19": {
                // the customer OTP of an OTP-type KYC: the references go with the transaction
                if (!req.getOrDefault("UID", "").matches("\\d{12}") || !req.getOrDefault("CNO", "").matches("\\d{10}")) {
                    return error("Invalid Aadhaar or mobile number");
                }
                if (bankName(req.getOrDefault("BIN", "")) == null) {
                    return error("Invalid bank");
                }
                String ref = stub.nextNumber();
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("Success", "OTP sent to the mobile number linked with the Aadhaar");
                r.put("Error", "null");
                r.put("TrnID", "T" + ref);
                r.put("TxnID", "OTP" + ref);
                r.put("UTRNO", "U" + ref);
                r.put("CTRNO", "C" + ref);
                r.put("UIDAITxnID", "UID" + ref);
                return BackendStub.json(r);
            }
            case "7":
                return addBank(agent, req);
            case "8":
            case "9":
                return settle(agent, method, req);
            case "10":
            case "11":
                return twoFactor(agent, method, req);
            default:
                return null;
        }
    }

    /** Self bank add (7): a bank of the list, its IFSC and an account number become the agent's own bank. */
    private String addBank(BackendStub.Member agent, Map<String, String> req) {
        String name = null;
        for (String[] bank : settlementBanks) {
            if (bank[0].equals(req.getOrDefault("BKID", ""))) {
                name = bank[1];
            }
        }
        if (name == null) {
            return error("Please select a bank");
        }
        String ifsc = req.getOrDefault("IFSC", "").toUpperCase(java.util.Locale.ROOT);
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            return error("Invalid IFSC code");
        }
        String account = req.getOrDefault("ACNO", "");
        if (!account.matches("\\d{9,18}")) {
            return error("Invalid account number");
        }
        for (String[] bank : agentBanks) {
            if (bank[0].equals(agent.get("mobile")) && bank[4].equals(account)) {
                return error("Account already added");
            }
        }
        agentBanks.add(new String[] {agent.get("mobile"), stub.nextNumber(), name, ifsc, account});
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("Success", name + " account " + account + " added successfully");
        r.put("Error", "null");
        return BackendStub.json(r);
    }

    /** Settlement charge (8) and settlement (9) of the agent's AEPS balance to one of its banks. */
    private String settle(BackendStub.Member agent, String method, Map<String, String> req) {
        String[] bank = null;
        for (String[] row : agentBanks) {
            if (row[0].equals(agent.get("mobile")) && row[1].equals(req.getOrDefault("BKID", ""))) {
                bank = row;
            }
        }
        if (bank == null) {
            return error("Please select a bank");
        }
        BigDecimal amount = number(req.get("SAMT"));
        String mode = req.getOrDefault("TRMD", "");
        if (!mode.equals("8") && !mode.equals("9")) {
            return error("Invalid transfer mode");
        }
        BigDecimal charge = new BigDecimal(mode.equals("8") ? "5.00" : "2.50");
        if (amount.signum() <= 0) {
            return error("Invalid amount");
        }
        if (amount.add(charge).compareTo(aepsBalance(agent)) > 0) {
            return error("Insufficient AEPS balance");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        if (method.equals("8")) {
            r.put("Success", charge.toPlainString());
        } else {
            agent.fields.put("aepsbalance", aepsBalance(agent).subtract(amount).subtract(charge).toPlainString());
            Map<String, String> t = stub.record(agent, "AEPS Settlement " + (mode.equals("8") ? "IMPS" : "NEFT"), bank[4], amount, "SUCCESS");
            t.put("KIND", "SETTLEMENT");
            t.put("BANK", bank[2]);
            t.put("IFSC", bank[3]);
            t.put("CHARGE", charge.toPlainString());
            t.put("BALANCE", aepsBalance(agent).toPlainString());
            r.put("Success", "Settlement of Rs. " + amount.toPlainString() + " to " + bank[2] + " accepted");
        }
        r.put("Error", "null");
        return BackendStub.json(r);
    }

    /** Agent 2FA registration (10) and daily authentication (11) with the agent's own Aadhaar and finger. */
    private String twoFactor(BackendStub.Member agent, String method, Map<String, String> req) {
        String[] info = seed("aeps.agent", agent).split("\\|");
        if (!req.getOrDefault("UID", "").equals(info[0]) || !req.getOrDefault("CNO", "").equals(agent.get("mobile"))) {
            return error("Aadhaar or mobile number does not match the agent");
        }
        String finger = BackendStub.unescape(req.getOrDefault("RDCI", ""));
        if (!finger.contains("errCode=\"0\"") || !finger.contains("<Data")) {
            return error("Biometric data not captured");
        }
        agent.fields.put("aeps2fa", method.equals("10") ? "11" : "");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("Success", method.equals("10") ? "Agent 2FA registration successful" : "Agent 2FA authentication successful");
        r.put("Error", "null");
        return BackendStub.json(r);
    }

    /**
     * Balance enquiry (2), cash withdrawal (3), mini statement (4) and Aadhaar pay (5) for the
     * customer's account; a withdrawal or payment takes the amount from the account and raises the
     * agent's AEPS balance.
     */
    private String cash(BackendStub.Member agent, String method, Map<String, String> req) {
        String uid = req.getOrDefault("UID", "");
        if (!uid.matches("\\d{12}")) {
            return error("Invalid Aadhaar number");
        }
        if (!req.getOrDefault("CNO", "").matches("\\d{10}")) {
            return error("Invalid customer mobile number");
        }
        String bank = bankName(req.getOrDefault("BIN", ""));
        if (bank == null) {
            return error("Invalid bank");
        }
        String fingerprint = BackendStub.unescape(req.getOrDefault("RDCI", ""));
        if (!fingerprint.contains("errCode=\"0\"") || !fingerprint.contains("<Data")) {
            return error("Biometric data not captured");
        }
        Account account = account(uid, req.get("BIN"));
        if (account == null) {
            return error("Aadhaar number is not linked with " + bank);
        }
        BigDecimal amount = BigDecimal.ZERO;
        String type = method.equals("2") ? "Balance Enquiry" : method.equals("3") ? "Cash Withdrawal" : method.equals("5") ? "Aadhaar Pay" : "Mini Statement";
        if (method.equals("3") || method.equals("5")) {
            amount = number(req.get("AMT"));
            if (amount.signum() <= 0 || amount.compareTo(new BigDecimal("10000")) > 0) {
                return error("Amount should be between 1 and 10000");
            }
            if (amount.compareTo(account.balance) > 0) {
                return error("Insufficient funds in customer account");
            }
            account.balance = account.balance.subtract(amount);
            account.history.add(new String[] {BackendStub.now(), type, "Dr", amount.toPlainString()});
            agent.fields.put("aepsbalance", aepsBalance(agent).add(amount).toPlainString());
        }
        Map<String, String> t = stub.record(agent, "AEPS " + type, mask(uid), amount, "SUCCESS");
        t.put("BANK", bank);
        t.put("CUSTOMER", req.getOrDefault("CNO", ""));
        t.put("KIND", method.equals("5") ? "ADHARPAY" : "AEPS");
        t.put("BALANCE", account.balance.toPlainString());
        Map<String, Object> r = new LinkedHashMap<>();
        if (method.equals("4")) {
            StringBuilder html = new StringBuilder("<table><tr><th>Date</th><th>Narration</th><th>Type</th><th>Amount</th></tr>");
            List<String[]> last = account.history.subList(Math.max(0, account.history.size() - 10), account.history.size());
            for (String[] row : last) {
                html.append("<tr><td>").append(row[0]).append("</td><td>").append(row[1]).append("</td><td>").append(row[2])
                        .append("</td><td>").append(row[3]).append("</td></tr>");
            }
            html.append("<tr><td colspan=\"4\">Available Balance : ").append(account.balance.toPlainString()).append("</td></tr></table>");
            r.put("Success", html.toString());
        } else if (method.equals("2")) {
            r.put("Success", "Balance Enquiry successful, available balance Rs. " + account.balance.toPlainString());
        } else {
            r.put("Success", type + " of Rs. " + amount.toPlainString() + " successful, available balance Rs. " + account.balance.toPlainString());
        }
        r.put("Error", "null");
        receipt(r, agent, t, type, bank, req, account, amount);
        return BackendStub.json(r);
    }

    private static void receipt(Map<String, Object> r, BackendStub.Member agent, Map<String, String> t, String type, String bank,
            Map<String, String> req, Account account, BigDecimal amount) {
        r.put("FRNM", agent.get("firm"));
        r.put("TRNID", t.get("TRNNO"));
        r.put("ARNO", "RRN" + t.get("TRNNO"));
        r.put("TRNTYP", type);
        r.put("TRNDATE", t.get("TRNDATE"));
        r.put("BKNM", bank);
        r.put("CMOBNO", req.getOrDefault("CNO", ""));
        r.put("UIDVID", mask(req.getOrDefault("UID", "")));
        r.put("BRNO", "RRN" + t.get("TRNNO"));
        r.put("STATUS", "SUCCESS");
        r.put("AMT", amount.toPlainString());
        r.put("CCF", "0");
        r.put("ABL", account.balance.toPlainString());
    }

    // ---- helpers -----------------------------------------------------------------------------

    BigDecimal aepsBalance(BackendStub.Member m) {
        String value = m.fields.get("aepsbalance");
        if (value == null) {
            String[] agent = seed("aeps.agent", m).split("\\|");
            value = agent.length > 1 ? agent[1] : "0.00";
        }
        return new BigDecimal(value);
    }

    private Account account(String uid, String iin) {
        for (Account a : accounts) {
            if (a.aadhaar.equals(uid) && a.iin.equals(iin)) {
                return a;
            }
        }
        return null;
    }

    private String bankName(String iin) {
        for (String[] bank : banks) {
            if (bank[0].equals(iin)) {
                return bank[1];
            }
        }
        return null;
    }

    static String mask(String uid) {
        return uid.length() > 4 ? "XXXXXXXX" + uid.substring(uid.length() - 4) : uid;
    }

    static BigDecimal number(String text) {
        try {
            return new BigDecimal(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** An MRRESP with the message under the key the parser reads (a hidden one is empty). */
    static String reply(String code, String messageKey, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("STCODE", code);
        r.put(messageKey, message);
        return BackendStub.json(BackendStub.map("MRRESP", r));
    }

    static String error(String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("Error", message);
        return BackendStub.json(r);
    }

    /** The CData form field: the request JSON as sent, or Base64 of it; its flat keys and values. */
    static Map<String, String> request(String body) {
        String data = body.contains("CData=") ? "" : body.trim();
        for (String part : body.split("&")) {
            if (part.startsWith("CData=")) {
                data = URLDecoder.decode(part.substring(6), StandardCharsets.UTF_8).trim();
            }
        }
        if (!data.isEmpty() && !data.startsWith("{")) {
            try {
                data = new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                data = "";
            }
        }
        Map<String, String> values = new LinkedHashMap<>();
        Matcher m = PAIR.matcher(data);
        while (m.find()) {
            String value = m.group(3) != null ? m.group(3) : m.group(2);
            values.putIfAbsent(m.group(1), value.replace("\\/", "/").replace("\\\"", "\"").replace("\\\\", "\\"));
        }
        return values;
    }
}
