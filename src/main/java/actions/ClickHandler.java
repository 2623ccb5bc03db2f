/*
 * Prints or shows the receipt of a finished AEPS or Aadhaar Pay transaction from the server's JSON
 * answer. Each constructor sets one of aeps or adharpay and leaves the other null, and run picks
 * between them by mode. Either way run passes the same twelve answer fields plus the computed
 * total, which adds AMT and CCF.
 */
package actions;

import com.nornenix.NPAdharpay;
import com.nornenix.NPAeps;

import org.json.JSONObject;

import app.tasks.ActionTask;

/** "Yes" to the receipt after an AEPS (mode 2) or Aadhaar Pay (mode 1) transaction: the receipt of
 * the answer is printed, its total being the amount and the convenience fee. */
public class ClickHandler implements ActionTask {
    /**
     * 1 sends the receipt to adharpay through showReceipt; any other value sends it to aeps
     * through printReceipt.
     */
    public final int mode;
    public final JSONObject response;
    public final NPAeps aeps;
    public final NPAdharpay adharpay;

    public ClickHandler(int mode, JSONObject response, NPAeps aeps) {
        this.mode = mode;
        this.response = response;
        this.aeps = aeps;
        this.adharpay = null;
    }

    public ClickHandler(int mode, JSONObject response, NPAdharpay adharpay) {
        this.mode = mode;
        this.response = response;
        this.aeps = null;
        this.adharpay = adharpay;
    }

    @Override
    public void run() {
        // Both parts go through parse, so a missing key (optString gives "") or a non-number
        // counts as 0. For example, AMT "100" and CCF "5.5" give 105.5, passed on as "105.5"; AMT
        // "1000" with no CCF gives "1000.0".
        double total = parse(response.optString("AMT")) + parse(response.optString("CCF"));
        if (mode == 1) {
            adharpay.showReceipt(response.optString("FRNM"), response.optString("TRNID"), response.optString("TRNTYP"),
                    response.optString("TRNDATE"), response.optString("BKNM"), response.optString("CMOBNO"),
                    response.optString("UIDVID"), response.optString("BRNO"), response.optString("STATUS"),
                    response.optString("AMT"), response.optString("CCF"), String.valueOf(total),
                    response.optString("ABL"));
            // Returning here keeps the Aadhaar Pay receipt from being followed by the AEPS call.
            return;
        }
        aeps.printReceipt(response.optString("FRNM"), response.optString("TRNID"), response.optString("TRNTYP"),
                response.optString("TRNDATE"), response.optString("BKNM"), response.optString("CMOBNO"),
                response.optString("UIDVID"), response.optString("BRNO"), response.optString("STATUS"),
                response.optString("AMT"), response.optString("CCF"), String.valueOf(total),
                response.optString("ABL"));
    }

    private static double parse(String number) {
        try {
            // trim lets padded values such as " 50 " still parse.
            return Double.parseDouble(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
