package adapter;

import android.view.View;

import app.ui.NavigationDrawer;

import kotlin.jvm.functions.Function0;

import speech.SpeechHelper;

/**
 * Click listener chosen by kind: 1 is a drawer row (first the NavigationDrawer, second the row's
 * action: the drawer closes, then the action runs); 2 and 3 are the Cancel and Submit buttons of
 * the voice dialog (first the SpeechAction to run, second its SpeechHelper).
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((NavigationDrawer) first).close();
                ((Function0) second).invoke();
                return;
            default:
                // Both voice buttons end the session; the action decides whether the heard text
                // is used.
                SpeechHelper helper = (SpeechHelper) second;
                helper.handler.removeCallbacksAndMessages(null);
                ((Function0) first).invoke();
        }
    }
}
