package app.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.ScreenType;

/**
 * Fragment opened for a navigation entry; DialogUtils.newNavFragment gives it its arguments:
 * "nav_type" (the ScreenType), "isPast" and "SPTP".
 */
public class NavFragment extends Fragment {

    /** Fragment.setArguments under the name the callers use. */
    public final void T(Bundle args) {
        setArguments(args);
    }

    public final ScreenType getNavType() {
        return (ScreenType) requireArguments().getSerializable("nav_type");
    }

    public final boolean isPast() {
        return requireArguments().getBoolean("isPast");
    }

    public final String getSptp() {
        return requireArguments().getString("SPTP");
    }
}
