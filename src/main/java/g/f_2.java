package g;

import android.content.Context;

import app.appcompat.DialogBuilder;

/**
 * The dialog builder of app.alert.AlertBuilder (its e / dialogBuilder) under the name the AEPS
 * answer handlers cast it to before setCancelable.
 */
public class f_2 extends DialogBuilder {
    public f_2(Context context) {
        super(context);
    }
}
