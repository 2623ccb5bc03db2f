package app.ui;

import actions.ClickHandler;

import com.nornenix.NPAdharpay;

import org.json.JSONObject;

/**
 * The receipt action under the name the Aadhaar Pay answer handler uses (ClickHandler mode 1).
 */
public final class ReceiptAction extends ClickHandler {
    public ReceiptAction(int mode, JSONObject response, NPAdharpay adharpay) {
        super(mode, response, adharpay);
    }
}
