/*
 * Binds every view of the dialog_bene_transfer layout once, at inflation, into final fields so the
 * transfer sheet can fill and read them without repeated lookups. inflate is the only way to build
 * it: it inflates the layout and passes the root to the private constructor, which looks up each
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvilio.R;
import com.ralvilio.customViews.SmartInputField;

/**
 * The transfer sheet of the beneficiary lists (dialog_bene_transfer): sender, mobile and the
 * picked beneficiary (name with its verified mark, bank, account, shown in detailView), the amount
 * and IMPS/NEFT, submit and close.
 */
public final class BeneListFormViews {
    public final LinearLayout root;
    public final TextView senderText;
    public final TextView mobileText;
    public final TextView nameText;
    public final TextView bankText;
    public final TextView accountText;
    public final TextView detailView;
    public final ImageView statusIcon;
    public final ImageView closeButton;
    public final SmartInputField amountInput;
    public final RadioButton impsRadio;
    public final RadioButton neftRadio;
    public final Button submitButton;

    private BeneListFormViews(View view) {
        // The layout's root must be a LinearLayout; any other root type makes this cast throw
        // ClassCastException.
        root = (LinearLayout) view;
        senderText = view.findViewById(R.id.tvSender);
        mobileText = view.findViewById(R.id.tvMobile);
        nameText = view.findViewById(R.id.tvName);
        bankText = view.findViewById(R.id.tvBank);
        // accountText and detailView are one and the same view (tvAccount), so text set through
        // either shows in the same place.
        accountText = detailView = view.findViewById(R.id.tvAccount);
        statusIcon = view.findViewById(R.id.ivStatus);
        closeButton = view.findViewById(R.id.ivClose);
        amountInput = view.findViewById(R.id.etAmount);
        impsRadio = view.findViewById(R.id.rbImps);
        neftRadio = view.findViewById(R.id.rbNeft);
        submitButton = view.findViewById(R.id.btnSubmit);
    }

    public static BeneListFormViews inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false the root comes back detached, and the caller
        // must place it.
        return new BeneListFormViews(inflater.inflate(R.layout.dialog_bene_transfer, null, false));
    }
}
