package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet base of the app's sheets (the UPI ATM sheet): the sheet gives its view from the
 * inflater and its container, and binds it in onViewCreated(view).
 */
public abstract class BaseFragment extends BottomSheetDialogFragment {

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public abstract void onViewCreated(View view);

    /** The sheet's dialog: the app's bottom sheet in the sheet's theme (the sheets cast it so). */
    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        return new app.dialog.AppBottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }
}
