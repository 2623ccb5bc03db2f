package app.misc;

import app.ui.BiometricConfig;

/**
 * Builds the customer login and customer OTP requests of the money-transfer screens. Each request
 * ends with the device location (LT, LG, GAC) last recorded in BiometricConfig.
 */
public final class CotpFormatter {
    private CotpFormatter() {
    }

    private static String location() {
        return "<LT>" + BiometricConfig.lastDeviceName + "</LT><LG>" + BiometricConfig.lastDevicePackage
                + "</LG><GAC>" + BiometricConfig.lastDeviceCode + "</GAC>";
    }

    /** DMRCMN_CustomerLogin: the customer mobile number under the service type and bank gateway. */
    public static String loginRequest(String mobileNo, String sptp, String bankGateway) {
        return "<REQTYPE>DMRCL</REQTYPE><SPTP>" + sptp + "</SPTP><BNKPP>" + bankGateway + "</BNKPP><CM>" + mobileNo
                + "</CM>" + location();
    }

    /** NPP_CustomerLogin. */
    public static String buildLoginRequest(String mobileNo, String bankGateway) {
        return "<REQTYPE>NCL</REQTYPE><BNKPP>" + bankGateway + "</BNKPP><CM>" + mobileNo + "</CM>" + location();
    }

    /** NPP_GenerateOTP: a new customer OTP before a transfer. */
    public static String generateOtpRequest(String mobileNo, String bankGateway) {
        return "<REQTYPE>NGOTP</REQTYPE><BNKPP>" + bankGateway + "</BNKPP><CM>" + mobileNo + "</CM>" + location();
    }

    /** DMRCMN_SubmitCOTP: the customer OTP for the login reference. */
    public static String buildRequest(String referenceNo, String bankGateway, String mobileNo, String otp) {
        return "<REQTYPE>DMRSCO</REQTYPE><BNKPP>" + bankGateway + "</BNKPP><CM>" + mobileNo + "</CM><RNO>" + referenceNo
                + "</RNO><OTP>" + otp + "</OTP>" + location();
    }

    public static String format(String referenceNo, String bankGateway, String mobileNo, String otp) {
        return buildRequest(referenceNo, bankGateway, mobileNo, otp);
    }

    /** NPP_VerifyCustomer: the customer OTP of the NPP login. */
    public static String format(String bankGateway, String mobileNo, String otp) {
        return "<REQTYPE>NVC</REQTYPE><BNKPP>" + bankGateway + "</BNKPP><CM>" + mobileNo + "</CM><OTP>" + otp + "</OTP>"
                + location();
    }
}
