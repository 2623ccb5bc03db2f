package adapter;

import android.view.View;

/**
 * Navigation between the UPI sheet's screens: 0 goes back from the mobile change to the
 * onboarding form, 1 leaves the QR code for the amount input to generate a new one.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final UpiFragment fragment;

    public NavigationClickListener(int kind, UpiFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.changeSheetType(1);
        } else {
            app.util.CountdownManager.cancel();
            fragment.changeSheetType(3);
        }
    }
}
