package oe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer listener of MainActivity.callWebService under the name (and method name g) its merged
 * implementors use.
 */
public interface a extends app.network.JsonResponseListener {
    void g(JSONObject object) throws JSONException;

    @Override
    default void onResponse(JSONObject response) {
        try {
            g(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
