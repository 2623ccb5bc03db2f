package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

/** Shows an HTML answer (e.g. a mini statement) in a dialog. */
public final class HtmlDialog extends Dialog {
    public HtmlDialog(Context context, String html) {
        super(context);
        WebView webView = new WebView(context);
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        setContentView(webView);
        setCancelable(true);
    }
}
