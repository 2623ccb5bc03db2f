/*
 * Stand-in for the fingerprint and face RD (registered device) service apps, outside apps on a
 * real device that Robolectric lacks: an activity registered under the RD packages the AEPS
 * screens and the UPI ATM sheet name (R.array.NPRDservicePackage, BiometricConfig) for in.gov.uidai.rdservice.fp.INFO (answers
 * RD_SERVICE_INFO and DEVICE_INFO), fp.CAPTURE (answers PID_DATA for the PID_OPTIONS sent) and
 * face.CAPTURE (answers "response" for the "request" sent). The answers are made from the
 * options: the finger count asked (a face capture takes one face whatever counts the options
 * carry), the otp, wadh and txnId given; options that are not PID options are refused with
 * errCode 710. install() registers it with Robolectric's package manager.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Base64;

import org.robolectric.shadows.ShadowPackageManager;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RdServiceStandIn extends Activity {
    public static final String INFO = "in.gov.uidai.rdservice.fp.INFO";
    public static final String CAPTURE = "in.gov.uidai.rdservice.fp.CAPTURE";
    public static final String FACE_CAPTURE = "in.gov.uidai.rdservice.face.CAPTURE";
    private static final String[] PACKAGES = {"com.scl.rdservice", "com.mantra.rdservice", "com.acpl.registersdk", "in.gov.uidai.facerd",
            "com.mantra.mfs110.rdservice", "com.idemia.l1rdservice", "com.secugen.rdservice", "com.acpl.registersdk_l1",
            "in.co.precisionit.innaitaadhaar"};

    /** Registers the stand-in as the RD service apps in the package manager. */
    public static void install(Context context) {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        for (String pkg : PACKAGES) {
            ComponentName component = new ComponentName(pkg, RdServiceStandIn.class.getName());
            pm.addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter();
            filter.addAction(INFO);
            filter.addAction(CAPTURE);
            filter.addAction(FACE_CAPTURE);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            try {
                pm.addIntentFilterForActivity(component, filter);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent asked = getIntent();
        Intent answer = new Intent();
        String device = deviceInfo();
        if (INFO.equals(asked.getAction())) {
            answer.putExtra("RD_SERVICE_INFO", "<RDService status=\"READY\" info=\"" + packageName(asked) + "\">"
                    + "<Interface id=\"CAPTURE\" path=\"" + CAPTURE + "\"/><Interface id=\"DEVICEINFO\" path=\"" + INFO + "\"/></RDService>");
            answer.putExtra("DEVICE_INFO", device);
        } else if (CAPTURE.equals(asked.getAction())) {
            answer.putExtra("PID_DATA", pidData(asked.getStringExtra("PID_OPTIONS"), false, device));
        } else if (FACE_CAPTURE.equals(asked.getAction())) {
            answer.putExtra("response", pidData(asked.getStringExtra("request"), true, device));
        } else {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, answer);
        finish();
    }

    private String packageName(Intent asked) {
        return asked.getPackage() != null ? asked.getPackage() : (asked.getComponent() != null ? asked.getComponent().getPackageName() : "");
    }

    private static String deviceInfo() {
        return "<DeviceInfo dpId=\"STANDIN.DP\" rdsId=\"STANDIN.RD.001\" rdsVer=\"1.0.0\" mi=\"STANDIN-FP\" mc=\"\" dc=\"standin-device\">"
                + "<additional_info><Param name=\"srno\" value=\"SI0001\"/></additional_info></DeviceInfo>";
    }

    /** PID data for the options: a face capture takes one face; fingers as many as fCount asks (one or more). */
    static String pidData(String options, boolean face, String device) {
        if (options == null || !options.contains("<PidOptions")) {
            return "<PidData><Resp errCode=\"710\" errInfo=\"Invalid PidOptions\" /></PidData>";
        }
        String countAttribute = face ? "pCount" : "fCount";
        int count = face ? 1 : number(attribute(options, countAttribute));
        if (count < 1) {
            return "<PidData><Resp errCode=\"720\" errInfo=\"Nothing to capture\" /></PidData>";
        }
        String block = "<Pid ts=\"" + System.currentTimeMillis() + "\" ver=\"2.0\" wadh=\"" + attribute(options, "wadh")
                + "\" txnId=\"" + param(options, "txnId") + "\"><Bios><Bio type=\"" + (face ? "FID" : "FMR") + "\" posh=\"UNKNOWN\">"
                + Integer.toHexString(options.hashCode()) + "</Bio></Bios><Pv otp=\"" + attribute(options, "otp") + "\"/></Pid>";
        String data = Base64.encodeToString(block.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" " + countAttribute + "=\"" + count
                + "\" nmPoints=\"36\" qScore=\"78\" />" + device + "<Skey ci=\"20250101\">" + Base64.encodeToString(
                        ("skey" + count).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "</Skey><Hmac>"
                + Integer.toHexString(data.hashCode()) + "</Hmac><Data type=\"X\">" + data + "</Data></PidData>";
    }

    private static String attribute(String xml, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    private static String param(String xml, String name) {
        Matcher m = Pattern.compile("<Param name=\"" + name + "\" value=\"([^\"]*)\"").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
