package app.measurement;

import app.errors.ErrorInfo;

/**
 * Receives the failure of a NetRequest: no answer, an HTTP error, or an answer that is not JSON
 * where JSON was expected.
 */
public interface FailureListener {
    void onError(ErrorInfo error);
}
