package app.menu;

import android.content.Context;

import com.ralvilio.R;

/** One recharge plan: its amount (text), validity and description. */
public final class PlanModel {
    public final String text;
    public final String validity;
    public final String description;

    public PlanModel(String text, String validity, String description) {
        this.text = text;
        this.validity = validity;
        this.description = description;
    }

    /** The line a plan list shows for this plan. */
    public String describe(Context context) {
        return context.getString(R.string.app_rupees) + text + " | " + validity + "\n" + description;
    }
}
