package app.request;

/**
 * Receives the text of an answer to a NetRequest.
 */
public interface StringResponseListener {
    void onResponse(String response);
}
