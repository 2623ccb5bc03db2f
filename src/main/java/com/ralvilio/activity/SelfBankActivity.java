/*
 * Loads the bank list, fills a form for one of the member's own bank accounts, and sends it as an
 * add or an edit request with up to three scanned documents attached. onCreate builds the binding
 * from the inflated layout, wires each button to a SelfBankCallback of its own kind, attaches the
 * single response observer and then asks for the banks. Each request sets apiCallType first, so
 * the one observer can tell which answer came in. The form fields, the default switch and the
 * documents map together make up the request. Scan results come back through the UploadCallback
 * methods, which update documents and redraw the row icons.
 */
package com.ralvilio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import adapter.ClickListener;
import adapters.BankSpinnerAdapter;

import api.ServiceType;

import app.callbacks2.SelfBankCallback;
import app.callbacks2.SelfBankSupplier;
import app.dmr.beneficiary.ObserverAdapter;
import app.document.Attachment;
import app.document.UploadState;
import app.menu.NavData;
import app.ui.MenuAction;

import com.ralvilio.R;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import databinding.SelfBankBinding;

import java.io.Serializable;
import java.util.Arrays;
import java.util.EnumMap;

import kotlin.jvm.internal.Reflection;

import upload.UploadCallback;

import viewmodel.ApiViewModel;

/**
 * The member's own bank accounts: add one (bank, branch, account, IFSC, type, the cheque /
 * passbook / statement documents, default flag), list them (GetMemberSelfBank) and edit a picked
 * one. Requests and answers go through SelfBankCallback, which branches on apiCallType.
 */
public final class SelfBankActivity extends ParentActivity implements UploadCallback {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Null until onCreate assigns it; read it through getBinding.
     */
    public SelfBankBinding binding;
    /**
     * Created on the first getValue; ViewModelLazy takes its producers in the order store,
     * factory, extras, so SelfBankSupplier kinds 1, 0 and 2 fill those roles in that order.
     */
    public final ViewModelLazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class), new SelfBankSupplier(this, 1), new SelfBankSupplier(this, 0), new SelfBankSupplier(this, 2));
    /** The request whose answer is awaited: BANK, SELF_BANK, EDIT_SELF_BANK or SELF_BANK_LIST. */
    public MenuAction apiCallType = MenuAction.OTHER;
    /**
     * Assigned in onCreate, so it is null before then.
     */
    public BankSpinnerAdapter docScanner;
    /** The scanned documents by kind. */
    public final EnumMap<UploadState, Attachment> documents = new EnumMap<>(UploadState.class);

    /**
     * Throws if called before onCreate has set binding, so every callback that reaches a view has
     * to run after onCreate.
     */
    public final SelfBankBinding getBinding() {
        SelfBankBinding selfBankBinding = this.binding;
        if (selfBankBinding != null) {
            return selfBankBinding;
        }
        throw new IllegalStateException("binding");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root ScrollView becomes the content view as it stands.
        View view = getLayoutInflater().inflate(R.layout.activity_self_bank, null, false);
        // The arguments must follow SelfBankBinding's parameter order; a swapped id would wire the
        // wrong view or fail on the cast.
        this.binding = new SelfBankBinding((ScrollView) view, (Button) view.findViewById(R.id.btnSelfBankList), (LinearLayout) view.findViewById(R.id.llForm),
                (CommonSpinnerView) view.findViewById(R.id.spBank), (SmartInputField) view.findViewById(R.id.etBranchName), (SmartInputField) view.findViewById(R.id.etAccountNo),
                (SmartInputField) view.findViewById(R.id.etAccountName), (SmartInputField) view.findViewById(R.id.etIfsc), (CommonSpinnerView) view.findViewById(R.id.spAccountType),
                (TextView) view.findViewById(R.id.tvCheque), (TextView) view.findViewById(R.id.tvPassbook), (TextView) view.findViewById(R.id.tvStatement),
                (Switch) view.findViewById(R.id.swDefault), (Button) view.findViewById(R.id.btnAdd), (Button) view.findViewById(R.id.btnEdit), (Button) view.findViewById(R.id.btnReset));
        setContentView(getBinding().root);
        // The title is set only when the extra is a NavData; otherwise the toolbar keeps its
        // default title.
        Serializable extra = getIntent().getSerializableExtra("NAV_DATA");
        if (extra instanceof NavData) {
            setToolbarTitle("" + ((NavData) extra).title);
        }
        this.docScanner = new BankSpinnerAdapter(this, this);
        // The labels and the values are the same lists, so the ACTY sent is the shown word,
        // "Saving" or "Current".
        getBinding().accountTypeSpinner.setItems(Arrays.asList("Saving", "Current"), Arrays.asList("Saving", "Current"));
        ((ApiViewModel) viewModel$delegate.getValue()).response.observe(this, new ObserverAdapter(new SelfBankCallback(this, 0), 21));
        // Each button gets a SelfBankCallback of its own kind: 5 for the list, 2, 3 and 4 for the
        // cheque, passbook and statement rows, 6 for add and 1 for reset.
        getBinding().listButton.setOnClickListener(new ClickListener(1, new SelfBankCallback(this, 5)));
        getBinding().chequeRow.setOnClickListener(new ClickListener(1, new SelfBankCallback(this, 2)));
        getBinding().passbookRow.setOnClickListener(new ClickListener(1, new SelfBankCallback(this, 3)));
        getBinding().statementRow.setOnClickListener(new ClickListener(1, new SelfBankCallback(this, 4)));
        getBinding().addButton.setOnClickListener(new ClickListener(1, new SelfBankCallback(this, 6)));
        getBinding().resetButton.setOnClickListener(new ClickListener(1, new SelfBankCallback(this, 1)));
        // Called after the observer is attached, so the answer to the bank list has a listener.
        loadBanks();
    }

    /** Asks for the banks the account can be held at. */
    public final void loadBanks() {
        // Set before the call because the observer reads apiCallType when the answer arrives.
        apiCallType = MenuAction.BANK;
        ApiViewModel.callApi((ApiViewModel) viewModel$delegate.getValue(), this, "<REQTYPE>GBL</REQTYPE><TYPE>1</TYPE>", "GetBankList", ServiceType.SERVICE, false, 48);
    }

    /** Empties the form and goes back to adding a new account. */
    public final void resetForm() {
        getBinding().bankSpinner.setDefaultSelection(0);
        getBinding().branchName.clear();
        getBinding().accountNo.clear();
        getBinding().accountName.clear();
        getBinding().ifscCode.clear();
        getBinding().accountTypeSpinner.setDefaultSelection(0);
        getBinding().isDefaultSwitch.setChecked(false);
        // After clearing, markDocuments puts every row back to the chevron icon.
        documents.clear();
        markDocuments();
        getBinding().formLayout.setVisibility(View.VISIBLE);
        getBinding().addButton.setVisibility(View.VISIBLE);
        // The edit button loses its listener, so the account picked earlier can no longer be
        // submitted from it.
        getBinding().editButton.setOnClickListener(null);
    }

    /** Sends the form as a new account (edit false) or as the changed account autoNo (edit true). */
    public final void submitSelfBank(String autoNo, boolean edit) {
        // A null value from getValidatedValue counts as a failure. The || chain stops at the first
        // field that fails validate(true), so later fields are not checked on that pass.
        String bankId = getBinding().bankSpinner.getValidatedValue();
        if (bankId == null || !getBinding().branchName.validate(true) || !getBinding().accountNo.validate(true)
                || !getBinding().accountName.validate(true) || !getBinding().ifscCode.validate(true)) {
            return;
        }
        // The account type is checked only after the bank and all four text fields have passed.
        String accountType = getBinding().accountTypeSpinner.getValidatedValue();
        if (accountType == null) {
            return;
        }
        // EDIT_SELF_BANK or SELF_BANK is set before sending, so the observer can handle the answer
        // as an edit or an add.
        apiCallType = edit ? MenuAction.EDIT_SELF_BANK : MenuAction.SELF_BANK;
        // A document that was not scanned becomes an empty element. For example, with the default
        // switch on and no cheque the request carries <ISD>1</ISD><CHQ></CHQ>.
        String request = "<REQTYPE>" + (edit ? "ESB" : "ASB") + "</REQTYPE><AUTONO>" + autoNo + "</AUTONO><BANKID>" + bankId + "</BANKID><BRNM>"
                + getBinding().branchName.getText() + "</BRNM><ACNO>" + getBinding().accountNo.getText() + "</ACNO><ACNM>" + getBinding().accountName.getText()
                + "</ACNM><IFSC>" + getBinding().ifscCode.getText() + "</IFSC><ACTY>" + accountType + "</ACTY><ISD>" + (getBinding().isDefaultSwitch.isChecked() ? "1" : "0")
                + "</ISD><CHQ>" + document(UploadState.CHEQUE) + "</CHQ><PSB>" + document(UploadState.PASSBOOK) + "</PSB><BST>" + document(UploadState.BANK_STATEMENT) + "</BST>";
        ApiViewModel.callApi((ApiViewModel) viewModel$delegate.getValue(), this, request, edit ? "EditMemberSelfBank" : "AddMemberSelfBank", ServiceType.SERVICE, false, 48);
    }

    /**
     * Gives "" for a kind that has no attachment, and the attachment's image otherwise.
     */
    private String document(UploadState type) {
        Attachment attachment = documents.get(type);
        return attachment == null ? "" : attachment.image;
    }

    /** A scanned document shows a tick on its row. */
    private void markDocuments() {
        // Each row shows either the tick or the chevron as its end drawable; the four drawable
        // slots are left, top, right and bottom.
        int done = R.drawable.ic_success;
        int open = R.drawable.ic_placeholder_chevron_right;
        getBinding().chequeRow.setCompoundDrawablesWithIntrinsicBounds(0, 0, documents.containsKey(UploadState.CHEQUE) ? done : open, 0);
        getBinding().passbookRow.setCompoundDrawablesWithIntrinsicBounds(0, 0, documents.containsKey(UploadState.PASSBOOK) ? done : open, 0);
        getBinding().statementRow.setCompoundDrawablesWithIntrinsicBounds(0, 0, documents.containsKey(UploadState.BANK_STATEMENT) ? done : open, 0);
    }

    @Override
    public void onTopupResult(Attachment attachment) {
        // put replaces any earlier attachment of the same type, so a rescan keeps only the latest
        // document.
        documents.put(attachment.type, attachment);
        markDocuments();
    }

    @Override
    public void showErrorMessage(String message, UploadState type) {
        // A failed scan removes that kind entirely, including a good scan taken earlier, before
        // the message is shown.
        documents.remove(type);
        markDocuments();
        showMessage(message);
    }
}
