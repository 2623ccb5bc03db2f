package app.network;

import org.json.JSONObject;

/**
 * Receives the MRRESP object of an answer to MainActivity.callWebService.
 */
public interface JsonResponseListener {
    void onResponse(JSONObject response);
}
