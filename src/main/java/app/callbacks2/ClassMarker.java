package app.callbacks2;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Click handler that closes a sheet: DialogDismissListener under the name the sheets' builders use
 * (2: profile, 3: self bank list, 4: top-up request).
 */
public final class ClassMarker implements gf.l_2 {
    public final DialogDismissListener dismiss;

    public ClassMarker(BottomSheetDialog dialog, int type) {
        this.dismiss = new DialogDismissListener(dialog, type);
    }

    @Override
    public final Object i(Object it) {
        return dismiss.i(it);
    }
}
