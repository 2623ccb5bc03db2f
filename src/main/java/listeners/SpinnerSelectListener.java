package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.nornenix.NPAeps;

import app.callback2.ItemSelectedListener;

/**
 * Spinners of NPAeps: mode 0 the KYC type (the OTP type switches the OTP views on), mode 1 the
 * transaction type, kept in qrData as its method code (2 balance enquiry, 3 cash withdrawal,
 * 4 mini statement).
 */
public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final NPAeps aeps;
    public final int mode;

    public SpinnerSelectListener(NPAeps aeps, int mode) {
        this.aeps = aeps;
        this.mode = mode;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (mode == 0) {
            aeps.liveDataHolder.setValue(ItemSelectedListener.OTP_KYC_TYPE.equals(aeps.kycTypeIds.get(position)));
        } else {
            aeps.qrData = String.valueOf(position + 2);
            // a new transaction type starts a new capture, its amount read from the amount field
            aeps.resetCapture(true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        onItemSelected(parent, null, 0, 0L);
    }
}
