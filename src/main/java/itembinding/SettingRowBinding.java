/*
 * Turns one included setting-row view into a binding. bind looks up the row's five child views and
 * keeps them, together with the row itself, as final fields. Three of those views are also stored
 * under a second name. When a child is absent, bind throws an exception naming that child's id
 * rather than return a partly filled binding.
 */
package itembinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ralvilio.R;

/**
 * View binding of one setting row (layout row_setting, included under the row's id): icon, title,
 * description, status image and an optional switch.
 */
public final class SettingRowBinding {
    public final LinearLayout rowLayout;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvDesc;
    public final ImageView ivStatus;
    public final Switch switchToggle;
    /** The same views under the names KYCActivity and ProfileDataSupplier use. */
    public final LinearLayout llRow;
    public final TextView tvSubtitle;
    public final Switch switchView;

    public SettingRowBinding(LinearLayout rowLayout, ImageView ivIcon, TextView tvTitle, TextView tvDesc,
            ImageView ivStatus, Switch switchToggle) {
        this.rowLayout = rowLayout;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.ivStatus = ivStatus;
        this.switchToggle = switchToggle;
        // llRow, tvSubtitle and switchView are the same objects as rowLayout, tvDesc and
        // switchToggle.
        this.llRow = rowLayout;
        this.tvSubtitle = tvDesc;
        this.switchView = switchToggle;
    }

    /**
     * Expects the row's root view, which must be a LinearLayout; any other type makes the cast at
     * construction throw ClassCastException. All five children, the switch included, must be
     * found.
     */
    public static SettingRowBinding bind(View view) {
        // missingId is moved to each id before that id is looked up, so when a lookup returns null
        // it already names that view. For example, if ivIcon and tvTitle are found but tvDesc is
        // not, missingId holds R.id.tvDesc when the throw runs.
        int missingId = R.id.ivIcon;
        ImageView ivIcon = view.findViewById(R.id.ivIcon);
        if (ivIcon != null) {
            missingId = R.id.tvTitle;
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            if (tvTitle != null) {
                missingId = R.id.tvDesc;
                TextView tvDesc = view.findViewById(R.id.tvDesc);
                if (tvDesc != null) {
                    missingId = R.id.ivStatus;
                    ImageView ivStatus = view.findViewById(R.id.ivStatus);
                    if (ivStatus != null) {
                        missingId = R.id.switchToggle;
                        Switch switchToggle = view.findViewById(R.id.switchToggle);
                        if (switchToggle != null) {
                            return new SettingRowBinding((LinearLayout) view, ivIcon, tvTitle, tvDesc, ivStatus, switchToggle);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
