package app.http;

import app.net.RawResponse;

import retrofit2.Call;
import retrofit2.Response;

/** A retrofit call that turns the raw HTTP response it got into a typed response. */
public interface HttpCall<T> extends Call<T> {
    Response<T> parseResponse(RawResponse rawResponse) throws java.io.IOException;
}
