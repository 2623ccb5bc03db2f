package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralvilio.R;

/**
 * Bottom sheet that asks for an OTP. Submit hands the typed OTP to the listener and closes the
 * sheet, except a sheet that can't be cancelled (the login's): it stays, so that after a wrong OTP
 * another (or a resend) can be given, until its flow closes it on the OTP's acceptance. Resend asks
 * the listener for a new OTP and leaves the sheet open.
 */
public class OtpDialogFragment extends BottomSheetDialogFragment {
    public boolean cancelable = true;
    public Listener listener;
    public EditText otpField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_otp, container, false);
        setCancelable(cancelable);
        otpField = view.findViewById(R.id.et_otp);
        view.findViewById(R.id.btn_submit_otp).setOnClickListener(v -> {
            String otp = otpField.getText().toString().trim();
            if (otp.isEmpty()) {
                otpField.setError(getString(R.string.enter_otp));
                return;
            }
            if (listener != null) {
                listener.onOtpEntered(otp);
            }
            if (cancelable) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_resend_otp).setOnClickListener(v -> {
            otpField.setText("");
            if (listener != null) {
                listener.onResendOtp(this);
            }
        });
        return view;
    }
}
