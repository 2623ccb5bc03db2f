/*
 * Stand-in for the outside AppService's account methods: the OTP at login (ValidateOTP), the
 * password and SMS PIN changes (ChangePassword, ChangeSMSPin, ForgotSMSPin), the profile
 * (EditMyProfile), the KYC upload (MemberKYCUpload) and a distributor's member registration
 * (GetPatternList, GetGroupList, GetMembershipSchemeList, MemberRegistration). What the service
 * would send by SMS (OTP, PIN, login details) goes to the member's SMS box (BackendStub.lastSms).
 */
package stubs;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

final class AccountArea implements BackendStub.Area {
    private final SecureRandom random = new SecureRandom();

    @Override
    public void login(BackendStub stub, BackendStub.Member m, Map<String, Object> answer) {
        if (Integer.valueOf(1).equals(answer.get("OTP"))) {
            String otp = String.valueOf(100000 + random.nextInt(900000));
            m.fields.put("otpcode", otp);
            m.fields.put("sms", "Your login OTP is " + otp);
        }
        boolean expired = "1".equals(m.get("cpwd"));
        answer.put("CPWD", expired ? 1 : 0);
        answer.put("CPWDM", expired ? "Your password has expired." : "");
        answer.put("AN", m.get("aadhaar"));
        answer.put("PCN", m.get("pan"));
    }

    @Override
    public String soap(BackendStub stub, String method, BackendStub.Member m, Map<String, String> req) {
        switch (method) {
            case "ValidateOTP":
                if (m.get("otpcode").isEmpty() || !m.get("otpcode").equals(req.getOrDefault("OTP", ""))) {
                    return BackendStub.reply("1", "Invalid OTP");
                }
                m.fields.remove("otpcode");
                return BackendStub.reply("0", "OTP verified");
            case "ChangePassword":
                return change(m, "password", req.getOrDefault("OLDPWD", ""), req.getOrDefault("NEWPWD", ""), "Password");
            case "ChangeSMSPin":
                if (!req.getOrDefault("NEWPIN", "").matches("[0-9]{4}")) {
                    return BackendStub.reply("1", "SMS PIN must be 4 digits");
                }
                return change(m, "smspin", req.getOrDefault("OLDPIN", ""), req.get("NEWPIN"), "SMS PIN");
            case "ForgotSMSPin": {
                String pin = String.format("%04d", random.nextInt(10000));
                m.fields.put("smspin", pin);
                m.fields.put("sms", "Your new SMS PIN is " + pin);
                return BackendStub.reply("0", "Your new SMS PIN has been sent to " + m.get("mobile"));
            }
            case "EditMyProfile":
                return editProfile(stub, m, req);
            case "MemberKYCUpload":
                return kyc(m, req);
            case "GetPatternList":
                return list(stub.seed, "pattern", req.getOrDefault("SDDP", ""), "PATTERNID", "PATTERNNAME", "PATID", "PATNAME");
            case "GetGroupList":
                return list(stub.seed, "group", null, "GROUPID", "GROUPNAME");
            case "GetMembershipSchemeList":
                return list(stub.seed, "scheme", req.getOrDefault("SCMFOR", ""), "SCMID", "SCMNAME");
            case "MemberRegistration":
                return register(stub, m, req);
            default:
                return null;
        }
    }

    private static String change(BackendStub.Member m, String field, String old, String next, String what) {
        if (!m.get(field).equals(old)) {
            return BackendStub.reply("1", "Current " + what + " is wrong");
        }
        if (next.isEmpty() || next.equals(old)) {
            return BackendStub.reply("1", "New " + what + " must differ from the current one");
        }
        m.fields.put(field, next);
        m.fields.remove("cpwd");
        return BackendStub.reply("0", what + " changed successfully");
    }

    private static String editProfile(BackendStub stub, BackendStub.Member m, Map<String, String> req) {
        for (String key : new String[] {"FNAME", "LNAME", "ADD", "CITY", "PC"}) {
            if (req.getOrDefault(key, "").isEmpty()) {
                return BackendStub.reply("1", key + " is required");
            }
        }
        String state = stateName(stub, req.getOrDefault("STID", ""));
        if (state == null) {
            return BackendStub.reply("1", "Invalid state");
        }
        m.fields.put("first", req.get("FNAME"));
        m.fields.put("last", req.get("LNAME"));
        m.fields.put("address", req.get("ADD"));
        m.fields.put("city", req.get("CITY"));
        m.fields.put("pincode", req.get("PC"));
        m.fields.put("pan", req.getOrDefault("PANNO", ""));
        m.fields.put("aadhaar", req.getOrDefault("AADHARNO", ""));
        m.fields.put("stateid", req.get("STID"));
        m.fields.put("state", state);
        return BackendStub.reply("0", "Profile of " + m.get("code") + " updated");
    }

    private static String kyc(BackendStub.Member m, Map<String, String> req) {
        String pan = req.getOrDefault("PAN", "");
        if (!pan.matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
            return BackendStub.reply("1", "Invalid PAN number");
        }
        if (!req.getOrDefault("ACN", "").matches("[0-9]{12}")) {
            return BackendStub.reply("1", "Invalid Aadhaar number");
        }
        for (String key : new String[] {"PANI", "ACI", "ACBI"}) {
            if (req.getOrDefault(key, "").isEmpty()) {
                return BackendStub.reply("1", key + " image is required");
            }
        }
        m.fields.put("pan", pan);
        m.fields.put("aadhaar", req.get("ACN"));
        m.fields.put("kyc", "submitted");
        return BackendStub.reply("0", "KYC documents of " + req.getOrDefault("MCODE", m.get("code")) + " received (PAN " + pan + ")");
    }

    private String register(BackendStub stub, BackendStub.Member parent, Map<String, String> req) {
        for (String key : new String[] {"FIRM", "FNAME", "LNAME", "MOBILE", "ADDRESS", "CTNM", "PC"}) {
            if (req.getOrDefault(key, "").isEmpty()) {
                return BackendStub.reply("1", key + " is required");
            }
        }
        String mobile = req.get("MOBILE");
        if (!mobile.matches("[0-9]{10}")) {
            return BackendStub.reply("1", "Invalid mobile number");
        }
        if (stub.members.containsKey(mobile)) {
            return BackendStub.reply("1", "Mobile number " + mobile + " is already registered");
        }
        if (!known(stub.seed, "pattern", req.getOrDefault("PATTERNID", "")) || !known(stub.seed, "group", req.getOrDefault("GROUPID", ""))) {
            return BackendStub.reply("1", "Invalid pattern or group");
        }
        String scheme = req.getOrDefault("SCMID", "");
        if (!scheme.isEmpty() && !known(stub.seed, "scheme", scheme)) {
            return BackendStub.reply("1", "Invalid membership scheme");
        }
        String state = stateName(stub, req.getOrDefault("STID", ""));
        if (state == null) {
            return BackendStub.reply("1", "Invalid state");
        }
        String number = stub.nextNumber();
        BackendStub.Member m = new BackendStub.Member();
        m.fields.put("mobile", mobile);
        m.fields.put("password", "Pw@" + String.format("%04d", random.nextInt(10000)));
        m.fields.put("smspin", String.format("%04d", random.nextInt(10000)));
        m.fields.put("code", "RT" + number);
        m.fields.put("id", number);
        m.fields.put("first", req.get("FNAME"));
        m.fields.put("last", req.get("LNAME"));
        m.fields.put("firm", req.get("FIRM"));
        m.fields.put("city", req.get("CTNM"));
        m.fields.put("email", req.getOrDefault("EMAIL", ""));
        m.fields.put("address", req.get("ADDRESS"));
        m.fields.put("birth", req.getOrDefault("DOB", ""));
        m.fields.put("type", String.valueOf(Integer.parseInt(parent.get("type")) + 1));
        m.fields.put("level", parent.get("level"));
        m.fields.put("rights", stub.seed.getProperty("register.rights", ""));
        m.fields.put("commission", "0.00");
        m.fields.put("parent", parent.get("firm"));
        m.fields.put("parentcode", parent.get("code"));
        m.fields.put("state", state);
        m.fields.put("stateid", req.get("STID"));
        m.fields.put("pincode", req.get("PC"));
        m.fields.put("pan", req.getOrDefault("PANNO", ""));
        m.fields.put("aadhaar", req.getOrDefault("AADHARNO", ""));
        m.fields.put("sms", "Welcome " + req.get("FNAME") + ", your user id is " + mobile + ", password " + m.get("password")
                + " and SMS PIN " + m.get("smspin"));
        m.balance = BigDecimal.ZERO;
        stub.members.put(mobile, m);
        return BackendStub.reply("0", "Member " + m.get("code") + " registered, login details sent to " + mobile);
    }

    private static String stateName(BackendStub stub, String id) {
        for (String[] row : stub.states) {
            if (row[0].equals(id)) {
                return row[1];
            }
        }
        return null;
    }

    /**
     * The seed's ID|NAME rows under prefix (only those whose third column is asked, unless asked is
     * null), as STMSG rows with each key pair (ID key, NAME key, ...).
     */
    private static String list(Properties seed, String prefix, String asked, String... keys) {
        List<Object> list = new ArrayList<>();
        for (String[] row : BackendStub.rows(seed, prefix)) {
            if (asked != null && !(row.length > 2 && row[2].equals(asked))) {
                continue;
            }
            Map<String, Object> item = new java.util.LinkedHashMap<>();
            for (int i = 0; i < keys.length; i++) {
                item.put(keys[i], row[i % 2]);
            }
            list.add(item);
        }
        return BackendStub.reply("0", list);
    }

    private static boolean known(Properties seed, String prefix, String id) {
        for (String[] row : BackendStub.rows(seed, prefix)) {
            if (row[0].equals(id)) {
                return true;
            }
        }
        return false;
    }
}
