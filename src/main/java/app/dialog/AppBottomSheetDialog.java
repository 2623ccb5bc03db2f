/*
 * Every sheet goes through the two-argument constructor, so all of them get the same behaviour
 * settings.
 */
package app.dialog;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The app's bottom sheet: Material's BottomSheetDialog, opened fully expanded. */
public class AppBottomSheetDialog extends BottomSheetDialog {

    public AppBottomSheetDialog(Context context) {
        this(context, 0);
    }

    public AppBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        // Skipping the collapsed state means dragging the sheet down hides it rather than stopping
        // at the peek height.
        getBehavior().setSkipCollapsed(true);
        getBehavior().setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
    }
}
