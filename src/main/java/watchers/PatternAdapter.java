/*
 * Copies an edited field's text into the screen chosen by mode. Modes 1 and 2 store the parsed
 * amount on the screen, modes 7 and 8 pass the raw text to the screen's list adapter as a filter,
 * and any other mode throws. Only afterTextChanged acts, once after every edit.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import com.nornenix.NPAdharpay;
import com.nornenix.NPAeps;
import com.ralvilio.activity.MemberListActivity;

/** Amount fields of the AEPS screens: the typed amount goes to the screen's amount (mode 1 NPAdharpay, 2 NPAeps). */
public final class PatternAdapter implements TextWatcher {
    public final Object target;
    public final int mode;

    public PatternAdapter(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int amount;
        try {
            // Empty text gives 0 without parsing, and trim drops surrounding spaces, so " 250 "
            // gives 250. Text such as "12a", or a value past the int range, falls to 0 in the
            // catch. The amount is computed even for modes 7 and 8, which never use it.
            amount = s.length() == 0 ? 0 : Integer.parseInt(s.toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        switch (mode) {
            case 1:
                ((NPAdharpay) target).amount = amount;
                break;
            case 2:
                ((NPAeps) target).amount = amount;
                break;
            case 7: {
                // Discount matrix search: the typed text filters the shown rows.
                com.ralvilio.activity.DiscMatrixActivity discMatrix = (com.ralvilio.activity.DiscMatrixActivity) target;
                // The adapter may still be null before the list is loaded, and the typed text then
                // filters nothing.
                if (discMatrix.adapter != null) {
                    discMatrix.adapter.filter(s.toString());
                }
                break;
            }
            case 8: {
                // Member list search: the typed text filters the shown members.
                MemberListActivity memberList = (MemberListActivity) target;
                if (memberList.adapter != null) {
                    memberList.adapter.filter(s.toString());
                }
                break;
            }
            default:
                // This runs on every edit, so an unlisted mode fails at the first keystroke rather
                // than when the watcher is built.
                throw new IllegalStateException("PatternAdapter mode " + mode + " has no text action");
        }
    }
}
