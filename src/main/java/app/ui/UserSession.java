/*
 * Keeps the member's profile, contact, KYC and feature-flag values in one process-wide singleton,
 * each value read and written through its own delegate object keyed by the value's name. Every
 * accessor passes its delegate an entry from $$delegatedProperties chosen by a fixed index, so the
 * array's order and the literal indices in the accessors must stay in step. The static initializer
 * builds the array, INSTANCE, every delegate and the balance flow in one pass. It needs
 * DefaultLogger.logger to be set beforehand, because it reads stored preferences through it.
 */
package app.ui;

import prefs.PrefStore;

import app.core.BooleanPrefDelegate;
import app.notification.NotificationParams;

import hf.k_2;

import logging.LogSink;

import app.misc.DefaultLogger;

import kotlin.reflect.KProperty;

import prefs.IntPrefDelegate;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;

public final class UserSession {

    /**
     * Created inside the static block and passed as the receiver to each delegate's getValue. The
     * class declares no constructor of its own, so creating it has no side effects.
     */
    public static final UserSession INSTANCE;

    /**
     * Integer entries (stateID here, and respLocation, otpStatus and channelID below) use
     * IntPrefDelegate. It is built with 2 and then the key name, the reverse of the argument order
     * the other delegate types use.
     */
    public static final IntPrefDelegate stateID$delegate;
    /**
     * Each String entry gets its own NotificationParams, built with the same name its
     * $$delegatedProperties entry carries. Keep the two spellings identical when renaming.
     */
    public static final NotificationParams menuRights$delegate;
    public static final NotificationParams menuNamesList$delegate;
    public static final NotificationParams memberCode$delegate;
    public static final NotificationParams fName$delegate;
    public static final NotificationParams lName$delegate;
    public static final NotificationParams birthDate$delegate;
    public static final NotificationParams firmCity$delegate;
    public static final NotificationParams firmEmail$delegate;
    public static final NotificationParams pattern$delegate;
    public static final NotificationParams firmName$delegate;
    public static final NotificationParams firmAddress$delegate;
    public static final NotificationParams mobNo$delegate;
    public static final NotificationParams smsPass$delegate;
    public static final NotificationParams smsTo$delegate;
    /**
     * Constructed with no key, unlike the others, and getUserRole never reads it. The role is
     * fetched straight from the "userRole" preference instead.
     */
    public static final DefaultStore userRole$delegate;
    public static final NotificationParams memID$delegate;
    public static final NotificationParams loginLogId$delegate;
    /**
     * Boolean flags use BooleanPrefDelegate with the key name, a boolean and 4. The boolean is
     * true for isSmsPinReq, isThemeReq, isATSStatus, isCtcStatus and isDMRWallet, and false for
     * every other flag.
     */
    public static final BooleanPrefDelegate isSmsPinReq$delegate;
    public static final BooleanPrefDelegate isThemeReq$delegate;
    public static final NotificationParams cuNo$delegate;
    public static final NotificationParams cuEmail$delegate;
    public static final NotificationParams cuSite$delegate;
    public static final NotificationParams cuAdd1$delegate;
    public static final NotificationParams cuAdd2$delegate;
    public static final NotificationParams cuAdd3$delegate;
    public static final NotificationParams cuCity$delegate;
    public static final NotificationParams cuState$delegate;
    public static final NotificationParams parentID$delegate;
    public static final NotificationParams parentFirm$delegate;
    public static final NotificationParams memberType$delegate;
    public static final NotificationParams rtLevel$delegate;
    public static final NotificationParams chatTitle$delegate;
    public static final NotificationParams chatInterval$delegate;
    public static final NotificationParams version$delegate;
    public static final NotificationParams setMVersion$delegate;
    public static final NotificationParams playStoreUrl$delegate;
    public static final NotificationParams pgAvailable$delegate;
    public static final NotificationParams outstanding$delegate;
    public static final NotificationParams aadhaarNo$delegate;
    public static final NotificationParams panCarNo$delegate;
    public static final NotificationParams pinCode$delegate;
    public static final NotificationParams kycStatus$delegate;
    public static final NotificationParams kycMessage$delegate;
    public static final NotificationParams cuccn$delegate;
    public static final BooleanPrefDelegate isATSStatus$delegate;
    public static final BooleanPrefDelegate isCtcStatus$delegate;
    public static final IntPrefDelegate respLocation$delegate;
    public static final IntPrefDelegate otpStatus$delegate;
    public static final IntPrefDelegate channelID$delegate;
    public static final NotificationParams deviceID$delegate;
    public static final BooleanPrefDelegate isConfirmFields$delegate;
    public static final BooleanPrefDelegate isKycMandatory$delegate;
    public static final BooleanPrefDelegate isPassExpired$delegate;
    public static final NotificationParams passExpireMsg$delegate;
    public static final BooleanPrefDelegate isDMRWallet$delegate;
    public static final BooleanPrefDelegate isMPlan$delegate;
    public static final BooleanPrefDelegate isEZTMPlan$delegate;
    public static final BooleanPrefDelegate isMobikwik$delegate;
    public static final BooleanPrefDelegate isLoginBio$delegate;
    public static final BooleanPrefDelegate isTransactionBio$delegate;
    public static final BooleanPrefDelegate isOperatorCheck$delegate;
    public static final NotificationParams commission$delegate;
    public static final NotificationParams newsTicket$delegate;
    /**
     * Sixty-four entries, each built from a property name and a getter signature. An accessor's
     * literal index selects its entry, for example 37 for outstanding, 40 for stateID and 62 for
     * commission. The order in the static block, not the field order above, decides the indices,
     * so inserting an entry shifts every index after it and all later accessors must be
     * renumbered.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Built once, during class initialization, by MutableStateFlow from the stored "balance" string, with an
     * empty string passed as the fallback.
     */
    public static final MutableStateFlow balanceFlow;
    /**
     * Wraps that same balanceFlow object in a read-only StateFlow, so both fields share it.
     */
    public static final StateFlow balanceState;

    static {
        // The entries are created first, then INSTANCE, then the delegates, all in one static
        // block that runs on first use of the class.
        $$delegatedProperties = new KProperty[]{
                new k_2("menuRights", "getMenuRights()Ljava/lang/String;"),
                new k_2("menuNamesList", "getMenuNamesList()Ljava/lang/String;"),
                new k_2("memberCode", "getMemberCode()Ljava/lang/String;"),
                new k_2("fName", "getFName()Ljava/lang/String;"),
                new k_2("lName", "getLName()Ljava/lang/String;"),
                new k_2("birthDate", "getBirthDate()Ljava/lang/String;"),
                new k_2("firmCity", "getFirmCity()Ljava/lang/String;"),
                new k_2("firmEmail", "getFirmEmail()Ljava/lang/String;"),
                new k_2("pattern", "getPattern()Ljava/lang/String;"),
                new k_2("firmName", "getFirmName()Ljava/lang/String;"),
                new k_2("firmAddress", "getFirmAddress()Ljava/lang/String;"),
                new k_2("mobNo", "getMobNo()Ljava/lang/String;"),
                new k_2("smsPass", "getSmsPass()Ljava/lang/String;"),
                new k_2("smsTo", "getSmsTo()Ljava/lang/String;"),
                new k_2("userRole", "getUserRole()Lcom/ralvilio/utils/EnumUtils$UserRole;"),
                new k_2("memID", "getMemID()Ljava/lang/String;"),
                new k_2("loginLogId", "getLoginLogId()Ljava/lang/String;"),
                new k_2("isSmsPinReq", "isSmsPinReq()Z"),
                new k_2("isThemeReq", "isThemeReq()Z"),
                new k_2("cuNo", "getCuNo()Ljava/lang/String;"),
                new k_2("cuEmail", "getCuEmail()Ljava/lang/String;"),
                new k_2("cuSite", "getCuSite()Ljava/lang/String;"),
                new k_2("cuAdd1", "getCuAdd1()Ljava/lang/String;"),
                new k_2("cuAdd2", "getCuAdd2()Ljava/lang/String;"),
                new k_2("cuAdd3", "getCuAdd3()Ljava/lang/String;"),
                new k_2("cuCity", "getCuCity()Ljava/lang/String;"),
                new k_2("cuState", "getCuState()Ljava/lang/String;"),
                new k_2("parentID", "getParentID()Ljava/lang/String;"),
                new k_2("parentFirm", "getParentFirm()Ljava/lang/String;"),
                new k_2("memberType", "getMemberType()Ljava/lang/String;"),
                new k_2("rtLevel", "getRtLevel()Ljava/lang/String;"),
                new k_2("chatTitle", "getChatTitle()Ljava/lang/String;"),
                new k_2("chatInterval", "getChatInterval()Ljava/lang/String;"),
                new k_2("version", "getVersion()Ljava/lang/String;"),
                new k_2("setMVersion", "getSetMVersion()Ljava/lang/String;"),
                new k_2("playStoreUrl", "getPlayStoreUrl()Ljava/lang/String;"),
                new k_2("pgAvailable", "getPgAvailable()Ljava/lang/String;"),
                new k_2("outstanding", "getOutstanding()Ljava/lang/String;"),
                new k_2("aadhaarNo", "getAadhaarNo()Ljava/lang/String;"),
                new k_2("panCarNo", "getPanCarNo()Ljava/lang/String;"),
                new k_2("stateID", "getStateID()I"),
                new k_2("pinCode", "getPinCode()Ljava/lang/String;"),
                new k_2("kycStatus", "getKycStatus()Ljava/lang/String;"),
                new k_2("kycMessage", "getKycMessage()Ljava/lang/String;"),
                new k_2("cuccn", "getCuccn()Ljava/lang/String;"),
                new k_2("isATSStatus", "isATSStatus()Z"),
                new k_2("isCtcStatus", "isCtcStatus()Z"),
                new k_2("respLocation", "getRespLocation()I"),
                new k_2("otpStatus", "getOtpStatus()I"),
                new k_2("channelID", "getChannelID()I"),
                new k_2("deviceID", "getDeviceID()Ljava/lang/String;"),
                new k_2("isConfirmFields", "isConfirmFields()Z"),
                new k_2("isKycMandatory", "isKycMandatory()Z"),
                new k_2("isPassExpired", "isPassExpired()Z"),
                new k_2("passExpireMsg", "getPassExpireMsg()Ljava/lang/String;"),
                new k_2("isDMRWallet", "isDMRWallet()Z"),
                new k_2("isMPlan", "isMPlan()Z"),
                new k_2("isEZTMPlan", "isEZTMPlan()Z"),
                new k_2("isMobikwik", "isMobikwik()Z"),
                new k_2("isLoginBio", "isLoginBio()Z"),
                new k_2("isTransactionBio", "isTransactionBio()Z"),
                new k_2("isOperatorCheck", "isOperatorCheck()Z"),
                new k_2("commission", "getCommission()Ljava/lang/String;"),
                new k_2("newsTicket", "getNewsTicket()Ljava/lang/String;"),
        };
        UserSession session = new UserSession();
        INSTANCE = session;
        menuRights$delegate = new NotificationParams("menuRights");
        menuNamesList$delegate = new NotificationParams("menuNamesList");
        memberCode$delegate = new NotificationParams("memberCode");
        fName$delegate = new NotificationParams("fName");
        lName$delegate = new NotificationParams("lName");
        birthDate$delegate = new NotificationParams("birthDate");
        firmCity$delegate = new NotificationParams("firmCity");
        firmEmail$delegate = new NotificationParams("firmEmail");
        pattern$delegate = new NotificationParams("pattern");
        firmName$delegate = new NotificationParams("firmName");
        firmAddress$delegate = new NotificationParams("firmAddress");
        mobNo$delegate = new NotificationParams("mobNo");
        smsPass$delegate = new NotificationParams("smsPass");
        smsTo$delegate = new NotificationParams("smsTo");

        userRole$delegate = new DefaultStore();
        memID$delegate = new NotificationParams("memID");
        loginLogId$delegate = new NotificationParams("loginLogId");
        isSmsPinReq$delegate = new BooleanPrefDelegate("isSmsPinReq", true, 4);
        isThemeReq$delegate = new BooleanPrefDelegate("isThemeReq", true, 4);
        cuNo$delegate = new NotificationParams("cuNo");
        cuEmail$delegate = new NotificationParams("cuEmail");
        cuSite$delegate = new NotificationParams("cuSite");
        cuAdd1$delegate = new NotificationParams("cuAdd1");
        cuAdd2$delegate = new NotificationParams("cuAdd2");
        cuAdd3$delegate = new NotificationParams("cuAdd3");
        cuCity$delegate = new NotificationParams("cuCity");
        cuState$delegate = new NotificationParams("cuState");
        parentID$delegate = new NotificationParams("parentID");
        parentFirm$delegate = new NotificationParams("parentFirm");
        memberType$delegate = new NotificationParams("memberType");
        rtLevel$delegate = new NotificationParams("rtLevel");
        chatTitle$delegate = new NotificationParams("chatTitle");
        chatInterval$delegate = new NotificationParams("chatInterval");
        version$delegate = new NotificationParams("version");
        setMVersion$delegate = new NotificationParams("setMVersion");
        playStoreUrl$delegate = new NotificationParams("playStoreUrl");
        pgAvailable$delegate = new NotificationParams("pgAvailable");
        outstanding$delegate = new NotificationParams("outstanding");
        aadhaarNo$delegate = new NotificationParams("aadhaarNo");
        panCarNo$delegate = new NotificationParams("panCarNo");
        stateID$delegate = new IntPrefDelegate(2, "stateID");
        pinCode$delegate = new NotificationParams("pinCode");
        kycStatus$delegate = new NotificationParams("kycStatus");
        kycMessage$delegate = new NotificationParams("kycMessage");
        cuccn$delegate = new NotificationParams("cuccn");
        isATSStatus$delegate = new BooleanPrefDelegate("isATSStatus", true, 4);
        isCtcStatus$delegate = new BooleanPrefDelegate("isCtcStatus", true, 4);
        respLocation$delegate = new IntPrefDelegate(2, "respLocation");
        otpStatus$delegate = new IntPrefDelegate(2, "otpStatus");
        channelID$delegate = new IntPrefDelegate(2, "channelID");
        deviceID$delegate = new NotificationParams("deviceID");
        isConfirmFields$delegate = new BooleanPrefDelegate("isConfirmFields", false, 4);
        isKycMandatory$delegate = new BooleanPrefDelegate("isKycMandatory", false, 4);
        isPassExpired$delegate = new BooleanPrefDelegate("isPassExpired", false, 4);
        passExpireMsg$delegate = new NotificationParams("passExpireMsg");
        isDMRWallet$delegate = new BooleanPrefDelegate("isDMRWallet", true, 4);
        isMPlan$delegate = new BooleanPrefDelegate("isMPlan", false, 4);
        isEZTMPlan$delegate = new BooleanPrefDelegate("isEZTMPlan", false, 4);
        isMobikwik$delegate = new BooleanPrefDelegate("isMobikwik", false, 4);
        isLoginBio$delegate = new BooleanPrefDelegate("isLoginBio", false, 4);
        isTransactionBio$delegate = new BooleanPrefDelegate("isTransactionBio", false, 4);
        isOperatorCheck$delegate = new BooleanPrefDelegate("isOperatorCheck", false, 4);
        // This check comes after most delegates are created, but if it throws, the whole class
        // initialization fails. Java then reports ExceptionInInitializerError on that first use
        // and NoClassDefFoundError on later ones, so nothing in UserSession becomes usable.
        LogSink logSink = DefaultLogger.logger;
        if (logSink == null) {
            throw new IllegalStateException("Call init() first");
        }
        // The preferences object is cast to PrefStore before reading. Any other type there fails
        // with ClassCastException during initialization.
        balanceFlow = StateFlowKt.MutableStateFlow(((PrefStore) logSink.prefs).getString("balance", ""));
        balanceState = FlowKt.asStateFlow(balanceFlow);
        commission$delegate = new NotificationParams("commission");
        newsTicket$delegate = new NotificationParams("newsTicket");
    }

    // The names callers use for the same instance, entries and delegates.
    public static final UserSession instance = INSTANCE;
    public static final UserSession current = INSTANCE;
    public static final KProperty[] properties = $$delegatedProperties;
    public static final KProperty[] delegatedProperties = $$delegatedProperties;
    public static final NotificationParams menuRights = menuRights$delegate;
    public static final NotificationParams menuNamesList = menuNamesList$delegate;
    public static final NotificationParams memberCode = memberCode$delegate;
    public static final NotificationParams fName = fName$delegate;
    public static final NotificationParams lName = lName$delegate;
    public static final NotificationParams birthDate = birthDate$delegate;
    public static final NotificationParams firmCity = firmCity$delegate;
    public static final NotificationParams firmEmail = firmEmail$delegate;
    public static final NotificationParams pattern = pattern$delegate;
    public static final NotificationParams firmName = firmName$delegate;
    public static final NotificationParams firmAddress = firmAddress$delegate;
    public static final NotificationParams mobNo = mobNo$delegate;
    public static final NotificationParams smsPass = smsPass$delegate;
    public static final NotificationParams smsTo = smsTo$delegate;
    public static final NotificationParams loginLogId = loginLogId$delegate;
    public static final BooleanPrefDelegate isSmsPinReq = isSmsPinReq$delegate;
    public static final BooleanPrefDelegate isThemeReq = isThemeReq$delegate;
    public static final NotificationParams cuNo = cuNo$delegate;
    public static final NotificationParams cuEmail = cuEmail$delegate;
    public static final NotificationParams cuSite = cuSite$delegate;
    public static final NotificationParams cuAdd1 = cuAdd1$delegate;
    public static final NotificationParams cuAdd2 = cuAdd2$delegate;
    public static final NotificationParams cuAdd3 = cuAdd3$delegate;
    public static final NotificationParams cuCity = cuCity$delegate;
    public static final NotificationParams cuState = cuState$delegate;
    public static final NotificationParams parentFirm = parentFirm$delegate;
    public static final NotificationParams memberType = memberType$delegate;
    public static final NotificationParams rtLevel = rtLevel$delegate;
    public static final NotificationParams chatInterval = chatInterval$delegate;
    public static final NotificationParams version = version$delegate;
    public static final NotificationParams setMVersion = setMVersion$delegate;
    public static final NotificationParams playStoreUrl = playStoreUrl$delegate;
    public static final NotificationParams pgAvailable = pgAvailable$delegate;
    public static final NotificationParams outstanding = outstanding$delegate;
    public static final NotificationParams aadhaarNo = aadhaarNo$delegate;
    public static final NotificationParams panCarNo = panCarNo$delegate;
    public static final NotificationParams kycStatus = kycStatus$delegate;
    public static final NotificationParams kycMessage = kycMessage$delegate;
    public static final NotificationParams cuccn = cuccn$delegate;
    public static final BooleanPrefDelegate isCtcStatus = isCtcStatus$delegate;
    public static final IntPrefDelegate respLocation = respLocation$delegate;
    public static final IntPrefDelegate otpStatus = otpStatus$delegate;
    public static final BooleanPrefDelegate isConfirmFields = isConfirmFields$delegate;
    public static final BooleanPrefDelegate isKycMandatory = isKycMandatory$delegate;
    public static final BooleanPrefDelegate isPassExpired = isPassExpired$delegate;
    public static final NotificationParams passExpireMsg = passExpireMsg$delegate;
    public static final BooleanPrefDelegate isMPlan = isMPlan$delegate;
    public static final BooleanPrefDelegate isMobikwik = isMobikwik$delegate;
    public static final BooleanPrefDelegate isTransactionBio = isTransactionBio$delegate;
    public static final BooleanPrefDelegate isOperatorCheck = isOperatorCheck$delegate;
    public static final NotificationParams commission = commission$delegate;
    public static final NotificationParams newsTicket = newsTicket$delegate;
    public static final BooleanPrefDelegate isLoginBio = isLoginBio$delegate;
    public static final NotificationParams memId = memID$delegate;
    public static final NotificationParams parentId = parentID$delegate;
    public static final IntPrefDelegate stateId = stateID$delegate;
    public static final NotificationParams pincode = pinCode$delegate;
    public static final NotificationParams pinCode = pinCode$delegate;
    public static final NotificationParams loginName = pinCode$delegate;
    public static final BooleanPrefDelegate isAtsStatus = isATSStatus$delegate;
    public static final IntPrefDelegate channelId = channelID$delegate;
    public static final NotificationParams deviceId = deviceID$delegate;
    public static final NotificationParams deviceId$delegate = deviceID$delegate;
    public static final NotificationParams passExpiryMessage = passExpireMsg$delegate;
    public static final BooleanPrefDelegate isDmrWallet = isDMRWallet$delegate;
    public static final BooleanPrefDelegate isEztMPlan = isEZTMPlan$delegate;
    public static final BooleanPrefDelegate loginBio = isLoginBio$delegate;
    public static final NotificationParams newsDelegate = newsTicket$delegate;
    public static final NotificationParams supportNumberDelegate = cuNo$delegate;

    /**
     * Writes through the delegate with entry 37. Unlike getValue, setValue is given no receiver,
     * only the value and the entry.
     */
    public final void setOutstanding(String value) {
        outstanding$delegate.setValue(value, $$delegatedProperties[37]);
    }

    /**
     * Reads the "userRole" preference on every call instead of using userRole$delegate. It throws
     * IllegalStateException if DefaultLogger.logger is null at call time.
     */
    public final UserRole getUserRole() {
        LogSink logSink = DefaultLogger.logger;
        if (logSink == null) {
            throw new IllegalStateException("Call init() first");
        }
        // A non-empty value must match a constant name exactly. "DISTRIBUTOR" yields DISTRIBUTOR,
        // but "distributor" or any unknown text makes UserRole.valueOf throw
        // IllegalArgumentException. UNKNOWN comes back only when the stored text is literally
        // "UNKNOWN".
        String string = ((PrefStore) logSink.prefs).getString("userRole", "");
        // An unset role falls back to RETAILER
        return string.length() == 0 ? UserRole.RETAILER : UserRole.valueOf(string);
    }

    /**
     * Reads entry 40 and goes through Number before intValue, so any Number type from the delegate
     * is accepted. A null result would throw NullPointerException at intValue.
     */
    public final int getStateID() {
        KProperty kProperty = $$delegatedProperties[40];
        return ((Number) stateID$delegate.getValue(this, kProperty)).intValue();
    }

    /**
     * Entry 41. The result is cast to String, so a non-String value from the delegate fails with
     * ClassCastException.
     */
    public final String getPinCode() {
        return (String) pinCode$delegate.getValue(this, $$delegatedProperties[41]);
    }

    /** Entry 0: the codes of the services the member may use (MRIGHTS), comma separated. */
    public final String getMenuRights() {
        return (String) menuRights$delegate.getValue(this, $$delegatedProperties[0]);
    }

    /** Entry 1: the names the member's services are shown under (AMNAMES), comma separated. */
    public final String getMenuNamesList() {
        return (String) menuNamesList$delegate.getValue(this, $$delegatedProperties[1]);
    }

    /**
     * Entry 62, the same index setCommission writes, so both go through the same delegate and the
     * same entry.
     */
    public final String getCommission() {
        return (String) commission$delegate.getValue(this, $$delegatedProperties[62]);
    }

    /**
     * Entry 9 is firmName. The getters around it use 10 for firmAddress and 6 for firmCity,
     * matching their places in $$delegatedProperties.
     */
    public final String getFirmName() {
        return (String) firmName$delegate.getValue(this, $$delegatedProperties[9]);
    }

    /**
     * Entry 10, firmAddress, read through the delegate named "firmAddress".
     */
    public final String getFirmAddress() {
        return (String) firmAddress$delegate.getValue(this, $$delegatedProperties[10]);
    }

    /**
     * Entry 6, firmCity, which sits between birthDate at 5 and firmEmail at 7.
     */
    public final String getFirmCity() {
        return (String) firmCity$delegate.getValue(this, $$delegatedProperties[6]);
    }

    /**
     * Entry 12, the smsPass slot, read through the delegate named "smsPass".
     */
    public final String getSmsPass() {
        return (String) smsPass$delegate.getValue(this, $$delegatedProperties[12]);
    }

    /**
     * Entry 2, memberCode, third in the array after menuRights and menuNamesList.
     */
    public final String getMemberCode() {
        return (String) memberCode$delegate.getValue(this, $$delegatedProperties[2]);
    }

    /**
     * Entry 11, mobNo. Entries 12 and 13 that follow it are smsPass and smsTo.
     */
    public final String getMobNo() {
        return (String) mobNo$delegate.getValue(this, $$delegatedProperties[11]);
    }

    public final void setCommission(String value) {
        commission$delegate.setValue(value, $$delegatedProperties[62]);
    }

    /**
     * Entry 58. The Boolean result is unboxed to boolean, so a null from the delegate would throw
     * NullPointerException here.
     */
    public final boolean isMobikwik() {
        return (Boolean) isMobikwik$delegate.getValue(this, $$delegatedProperties[58]);
    }

    /**
     * Entry 53, isPassExpired. Its neighbours 52 and 54 are isKycMandatory and passExpireMsg, so
     * an off-by-one index would return a different flag or a String that fails the Boolean cast.
     */
    public final boolean isPassExpired() {
        return (Boolean) isPassExpired$delegate.getValue(this, $$delegatedProperties[53]);
    }

    /**
     * Entry 51, isConfirmFields. Its delegate is built with false, as are the flags after it
     * except isDMRWallet.
     */
    public final boolean isConfirmFields() {
        return (Boolean) isConfirmFields$delegate.getValue(this, $$delegatedProperties[51]);
    }

    /**
     * Writes entry 50, the deviceID slot, through the delegate built with the name "deviceID".
     */
    public final void setDeviceID(String value) {
        deviceID$delegate.setValue(value, $$delegatedProperties[50]);
    }

    /**
     * isMPlan, isEZTMPlan and isMobikwik use consecutive entries 56, 57 and 58, following their
     * order in the array.
     */
    public final boolean isMPlan() {
        return (Boolean) isMPlan$delegate.getValue(this, $$delegatedProperties[56]);
    }

    public final boolean isEZTMPlan() {
        return (Boolean) isEZTMPlan$delegate.getValue(this, $$delegatedProperties[57]);
    }

    /**
     * Entry 55. isDMRWallet is one of the flags whose delegate was built with true as its second
     * argument.
     */
    public final boolean isDMRWallet() {
        return (Boolean) isDMRWallet$delegate.getValue(this, $$delegatedProperties[55]);
    }

    public final String getFName() {
        return (String) fName$delegate.getValue(this, $$delegatedProperties[3]);
    }

    public final String getLName() {
        return (String) lName$delegate.getValue(this, $$delegatedProperties[4]);
    }

    public final String getFirmEmail() {
        return (String) firmEmail$delegate.getValue(this, $$delegatedProperties[7]);
    }

    public final String getAadhaarNo() {
        return (String) aadhaarNo$delegate.getValue(this, $$delegatedProperties[38]);
    }

    public final String getPanCarNo() {
        return (String) panCarNo$delegate.getValue(this, $$delegatedProperties[39]);
    }

    // The names callers use for these accessors.
    public final String getMemberCode2() { return getMemberCode(); }

    public final String getFirmName2() { return getFirmName(); }

    public final String getFirmAddress2() { return getFirmAddress(); }

    public final String getFirmCity2() { return getFirmCity(); }

    public final String getPinCode2() { return getPinCode(); }

    public final String getMobNo2() { return getMobNo(); }

    public final String getMobileNumber() { return getMobNo(); }

    public final String getSmsPass2() { return getSmsPass(); }

    public final String getCommission2() { return getCommission(); }

    public final UserRole getUserRole2() { return getUserRole(); }

    public final boolean isConfirmFields2() { return isConfirmFields(); }

    public final boolean isMPlan2() { return isMPlan(); }

    public final boolean isEztMPlan() { return isEZTMPlan(); }

    public final boolean isMobikwik2() { return isMobikwik(); }

    public final boolean isPassExpired2() { return isPassExpired(); }

    public final int getStateId() { return getStateID(); }

    public final int getSelectedId() { return getStateID(); }

    public final void setDeviceId(String value) { setDeviceID(value); }

    public final void setComm(String value) { setCommission(value); }

    public final void setOs(String value) { setOutstanding(value); }

}
