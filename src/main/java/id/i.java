package id;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.alert.AlertBuilder;
import app.tasks.ActionTask;

/**
 * {@link AlertBuilder} under the short member names some callers use: m title, d message, b circle
 * colour, c icon, j/l/k/i positive text, colour, text colour and click, f/h/g/e the same for the
 * negative button, n show; e is also the dialog builder and f the dialog's view.
 */
public class i extends AlertBuilder {
    public final AlertDialog.Builder e;
    public final View f;

    public i(Context context) {
        super(context);
        this.e = dialogBuilder;
        this.f = view;
    }

    public void m(String title) {
        setTitle(title);
    }

    public void d(String message) {
        setMessage(message);
    }

    public void b(int colorRes) {
        setColoredCircle(colorRes);
    }

    public void c(int drawableRes) {
        setDialogIcon(drawableRes);
    }

    public void j(String text) {
        setPositiveButtonText(text);
    }

    public void l(int colorRes) {
        setPositiveButtonBackground(colorRes);
    }

    public void k() {
        setPositiveButtonTextColor();
    }

    public void i(ActionTask click) {
        setPositiveButtonClick(click);
    }

    public void f(String text) {
        setNegativeButtonText(text);
    }

    public void h() {
        setNegativeButtonBackground();
    }

    public void g() {
        setNegativeButtonTextColor();
    }

    public void e(ActionTask click) {
        setNegativeButtonClick(click);
    }

    public void n() {
        show();
    }
}
