/*
 * Updates the home screen when a request result arrives. For NEWS it shows the text as a selected
 * one-line ticker. For MEM_OS it shows the amount with the rupee prefix. Any other action is
 * ignored.
 */
package callbacks;

import android.view.View;
import android.widget.TextView;

import app.callbacks2.ResultCallback;
import app.ui.MenuAction;

import com.ralvilio.R;
import com.ralvilio.activity.HomeActivity;

/**
 * Home screen's receiver of request results (ParentActivity.biometricState): the news ticker
 * text and the member's outstanding amount.
 */
public final class HomeResultCallback implements ResultCallback {
    public final HomeActivity activity;

    public HomeResultCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(MenuAction menuAction, String str) {
        if (menuAction == MenuAction.NEWS) {
            // An empty news text leaves the ticker view as it was, so it stays hidden if it was
            // never shown.
            if (str.length() != 0) {
                TextView news = activity.getBinding().remark;
                news.setVisibility(View.VISIBLE);
                // A TextView scrolls as a marquee only while it is selected, so this starts the
                // ticker if the layout sets marquee ellipsizing.
                news.setSelected(true);
                news.setSingleLine(true);
                news.setText(str);
            }
        } else if (menuAction == MenuAction.MEM_OS) {
            // The amount is shown as received after the app_rupees string, so "250.00" appears as
            // that prefix followed by 250.00.
            activity.getBinding().outstanding.setText(activity.getString(R.string.app_rupees) + str);
        }
    }
}
