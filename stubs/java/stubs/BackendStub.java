/*
 * Stand-in for the two outside services the app talks to, which can't be had here: the SOAP
 * AppService (".../AppService.asmx": a method name and a tagged <MRREQ> request in, a JSON answer
 * inside the SOAP body out) and the AEPS service (".../AEPS1Service.ashx?Method=N", JSON). A plain
 * JDK HTTP server on this machine, its state in memory, seeded from stubs/backend-data.properties;
 * each answer is computed from the request and the state. Point the app at it with the system
 * property named in the README.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStub {
    /** A member of the seed data, changed by the requests. */
    static final class Member {
        final Map<String, String> fields = new LinkedHashMap<>();
        BigDecimal balance;

        String get(String key) {
            return fields.getOrDefault(key, "");
        }
    }

    private static final Pattern TAG = Pattern.compile("<([A-Za-z0-9_]+)>(.*?)</\\1>", Pattern.DOTALL);
    private static final Pattern BODY_METHOD = Pattern.compile("Body>\\s*<(?:[A-Za-z0-9_]+:)?([A-Za-z0-9_]+)");

    private final HttpServer server;
    /** The seed data, for the areas' own rows. */
    final Properties seed;
    final Map<String, Member> members = new LinkedHashMap<>();
    final List<String[]> services = new ArrayList<>();
    final List<String[]> paymentModes = new ArrayList<>();
    final List<String[]> states = new ArrayList<>();
    final List<String> news = new ArrayList<>();
    final List<Map<String, String>> enquiries = new ArrayList<>();
    String support = "";
    /** What the jobs did, for the reports: one map per transaction (TRNNO, MOBILE, SERVICE, NUMBER, AMOUNT, STATUS, TRNDATE, ...). */
    final List<Map<String, String>> transactions = new ArrayList<>();
    /** Each balance change: MOBILE, TRNDATE, PARTICULARS, CRAMT, DRAMT, BALANCE. */
    final List<Map<String, String>> ledger = new ArrayList<>();
    // ---- top-ups and vouchers: kept by the fund jobs (FundArea), listed by the reports (ReportArea) ----
    /**
     * Top-ups: the requests of TopupRequest and the transfers of MemberFundDeposit. ORDERID,
     * MEMBERCODE (who gets it), FIRMNAME, MOBILE, APPROVER (the code that decides, ADMIN for the
     * admin), REQTO, PAYMENTMODE (a mode's ID, or "Topup Transfer"), BANKID, BANKNAME, ORDERAMT, TOPUPAMT (0.00 until
     * approved), DISCPER, DISCRS, REFNO, BRANCH, PDATE, REMARKS, WT (1 main, 2 DMR), WTN, ORDERDATE, TOPUPDATE
     * (dd/MM/yyyy HH:mm:ss), TOPUPBY (the giver's code, or whom a request was sent to), PAYER, STATUS (0 pending, 1 approved, 9 rejected).
     */
    final List<Map<String, String>> topups = new ArrayList<>();
    /** Vouchers: VOUCHERNO, ENTEREDBY (member code), MEMBERCODE, FIRMNAME, AMOUNT, VOUCHERDATE (dd/MM/yyyy HH:mm:ss), REFNO, REMARKS, WT. */
    final List<Map<String, String>> vouchers = new ArrayList<>();
    // ---- end of top-ups and vouchers ----
    /** The groups of methods served by files of their own beside this one, asked in turn. */
    final List<Area> areas = new ArrayList<>();
    private int nextNumber = 1000;

    /** A group of methods served in a file of its own; each answers null for a method not its own. */
    interface Area {
        /** A SOAP method asked by a known member (its MOBILENO and SMSPWD checked). */
        String soap(BackendStub stub, String method, Member member, Map<String, String> req);

        /** An AEPS service Method=N; the body as sent. */
        default String aeps(BackendStub stub, String method, String body) {
            return null;
        }

        /** Adds to or changes a login's answer (DoLogin) for a member whose password was right. */
        default void login(BackendStub stub, Member member, Map<String, Object> answer) {
        }
    }

    private BackendStub(Properties seed, int port) throws IOException {
        load(seed);
        this.seed = seed;
        // the areas, one file each (see Area)
        areas.add(new ReportArea(this));
        areas.add(new AccountArea());
        areas.add(new RechargeArea());
        areas.add(new FundArea());
        areas.add(new TransferArea());
        areas.add(new AepsArea(this));
        areas.add(new UpiAtmArea(this));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1 (port 0: a free one), seeded from the data file. */
    public static BackendStub start(int port) throws IOException {
        Properties seed = new Properties();
        try (Reader reader = Files.newBufferedReader(dataFile(), StandardCharsets.UTF_8)) {
            seed.load(reader);
        }
        return new BackendStub(seed, port);
    }

    private static Path dataFile() {
        Path path = Paths.get("stubs", "backend-data.properties");
        return Files.exists(path) ? path : Paths.get("..", "stubs", "backend-data.properties");
    }

    /** host:port, the value for the app's host setting. */
    public String hostPort() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** The balance the stand-in holds for a member, as its answers write it. */
    public synchronized String balance(String mobile) {
        return members.get(mobile).balance.toPlainString();
    }

    /** Sets a member's balance (the start and the tests change the stand-in's state this way). */
    public synchronized void setBalance(String mobile, String value) {
        members.get(mobile).balance = new BigDecimal(value);
    }

    /** The last SMS the service sent to a mobile number (an OTP, a new PIN, login details), "" when none. */
    public synchronized String lastSms(String mobile) {
        Member member = members.get(mobile);
        return member == null ? "" : member.get("sms");
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("backend stand-in listening on http://" + stub.hostPort());
    }

    private void load(Properties seed) {
        Map<String, Member> byIndex = new TreeMap<>();
        for (String key : seed.stringPropertyNames()) {
            String[] parts = key.split("\\.");
            if (parts[0].equals("member") && parts.length == 3) {
                byIndex.computeIfAbsent(parts[1], k -> new Member()).fields.put(parts[2], seed.getProperty(key).trim());
            }
        }
        for (Member member : byIndex.values()) {
            member.balance = new BigDecimal(member.get("balance"));
            members.put(member.get("mobile"), member);
        }
        support = seed.getProperty("support.mobile", "");
        services.addAll(rows(seed, "service"));
        paymentModes.addAll(rows(seed, "paymode"));
        states.addAll(rows(seed, "state"));
        for (String[] row : rows(seed, "news")) {
            news.add(row[0]);
        }
    }

    /** The seed's rows "prefix.N = a|b|c", in the order of N, split at "|" (empty cells kept). */
    static List<String[]> rows(Properties seed, String prefix) {
        Map<Integer, String[]> rows = new TreeMap<>();
        for (String key : seed.stringPropertyNames()) {
            if (key.startsWith(prefix + ".") && key.substring(prefix.length() + 1).matches("\\d+")) {
                rows.put(Integer.parseInt(key.substring(prefix.length() + 1)), seed.getProperty(key).trim().split("\\|", -1));
            }
        }
        return new ArrayList<>(rows.values());
    }

    // ---- HTTP ----------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String path = exchange.getRequestURI().getPath();
        String answer;
        String type;
        synchronized (this) {
            if (path.endsWith(".asmx")) {
                String method = soapMethod(exchange, body);
                answer = soapEnvelope(method, soap(method, tags(unescape(body))));
                type = "application/soap+xml; charset=utf-8";
            } else {
                // the AEPS service also takes CData as a header (Aadhaar pay)
                String header = exchange.getRequestHeaders().getFirst("CData");
                if (header != null && body.isEmpty()) {
                    body = "CData=" + java.net.URLEncoder.encode(header, StandardCharsets.UTF_8);
                }
                answer = aeps(exchange.getRequestURI().getRawQuery(), body);
                type = "application/json; charset=utf-8";
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The SOAP 1.2 action parameter, the SOAPAction header, or the first element in the body. */
    private static String soapMethod(HttpExchange exchange, String body) {
        String header = exchange.getRequestHeaders().getFirst("SOAPAction");
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.contains("action=")) {
            header = contentType.substring(contentType.indexOf("action=") + 7);
        }
        if (header != null && !header.replace("\"", "").isEmpty()) {
            String action = header.replace("\"", "").trim();
            return action.substring(action.lastIndexOf('/') + 1);
        }
        Matcher matcher = BODY_METHOD.matcher(body);
        return matcher.find() ? matcher.group(1) : "";
    }

    private static String soapEnvelope(String method, String json) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap12:Envelope xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\">"
                + "<soap12:Body><" + method + "Response><" + method + "Result>" + json + "</" + method + "Result></"
                + method + "Response></soap12:Body></soap12:Envelope>";
    }

    static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&#39;", "'").replace("&amp;", "&");
    }

    /** Every innermost <TAG>value</TAG> of the request, by tag name, its text unescaped as XML reads it. */
    static Map<String, String> tags(String xml) {
        Map<String, String> values = new LinkedHashMap<>();
        Matcher matcher = TAG.matcher(xml);
        int from = 0;
        while (from < xml.length() && matcher.find(from)) {
            String inner = matcher.group(2);
            if (inner.contains("<")) {
                from = matcher.start() + matcher.group(1).length() + 2;
                continue;
            }
            values.putIfAbsent(matcher.group(1), unescape(inner).trim());
            from = matcher.end();
        }
        return values;
    }

    // ---- SOAP methods --------------------------------------------------------------------------

    String soap(String method, Map<String, String> req) {
        switch (method) {
            case "DoLogin":
                return login(req);
            case "ForgotPassword":
                return forgotPassword(req);
            case "MembershipEnquiry":
                return enquiry(req);
            default:
                break;
        }
        Member member = caller(req);
        if (member == null) {
            return reply("1", "Invalid member or SMS password");
        }
        switch (method) {
            case "GetBalance":
                return reply("0", balanceOf(member));
            case "GetServiceList":
                return reply("0", table(services, "SERVICEID", "SERVICENAME", "SMSCODE", "SERVICETYPE", "SERVICEMODE", "OPERATORID"));
            case "GetPaymentMode":
                return reply("0", table(paymentModes, "ID", "NAME"));
            case "GetNewsList": {
                List<Object> list = new ArrayList<>();
                for (String text : news) {
                    list.add(map("NEWS", text));
                }
                return reply("0", list);
            }
            case "GetMemberList": {
                List<Object> list = new ArrayList<>();
                for (Member child : members.values()) {
                    if (child.get("parentcode").equals(member.get("code"))) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("FIRMNAME", child.get("firm"));
                        row.put("MEMBERNAME", child.get("first") + " " + child.get("last"));
                        row.put("MOBILENO", child.get("mobile"));
                        row.put("COMMISSION", child.get("commission"));
                        row.put("BALANCE", child.balance.toPlainString());
                        row.put("MEMBERID", child.get("id"));
                        row.put("MEMBERCODE", child.get("code"));
                        row.put("DMRBAL", "0.00");
                        list.add(row);
                    }
                }
                return reply("0", list);
            }
            case "GetStateList":
                return reply("0", table(states, "STID", "STNM"));
            case "UpdateDeviceID":
                member.fields.put("device", req.getOrDefault("DID", ""));
                return reply("0", "Device updated");
            default:
                for (Area area : areas) {
                    String answer = area.soap(this, method, member, req);
                    if (answer != null) {
                        return answer;
                    }
                }
                return reply("1", "Method not served: " + method);
        }
    }

    /** A new transaction or order number. */
    String nextNumber() {
        return String.valueOf(++nextNumber);
    }

    /** Today as the reports write dates (dd/MM/yyyy HH:mm:ss). */
    static String now() {
        return new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
    }

    /**
     * Moves a member's balance by credit less debit and keeps the ledger row; false (nothing
     * changed) when a debit is more than the balance.
     */
    boolean post(Member member, BigDecimal credit, BigDecimal debit, String particulars) {
        BigDecimal next = member.balance.add(credit).subtract(debit);
        if (next.signum() < 0) {
            return false;
        }
        member.balance = next;
        Map<String, String> row = new LinkedHashMap<>();
        row.put("MOBILE", member.get("mobile"));
        row.put("TRNDATE", now());
        row.put("PARTICULARS", particulars);
        row.put("CRAMT", credit.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        row.put("DRAMT", debit.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        row.put("BALANCE", next.toPlainString());
        ledger.add(row);
        return true;
    }

    /** Keeps a transaction for the reports and gives it its number (TRNNO). */
    Map<String, String> record(Member member, String service, String number, BigDecimal amount, String status) {
        Map<String, String> t = new LinkedHashMap<>();
        t.put("TRNNO", nextNumber());
        t.put("MOBILE", member.get("mobile"));
        t.put("SERVICE", service);
        t.put("NUMBER", number);
        t.put("AMOUNT", amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        t.put("STATUS", status);
        t.put("TRNDATE", now());
        transactions.add(t);
        return t;
    }

    /** The member a request speaks for: MOBILENO with its SMSPWD, or USERID. */
    private Member caller(Map<String, String> req) {
        Member member = members.get(req.getOrDefault("MOBILENO", req.getOrDefault("USERID", "")));
        if (member == null) {
            return null;
        }
        String pin = req.get("SMSPWD");
        return pin == null || pin.equals(member.get("smspin")) ? member : null;
    }

    private String login(Map<String, String> req) {
        String user = req.getOrDefault("USERID", "");
        String password = req.getOrDefault("PWD", "");
        if (user.isEmpty() || password.isEmpty()) {
            return reply("1", "Please enter user id and password");
        }
        Member m = members.get(user);
        if (m == null) {
            return reply("1", "Invalid user id");
        }
        if (!m.get("password").equals(password)) {
            return reply("1", "Invalid password");
        }
        Map<String, Object> r = answer("0", "Login successful");
        r.put("MRIGHTS", m.get("rights"));
        r.put("AMNAMES", "");
        r.put("BAL", m.balance.toPlainString());
        r.put("COMM", m.get("commission"));
        r.put("OS", "0.00");
        r.put("MEMBERCODE", m.get("code"));
        r.put("MEMBERID", m.get("id"));
        r.put("LOGINLOGID", String.valueOf(System.currentTimeMillis() % 1000000));
        r.put("FNAME", m.get("first"));
        r.put("LNAME", m.get("last"));
        r.put("BDATE", m.get("birth"));
        r.put("CITY", m.get("city"));
        r.put("EMAIL", m.get("email"));
        r.put("PATTERN", "");
        r.put("FIRM", m.get("firm"));
        r.put("ADD", m.get("address"));
        r.put("MOBNO", m.get("mobile"));
        r.put("SMSPWD", m.get("smspin"));
        r.put("SMSTO", m.get("mobile"));
        r.put("SMSPINREQ", false);
        r.put("CUNO", support);
        r.put("CUEMAIL", "");
        r.put("CUSITE", "");
        r.put("CUADD1", "");
        r.put("CUADD2", "");
        r.put("CUADD3", "");
        r.put("CUCITY", "");
        r.put("CUSTATE", m.get("state"));
        r.put("PARENTID", "");
        r.put("PARENTFIRM", m.get("parent"));
        r.put("MEMBERTYPE", m.get("type"));
        r.put("RTLEVEL", m.get("level"));
        r.put("CWT", "");
        r.put("CTI", "60");
        r.put("VER", "10");
        r.put("MVER", "10");
        r.put("PATH", "");
        r.put("PGS", "0");
        r.put("AN", "");
        r.put("PCN", "");
        r.put("STID", Integer.parseInt(m.get("stateid")));
        r.put("PC", m.get("pincode"));
        r.put("WT", 1);
        r.put("CHN", 0);
        r.put("KYCS", "1");
        r.put("KYCM", "KYC approved");
        r.put("CCN", "");
        r.put("ATS", 1);
        r.put("CTCS", "0".equals(m.get("ctcs")) ? 0 : 1);
        r.put("GLE", 0);
        // a device whose OTP was verified sends OTP 0 (the app keeps "0" under the user id): no OTP asked
        r.put("OTP", "1".equals(m.get("otp")) && !"0".equals(req.get("OTP")) ? 1 : 0);
        r.put("DEVID", "");
        r.put("MRR", 0);
        r.put("ISKYCM", 0);
        r.put("CPWD", 0);
        r.put("CPWDM", "");
        for (Area area : areas) {
            area.login(this, m, r);
        }
        return json(map("MRRESP", r));
    }

    private String forgotPassword(Map<String, String> req) {
        Member m = members.get(req.getOrDefault("MOBILENO", ""));
        if (m == null) {
            return reply("1", "Mobile number is not registered");
        }
        if (!m.get("smspin").equals(req.getOrDefault("SMSPWD", ""))) {
            return reply("1", "Invalid SMS PIN");
        }
        m.fields.put("sms", "Your password is " + m.get("password"));
        return reply("0", "Your password has been sent to " + m.get("mobile"));
    }

    private String enquiry(Map<String, String> req) {
        for (String key : new String[] {"FIRM", "FNAME", "LNAME", "CITY", "MOBILE"}) {
            if (req.getOrDefault(key, "").isEmpty()) {
                return reply("1", key + " is required");
            }
        }
        enquiries.add(req);
        return reply("0", "Enquiry " + enquiries.size() + " registered, we will contact you on " + req.get("MOBILE"));
    }

    static Map<String, Object> balanceOf(Member m) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("BALANCE", m.balance.toPlainString());
        b.put("DISCOUNT", m.get("commission"));
        b.put("OS", "0.00");
        return b;
    }

    /** The member with the code, or null. */
    static Member byCode(BackendStub stub, String code) {
        for (Member m : stub.members.values()) {
            if (m.get("code").equals(code)) {
                return m;
            }
        }
        return null;
    }

    /** A wallet's name by its WT (1 main, 2 DMR). */
    static String walletName(String wt) {
        return "2".equals(wt) ? "DMR Wallet" : "Main Wallet";
    }

    /** A payment mode's name by its ID; the text itself when no mode has that ID. */
    static String modeName(BackendStub stub, String id) {
        for (String[] m : stub.paymentModes) {
            if (m[0].equals(id)) {
                return m[1];
            }
        }
        return id;
    }

    /** Rows as a list of maps under the keys, in order (missing cells empty). */
    static List<Object> table(List<String[]> rows, String... keys) {
        List<Object> list = new ArrayList<>();
        for (String[] row : rows) {
            Map<String, Object> item = new LinkedHashMap<>();
            for (int i = 0; i < keys.length; i++) {
                item.put(keys[i], i < row.length ? row[i] : "");
            }
            list.add(item);
        }
        return list;
    }

    // ---- AEPS methods --------------------------------------------------------------------------

    String aeps(String query, String body) {
        Matcher matcher = Pattern.compile("Method=(\\d+)").matcher(query == null ? "" : query);
        String method = matcher.find() ? matcher.group(1) : "";
        for (Area area : areas) {
            String answer = area.aeps(this, method, body);
            if (answer != null) {
                return answer;
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("Status", "FAILED");
        r.put("Message", "Method not served: " + method);
        return json(r);
    }

    // ---- JSON ----------------------------------------------------------------------------------

    static String reply(String code, Object message) {
        return json(map("MRRESP", answer(code, message)));
    }

    /** The MRRESP map with STCODE and STMSG, for an answer that adds keys of its own. */
    static Map<String, Object> answer(String code, Object message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("STCODE", code);
        r.put("STMSG", message);
        return r;
    }

    static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    static String json(Object value) {
        StringBuilder out = new StringBuilder();
        write(out, value);
        return out.toString();
    }

    private static void write(StringBuilder out, Object value) {
        if (value instanceof Map) {
            out.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(sep);
                write(out, String.valueOf(e.getKey()));
                out.append(':');
                write(out, e.getValue());
                sep = ",";
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            String sep = "";
            for (Object item : (List<?>) value) {
                out.append(sep);
                write(out, item);
                sep = ",";
            }
            out.append(']');
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else {
            out.append('"');
            for (char c : String.valueOf(value).toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c == '\n') {
                    out.append("\\n");
                } else if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        }
    }
}
