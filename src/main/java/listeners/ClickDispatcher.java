package listeners;

import android.view.View;

import com.nornenix.NPWallet;

/** Cancel button of the wallet OTP dialog (mode 12): closes the dialog. */
public final class ClickDispatcher implements View.OnClickListener {
    public final int mode;
    public final NPWallet wallet;

    public ClickDispatcher(int mode, NPWallet wallet) {
        this.mode = mode;
        this.wallet = wallet;
    }

    @Override
    public void onClick(View v) {
        wallet.getOtpdialog().dismiss();
    }
}
