package speech;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.widget.TextView;

import com.ralvilio.activity.ParentActivity;

/**
 * State of one voice search (ParentActivityHandler kind 8): the recognizer, its dialog, the text
 * heard so far and the 8 s timeout handler.
 */
public final class SpeechHelper {
    public final ParentActivity activity;
    public final ParentActivity messenger;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SpeechRecognizer recognizer;
    public Dialog dialog;
    public long lastStartTime;
    public String heardText = "";

    public SpeechHelper(ParentActivity activity) {
        this.activity = activity;
        this.messenger = activity;
    }

    /** Shows what was heard so far in the dialog. */
    public void showHeard(String text) {
        heardText = text;
        if (dialog != null) {
            TextView textView = dialog.findViewById(com.ralvilio.R.id.tvSpeechText);
            if (textView != null) {
                textView.setText(text);
            }
        }
    }

    /** Stops the recognizer and the timeout; the dialog is closed by the caller. */
    public void cleanup() {
        handler.removeCallbacksAndMessages(null);
        if (recognizer != null) {
            try {
                recognizer.cancel();
                recognizer.destroy();
            } catch (Exception ignored) {
                // a recognizer that already stopped cannot be cancelled again
            }
            recognizer = null;
        }
    }
}
