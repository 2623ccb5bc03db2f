package helpers;

import android.view.View;
import android.widget.EditText;

import com.nornenix.MainActivity;
import com.nornenix.NPWallet;
import com.ralvilio.R;

import app.callback.CallbackDispatcher;

/**
 * Submit button of the wallet OTP dialog (mode 3): the typed OTP goes to the server with the
 * reference of the top-up request; CallbackDispatcher shows the answer.
 */
public final class InputClickListener implements View.OnClickListener {
    public final EditText input;
    public final NPWallet wallet;
    public final String reference;
    public final int mode;

    public InputClickListener(EditText input, NPWallet wallet, String reference, int mode) {
        this.input = input;
        this.wallet = wallet;
        this.reference = reference;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        String otp = input.getText().toString().trim();
        if (otp.isEmpty()) {
            MainActivity.showAlert(R.drawable.nperror, wallet, "Please enter OTP");
            return;
        }
        wallet.callWebService("<REQTYPE>NPWAWOTPV</REQTYPE><REFNO>" + reference + "</REFNO><OTP>" + otp + "</OTP>",
                "NPWA_WalletOTPVerify", wallet, new CallbackDispatcher(mode, wallet));
    }
}
