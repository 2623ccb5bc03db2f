package actions;

import android.app.Activity;
import android.content.Intent;

import com.bumptech.glide.c_2;

import org.json.JSONObject;

import app.network.JsonResponseListener;

/**
 * Answer to the session close of the 2-factor authentication screen (kind 11): with service type
 * "6" the screen just closes; otherwise it closes returning RESULT_OK with the service type.
 */
public final class RequestCallback implements JsonResponseListener {
    public final int kind;
    public final Activity activity;

    public RequestCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (!c_2.d.equals("6")) {
            Intent intent = new Intent();
            intent.putExtra("msg", response.optString("STMSG"));
            intent.putExtra("Sertype", c_2.d);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
