package handlers;

import android.app.Activity;
import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Prints a receipt page once its WebView has loaded it (mode 2 for NPAdharpay, 3 for NPAeps; both
 * print the same way).
 */
public final class ReceiptWebViewClient extends WebViewClient {
    public final int mode;
    public final Activity activity;

    public ReceiptWebViewClient(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        if (printManager == null) {
            return;
        }
        String jobName = "AEPS Receipt";
        printManager.print(jobName, view.createPrintDocumentAdapter(jobName), new PrintAttributes.Builder().build());
    }
}
