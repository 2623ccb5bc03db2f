package app.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the MRRESP object of an answer to MainActivity.callWebService.
 */
public interface JsonResponseListener {
    void onResponse(JSONObject response);

    /** onResponse under the name ResponseHandler implements it. */
    default void handleResponse(JSONObject response) throws JSONException {
        onResponse(response);
    }
}
