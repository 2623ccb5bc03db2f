package sheets;

/** The transfer sheet of the NPP beneficiary list (a Material bottom sheet). */
public final class BottomDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    public BottomDialog(android.content.Context context) {
        super(context);
    }
}
