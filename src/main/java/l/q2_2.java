package l;

import app.errors.ErrorInfo;
import app.measurement.FailureListener;
import app.request.StringResponseListener;

/** The text answer and failure of a NetRequest under the names (r, e) its merged listeners use. */
public interface q2_2 extends StringResponseListener, FailureListener {
    void r(String response);

    void e(c4.a error);

    @Override
    default void onResponse(String response) {
        r(response);
    }

    @Override
    default void onError(ErrorInfo error) {
        e(new c4.a(error));
    }
}
