package adapter;

import androidx.fragment.app.FragmentActivity;

import com.ralvilio.activity.ParentActivity;
import com.ralvilio.customViews.CommonSpinnerView;

/**
 * Picks in the UPI sheet's spinners: 0 the KYC type (IRIS is not offered yet), 1 the RD device the
 * capture goes to, 2 the state of the onboarding form.
 */
public final class SpinnerSelectListener implements CommonSpinnerView.OnItemSelectedListener {
    public final UpiFragment fragment;
    public final int kind;

    public SpinnerSelectListener(UpiFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(int position, Object item, String value) {
        switch (kind) {
            case 0: {
                CommonSpinnerView spinner = fragment.getKycTypeSpinner();
                if ("1".equals(value)) {
                    spinner.showError("IRIS (eye) validation is coming soon");
                } else {
                    spinner.hideError();
                }
                break;
            }
            case 1: {
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof ParentActivity) {
                    ((ParentActivity) activity).rdServicePackage = value;
                }
                break;
            }
            default:
                fragment.getStateSpinner().hideError();
                break;
        }
    }
}
