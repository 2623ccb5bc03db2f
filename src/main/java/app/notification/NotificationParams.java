/*
 * Wraps a single payload object whose type depends on how the instance was built, and each method
 * casts it to the type it needs. Push-message fields are read from a copied Bundle: getRawString
 * resolves keys, and the typed getters (boolean, integer, event time, JSON array, vibrate timings,
 * light settings, localized text) parse its result, log malformed values and return null. The same
 * class also acts as a preference delegate keyed by a String payload, and hashes a long through a
 * shared ByteBuffer. It also serves as a callback that forwards OTP, login and upload events to
 * the activity held as payload.
 */
package app.notification;

import secure.SecureEditor;
import secure.SecurePreferences;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;

import com.ralvilio.activity.LoginActivity;
import com.ralvilio.activity.TopupReqActivity;
import com.ralvilio.nppDMR.activities.NPPBeneListActivity;

import bene.Beneficiary;

import app.dialog.OtpDialogFragment;

import model.LocationData;

import api.ServiceType;

import viewmodel.ApiViewModel;

import strings.Joiner;

import text.Concat;

import textutil.Appender;


import app.misc.DefaultLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingFormatArgumentException;

import app.dialog.DialogUtils;
import app.dialog.Listener;
import app.dialog.StatusListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import app.ui.MenuAction;
import app.ui.ScreenType;

import org.json.JSONArray;
import org.json.JSONException;

import android.content.SharedPreferences;

import app.document.Attachment;
import upload.UploadCallback;
import app.document.UploadState;

/**
 * Each method assumes a particular payload type, so calling one on an instance built for another
 * purpose fails with ClassCastException.
 */
public final class NotificationParams implements Listener, StatusListener, UploadCallback {
    public final Object payload;

    public NotificationParams(Object obj) {
        this.payload = obj;
    }

    /**
     * Checks the short key first, then its "gcm.notification." form; only the exact string "1"
     * counts as set.
     */
    public static boolean isNotificationFlagSet(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Uses the obtain(rowCount, columnCount, hierarchical, selectionMode) overload with
     * hierarchical fixed to false.
     */
    public static NotificationParams fromCollectionInfo(int i, int i2, int i3) {
        return new NotificationParams(AccessibilityNodeInfo.CollectionInfo.obtain(i, i2, false, i3));
    }

    public static String stripNotificationPrefix(String str) {
        // 6 is the length of "gcm.n.", so "gcm.n.title" becomes "title"; other keys are returned
        // unchanged.
        return str.startsWith("gcm.n.") ? str.substring(6) : str;
    }

    /**
     * Reads key + "_loc_args" as a JSON array and converts each entry with optString, so '[1,"b"]'
     * yields {"1","b"}; returns null when the key is missing or malformed.
     */
    public Object[] getLocalizedArgs(String str) {
        JSONArray jsonArray = getJsonArray(str + "_loc_args");
        if (jsonArray == null) {
            return null;
        }
        String[] strArr = new String[jsonArray.length()];
        for (int i = 0; i < strArr.length; i++) {
            strArr[i] = jsonArray.optString(i);
        }
        return strArr;
    }

    public String getLocalizedKey(String str) {
        return getRawString(str + "_loc_key");
    }

    public Long getEventTime() {
        String rawString = getRawString("gcm.n.event_time");
        if (!TextUtils.isEmpty(rawString)) {
            try {
                return Long.valueOf(Long.parseLong(rawString));
            } catch (NumberFormatException unused) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix("gcm.n.event_time") + "(" + rawString + ") into a long");
            }
        }
        return null;
    }

    /**
     * Order of precedence: a literal value under str2 wins; otherwise str2 + "_loc_key" names a
     * string resource in package str, formatted with str2 + "_loc_args" when present. Example:
     * empty "gcm.n.body" and "gcm.n.body_loc_key" = "greet" look up R.string.greet; with args
     * '["a"]' it is formatted with "a". A missing resource or too few format arguments yields
     * null.
     */
    public String getLocalizedMessage(Resources resources, String str, String str2) {
        String rawString = getRawString(str2);
        if (!TextUtils.isEmpty(rawString)) {
            return rawString;
        }
        String localizedKey = getLocalizedKey(str2);
        if (TextUtils.isEmpty(localizedKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(localizedKey, "string", str);
        // getIdentifier returns 0 when no resource matches.
        if (identifier == 0) {
            Log.w("NotificationParams", stripNotificationPrefix(str2 + "_loc_key") + " resource not found: " + str2 + " Default value will be used.");
            return null;
        }
        Object[] localizedArgs = getLocalizedArgs(str2);
        if (localizedArgs == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, localizedArgs);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", "Missing format argument for " + stripNotificationPrefix(str2) + ": " + Arrays.toString(localizedArgs) + " Default value will be used.", e);
            return null;
        }
    }

    // Falls back to the legacy "gcm.notification." prefix when the short key is absent
    public String getRawString(String str) {
        String str2;
        Bundle bundle = (Bundle) this.payload;
        // The key is used unchanged if it is present or lacks the short prefix. Example:
        // "gcm.n.title" missing but "gcm.notification.title" present reads the latter; if neither
        // exists the original key is read and getString returns null.
        if (bundle.containsKey(str) || !str.startsWith("gcm.n.")) {
            str2 = str;
        } else {
            if (!str.startsWith("gcm.n.")) {
                str2 = str;
            } else {
                str2 = str.replace("gcm.n.", "gcm.notification.");
            }
            if (!bundle.containsKey(str2)) {
                str2 = str;
            }
        }
        return bundle.getString(str2);
    }

    /** The delegate form of getPreferenceValue, as UserSession calls it. */
    public Object getValue(Object obj, KProperty property) {
        return getPreferenceValue(obj, property);
    }

    /** The delegate form of setPreferenceValue, as UserSession calls it. */
    public void setValue(Object obj, KProperty property) {
        setPreferenceValue(obj, property);
    }

    /**
     * Requires DefaultLogger.logger to be initialized, otherwise throws IllegalStateException. The
     * payload is the preference key; a missing entry reads as the "" default, and String.valueOf
     * turns a null result into "null".
     */
    public Object getPreferenceValue(Object obj, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        logging.LogSink store = DefaultLogger.logger;
        if (store == null) {
            throw new IllegalStateException("Call init() first");
        }
        String key = (String) this.payload;
        return String.valueOf(((SecurePreferences) store.prefs).getString(key, ""));
    }

    /**
     * Needs at least two entries: "[0,200]" gives {0,200}, while "[100]" is rejected, logged and
     * returns null. optLong turns non-numeric entries into 0 rather than failing.
     */
    public long[] getVibrateTimings() {
        JSONArray jsonArray = getJsonArray("gcm.n.vibrate_timings");
        if (jsonArray == null) {
            return null;
        }
        try {
            if (jsonArray.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int length = jsonArray.length();
            long[] jArr = new long[length];
            for (int i = 0; i < length; i++) {
                jArr[i] = jsonArray.optLong(i);
            }
            return jArr;
        } catch (JSONException | NumberFormatException unused) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + jsonArray + ". Skipping setting vibrateTimings.");
            return null;
        }
    }

    // Keeps only the "google.c.a." keys and "from"
    public Bundle copyWithoutFcmKeys() {
        // The copy is edited while the original's key set is iterated, so removals never modify
        // the set being walked.
        Bundle bundle = new Bundle((Bundle) this.payload);
        Iterator it = ((Bundle) this.payload).keySet().iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            if (!str.startsWith("google.c.a.") && !str.equals("from")) {
                bundle.remove(str);
            }
        }
        return bundle;
    }

    /**
     * The payload is the key and the value must be non-null; same init precondition as
     * getPreferenceValue.
     */
    public void setPreferenceValue(Object obj, KProperty property) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(str, "value");
        logging.LogSink store = DefaultLogger.logger;
        if (store == null) {
            throw new IllegalStateException("Call init() first");
        }
        String key = (String) this.payload;
        SecureEditor editor = (SecureEditor) ((SecurePreferences) store.prefs).edit();
        editor.putString(key, str);
        editor.apply();
    }

    /**
     * The payload is a function that receives the map; screenType is only checked for null.
     */
    public void applyNavigation(HashMap hashMap, ScreenType screenType) {
        Intrinsics.checkNotNullParameter(screenType, "navigationType");
        ((Function1) this.payload).invoke(hashMap);
    }

    /**
     * The buffer is shared by every call on this instance, so it is locked while the position is
     * reset to 0 and the long is written. Without the reset, the second putLong on the 8-byte
     * buffer would overflow. The full backing array is hashed after bArr; in ByteBuffer's default
     * big-endian order, 5L becomes seven zero bytes followed by 5.
     */
    public void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest) {
        Long l = (Long) obj;
        messageDigest.update(bArr);
        synchronized ((ByteBuffer) this.payload) {
            ((Buffer) (ByteBuffer) this.payload).position(0);
            messageDigest.update(((ByteBuffer) this.payload).putLong(l.longValue()).array());
        }
    }

    public Type getJavaType() {
        return (Type) this.payload;
    }

    @Override
    public void onOtpEntered(String str) {
        // selectedBene must be set before the dialog reports an OTP, otherwise checkNotNull
        // throws. beneAction is set to DELETE before the request is sent.
        NPPBeneListActivity activity = (NPPBeneListActivity) this.payload;
        Beneficiary bene = activity.selectedBene;
        Intrinsics.checkNotNull(bene);
        String recipientNo = bene.recipientNo;
        activity.beneAction = MenuAction.DELETE;
        String mobNo = activity.getBinding().etMobileNo.getText().toString();
        String bankId = activity.bankId;
        Intrinsics.checkNotNullParameter(mobNo, "mobNo");
        Intrinsics.checkNotNullParameter(bankId, "bankID");
        String latitude = LocationData.latitude;
        String longitude = LocationData.longitude;
        String accuracy = LocationData.accuracy;
        // The request is a tag-delimited string: request type, bank id, mobile number, recipient
        // number, OTP, then latitude, longitude and accuracy from LocationData's current values.
        StringBuilder builder = Concat.builder("<REQTYPE>NSDBOTP</REQTYPE><BNKPP>", bankId, "</BNKPP><CM>", mobNo, "</CM><RNO>");
        Appender.append(builder, recipientNo, "</RNO><OTP>", str, "</OTP><LT>");
        Appender.append(builder, latitude, "</LT><LG>", longitude, "</LG><GAC>");
        String request = Appender.close(builder, accuracy, "</GAC>");
        ApiViewModel.callApi(activity.getWebService(), activity, request, "NPP_SubmitDBOTP", ServiceType.DMR, false, 48);
    }

    @Override
    public void onResendOtp(OtpDialogFragment baseFragment) {
        NPPBeneListActivity activity = (NPPBeneListActivity) this.payload;
        Beneficiary bene = activity.selectedBene;
        // Same request as onOtpEntered but without the OTP tag, and the action is set to OTHER
        // instead of DELETE.
        Intrinsics.checkNotNull(bene);
        String recipientNo = bene.recipientNo;
        activity.beneAction = MenuAction.OTHER;
        String mobNo = activity.getBinding().etMobileNo.getText().toString();
        String bankId = activity.bankId;
        Intrinsics.checkNotNullParameter(mobNo, "mobNo");
        Intrinsics.checkNotNullParameter(bankId, "bankID");
        String latitude = LocationData.latitude;
        String longitude = LocationData.longitude;
        String accuracy = LocationData.accuracy;
        // The tag order matches onOtpEntered, so the recipient number is followed directly by the
        // location tags.
        StringBuilder builder = Concat.builder("<REQTYPE>NRDBOTP</REQTYPE><BNKPP>", bankId, "</BNKPP><CM>", mobNo, "</CM><RNO>");
        Appender.append(builder, recipientNo, "</RNO><LT>", latitude, "</LT><LG>");
        String request = Joiner.finish(builder, longitude, "</LG><GAC>", accuracy, "</GAC>");
        ApiViewModel.callApi(activity.getWebService(), activity, request, "NPP_ResendDBOTP", ServiceType.DMR, false, 48);
    }

    /**
     * Closing the dialog retries the login on the activity held as payload.
     */
    @Override
    public void onDismiss() {
        ((LoginActivity) this.payload).attemptLogin();
    }

    @Override
    public void onTopupResult(Attachment attachment) {
        // The attachment's type must be non-null; it selects which slot on the activity receives
        // the attachment.
        TopupReqActivity topupReqActivity = (TopupReqActivity) this.payload;
        UploadState uploadState = attachment.type;
        Intrinsics.checkNotNull(uploadState);
        topupReqActivity.setAttachment(uploadState, attachment);
    }

    @Override
    public void onError(String str) {
        // Only validates the message; the error is otherwise ignored.
        Intrinsics.checkNotNullParameter(str, "errorMessage");
    }

    @Override
    public void showErrorMessage(String str, UploadState uploadState) {
        Intrinsics.checkNotNullParameter(str, "message");
        Intrinsics.checkNotNullParameter(uploadState, "type");
        // After the error dialog is shown, the slot for this upload type is cleared by passing
        // null.
        TopupReqActivity topupReqActivity = (TopupReqActivity) this.payload;
        DialogUtils.showStatusDialog(2, topupReqActivity, "Error!", str);
        topupReqActivity.setAttachment(uploadState, null);
    }

    /**
     * True for "1" or any case of "true"; a missing key gives null, which parseBoolean treats as
     * false.
     */
    public boolean getBooleanValue(String str) {
        String rawString = getRawString(str);
        return "1".equals(rawString) || Boolean.parseBoolean(rawString);
    }

    /**
     * Empty or missing values return null silently; non-numeric text such as "12a" is logged
     * before returning null.
     */
    public Integer getIntegerValue(String str) {
        String rawString = getRawString(str);
        if (!TextUtils.isEmpty(rawString)) {
            try {
                return Integer.valueOf(Integer.parseInt(rawString));
            } catch (NumberFormatException unused) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(str) + "(" + rawString + ") into an int");
            }
        }
        return null;
    }

    /**
     * Shared by the other JSON-based getters, so malformed JSON is logged once here and callers
     * only see null.
     */
    public JSONArray getJsonArray(String str) {
        String rawString = getRawString(str);
        if (!TextUtils.isEmpty(rawString)) {
            try {
                return new JSONArray(rawString);
            } catch (JSONException unused) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripNotificationPrefix(str) + ": " + rawString + ", falling back to default");
            }
        }
        return null;
    }

    /**
     * Expects exactly [color, onMs, offMs], for example ["#FF0000",500,1000]. The color is parsed
     * with Color.parseColor, and the value -16777216 is rejected. An unparseable color throws
     * IllegalArgumentException and goes to the second handler, whose log includes the message; a
     * wrong length goes to the JSONException handler.
     */
    public int[] getLightSettings() {
        JSONArray jsonArray = getJsonArray("gcm.n.light_settings");
        if (jsonArray == null) {
            return null;
        }
        int[] iArr = new int[3];
        try {
            if (jsonArray.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            int parseColor = Color.parseColor(jsonArray.optString(0));
            if (parseColor == -16777216) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            iArr[0] = parseColor;
            iArr[1] = jsonArray.optInt(1);
            iArr[2] = jsonArray.optInt(2);
            return iArr;
        } catch (JSONException e) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArray + ". Skipping setting LightSettings");
        } catch (IllegalArgumentException e2) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArray + ". " + e2.getMessage() + ". Skipping setting LightSettings");
        }
        return null;
    }

    /**
     * The Bundle is copied, so keys later added to or removed from the caller's bundle do not
     * change this instance.
     */
    public NotificationParams(Bundle bundle) {
        if (bundle == null) {
            throw new NullPointerException("data");
        }
        this.payload = new Bundle(bundle);
    }

    /**
     * An argument of 14 builds an asynchronous Handler on the main looper; any other value
     * allocates the 8-byte buffer that updateDigest uses.
     */
    public NotificationParams(int i) {
        if (i != 14) {
            this.payload = ByteBuffer.allocate(8);
            return;
        }
        Looper mainLooper = Looper.getMainLooper();
        Handler handler;
        if (Build.VERSION.SDK_INT >= 28) {
            handler = Handler.createAsync(mainLooper);
        } else {
            // The async Handler constructor is hidden before API 28
            try {
                Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                handler = (Handler) Handler.class.getDeclaredConstructor(parameterTypes).newInstance(mainLooper, null, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                handler = new Handler(mainLooper);
            } catch (InvocationTargetException e) {
                // Unchecked causes from the constructor are rethrown as they are, and checked
                // causes are wrapped in RuntimeException.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
        this.payload = handler;
    }
}
