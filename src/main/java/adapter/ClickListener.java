package adapter;

import android.view.View;

import com.nornenix.NPAepsFAAuthentication;
import com.nornenix.NPAepsFundsettlemnt;
import com.nornenix.NPSelfBank;

import app.ui.NavigationDrawer;
import kotlin.jvm.functions.Function1;

/**
 * Click listener chosen by kind: 1 hands the clicked view to the Function1 target, 2 closes the
 * NavigationDrawer target (its scrim was tapped), 6 starts the capture of NPAepsFAAuthentication,
 * 7 submits the NPAepsFundsettlemnt form and 10 submits the NPSelfBank form.
 */
public final class ClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((NavigationDrawer) target).close();
                return;
            case 6:
                ((NPAepsFAAuthentication) target).startCapture();
                return;
            case 7:
                ((NPAepsFundsettlemnt) target).submitSettlement();
                return;
            case 10:
                ((NPSelfBank) target).submitBank();
                return;
            default:
                ((Function1) target).invoke(view);
        }
    }
}
