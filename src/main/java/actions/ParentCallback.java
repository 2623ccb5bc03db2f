/*
 * Passes the outcome of a document scan or upload to the KYC screen held in target. On success the
 * attachment goes back under its own type. On failure an error status dialog is shown, and then
 * null is passed for the type that failed.
 */
package actions;

import app.dialog.DialogUtils;
import app.document.Attachment;
import app.document.UploadState;

import com.ralvilio.activity.KYCActivity;

import upload.UploadCallback;

/**
 * Scan results of a screen, chosen by kind: 10 shows the document on the KYC screen.
 */
public final class ParentCallback implements UploadCallback {
    public final int kind;
    public final Object target;

    public ParentCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTopupResult(Attachment attachment) {
        KYCActivity activity = (KYCActivity) target;
        activity.showDocument(attachment.type, attachment);
    }

    @Override
    public final void showErrorMessage(String message, UploadState type) {
        KYCActivity activity = (KYCActivity) target;
        DialogUtils.showStatusDialog(2, activity, "Error!", message);
        activity.showDocument(type, null);
    }
}
