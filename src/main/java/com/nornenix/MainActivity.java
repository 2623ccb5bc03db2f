package com.nornenix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvilio.MyApp;

import app.network.JsonResponseListener;
import app.network.api.NetworkApiService;
import app.network.client.AiCoroutineFactory;
import app.util.SoapRequestBuilder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Base of the NP (AEPS, Aadhaar pay, fund settlement, utility) screens: the status alert they all
 * show, and callWebService, which sends an NPWA_* method of the SOAP service and hands the MRRESP
 * object of the answer to a JsonResponseListener on the main thread.
 */
public class MainActivity extends AppCompatActivity {
    private static final MediaType SOAP = MediaType.get("application/soap+xml; charset=utf-8");

    @Override
    protected void onResume() {
        super.onResume();
        if (getApplication() instanceof MyApp) {
            ((MyApp) getApplication()).currentActivity = this;
        }
    }

    /** An alert with the status icon (R.drawable.nperror / npsuccess) and the message. */
    public static void showAlert(int iconRes, Context context, String message) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setIcon(iconRes)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void showMessage(int iconRes, Context context, String message) {
        showAlert(iconRes, context, message);
    }

    public static void showMessageDialog(int iconRes, Context context, String message) {
        showAlert(iconRes, context, message);
    }

    public static void showStatusDialog(int iconRes, Context context, String message) {
        showAlert(iconRes, context, message);
    }

    public static void showAlertDialog(int iconRes, Context context, String message) {
        showAlert(iconRes, context, message);
    }

    public static void showError(int iconRes, Context context, String message) {
        showAlert(iconRes, context, message);
    }

    private ProgressDialog progress;

    /** A "please wait" dialog until dismissProgressDialog; screens with their own dialog override these. */
    public void showProgressDialog(Context context) {
        progress = new ProgressDialog(context);
        progress.setMessage("Please wait...");
        progress.setCancelable(false);
        progress.show();
    }

    public void dismissProgressDialog() {
        hideProgressDialog();
    }

    public void hideProgressDialog() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    public void hideProgress() {
        dismissProgressDialog();
    }

    public View findCachedViewById(int id) {
        return findViewById(id);
    }

    /** findCachedViewById under the name the NP answer callbacks use (screens with a view cache override it). */
    public View findCachedView(int id) {
        return findViewById(id);
    }

    /**
     * Posts request (the tagged body, e.g. "&lt;REQTYPE&gt;NPWASC&lt;/REQTYPE&gt;") as method to
     * AppService.asmx through the app's one HTTP client; a failure reaches listener as an MRRESP
     * with STCODE 1 and the error as STMSG.
     */
    public void callWebService(String request, String method, Context context, JsonResponseListener listener) {
        String envelope = SoapRequestBuilder.build(request, method);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject answer;
            try {
                Request http = new Request.Builder()
                        .url(AiCoroutineFactory.BASE_URL + "AppService.asmx")
                        .post(RequestBody.create(envelope, SOAP))
                        .build();
                try (Response response = AiCoroutineFactory.client.newCall(http).execute()) {
                    String text = response.body() != null ? response.body().string() : "";
                    String json = NetworkApiService.extractJsonObject(text);
                    if (!response.isSuccessful() || json == null) {
                        throw new IllegalStateException("API Error: " + response.code() + "\n" + response.message());
                    }
                    answer = new JSONObject(json).getJSONObject("MRRESP");
                }
            } catch (Exception e) {
                Log.e("MainActivity", "callWebService " + method, e);
                answer = new JSONObject();
                try {
                    answer.put("STCODE", "1");
                    answer.put("STMSG", "" + e.getMessage());
                } catch (Exception ignored) {
                    // put with a non-null key cannot fail
                }
            }
            JSONObject result = answer;
            main.post(() -> listener.onResponse(result));
        }).start();
    }

    public void sendServiceRequest(String request, String method, Context context, JsonResponseListener listener) {
        callWebService(request, method, context, listener);
    }

    public void postRequest(String request, String method, Context context, JsonResponseListener listener) {
        callWebService(request, method, context, listener);
    }

    public void callService(String request, String method, Context context, JsonResponseListener listener) {
        callWebService(request, method, context, listener);
    }

    public void sendRequest(String request, String method, Context context, JsonResponseListener listener) {
        callWebService(request, method, context, listener);
    }
}
