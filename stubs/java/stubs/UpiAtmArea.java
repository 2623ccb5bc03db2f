/*
 * Stand-in for the UPI ATM side of the outside SOAP service (the NPP_UPIATM* methods of the UPI ATM
 * sheet and its report): the merchant's state (ONBOARD: not onboarded yet, KYC: the biometric KYC
 * is pending, ACTIVE: QR codes can be generated), the KYC keys issued (PIDWADH, REFKEY), the
 * mobile-change OTPs, and the QR codes, which go to stub.record as UPI ATM transactions for the
 * report. Seeded from the "upiatm." section of backend-data.properties.
 */
package stubs;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UpiAtmArea implements BackendStub.Area {
    static final String SERVICE = "UPI ATM";
    private static final long QR_SECONDS = 300;

    /** A member's UPI ATM merchant: state, registered mobile, issued KYC keys, pending OTP. */
    static final class Merchant {
        String state;
        String mobile;
        String wadh = "";
        String refKey = "";
        String otp = "";
        String otpRef = "";
        String newMobile = "";
    }

    private final Map<String, Merchant> merchants = new LinkedHashMap<>();
    private final Random random = new Random();

    UpiAtmArea(BackendStub stub) {
        for (String key : stub.seed.stringPropertyNames()) {
            if (key.startsWith("upiatm.merchant.")) {
                String[] row = stub.seed.getProperty(key).trim().split("\\|");
                Merchant m = new Merchant();
                m.state = row[0];
                m.mobile = row.length > 1 ? row[1] : key.substring(16);
                merchants.put(key.substring(16), m);
            }
        }
        for (String[] row : BackendStub.rows(stub.seed, "upiatm.txn")) {
            if (stub.members.containsKey(row[0])) {
                // upiatm.txn.N = member mobile|customer mobile|amount|status|bank|date
                Map<String, String> t = stub.record(stub.members.get(row[0]), SERVICE, row[1], new BigDecimal(row[2]), row[3]);
                t.put("KIND", "UPIATM");
                t.put("BANK", row[4]);
                t.put("TRNDATE", row[5]);
                t.put("TID", "UA" + t.get("TRNNO"));
                t.put("REFNO", "RRN" + t.get("TRNNO"));
            }
        }
    }

    private static UpiAtmArea of(BackendStub stub) {
        for (BackendStub.Area area : stub.areas) {
            if (area instanceof UpiAtmArea) {
                return (UpiAtmArea) area;
            }
        }
        throw new IllegalStateException("UPI ATM area not registered");
    }

    /** Sets a member's merchant state (ONBOARD, KYC or ACTIVE), as the tests change the state. */
    public static void setState(BackendStub stub, String member, String state) {
        synchronized (stub) {
            of(stub).merchant(member).state = state;
        }
    }

    /** The OTP last sent for a member's mobile change (the SMS the user reads). */
    public static String lastOtp(BackendStub stub, String member) {
        synchronized (stub) {
            return of(stub).merchant(member).otp;
        }
    }

    private Merchant merchant(String member) {
        return merchants.computeIfAbsent(member, k -> {
            Merchant m = new Merchant();
            m.state = "ONBOARD";
            m.mobile = k;
            return m;
        });
    }

    @Override
    public String soap(BackendStub stub, String method, BackendStub.Member member, Map<String, String> req) {
        switch (method) {
            case "NPP_UPIATMKYCStatus":
                return status(merchant(member.get("mobile")));
            case "NPP_UPIATMMerchantOnboard":
                return onboard(merchant(member.get("mobile")), req);
            case "NPP_UPIATMKYC":
                return kyc(merchant(member.get("mobile")), req);
            case "NPP_UPIATMGenerateQR":
                return qr(stub, member, merchant(member.get("mobile")), req);
            case "NPP_UPIATMChangeMNoInitiate":
                return changeInitiate(merchant(member.get("mobile")), req);
            case "NPP_UPIATMChangeMobileNo":
                return changeConfirm(merchant(member.get("mobile")), req);
            case "NPP_UPIATMReport":
                return report(stub, member, req);
            default:
                return null;
        }
    }

    /** 4: onboarding first; 0: the KYC keys (PIDWADH, REFKEY) for the capture; 1: active. */
    private String status(Merchant m) {
        switch (m.state) {
            case "ONBOARD":
                return BackendStub.reply("4", "Merchant onboarding is pending");
            case "KYC": {
                m.wadh = Base64.getEncoder().encodeToString(("WADH" + random.nextInt(1_000_000)).getBytes(StandardCharsets.UTF_8));
                m.refKey = "RK" + (100000 + random.nextInt(900000));
                Map<String, Object> keys = new LinkedHashMap<>();
                keys.put("PIDWADH", m.wadh);
                keys.put("REFKEY", m.refKey);
                return BackendStub.reply("0", keys);
            }
            default:
                return BackendStub.reply("1", "KYC completed");
        }
    }

    private String onboard(Merchant m, Map<String, String> req) {
        if (!"ONBOARD".equals(m.state)) {
            return BackendStub.reply("1", "Merchant is already onboarded");
        }
        String[][] checks = {
                {"FNAME", ".+", "First name"}, {"LNAME", ".+", "Last name"}, {"GEN", "[MFO]", "Gender"},
                {"MNO", "[6-9][0-9]{9}", "Mobile number"}, {"FRNM", ".+", "Firm name"}, {"ADD", ".+", "Address"},
                {"STTID", "[0-9]+", "State"}, {"CITY", ".+", "City"}, {"PCODE", "[1-9][0-9]{5}", "Pincode"},
                {"ANO", "[2-9][0-9]{11}", "Aadhaar number"}, {"PAN", "[A-Z]{5}[0-9]{4}[A-Z]", "PAN"},
                {"PANNM", ".+", "Name as per PAN"}, {"PANDOB", "[0-3][0-9]/[01][0-9]/[12][0-9]{3}", "Date of birth"},
                {"EML", "[^@ ]+@[^@ ]+\\.[^@ ]+", "Email"}};
        for (String[] check : checks) {
            if (!req.getOrDefault(check[0], "").trim().matches(check[1])) {
                return BackendStub.reply("1", "Invalid " + check[2]);
            }
        }
        m.state = "KYC";
        m.mobile = req.get("MNO");
        return BackendStub.reply("0", "Merchant onboarded successfully, complete the KYC");
    }

    /** The PID must be the capture for the WADH issued: PidData with errCode 0, its Pid block carrying that wadh. */
    private String kyc(Merchant m, Map<String, String> req) {
        if (!"KYC".equals(m.state) || m.wadh.isEmpty()) {
            return BackendStub.reply("1", "No KYC is pending, check the KYC status first");
        }
        String type = req.getOrDefault("KYCTYP", "");
        if (!type.equals("2") && !type.equals("4")) {
            return BackendStub.reply("1", "Invalid KYC type");
        }
        String pid;
        try {
            pid = new String(Base64.getDecoder().decode(req.getOrDefault("PID", "")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return BackendStub.reply("1", "Invalid PID data");
        }
        Matcher data = Pattern.compile("<Data[^>]*>([^<]*)</Data>").matcher(pid);
        if (!pid.contains("errCode=\"0\"") || !data.find()) {
            return BackendStub.reply("1", "Biometric capture failed");
        }
        String block = new String(Base64.getDecoder().decode(data.group(1)), StandardCharsets.UTF_8);
        if (!block.contains("wadh=\"" + m.wadh + "\"")) {
            return BackendStub.reply("1", "Capture does not match the KYC request");
        }
        m.state = "ACTIVE";
        m.wadh = "";
        return BackendStub.reply("0", "KYC completed successfully");
    }

    private String qr(BackendStub stub, BackendStub.Member member, Merchant m, Map<String, String> req) {
        if (!"ACTIVE".equals(m.state)) {
            return BackendStub.reply("1", "Complete the merchant KYC first");
        }
        String customer = req.getOrDefault("CMOBNO", "");
        if (!customer.matches("[6-9][0-9]{9}")) {
            return BackendStub.reply("1", "Invalid customer mobile number");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.getOrDefault("AMOUNT", "").trim());
        } catch (NumberFormatException e) {
            return BackendStub.reply("1", "Invalid amount");
        }
        if (amount.compareTo(new BigDecimal("100")) < 0 || amount.compareTo(new BigDecimal("5000")) > 0
                || amount.remainder(new BigDecimal("100")).signum() != 0) {
            return BackendStub.reply("1", "Amount must be a multiple of 100 from 100 to 5000");
        }
        Map<String, String> t = stub.record(member, SERVICE, customer, amount, "0");
        t.put("KIND", "UPIATM");
        t.put("TID", "UA" + t.get("TRNNO"));
        t.put("REFNO", "");
        t.put("BANK", "");
        Map<String, Object> r = BackendStub.answer("0", "QR generated");
        r.put("QRSTRING", "upi://pay?pa=upiatm." + member.get("code").toLowerCase(Locale.ROOT) + "@npp&pn="
                + member.get("firm").replace(" ", "%20") + "&tr=" + t.get("TID") + "&am=" + t.get("AMOUNT") + "&cu=INR&mc=6012");
        r.put("EXPSEC", String.valueOf(QR_SECONDS));
        r.put("EXPDT", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + QR_SECONDS * 1000)));
        r.put("AMOUNT", t.get("AMOUNT"));
        r.put("TRNNO", t.get("TRNNO"));
        return BackendStub.json(BackendStub.map("MRRESP", r));
    }

    private String changeInitiate(Merchant m, Map<String, String> req) {
        String old = req.getOrDefault("OMNO", "");
        String next = req.getOrDefault("NMNO", "");
        if (!old.equals(m.mobile)) {
            return BackendStub.reply("1", "Old mobile number does not match the merchant's");
        }
        if (!next.matches("[6-9][0-9]{9}") || next.equals(old)) {
            return BackendStub.reply("1", "Invalid new mobile number");
        }
        m.newMobile = next;
        m.otp = String.valueOf(100000 + random.nextInt(900000));
        m.otpRef = "OR" + (100000 + random.nextInt(900000));
        Map<String, Object> r = BackendStub.answer("0", "OTP sent to " + next);
        r.put("OTPREF", m.otpRef);
        return BackendStub.json(BackendStub.map("MRRESP", r));
    }

    private String changeConfirm(Merchant m, Map<String, String> req) {
        if (m.otpRef.isEmpty() || !m.otpRef.equals(req.getOrDefault("REFKEY", ""))
                || !m.newMobile.equals(req.getOrDefault("NMNO", ""))) {
            return BackendStub.reply("1", "No mobile change is pending");
        }
        if (!m.otp.equals(req.getOrDefault("OTP", ""))) {
            return BackendStub.reply("1", "Invalid OTP");
        }
        m.mobile = m.newMobile;
        m.otp = "";
        m.otpRef = "";
        return BackendStub.reply("0", "Mobile number changed to " + m.mobile);
    }

    /** The member's UPI ATM transactions, newest first. */
    private String report(BackendStub stub, BackendStub.Member member, Map<String, String> req) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> t : stub.transactions) {
            if (SERVICE.equals(t.get("SERVICE")) && member.get("mobile").equals(t.get("MOBILE"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("TID", t.get("TID"));
                row.put("TYPE", "Cash Withdrawal");
                row.put("AMOUNT", t.get("AMOUNT"));
                row.put("STATUS", t.get("STATUS"));
                row.put("NOTE", "");
                row.put("TRNNO", t.get("TRNNO"));
                row.put("TRNDATE", t.get("TRNDATE"));
                row.put("REFNO", t.get("REFNO"));
                row.put("BANK", t.get("BANK"));
                row.put("CMOBNO", t.get("NUMBER"));
                rows.add(0, row);
            }
        }
        return rows.isEmpty() ? BackendStub.reply("1", "No UPI ATM transaction found") : BackendStub.reply("0", rows);
    }
}
