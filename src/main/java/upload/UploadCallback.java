package upload;

import app.document.Attachment;
import app.document.UploadState;

/**
 * Receives the outcome of a document scan (adapters.BankSpinnerAdapter).
 */
public interface UploadCallback {
    void onTopupResult(Attachment attachment);

    void showErrorMessage(String message, UploadState type);
}
