/*
 * Builds and shows the app's modal message dialogs from the single layout dialog_validation, and
 * creates two fragments that carry their arguments in a Bundle. The three builders,
 * showValidationDialog, showStatusDialog and showCustomDialog, follow the same steps: set the
 * layout, block back-press and outside-touch dismissal, look up the icon, title, message and
 * button views, style them by status, attach click handlers, make the window transparent and full
 * width, start a scale animation on the content, and show it. showStatusDialog first dismisses any
 * showing ProgressDialogHelper dialog, and showCustomDialog gives its button to
 * DismissDialogListener, which runs the caller's handler and dismisses. Every other show method
 * forwards to one of these three, some after wrapping a Kotlin Function0 as gf.a. Each builder
 * catches any exception and shows its message as a short toast instead of throwing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvilio.R;

import adapter.ClickListener;
import app.dmr.beneficiary.DialogCallback;
import app.dmr.beneficiary.DismissDialogAction;
import app.misc.ProgressDialogHelper;
import app.ui.ScreenType;

public final class DialogUtils {

     /* PUBLIC API */

    public static void showValidationDialog(
            Context context,
            String message,
            boolean showTitle,
            gf.a onPrimaryClick
    ) {
        hf.i.e(context, "context");
        hf.i.e(message, "message");

        try {
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_validation);
            // Both flags are needed: setCancelable(false) blocks the back key and
            // setCanceledOnTouchOutside(false) blocks taps outside, so only the buttons wired
            // below can close the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            ImageView icon = dialog.findViewById(R.id.imgIcon);
            hf.i.b(icon);
            TextView title = dialog.findViewById(R.id.txtTitle);
            hf.i.b(title);
            TextView msg = dialog.findViewById(R.id.txtMessage);
            hf.i.b(msg);
            Button primary = dialog.findViewById(R.id.btnOk);
            hf.i.b(primary);
            View secondary = dialog.findViewById(R.id.btnCancel);
            hf.i.b(secondary);

            // With showTitle false the title is GONE rather than INVISIBLE, so it takes no space
            // and the message moves up.
            if (showTitle) {
                title.setVisibility(View.VISIBLE);
                title.setText("Confirm Details 😀");
            } else {
                title.setVisibility(View.GONE);
            }

            msg.setText(message);
            icon.setImageResource(R.drawable.ic_info);
            primary.setText("Confirm");
            // The second button is always made visible here, because showStatusDialog and
            // showCustomDialog use the same layout with only the OK button wired.
            secondary.setVisibility(View.VISIBLE);

            // The primary button gets a DialogCallback holding both onPrimaryClick and the dialog,
            // and the secondary button gets a DismissDialogAction on the same dialog.
            primary.setOnClickListener(new ClickListener(1, new DialogCallback(7,onPrimaryClick,dialog)));
            secondary.setOnClickListener(new ClickListener(1, new DismissDialogAction(dialog, 3)));

            // getWindow can return null, so styling is skipped rather than failing. A transparent
            // window background leaves only the layout's own background visible, and the layout is
            // stretched to the parent's width with a height that wraps its content.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // android.R.id.content is the window's content frame, so the scale animation plays on
            // the whole dialog body.
            View content = dialog.findViewById(android.R.id.content);
            hf.i.b(content);
            content.startAnimation(
                    android.view.animation.AnimationUtils.loadAnimation(context, R.anim.dialog_scale)
            );

            // show comes last so the dialog first appears with its text, colours, listeners and
            // window settings already applied.
            dialog.show();

        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null", so makeText
            // always receives a string.
            Toast.makeText(context, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /* --------------------------------------------------
     * COMMON STATUS DIALOG
     * -------------------------------------------------- */
    public static void showStatusDialog(
            int status,
            Context context,
            String title,
            String message
    ) {
        hf.i.e(context, "context");
        hf.i.e(title, "title");
        hf.i.e(message, "message");

        try {
            // The shared ProgressDialogHelper.progressDialog may be null or already hidden; it is
            // dismissed only when it is showing, so a status result replaces a running progress
            // spinner.
            if (ProgressDialogHelper.progressDialog != null &&
                    ProgressDialogHelper.progressDialog.isShowing()) {
                ProgressDialogHelper.progressDialog.dismiss();
            }

            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_validation);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            ImageView icon = dialog.findViewById(R.id.imgIcon);
            hf.i.b(icon);
            TextView txtTitle = dialog.findViewById(R.id.txtTitle);
            hf.i.b(txtTitle);
            TextView txtMsg = dialog.findViewById(R.id.txtMessage);
            hf.i.b(txtMsg);
            Button ok = dialog.findViewById(R.id.btnOk);
            hf.i.b(ok);

            txtMsg.setText(message);

            // Statuses 1 to 4 append a symbol to the title and set an icon and OK-button tint, for
            // example status 2 with title "Failed" shows "Failed😔". Status 5 keeps the title as
            // given, and any other status leaves the title, icon and tint as the layout defines
            // them.
            switch (status) {
                case 1: // SUCCESS
                    txtTitle.setText(title + "😀");
                    icon.setImageResource(R.drawable.ic_success);
                    ok.setBackgroundTintList(
                            ColorStateList.valueOf(Color.parseColor("#28C76F"))
                    );
                    break;

                case 2: // ERROR
                    txtTitle.setText(title + "😔");
                    icon.setImageResource(R.drawable.ic_error);
                    ok.setBackgroundTintList(
                            ColorStateList.valueOf(Color.parseColor("#EA5455"))
                    );
                    break;

                case 3: // WARNING
                    txtTitle.setText(title + "⚠️");
                    icon.setImageResource(R.drawable.ic_warning);
                    ok.setBackgroundTintList(
                            ColorStateList.valueOf(Color.parseColor("#FF9F43"))
                    );
                    break;

                case 4: // INFO
                    txtTitle.setText(title + "😀");
                    icon.setImageResource(R.drawable.ic_info);
                    ok.setBackgroundTintList(
                            ColorStateList.valueOf(Color.parseColor("#00CFE8"))
                    );
                    break;case 5: // INFO
                    txtTitle.setText(title);
                    icon.setImageResource(R.drawable.ic_info);
                    ok.setBackgroundTintList(
                            ColorStateList.valueOf(Color.parseColor("#00CFE8"))
                    );
                    break;



            }


            // OK is the only wired button here and is given a DismissDialogAction for this dialog;
            // the layout's cancel button is never looked up.
            ok.setOnClickListener(
                    new ClickListener(1, new DismissDialogAction(dialog, 2))
            );

            Window w = dialog.getWindow();
            if (w != null) {
                w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            View content = dialog.findViewById(android.R.id.content);
            hf.i.b(content);
            content.startAnimation(
                    android.view.animation.AnimationUtils.loadAnimation(context, R.anim.dialog_scale)
            );

            dialog.show();

        } catch (Exception e) {
            Toast.makeText(context, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param status 1=SUCCESS,2=ERROR,3=WARNING,4=INFO
     * @param closeApp If true, app closes after OK click
     */
    public static void showCustomDialog(Context context, int status, String title, String message, final boolean closeApp, final gf.a handlerAfter) {
        hf.i.e(context, "context");
        hf.i.e(message, "message");
        try {
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_validation);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            ImageView icon = dialog.findViewById(R.id.imgIcon);
            hf.i.b(icon);
            final TextView txtTitle = dialog.findViewById(R.id.txtTitle);
            hf.i.b(txtTitle);
            TextView txtMsg = dialog.findViewById(R.id.txtMessage);
            hf.i.b(txtMsg);
            // btnOk is looked up as a plain View and then cast to Button for the tint and the
            // listener. If the cast fails, or title is null and concat throws, the catch below
            // turns it into a toast.
            View ok = dialog.findViewById(R.id.btnOk);
            hf.i.b(ok);
            txtMsg.setText(message);
            // Status 5 here uses the round launcher icon and a tint of its own, unlike status 5 in
            // showStatusDialog; any other status leaves title, icon and tint unset.
            switch (status) {
                case 1:
                    txtTitle.setText(title.concat("😀"));
                    icon.setImageResource(R.drawable.ic_success);
                    ((Button) ok).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#28C76F")));
                    break;
                case 2:
                    txtTitle.setText(title.concat("😔"));
                    icon.setImageResource(R.drawable.ic_error);
                    ((Button) ok).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EA5455")));
                    break;
                case 3:
                    txtTitle.setText(title.concat("⚠️"));
                    icon.setImageResource(R.drawable.ic_warning);
                    ((Button) ok).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF9F43")));
                    break;
                case 4:
                    txtTitle.setText(title.concat("😀"));
                    icon.setImageResource(R.drawable.ic_info);
                    ((Button) ok).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00CFE8")));
                    break;
                case 5:
                    txtTitle.setText(title);
                    icon.setImageResource(R.mipmap.ic_launcher_round);
                    ((Button) ok).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#026AEC")));
                    break;
                default:
                    break;
            }
            ((Button) ok).setOnClickListener(new ClickListener(1, new DismissDialogListener(handlerAfter, dialog, closeApp, context)));
            // The OK button's DismissDialogListener runs handlerAfter, dismisses the dialog, and
            // finishes the task's activities only when closeApp is true and context is an
            // Activity.
            Window w = dialog.getWindow();
            if (w != null) {
                w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT, the same
                // layout the other builders set by name.
                w.setLayout(-1, -2);
            }

            View content = dialog.findViewById(android.R.id.content);
            hf.i.b(content);
            content.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_scale));

            dialog.show();
        } catch (Exception e) {
            Toast.makeText(context, String.valueOf(e.getMessage()), 0).show();
            return;
        }
    }

    /* The same dialogs for callers that hand in a plain Kotlin Function0. */

    public static void showValidationDialog(Context context, String message, boolean showTitle, kotlin.jvm.functions.Function0 onPrimaryClick) {
        // The cast on the method reference tells the compiler to pick the gf.a overload, so the
        // Function0 is wrapped and passed to the builder above.
        showValidationDialog(context, message, showTitle, (gf.a) onPrimaryClick::invoke);
    }

    public static void showCustomDialog(Context context, int status, String title, String message, boolean closeApp, kotlin.jvm.functions.Function0 handlerAfter) {
        // The cast selects the gf.a overload of showCustomDialog in the same way.
        showCustomDialog(context, status, title, message, closeApp, (gf.a) handlerAfter::invoke);
    }

    public static void showConfirm(Context context, String message, boolean showTitle, kotlin.jvm.functions.Function0 onPrimaryClick) {
        // This Function0 overload delegates to the Function0 showValidationDialog, which wraps the
        // callback itself.
        showValidationDialog(context, message, showTitle, onPrimaryClick);
    }

    public static void showMessageWithAction(Context context, int status, String title, String message, boolean closeApp, kotlin.jvm.functions.Function0 handlerAfter) {
        showCustomDialog(context, status, title, message, closeApp, handlerAfter);
    }

    /* Other names callers use for the three dialogs above. */

    public static void showAlert(int status, Context context, String title, String message) {
        // showAlert, showMessage and showDialog pass their arguments unchanged to
        // showStatusDialog; they take status first and context second, unlike the action
        // overloads, which take context first.
        showStatusDialog(status, context, title, message);
    }

    public static void showMessage(int status, Context context, String title, String message) {
        showStatusDialog(status, context, title, message);
    }

    public static void showDialog(int status, Context context, String title, String message) {
        showStatusDialog(status, context, title, message);
    }

    public static void showAlertWithAction(Context context, int status, String title, String message, boolean closeApp, gf.a handlerAfter) {
        // The gf.a action forwarders call showCustomDialog directly, with no wrapping step.
        showCustomDialog(context, status, title, message, closeApp, handlerAfter);
    }

    public static void showMessageWithAction(Context context, int status, String title, String message, boolean closeApp, gf.a handlerAfter) {
        showCustomDialog(context, status, title, message, closeApp, handlerAfter);
    }

    public static void showConfirm(Context context, String message, boolean showTitle, gf.a onPrimaryClick) {
        // showConfirm, showConfirmDialog and showConfirmation all reach the same gf.a
        // showValidationDialog.
        showValidationDialog(context, message, showTitle, onPrimaryClick);
    }

    public static void showConfirmDialog(Context context, String message, boolean showTitle, gf.a onPrimaryClick) {
        showValidationDialog(context, message, showTitle, onPrimaryClick);
    }

    public static void showConfirmation(Context context, String message, boolean showTitle, gf.a onPrimaryClick) {
        showValidationDialog(context, message, showTitle, onPrimaryClick);
    }

    /** The change-password / change-SMS-PIN sheet, its arguments as newNavFragment's ("nav_type" the MenuAction). */
    public static ChangePassDialog newChangePassDialog(app.ui.MenuAction type) {
        // Unlike newNavFragment, this factory does not check its argument and stores no "SPTP"
        // string; a null type is simply put into the Bundle.
        ChangePassDialog dialog = new ChangePassDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("nav_type", type);
        bundle.putBoolean("isPast", true);
        // Arguments are attached before the fragment is returned, so they are in place before any
        // caller can add it.
        dialog.setArguments(bundle);
        return dialog;
    }

       /* FRAGMENT / UTIL */
    public static NavFragment newNavFragment(ScreenType type, String sptp) {

        // Both arguments are checked before the fragment is built.
        hf.i.e(type, "navType");
        hf.i.e(sptp, "sptp");

        NavFragment fragment = new NavFragment();

        // The Bundle uses the same "nav_type" and "isPast" keys as newChangePassDialog, plus
        // "SPTP" holding the given string.
        Bundle bundle = new Bundle();
        bundle.putSerializable("nav_type", type);
        bundle.putBoolean("isPast", true);
        bundle.putString("SPTP", sptp);

        fragment.T(bundle);
        return fragment;
    }
}
