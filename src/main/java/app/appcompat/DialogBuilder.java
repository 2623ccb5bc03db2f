package app.appcompat;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The AlertDialog builder that app.alert.AlertBuilder holds as its dialogBuilder.
 */
public class DialogBuilder extends AlertDialog.Builder {
    public DialogBuilder(Context context) {
        super(context);
    }
}
