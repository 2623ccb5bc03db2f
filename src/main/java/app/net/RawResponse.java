package app.net;

/** The HTTP response a call got, before its body is converted. */
public final class RawResponse {
    public final okhttp3.Response response;

    public RawResponse(okhttp3.Response response) {
        this.response = response;
    }
}
