package requests;

import android.os.Handler;
import android.os.Looper;

import app.errors.ErrorInfo;
import app.measurement.FailureListener;
import app.network.JsonResponseListener;
import app.network.api.NetworkApiService;
import app.network.client.AiCoroutineFactory;
import app.request.StringResponseListener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * One POST to an outside service, made by HttpClient.newRequest. The body is the form
 * bodyParameters when any are set, else body; headers are added as given. enqueue sends it on the
 * app's HTTP path (AiCoroutineFactory, or the client set here) and answers on the main thread:
 * a StringResponseListener gets the text, else a JsonResponseListener the JSON object cut out of
 * the answer; a FailureListener gets any failure.
 */
public final class NetRequest {
    public final String url;
    /**
     * The caller's priority (2 high, 3 immediate), under the names the screens set it; requests
     * are sent at once in any case.
     */
    public int priority;
    public int requestMode;
    public int method;
    public int maxRetries;
    public String contentType;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, String> bodyParameters = new LinkedHashMap<>();
    public byte[] body;
    public OkHttpClient client;

    public NetRequest(String url) {
        this.url = url;
    }

    public void setBody(String text) {
        this.body = text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    public NetRequest build() {
        return this;
    }

    public void enqueue(Object listener) {
        RequestBody requestBody;
        if (!bodyParameters.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : bodyParameters.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            requestBody = form.build();
        } else {
            requestBody = RequestBody.create(body == null ? new byte[0] : body, contentType == null ? null : MediaType.parse(contentType));
        }
        Request.Builder request = new Request.Builder().url(AiCoroutineFactory.redirect(HttpUrl.get(url))).post(requestBody);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            request.header(entry.getKey(), entry.getValue());
        }
        OkHttpClient http = client != null ? client : AiCoroutineFactory.client;
        Handler main = new Handler(Looper.getMainLooper());
        http.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> deliverError(listener, new ErrorInfo(0, "" + e.getMessage(), e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try {
                    text = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    main.post(() -> deliverError(listener, new ErrorInfo(response.code(), "" + e.getMessage(), e)));
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    main.post(() -> deliverError(listener, new ErrorInfo(response.code(), response.code() + " " + response.message(), null)));
                    return;
                }
                main.post(() -> deliver(listener, text, response.code()));
            }
        });
    }

    /** enqueue under the names other screens use. */
    public void onSuccess(Object listener) {
        enqueue(listener);
    }

    public void execute(Object listener) {
        enqueue(listener);
    }

    private static void deliver(Object listener, String text, int code) {
        if (listener instanceof StringResponseListener) {
            ((StringResponseListener) listener).onResponse(text);
            return;
        }
        if (listener instanceof JsonResponseListener) {
            String json = NetworkApiService.extractJsonObject(text);
            JSONObject object;
            try {
                object = new JSONObject(json == null ? "" : json);
            } catch (Exception e) {
                deliverError(listener, new ErrorInfo(code, "Invalid response format", e));
                return;
            }
            ((JsonResponseListener) listener).onResponse(object);
        }
    }

    private static void deliverError(Object listener, ErrorInfo error) {
        if (listener instanceof FailureListener) {
            ((FailureListener) listener).onError(error);
        }
    }
}
