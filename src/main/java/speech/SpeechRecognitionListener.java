/*
 * Every callback other than results and errors stamps helper.lastStartTime with the current time,
 * recording that the recognizer is still active. Partial and final results both overwrite
 * helper.heardText with the top candidate through showHeard. An error closes the dialog, stops
 * everything through cleanup and shows a failure message.
 */
package speech;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

/**
 * Puts partial and final results into the voice dialog; an error ends the session with a message.
 */
public final class SpeechRecognitionListener implements RecognitionListener {
    public final SpeechHelper helper;

    public SpeechRecognitionListener(SpeechHelper helper) {
        this.helper = helper;
    }

    private void show(Bundle results) {
        // The first entry is the recognizer's best candidate; a missing or empty list leaves the
        // text heard earlier in place.
        ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (texts != null && !texts.isEmpty()) {
            helper.showHeard(texts.get(0));
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        // Clears the text when listening starts, so nothing left from an earlier session can be
        // submitted.
        helper.showHeard("");
    }

    @Override
    public void onBeginningOfSpeech() {
        helper.lastStartTime = System.currentTimeMillis();
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        helper.lastStartTime = System.currentTimeMillis();
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        helper.lastStartTime = System.currentTimeMillis();
    }

    @Override
    public void onEndOfSpeech() {
        helper.lastStartTime = System.currentTimeMillis();
    }

    @Override
    public void onError(int error) {
        if (helper.dialog != null) {
            helper.dialog.dismiss();
        }
        // cleanup also removes every pending handler callback, so the 8 s timeout cannot show a
        // second message after this error message.
        helper.cleanup();
        helper.messenger.showMessage("Voice recognition failed, please try again");
    }

    @Override
    public void onResults(Bundle results) {
        show(results);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        show(partialResults);
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        helper.lastStartTime = System.currentTimeMillis();
    }
}
