package app.misc;

import requests.NetRequest;

/**
 * Starts a request to one of the outside services (the SOAP service or the AEPS service).
 */
public final class HttpClient {
    private HttpClient() {
    }

    public static NetRequest newRequest(String url) {
        return new NetRequest(url);
    }

    /** newRequest under the names other screens use. */
    public static NetRequest create(String url) {
        return newRequest(url);
    }

    public static NetRequest post(String url) {
        return newRequest(url);
    }
}
