/*
 * Turns a JSON answer into an alert. When the context is a MainActivity, its progress dialog is
 * closed first. STCODE 0 then shows the title and STMSG with the success icon; any other code uses
 * the error icon.
 */
package processors;

import android.content.Context;

import com.nornenix.MainActivity;
import com.ralvilio.R;

import org.json.JSONObject;

/** Shows the answer of a request sent from context, under the given title, as success or error. */
public final class ResponseProcessor {
    public final Context context;

    public ResponseProcessor(Context context) {
        this.context = context;
    }

    public static void process(ResponseProcessor processor, JSONObject response, String title) {
        if (processor.context instanceof MainActivity) {
            ((MainActivity) processor.context).dismissProgressDialog();
        }
        try {
            // A missing STCODE or STMSG, or an STCODE that is not an integer, throws and shows the
            // generic error alert instead.
            boolean success = response.getInt("STCODE") == 0;
            MainActivity.showAlert(success ? R.drawable.npsuccess : R.drawable.nperror, processor.context,
                    title + "\n" + response.getString("STMSG"));
        } catch (Exception e) {
            e.printStackTrace();
            MainActivity.showAlert(R.drawable.nperror, processor.context, "Something goes wrong");
        }
    }
}
