/*
 * Holds the views of the fetched-bill sheet, filled in through setters rather than at
 * construction, so every field stays null until its setter runs. Three setters also publish their
 * view under public role fields. setEtTotal fills amountField and finalAmountView, setEtAmount
 * fills chargeField and convenienceFeeView, and setTvAmtAfterCcf fills totalView. Assigning a role
 * field directly does not change what the matching getter returns.
 */
package app.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ralvilio.customViews.SmartInputField;

/**
 * Views of the fetched-bill sheet of the utility bill screen (dialog_billevenue). The screen sets
 * them one by one; the amount listeners read the same views under their roles: amountField and
 * finalAmountView are the bill total (etTotalAmt), chargeField and convenienceFeeView the
 * convenience fee input (etAmountCCF), totalView the amount after the fee (tvAmtAfterCCF).
 */
public final class BillDialogViews {
    private CoordinatorLayout root;
    private Button btnProceed;
    private SmartInputField etAmount;
    private SmartInputField etTotal;
    private TextView tvAmtAfterCcf;
    private TextView tvBillDate;
    private TextView tvBillNo;
    private TextView tvBillPeriod;
    private TextView tvBillerName;
    private TextView tvCustName;
    private TextView tvDueDate;

    /**
     * Null until the matching setter runs, so the screen must call those setters before any
     * listener reads these fields.
     */
    public SmartInputField amountField;
    public SmartInputField finalAmountView;
    public SmartInputField chargeField;
    public SmartInputField convenienceFeeView;
    public TextView totalView;

    public CoordinatorLayout getRoot() {
        return root;
    }

    public void setRoot(CoordinatorLayout root) {
        this.root = root;
    }

    public Button getBtnProceed() {
        return btnProceed;
    }

    public void setBtnProceed(Button btnProceed) {
        this.btnProceed = btnProceed;
    }

    public SmartInputField getEtAmount() {
        return etAmount;
    }

    /**
     * Setting the fee input updates etAmount, chargeField and convenienceFeeView together, so all
     * three point at the same view after each call.
     */
    public void setEtAmount(SmartInputField etAmount) {
        this.etAmount = etAmount;
        this.chargeField = etAmount;
        this.convenienceFeeView = etAmount;
    }

    public SmartInputField getEtTotal() {
        return etTotal;
    }

    /**
     * The bill total works the same way: one call sets etTotal, amountField and finalAmountView to
     * the same view.
     */
    public void setEtTotal(SmartInputField etTotal) {
        this.etTotal = etTotal;
        this.amountField = etTotal;
        this.finalAmountView = etTotal;
    }

    public TextView getTvAmtAfterCcf() {
        return tvAmtAfterCcf;
    }

    /**
     * totalView follows tvAmtAfterCcf in the same way, so reading either gives the same view.
     */
    public void setTvAmtAfterCcf(TextView tvAmtAfterCcf) {
        this.tvAmtAfterCcf = tvAmtAfterCcf;
        this.totalView = tvAmtAfterCcf;
    }

    public TextView getTvBillDate() {
        return tvBillDate;
    }

    public void setTvBillDate(TextView tvBillDate) {
        this.tvBillDate = tvBillDate;
    }

    public TextView getTvBillNo() {
        return tvBillNo;
    }

    public void setTvBillNo(TextView tvBillNo) {
        this.tvBillNo = tvBillNo;
    }

    public TextView getTvBillPeriod() {
        return tvBillPeriod;
    }

    public void setTvBillPeriod(TextView tvBillPeriod) {
        this.tvBillPeriod = tvBillPeriod;
    }

    public TextView getTvBillerName() {
        return tvBillerName;
    }

    public void setTvBillerName(TextView tvBillerName) {
        this.tvBillerName = tvBillerName;
    }

    public TextView getTvCustName() {
        return tvCustName;
    }

    public void setTvCustName(TextView tvCustName) {
        this.tvCustName = tvCustName;
    }

    public TextView getTvDueDate() {
        return tvDueDate;
    }

    public void setTvDueDate(TextView tvDueDate) {
        this.tvDueDate = tvDueDate;
    }
}
