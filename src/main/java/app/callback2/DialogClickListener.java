package app.callback2;

import com.bumptech.glide.c_2;
import com.nornenix.NPAepsFAAuthentication;

import org.json.JSONObject;

import app.tasks.ActionTask;

/**
 * Confirm button of the 2-factor authentication dialog: sends the captured data (mode 0 face,
 * 1 fingerprint) with the Aadhaar and mobile number for the method the screen was opened with.
 */
public final class DialogClickListener implements ActionTask {
    public final NPAepsFAAuthentication activity;
    public final int mode;

    public DialogClickListener(NPAepsFAAuthentication activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        JSONObject request = new JSONObject();
        try {
            request.put("SSNID", c_2.e);
            request.put("ASKEY", c_2.f);
            request.put("Method", activity.authmet);
            request.put("UID", activity.uidn);
            request.put("CNO", activity.mbn);
            request.put("KYCTYP", activity.pidxml.get(activity.getSpkyctype().getSelectedItemPosition()));
            request.put("RDCI", activity.NPFARDCI);
            request.put("LAT", c_2.h);
            request.put("LNG", c_2.i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.sendRequest("&Method=" + activity.authmet, activity.encodeBase64(request.toString()));
    }
}
