package transactions;

import android.content.Context;

import app.alert.AlertBuilder;
import app.model.AadharTransaction;

import com.ralvilio.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the transactions of one AEPS report answer for its screen (context). CallbackHandler hands
 * it every answer whose type has no branch of its own, with the report's title.
 */
public class CMNTransactionsviewmodel {
    public final Context context;
    public final ArrayList<AadharTransaction> transactions = new ArrayList<>();

    public CMNTransactionsviewmodel(Context context) {
        this.context = context;
    }

    /**
     * STCODE 0: the STMSG rows (an array or a single object) are added to transactions. Otherwise
     * STMSG is shown in a dialog under the title.
     */
    public static void handleResponse(CMNTransactionsviewmodel viewmodel, JSONObject response, String title) {
        if (response.optInt("STCODE", -1) == 0) {
            Object msg = response.opt("STMSG");
            JSONArray rows = msg instanceof JSONArray ? (JSONArray) msg : new JSONArray();
            if (msg instanceof JSONObject) {
                rows.put(msg);
            }
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                if (row == null) {
                    continue;
                }
                AadharTransaction item = new AadharTransaction();
                item.transactionId = row.optString("TRNID");
                item.transactionDate = row.optString("TRNDATE");
                item.transactionType = row.optString("TRNTYP");
                item.aadhaarNo = row.optString("UIDVID");
                item.customerMobile = row.optString("CMOBNO");
                item.bankName = row.optString("BKNM");
                item.amount = row.optString("AMT");
                item.bankRefNo = row.optString("BRNO");
                item.status = row.optString("STATUS");
                viewmodel.transactions.add(item);
            }
        } else {
            AlertBuilder builder = new AlertBuilder(viewmodel.context);
            builder.setTitle(title);
            builder.setMessage(response.optString("STMSG"));
            builder.setDialogIcon(R.drawable.nperror);
            builder.setPositiveButtonText(viewmodel.context.getString(R.string.dialog_ok_button));
            builder.show();
        }
    }
}
