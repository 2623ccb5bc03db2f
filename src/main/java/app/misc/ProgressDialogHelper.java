package app.misc;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.ralvilio.R;

public abstract class ProgressDialogHelper {

    public static Dialog progressDialog;

    /** The same dialog as progressDialog, under the name some callers read. */
    public static Dialog dialog;

    /** showProgress under the name the report and UPI screens call. */
    public static void show(Context context) {
        showProgress(context);
    }

    public static void showProgress(Context context) {
        try {
            // Each call replaces the static field with a fresh dialog, so an earlier one still
            // showing is dismissed first.
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (Exception ignored) {
                }
            }
            progressDialog = new Dialog(context);
            dialog = progressDialog;
            if (progressDialog.getWindow() != null) {
                Window window = progressDialog.getWindow();
                // Colour 0 is fully transparent, so only the layout's own content shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }

            progressDialog.setContentView(R.layout.progress_layout);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // skipped when the hosting activity is finishing or destroyed
            if (!(context instanceof androidx.appcompat.app.AppCompatActivity) || (!((androidx.appcompat.app.AppCompatActivity) context).isFinishing() && !((androidx.appcompat.app.AppCompatActivity) context).isDestroyed())) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so callers never learn that the dialog did not
            // appear.
            e.printStackTrace();
        }
    }

}
