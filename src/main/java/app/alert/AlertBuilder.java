/*
 * Builds an alert whose content view is a vertical column made in code: an icon on an oval
 * background, a centred title and a message. The setters only record text, colours and tasks, and
 * return this for chaining. Nothing reaches the buttons until show runs. show adds a button for
 * each text that was set, creates and shows the dialog, and only then colours the buttons, because
 * they exist only after the dialog is shown. A colour left at zero keeps the theme's look.
 */
package app.alert;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.tasks.ActionTask;

/**
 * Alert with an icon in a coloured circle above the title and message, and up to two coloured
 * buttons. Each button runs its {@link ActionTask} and closes the dialog.
 */
public class AlertBuilder {
    public final Context context;
    public final AlertDialog.Builder dialogBuilder;
    public final LinearLayout view;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView messageView;
    /**
     * The same drawable is the icon's background, so setColoredCircle recolours the circle in
     * place. It is grey until set.
     */
    private final GradientDrawable circle = new GradientDrawable();
    /**
     * A null text means that button is never added.
     */
    private String positiveText;
    private String negativeText;
    /**
     * Zero means unset, and style skips zero values.
     */
    private int positiveColor;
    private int negativeColor;
    private int positiveTextColor;
    private int negativeTextColor;
    private ActionTask positiveClick;
    private ActionTask negativeClick;

    public AlertBuilder(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        // 16dp in pixels: at density 3.0, 48 px.
        int padding = (int) (16 * density);
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setPadding(padding, padding, padding, padding);
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.GRAY);
        iconView = new ImageView(context);
        iconView.setBackground(circle);
        int iconPadding = (int) (12 * density);
        iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        // The icon is a 72dp square. The 12dp padding keeps the image inside the circle.
        int size = (int) (72 * density);
        view.addView(iconView, new LinearLayout.LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, padding / 2, 0, padding / 2);
        view.addView(titleView);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        view.addView(messageView);
        // The column becomes the dialog's content view. Buttons are added to the same builder
        // later, in show.
        dialogBuilder = new g.f_2(context).setView(view);
    }

    public AlertBuilder setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the title view, so no blank gap sits above the message.
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertBuilder setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public AlertBuilder setColoredCircle(int colorRes) {
        circle.setColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public AlertBuilder setDialogIcon(int drawableRes) {
        iconView.setImageResource(drawableRes);
        return this;
    }

    public AlertBuilder setPositiveButtonText(String text) {
        positiveText = text;
        return this;
    }

    public AlertBuilder setPositiveButtonBackground(int colorRes) {
        positiveColor = ContextCompat.getColor(context, colorRes);
        return this;
    }

    /** Button text in white, readable on the coloured button. */
    public AlertBuilder setPositiveButtonTextColor() {
        positiveTextColor = Color.WHITE;
        return this;
    }

    public AlertBuilder setPositiveButtonClick(ActionTask click) {
        positiveClick = click;
        return this;
    }

    public AlertBuilder setNegativeButtonText(String text) {
        negativeText = text;
        return this;
    }

    /** The negative button in the information colour. */
    public AlertBuilder setNegativeButtonBackground() {
        negativeColor = ContextCompat.getColor(context, com.ralvilio.R.color.dialogInfoBackgroundColor);
        return this;
    }

    public AlertBuilder setNegativeButtonTextColor() {
        negativeTextColor = Color.WHITE;
        return this;
    }

    public AlertBuilder setNegativeButtonClick(ActionTask click) {
        negativeClick = click;
        return this;
    }

    public AlertDialog show() {
        if (positiveText != null) {
            dialogBuilder.setPositiveButton(positiveText, (dialog, which) -> {
                // The task field is read when the button is pressed, so a null task just closes
                // the dialog.
                if (positiveClick != null) {
                    positiveClick.run();
                }
            });
        }
        if (negativeText != null) {
            dialogBuilder.setNegativeButton(negativeText, (dialog, which) -> {
                if (negativeClick != null) {
                    negativeClick.run();
                }
            });
        }
        AlertDialog dialog = dialogBuilder.create();
        // getButton returns a button only after show, which is why the styling follows it.
        dialog.show();
        style(dialog.getButton(AlertDialog.BUTTON_POSITIVE), positiveColor, positiveTextColor);
        style(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), negativeColor, negativeTextColor);
        return dialog;
    }

    private static void style(Button button, int background, int textColor) {
        // Null when that button was not added, for example when no negative text was set.
        if (button == null) {
            return;
        }
        if (background != 0) {
            // Both the tint and the plain background colour are set. setBackgroundColor replaces
            // the themed button background with a flat colour.
            button.setBackgroundTintList(ColorStateList.valueOf(background));
            button.setBackgroundColor(background);
        }
        if (textColor != 0) {
            // White when the matching setter ran. Otherwise the theme's text colour stays.
            button.setTextColor(textColor);
        }
    }
}
