/*
 * Static lists of biometric capture choices, plus fields for the last chosen device that start as
 * empty strings. Being abstract with only static members, the class cannot be instantiated
 * directly. The five device names pair by position with the five package names, and the three
 * modes with the three type codes, so each pair should be edited together.
 */
package app.ui;

import java.util.List;

import te.j_2;

public abstract class BiometricConfig {
    public static String lastDeviceName = "";
    public static String lastDevicePackage = "";
    public static String lastDeviceCode = "";
    /** The device location ParentActivity.checkLocationAndRun took last; requests send it as LT, LG and GAC. */
    public static String latitude = "";
    public static String longitude = "";
    public static String accuracy = "";

    public static final List<String> biometricDeviceNames = j_2.f(new String[]{
            "Mantra L1", "Morpho L1", "Secugen", "Startek(APCL) L1", "Precision L1"
    });

    public static final List<String> biometricPackageNames = j_2.f(new String[]{
            "com.mantra.mfs110.rdservice",
            "com.idemia.l1rdservice",
            "com.secugen.rdservice",
            "com.acpl.registersdk_l1",
            "in.co.precisionit.innaitaadhaar"
    });

    public static final List<String> biometricModes = j_2.f(new String[]{
            "Finger",
            "Face",
            "IRIS (eye) (Coming Soon)"
    });

    public static final List<String> authTypeCodes = j_2.f(new String[]{
            "2",
            "4",
            "1"
    });

    /** The same lists under the names the DMR sender sheet reads. */
    public static final List<String> biometricDeviceCodes = biometricPackageNames;
    public static final List<String> biometricModeCodes = authTypeCodes;

}
