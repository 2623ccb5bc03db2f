/*
 * Handles one tapped beneficiary row: it stores the row as the list screen's selected beneficiary.
 * Then, by the verify and delete flags, it asks for confirmation, opens the transfer sheet, or
 * says that no transfer mode is enabled. Kind 0 works on DMRCMNBeneListActivity and any other kind
 * on NPPBeneListActivity, so the activity must be of the matching type or the casts fail. On
 * submit, the DMRCMN sheet stores amount and mode on the screen before it asks for the transfer
 * OTP.
 */
package app.dmr.beneficiary;

import android.view.View;
import android.view.Window;

import app.binding.BeneListFormViews;
import app.dialog.DialogUtils;
import app.model.BeneficiaryEntry;
import app.ui.MenuAction;
import app.ui.TaskRunner;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralvilio.R;
import com.ralvilio.commonDMR.activities.DMRCMNBeneListActivity;
import com.ralvilio.nppDMR.activities.NPPBeneListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * A row action of the beneficiary lists (verify, delete, or a tap: the transfer sheet), kind 0 for
 * the DMRCMN list, 3 for the NPP one: the rows' part of MultiActionCallback, whose other kinds (ML
 * Kit image, Room cursor) still wait in src/pending. Verify and delete are confirmed first
 * (BeneActionTask 4 / NppBeneListCallback 0, TaskRunner 2 / 3); the sheet's submit keeps amount and
 * mode and asks the transfer OTP.
 */
public final class BeneRowAction implements Function4<Object, Object, Object, Object, Object> {
    public final int kind;
    public final android.app.Activity activity;

    public BeneRowAction(int kind, android.app.Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object verify, Object delete, Object unused, Object row) {
        BeneficiaryEntry bene = (BeneficiaryEntry) row;
        // The leading blank line sets the details apart from the question in both confirmation
        // texts.
        String details = "\n\nRecipient Name : " + bene.name + "\nMobile No : " + bene.mobile + "\nBank : " + bene.bankName + "\nA/C No. : " + bene.accountNo;
        boolean dmr = kind == 0;
        DMRCMNBeneListActivity dmrList = dmr ? (DMRCMNBeneListActivity) activity : null;
        NPPBeneListActivity nppList = dmr ? null : (NPPBeneListActivity) activity;
        if (dmr) {
            // The DMRCMN screen keeps the row in two fields, one typed as BeneficiaryDetails, so
            // there the row must be that subclass.
            dmrList.selectedBene = (app.dmr.model.BeneficiaryDetails) bene;
            dmrList.selectedBeneficiary = bene;
        } else {
            nppList.selectedBene = bene;
        }
        if ((Boolean) verify) {
            DialogUtils.showConfirm(activity, "Are you sure, you want to verify this record and current details is as below: " + details, true,
                    dmr ? new BeneActionTask(dmrList, 4) : (gf.a) new app.notification.NppBeneListCallback(nppList, 0)::invoke);
        } else if ((Boolean) delete) {
            DialogUtils.showConfirm(activity, "Are you sure, you want to delete this record and details as below: " + details, true,
                    dmr ? new TaskRunner(2, dmrList, bene) : new TaskRunner(3, nppList, bene));
        } else if (dmr ? dmrList.impsEnabled || dmrList.neftEnabled : nppList.impsEnabled || nppList.neftEnabled) {
            showSheet(bene, dmr ? dmrList.impsEnabled : nppList.impsEnabled, dmr ? dmrList.neftEnabled : nppList.neftEnabled,
                    dmr ? dmrList.getBinding() : nppList.getBinding());
        } else {
            DialogUtils.showAlert(2, activity, "Service Not Available", "IMPS & NEFT Service Disabled By ADMIN");
        }
        return Unit.INSTANCE;
    }

    private void showSheet(BeneficiaryEntry bene, boolean imps, boolean neft, databinding.BeneListBinding list) {
        BeneListFormViews views = BeneListFormViews.inflate(activity.getLayoutInflater());
        BottomSheetDialog sheet = kind == 0 ? new BottomSheetDialog(activity) : new sheets.BottomDialog(activity);
        sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sheet.setContentView(views.root);
        // Neither the back key nor an outside tap closes the sheet; the close button does.
        sheet.setCancelable(false);
        sheet.setCanceledOnTouchOutside(false);
        // Only NEFT disabled hides NEFT and checks IMPS, and only IMPS disabled does the reverse.
        // With both enabled, neither is checked, which the submit's mode check catches. Both
        // disabled never reaches here.
        if (!neft) {
            views.neftRadio.setVisibility(View.GONE);
            views.impsRadio.setChecked(true);
        }
        if (!imps) {
            views.impsRadio.setVisibility(View.GONE);
            views.neftRadio.setChecked(true);
        }
        // Sender and mobile are copied from the list screen's texts as they read when the sheet
        // opens.
        views.senderText.setText(list.senderNameText.getText());
        views.mobileText.setText(list.mobileText.getText());
        views.nameText.setText(bene.name);
        views.bankText.setText(bene.bankName);
        views.accountText.setText(bene.accountNo);
        views.statusIcon.setImageDrawable(activity.getDrawable(bene.verified ? R.drawable.ic_success : R.drawable.ic_error));
        views.closeButton.setOnClickListener(v -> sheet.dismiss());
        if (kind == 0) {
            DMRCMNBeneListActivity dmrList = (DMRCMNBeneListActivity) activity;
            // Amount and mode are cleared each time a sheet opens, so values from an earlier sheet
            // do not carry over.
            dmrList.transferAmount = dmrList.transferMode = "";
            dmrList.transferDialog = sheet;
            views.submitButton.setOnClickListener(v -> {
                if (!views.amountInput.validate(true)) {
                    return;
                }
                if (!views.impsRadio.isChecked() && !views.neftRadio.isChecked()) {
                    DialogUtils.showStatusDialog(2, activity, "Validation!", "Please select transaction mode");
                    return;
                }
                // Example: 500 with IMPS checked stores "500" in transferAmount and amount, and
                // mode "1"; NEFT gives mode "2".
                dmrList.transferAmount = dmrList.amount = views.amountInput.getText();
                dmrList.transferMode = views.impsRadio.isChecked() ? "1" : "2";
                dmrList.requestTransferOtp(MenuAction.CHECK);
            });
        } else {
            NPPBeneListActivity nppList = (NPPBeneListActivity) activity;
            nppList.amount = nppList.transferMode = "";
            // The cast holds because, for any kind other than 0, the sheet was built as a
            // sheets.BottomDialog.
            nppList.beneDialog = nppList.bottomDialog = (sheets.BottomDialog) sheet;
            // Both the detail view and submit go to TransferClickHandler, built with its two
            // arguments in opposite orders.
            views.detailView.setOnClickListener(new adapter.ClickListener(1, new app.notification.TransferClickHandler(nppList, views)));
            views.submitButton.setOnClickListener(new adapter.ClickListener(1, new app.notification.TransferClickHandler(views, nppList)));
        }
        sheet.show();
    }
}
