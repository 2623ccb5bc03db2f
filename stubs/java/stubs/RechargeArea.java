/*
 * Stand-in for the outside service's recharge and bill-payment methods: prepaid (operator and
 * circle of a number, circles, plans, offers, recharge), postpaid (bill, payment), DTH (operator of
 * a customer id, customer info, recharge), utility bills (biller fields, master lists, bill fetch,
 * payment) and operator logos. Answers come from the "# recharge" section of the seed and the
 * shared state: a payment takes its amount off the member's balance (stub.post, refused when short)
 * and is kept as a transaction (stub.record) for the reports.
 */
package stubs;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RechargeArea implements BackendStub.Area {
    /** Bills paid here: "SERVICEID|number or bill key". */
    private final Set<String> paidBills = new HashSet<>();

    @Override
    public String soap(BackendStub stub, String method, BackendStub.Member member, Map<String, String> req) {
        switch (method) {
            case "MobileOperatorCheck":
                return operatorCheck(stub, req.getOrDefault("MOBNO", ""));
            case "GetMplanCircleList": {
                List<Object> list = new ArrayList<>();
                for (String[] c : BackendStub.rows(stub.seed, "rc.circle")) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("CIRNM", c[1]);
                    row.put("CRID", c[0]);
                    list.add(row);
                }
                return BackendStub.reply("0", list);
            }
            case "GetSimplePlan":
                return plans(stub, req.getOrDefault("SERID", ""), req.getOrDefault("CIRCLE", ""));
            case "GetPrepaidROffer_Dynamic":
                return offers(stub, req.getOrDefault("SERID", ""), req.getOrDefault("MOBILE", ""));
            case "GetServiceLogo": {
                String sid = req.getOrDefault("SID", "");
                if (service(stub, 0, sid, null) == null) {
                    return BackendStub.reply("1", "Invalid service id");
                }
                String logo = stub.seed.getProperty("rc.logo." + sid, "").trim();
                return logo.isEmpty() ? BackendStub.reply("1", "Logo not available")
                        : BackendStub.reply("0", BackendStub.map("LOGO", logo));
            }
            case "MobileRecharge": {
                String mobile = req.getOrDefault("MOBNO", "");
                String[] operator = service(stub, 2, req.getOrDefault("OPCODE", ""), "PREPAID");
                if (operator == null || !mobile.matches("\\d{10}")) {
                    return BackendStub.reply("1", operator == null ? "Invalid operator" : "Invalid mobile number");
                }
                return pay(stub, member, operator, mobile, req.get("AMT"), "Recharge of " + mobile, mobile);
            }
            case "GetPostpaidBillInfo": {
                String mobile = req.getOrDefault("MOBILE", "");
                String[] bill = find(stub, "rc.postpaid", req.getOrDefault("SERID", ""), mobile);
                if (bill == null) {
                    return BackendStub.reply("1", "No bill due for " + mobile);
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("AMT", bill[2]);
                info.put("BILLNO", bill[3]);
                info.put("CNM", bill[4]);
                info.put("BILLDATE", bill[5]);
                info.put("DUEDATE", bill[6]);
                return BackendStub.reply("0", info);
            }
            case "PostPaidBillPay": {
                String mobile = req.getOrDefault("CMOBNO", "");
                String[] operator = service(stub, 2, req.getOrDefault("OPCODE", ""), "POSTPAID");
                if (operator == null || !mobile.matches("\\d{10}")) {
                    return BackendStub.reply("1", operator == null ? "Invalid operator" : "Invalid mobile number");
                }
                return pay(stub, member, operator, mobile, req.get("AMT"), "Postpaid bill of " + mobile, mobile);
            }
            case "DTHOperatorCheck": {
                String customer = req.getOrDefault("MOBNO", "");
                for (String[] row : BackendStub.rows(stub.seed, "rc.dth")) {
                    if (row[0].equals(customer)) {
                        return BackendStub.reply("0", BackendStub.map("OPER", service(stub, 0, row[1], null)[1]));
                    }
                }
                return BackendStub.reply("1", "Customer id " + customer + " not found");
            }
            case "GetDTHInfo_Dynamic": {
                String customer = req.getOrDefault("MOBILE", "");
                for (String[] row : BackendStub.rows(stub.seed, "rc.dth")) {
                    if (row[0].equals(customer) && row[1].equals(req.getOrDefault("SERID", ""))) {
                        Map<String, Object> info = new LinkedHashMap<>();
                        info.put("AMT", row[2]);
                        for (int i = 1; i <= 6; i++) {
                            info.put("F" + i, i + 2 < row.length ? row[i + 2] : "");
                        }
                        return BackendStub.reply("0", info);
                    }
                }
                return BackendStub.reply("1", "Customer id " + customer + " not found for this operator");
            }
            case "DTHRecharge": {
                String customer = req.getOrDefault("CID", "");
                String[] operator = service(stub, 2, req.getOrDefault("OPCODE", ""), "DTH");
                boolean known = false;
                for (String[] row : BackendStub.rows(stub.seed, "rc.dth")) {
                    known |= operator != null && row[0].equals(customer) && row[1].equals(operator[0]);
                }
                if (!known) {
                    return BackendStub.reply("1", operator == null ? "Invalid operator" : "Invalid customer id for " + operator[1]);
                }
                return pay(stub, member, operator, customer, req.get("AMT"), "DTH recharge of " + customer, customer);
            }
            case "UB_GetFieldList": {
                String sid = req.getOrDefault("SID", "");
                List<Object> fields = new ArrayList<>();
                for (String[] f : fields(stub, sid)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("FLDID", f[1]);
                    row.put("FLDNAME", f[2]);
                    row.put("FLDTYPE", f[3]);
                    row.put("MAXLEN", Integer.parseInt(f[4]));
                    row.put("ISPF", Integer.parseInt(f[5]));
                    row.put("ISAF", Integer.parseInt(f[6]));
                    row.put("ISMND", Integer.parseInt(f[7]));
                    fields.add(row);
                }
                if (fields.isEmpty()) {
                    return BackendStub.reply("1", "No fields for this biller");
                }
                Map<String, Object> r = BackendStub.answer("0", fields);
                r.put("ISVBE", Integer.parseInt(stub.seed.getProperty("ub.biller." + sid, "0").trim()));
                return BackendStub.json(BackendStub.map("MRRESP", r));
            }
            case "UB_GetMasterList": {
                List<Object> list = new ArrayList<>();
                for (String[] m : BackendStub.rows(stub.seed, "ub.master")) {
                    if (m[0].equals(req.getOrDefault("FID", ""))) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("DF", m[1]);
                        row.put("VF", m[2]);
                        list.add(row);
                    }
                }
                return list.isEmpty() ? BackendStub.reply("1", "Master data not found") : BackendStub.reply("0", list);
            }
            case "UB_VerifyBill": {
                String sid = req.getOrDefault("SID", "");
                String key = fetchKey(stub, sid, req.getOrDefault("DATA", ""));
                String[] bill = find(stub, "ub.bill", sid, key);
                if (bill == null) {
                    return BackendStub.reply("1", "No bill due for " + key);
                }
                Map<String, Object> resp = new LinkedHashMap<>();
                resp.put("Customer-Name", bill[3]);
                resp.put("Biller-Name", service(stub, 0, sid, null)[1]);
                resp.put("Bill-Date", bill[5]);
                resp.put("Bill-Period", bill[6]);
                resp.put("Bill-Number", bill[4]);
                resp.put("DueDate", bill[7]);
                resp.put("BAMT", bill[2]);
                Map<String, Object> verified = new LinkedHashMap<>();
                verified.put("BILLRESP", resp);
                verified.put("REQID", stub.nextNumber());
                verified.put("AMTOPT", new ArrayList<>());
                return BackendStub.reply("0", verified);
            }
            case "UB_BillPay":
                return billPay(stub, member, req);
            default:
                return null;
        }
    }

    /** The operator and circle of a mobile number, by the longest seeded number series it starts with. */
    private static String operatorCheck(BackendStub stub, String mobile) {
        if (!mobile.matches("\\d{10}")) {
            return BackendStub.reply("1", "Invalid mobile number");
        }
        String[] series = series(stub, mobile);
        if (series == null) {
            return BackendStub.reply("1", "Operator not found for " + mobile);
        }
        Map<String, Object> found = new LinkedHashMap<>();
        found.put("OPER", service(stub, 0, series[1], null)[1]);
        found.put("CIRC", circleName(stub, series[2]));
        return BackendStub.reply("0", found);
    }

    private static String[] series(BackendStub stub, String mobile) {
        String[] best = null;
        for (String[] s : BackendStub.rows(stub.seed, "rc.series")) {
            if (mobile.startsWith(s[0]) && (best == null || s[0].length() > best[0].length())) {
                best = s;
            }
        }
        return best;
    }

    private static String circleName(BackendStub stub, String id) {
        for (String[] c : BackendStub.rows(stub.seed, "rc.circle")) {
            if (c[0].equals(id) || c[1].equalsIgnoreCase(id)) {
                return c[1];
            }
        }
        return null;
    }

    /** The operator's plans of the circle, grouped, as the EztMPlan answer: Base64 of {"RDATA": {GROUP: [{rs, validity, desc}]}}. */
    private static String plans(BackendStub stub, String serviceId, String circle) {
        if (service(stub, 0, serviceId, "PREPAID") == null) {
            return BackendStub.reply("1", "Invalid operator");
        }
        String circleId = circleId(stub, circleName(stub, circle));
        if (circleId == null) {
            return BackendStub.reply("1", "Invalid circle");
        }
        Map<String, Object> groups = new LinkedHashMap<>();
        for (String[] p : BackendStub.rows(stub.seed, "rc.plan")) {
            if (p[0].equals(serviceId) && p[1].equals(circleId)) {
                @SuppressWarnings("unchecked")
                List<Object> group = (List<Object>) groups.computeIfAbsent(p[2], k -> new ArrayList<>());
                group.add(plan(p[3], p[4], p[5]));
            }
        }
        if (groups.isEmpty()) {
            return BackendStub.reply("1", "No plans found");
        }
        String json = BackendStub.json(BackendStub.map("RDATA", groups));
        return BackendStub.reply("0", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
    }

    private static String circleId(BackendStub stub, String name) {
        for (String[] c : BackendStub.rows(stub.seed, "rc.circle")) {
            if (c[1].equals(name)) {
                return c[0];
            }
        }
        return null;
    }

    /** The operator's offers for a number of its own series. */
    private static String offers(BackendStub stub, String serviceId, String mobile) {
        String[] series = mobile.matches("\\d{10}") ? series(stub, mobile) : null;
        if (series == null || !series[1].equals(serviceId)) {
            return BackendStub.reply("1", "No offers for " + mobile + " on this operator");
        }
        List<Object> list = new ArrayList<>();
        for (String[] o : BackendStub.rows(stub.seed, "rc.offer")) {
            if (o[0].equals(serviceId)) {
                list.add(plan(o[1], o[2], o[3]));
            }
        }
        return list.isEmpty() ? BackendStub.reply("1", "No offers found") : BackendStub.reply("0", list);
    }

    private static Map<String, Object> plan(String rs, String validity, String desc) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("rs", rs);
        row.put("validity", validity);
        row.put("desc", desc);
        return row;
    }

    /** The service row whose column (0 SERVICEID, 2 SMSCODE) is value, of the type when given. */
    private static String[] service(BackendStub stub, int column, String value, String type) {
        for (String[] s : stub.services) {
            if (s[column].equals(value) && (type == null || s[3].equals(type))) {
                return s;
            }
        }
        return null;
    }

    /** An unpaid bill row of prefix for the service and number (columns 0 and 1). */
    private String[] find(BackendStub stub, String prefix, String serviceId, String number) {
        for (String[] row : BackendStub.rows(stub.seed, prefix)) {
            if (row[0].equals(serviceId) && row[1].equals(number) && !paidBills.contains(serviceId + "|" + number)) {
                return row;
            }
        }
        return null;
    }

    private static List<String[]> fields(BackendStub stub, String serviceId) {
        List<String[]> fields = new ArrayList<>();
        for (String[] f : BackendStub.rows(stub.seed, "ub.field")) {
            if (f[0].equals(serviceId)) {
                fields.add(f);
            }
        }
        return fields;
    }

    /** The field values the app sends as DATA: a JSON object of field id to text. */
    private static Map<String, String> data(String json) {
        Map<String, String> values = new LinkedHashMap<>();
        Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        while (m.find()) {
            values.put(m.group(1), m.group(2).trim());
        }
        return values;
    }

    /** The value of the biller's first fetch field (ISPF 1), else of its first field. */
    private static String fetchKey(BackendStub stub, String serviceId, String json) {
        Map<String, String> values = data(json);
        List<String[]> fields = fields(stub, serviceId);
        for (String[] f : fields) {
            if (f[5].equals("1")) {
                return values.getOrDefault(f[1], "");
            }
        }
        return fields.isEmpty() ? "" : values.getOrDefault(fields.get(0)[1], "");
    }

    /** A biller's payment: its mandatory fields filled; with ISVBE 1 or 2 the fetched bill, at least its amount with ISVBE 1. */
    private String billPay(BackendStub stub, BackendStub.Member member, Map<String, String> req) {
        String sid = req.getOrDefault("SID", "");
        String[] biller = service(stub, 0, sid, null);
        List<String[]> fields = fields(stub, sid);
        if (biller == null || fields.isEmpty()) {
            return BackendStub.reply("1", "Invalid biller");
        }
        Map<String, String> values = data(req.getOrDefault("DATA", ""));
        for (String[] f : fields) {
            if (f[7].equals("1") && values.getOrDefault(f[1], "").isEmpty()) {
                return BackendStub.reply("1", f[2] + " is required");
            }
        }
        String key = fetchKey(stub, sid, req.getOrDefault("DATA", ""));
        String vbe = stub.seed.getProperty("ub.biller." + sid, "0").trim();
        if (!vbe.equals("0")) {
            String[] bill = find(stub, "ub.bill", sid, key);
            if (bill == null) {
                return BackendStub.reply("1", "Fetch the bill of " + key + " first");
            }
            BigDecimal amount = amount(req.get("AMT"));
            if (vbe.equals("1") && amount != null && amount.compareTo(new BigDecimal(bill[2])) < 0) {
                return BackendStub.reply("1", "Amount is less than the bill amount " + bill[2]);
            }
        }
        return pay(stub, member, biller, key, req.get("AMT"), biller[1] + " bill of " + key, key);
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text == null ? "" : text.trim());
            return amount.signum() > 0 ? amount : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Takes the amount off the balance and keeps the transaction; the answer carries the new balance. */
    private String pay(BackendStub stub, BackendStub.Member member, String[] service, String number, String amountText,
            String particulars, String billKey) {
        BigDecimal amount = amount(amountText);
        if (amount == null) {
            return BackendStub.reply("1", "Invalid amount");
        }
        if (!stub.post(member, BigDecimal.ZERO, amount, particulars)) {
            return BackendStub.reply("1", "Insufficient balance");
        }
        paidBills.add(service[0] + "|" + billKey);
        Map<String, String> t = stub.record(member, service[1], number, amount, "SUCCESS");
        t.put("SERVICEID", service[0]);
        t.put("SERVICETYPE", service[3]);
        t.put("OPRID", service[2] + t.get("TRNNO"));
        Map<String, Object> r = BackendStub.answer("0", particulars + " of Rs. " + t.get("AMOUNT") + " is successful. Trn No. : " + t.get("TRNNO"));
        r.putAll(BackendStub.balanceOf(member));
        return BackendStub.json(BackendStub.map("MRRESP", r));
    }
}
