package speech;

import com.ralvilio.activity.ParentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 submits the heard text to the search field, kind 1 cancels, kind 2 is the 8 s timeout
 * that closes a session in which nothing was submitted.
 */
public final class SpeechAction implements Function0<Unit>, Runnable {
    public final SpeechHelper helper;
    public final int kind;

    public SpeechAction(SpeechHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        SpeechHelper h = helper;
        if (h.dialog != null) {
            h.dialog.dismiss();
        }
        h.cleanup();
        if (kind == 0) {
            String text = h.heardText.trim();
            if (text.length() == 0) {
                h.messenger.showMessage("No speech detected");
            } else {
                ParentActivity activity = h.activity;
                activity.toggleSearch(activity.ivSearch, true);
                activity.getSearchEditText().setText(text);
            }
        } else if (kind == 2) {
            h.messenger.showMessage("Voice input timed out");
        }
        return Unit.INSTANCE;
    }

    @Override
    public void run() {
        invoke();
    }
}
