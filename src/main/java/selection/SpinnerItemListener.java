package selection;

import com.ralvilio.activity.TopupReqActivity;
import com.ralvilio.customViews.CommonSpinnerView;

/**
 * Item choice of a screen's spinner, chosen by kind. Kind 6: the payment mode of the top-up
 * request shows the fields that mode needs.
 */
public final class SpinnerItemListener implements CommonSpinnerView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public SpinnerItemListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemSelected(int position, Object item, String value) {
        if (kind == 6) {
            ((TopupReqActivity) target).showStep(position);
        }
    }
}
