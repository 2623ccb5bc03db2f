/*
 * Drives a form whose visible fields follow the payment mode chosen in spTrnMode. onCreate binds
 * the views and puts today's date in tvDate. It decides from UserSession whether the admin/parent
 * request-to choice is offered and records the result in requestToVisibility. It then creates the
 * document adapter and attaches the response observer and the click, selection and check
 * listeners. showStep, reached through selectPosition, shows or hides the reference, bank, date,
 * branch and upload fields for each position. For positions 1 to 5 it calls loadBankList, which
 * fills spBank from cached lists or sends a GetBankList request tagged by bankAction. Scan results
 * reach onUploadState through setAttachment; it stores the attachment and marks the upload row.
 */
package com.ralvilio.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.r0_2;

import adapters.BankSpinnerAdapter;

import api.ServiceType;

import bindings.TopupReqBinding;

import app.callbacks2.CheckedChangeHandler;
import app.callbacks2.TopupReqCallback;
import callbacks.TopupReqWhenMappings;
import app.callbacks2.TopupSupplier;

import com.ralvilio.R;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import app.ui.MenuAction;
import app.ui.UserRole;
import app.ui.UserSession;

import coroutines.CoroutineLauncher;

import compat.IntentExtras;

import kotlinsupport.Intrinsics;
import kotlin.jvm.internal.Reflection;

import adapter.ClickListener;

import app.menu.NavData;

import app.notification.NotificationParams;

import app.dmr.beneficiary.ObserverAdapter;

import selection.SpinnerItemListener;

import app.core.DthLoadTask;

import app.document.Attachment;
import app.document.UploadState;

import viewmodel.ApiViewModel;

import app.misc.ViewFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public final class TopupReqActivity extends ParentActivity {
    public static final int DEFAULT_VALUE = 0;
    /** The same constant under the names the callbacks read. */
    public static final int DEFAULT_CODE = DEFAULT_VALUE;
    public static final int DEFAULT_MODE = DEFAULT_VALUE;
    public static final int TOPUP_CODE = DEFAULT_VALUE;
    public static final int companionId = DEFAULT_VALUE;

    public final ViewModelLazy viewModel;
    /**
     * Set only when loadBankList actually sends a request, never when it shows cached lists, so it
     * records which kind of list the latest GetBankList request asked for.
     */
    public MenuAction bankAction;

    public TopupReqBinding binding;
    /** The payment date's pattern (tvDate, the date picker and the form reset use it). */
    public final java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ENGLISH);

    /**
     * Created in onCreate from this activity and a NotificationParams built on it. docScanner is
     * assigned this same object right after.
     */
    public BankSpinnerAdapter bankAdapter;
    /**
     * onUploadState sets this only for a non-null attachment in the state mapped to case 1. Any
     * other call leaves the previous attachment in place.
     */
    public Attachment attachment;
    /** The recipient choice's visibility onCreate picked for this user; the payment modes keep it. */
    private int requestToVisibility;
    /** The document scanner (bankAdapter) under the name TopupReqCallback reads. */
    public app.scanner.DocScanner docScanner;

    /**
     * Admin bank ids, names and account numbers. loadBankList reuses them only when all three
     * lists are non-empty and never fills them itself. otherBankIds, otherBankNames and
     * otherAccountNumbers are these same objects.
     */
    public final ArrayList adminBankIds = new ArrayList<>();

    public final ArrayList adminBankNames = new ArrayList<>();

    public final ArrayList adminBankAccounts = new ArrayList<>();

    /**
     * Bank ids, names and account numbers for the non-admin choice, checked by loadBankList in the
     * same way; bankAccountNumbers is the same object as bankAccounts.
     */
    public final ArrayList bankIds = new ArrayList<>();

    public final ArrayList bankNames = new ArrayList<>();

    public final ArrayList bankAccounts = new ArrayList<>();

    public final ArrayList pendingUploads = new ArrayList<>();

    /** The same lists under the names TopupReqCallback reads. */
    public final ArrayList otherBankIds = adminBankIds;
    public final ArrayList otherBankNames = adminBankNames;
    public final ArrayList otherAccountNumbers = adminBankAccounts;
    public final ArrayList bankAccountNumbers = bankAccounts;


    /**
     * Only builds the lazy holder; the ApiViewModel is created on the first viewModel.getValue()
     * call.
     */
    public TopupReqActivity() {
        TopupSupplier factoryProducer = new TopupSupplier(this, 0);
        // store producer, factory producer, extras producer
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class), new TopupSupplier(this, 1), factoryProducer, new TopupSupplier(this, 2));
    }

    /**
     * Fills spBank for the current request-to choice: the admin cache when rbAdmin is checked, the
     * other cache otherwise. The spinner is reset first, so no earlier selection remains. Then
     * either the cached names and ids go straight in, or a GetBankList request is sent with TYPE 3
     * for admin or TYPE 2 otherwise. Example: rbAdmin checked and the three admin lists each
     * holding two entries means no request; if any of those lists is empty, the request is sent.
     */
    public final void loadBankList() {
        getBinding().spBank.reset();
        String str;
        if (getBinding().rbAdmin.isChecked()) {
            // cached admin banks are shown without a new request
            if (!adminBankIds.isEmpty() && !adminBankNames.isEmpty() && !adminBankAccounts.isEmpty()) {
                CommonSpinnerView.setData(getBinding().spBank, adminBankNames, adminBankIds, 4);
                return;
            }
            bankAction = MenuAction.ADMIN_BANK;
            str = "<REQTYPE>GBL</REQTYPE><TYPE>3</TYPE>";
        } else {
            if (!bankNames.isEmpty() && !bankIds.isEmpty() && !bankAccounts.isEmpty()) {
                CommonSpinnerView.setData(getBinding().spBank, bankNames, bankIds, 4);
                return;
            }
            bankAction = MenuAction.BANK;
            str = "<REQTYPE>GBL</REQTYPE><TYPE>2</TYPE>";
        }
        ApiViewModel.callService((ApiViewModel) this.viewModel.getValue(), this, str, "GetBankList", ServiceType.SERVICE, false, 48);
    }

    /**
     * Returns the binding that onCreate assigns. Before that assignment the field is null and the
     * method ends in throw null instead of returning.
     */
    public final TopupReqBinding getBinding() {
        TopupReqBinding topupReqBinding = this.binding;
        if (topupReqBinding != null) {
            return topupReqBinding;
        }
        Intrinsics.j("binding");
        throw null;
    }

    /**
     * Maps the state's ordinal through TopupReqWhenMappings.UPLOAD_STATE, and only the state
     * mapped to 1 acts: a non-null attachment is stored and the chevron switches to the success
     * icon. Other states, or a null attachment, change nothing, so an earlier attachment and icon
     * stay as they were.
     */
    public final void onUploadState(UploadState uploadState, Attachment attachment) {
        Intrinsics.e(uploadState, "type");
        switch (TopupReqWhenMappings.UPLOAD_STATE[uploadState.ordinal()]) {
            case 1:
                if (attachment != null) {
                    this.attachment = attachment;
                    getBinding().ivRowChevron.setImageDrawable(getDrawable(R.drawable.ic_success));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Field sets by position, where 0 shows and 8 hides. 0 shows the reference only, hides
     * request-to and checks rbParent. 1 shows bank, date and branch name. 2 to 5 show bank,
     * document upload, reference and date. 6 shows the reference only. Any other value shows the
     * reference only and leaves request-to untouched.
     */
    public final void showStep(int step) {
        switch (step) {
            case 0:
                getBinding().etRefNo.setVisibility(0);
                getBinding().spBank.setVisibility(8);
                getBinding().llDocumentUpload.setVisibility(8);
                ((LinearLayout) getBinding().llDateSelection).setVisibility(8);
                getBinding().etBranchName.setVisibility(8);
                ((LinearLayout) getBinding().llRequestTo).setVisibility(8);
                ((RadioButton) getBinding().rbParent).setChecked(true);
                return;
            // Positions 1 to 6 restore llRequestTo to requestToVisibility rather than forcing it
            // visible. Position 0's hiding is therefore undone only for users to whom onCreate
            // showed the choice.
            case 1:
                // Called before spBank is made visible; it reads rbAdmin's current state, so the
                // list loaded matches the request-to choice at this moment.
                loadBankList();
                ((LinearLayout) getBinding().llRequestTo).setVisibility(requestToVisibility);
                getBinding().etRefNo.setVisibility(8);
                getBinding().spBank.setVisibility(0);
                ((LinearLayout) getBinding().llDateSelection).setVisibility(0);
                getBinding().etBranchName.setVisibility(0);
                getBinding().llDocumentUpload.setVisibility(8);
                return;
            case 2:
            case 3:
            case 4:
            case 5:
                loadBankList();
                ((LinearLayout) getBinding().llRequestTo).setVisibility(requestToVisibility);
                getBinding().spBank.setVisibility(0);
                getBinding().llDocumentUpload.setVisibility(0);
                getBinding().etRefNo.setVisibility(0);
                ((LinearLayout) getBinding().llDateSelection).setVisibility(0);
                getBinding().etBranchName.setVisibility(8);
                return;
            // Unlike 1 to 5, this position never calls loadBankList, so spBank keeps whatever it
            // last held while hidden.
            case 6:
                ((LinearLayout) getBinding().llRequestTo).setVisibility(requestToVisibility);
                getBinding().etRefNo.setVisibility(0);
                getBinding().spBank.setVisibility(8);
                getBinding().llDocumentUpload.setVisibility(8);
                ((LinearLayout) getBinding().llDateSelection).setVisibility(8);
                getBinding().etBranchName.setVisibility(8);
                return;
            // Negative positions and those above 6 leave llRequestTo and the radio choice as they
            // are.
            default:
                getBinding().etRefNo.setVisibility(0);
                getBinding().spBank.setVisibility(8);
                getBinding().llDocumentUpload.setVisibility(8);
                ((LinearLayout) getBinding().llDateSelection).setVisibility(8);
                getBinding().etBranchName.setVisibility(8);
                return;
        }
    }

    /**
     * Each required view is looked up in turn. A missing one sets i3 in its else branch (btnSubmit
     * and etAmount set it before their lookup) and falls through to the exception that names it.
     * The root is cast to ScrollView without a lookup.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_topup_req, null, false);
        int i3 = R.id.btnSubmit;
        Button button = (Button) ViewFinder.findChildView(inflate, R.id.btnSubmit);
        if (button != null) {
            i3 = R.id.etAmount;
            SmartInputField smartInputField = (SmartInputField) ViewFinder.findChildView(inflate, R.id.etAmount);
            if (smartInputField != null) {
                SmartInputField smartInputField2 = (SmartInputField) ViewFinder.findChildView(inflate, R.id.etBranchName);
                if (smartInputField2 != null) {
                    SmartInputField smartInputField3 = (SmartInputField) ViewFinder.findChildView(inflate, R.id.etRefNo);
                    if (smartInputField3 != null) {
                        SmartInputField smartInputField4 = (SmartInputField) ViewFinder.findChildView(inflate, R.id.etRemarks);
                        if (smartInputField4 != null) {
                            ImageView imageView = (ImageView) ViewFinder.findChildView(inflate, R.id.ivRowChevron);
                            if (imageView != null) {
                                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(inflate, R.id.llDateSelection);
                                if (linearLayout != null) {
                                    LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildView(inflate, R.id.llDocumentUpload);
                                    if (linearLayout2 != null) {
                                        LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildView(inflate, R.id.llRequestTo);
                                        if (linearLayout3 != null) {
                                            ScrollView scrollView = (ScrollView) inflate;
                                            RadioButton radioButton = (RadioButton) ViewFinder.findChildView(inflate, R.id.rbAdmin);
                                            if (radioButton != null) {
                                                RadioButton radioButton2 = (RadioButton) ViewFinder.findChildView(inflate, R.id.rbParent);
                                                if (radioButton2 != null) {
                                                    if (((RadioGroup) ViewFinder.findChildView(inflate, R.id.rgRequestTo)) != null) {
                                                        CommonSpinnerView commonSpinnerView = (CommonSpinnerView) ViewFinder.findChildView(inflate, R.id.spBank);
                                                        if (commonSpinnerView != null) {
                                                            CommonSpinnerView commonSpinnerView2 = (CommonSpinnerView) ViewFinder.findChildView(inflate, R.id.spTrnMode);
                                                            if (commonSpinnerView2 != null) {
                                                                TextView textView = (TextView) ViewFinder.findChildView(inflate, R.id.tvDate);
                                                                if (textView != null) {
                                                                    this.binding = new TopupReqBinding(scrollView, button, smartInputField, smartInputField2, smartInputField3, smartInputField4, imageView, linearLayout, linearLayout2, linearLayout3, radioButton, radioButton2, commonSpinnerView, commonSpinnerView2, textView);
                                                                    setContentView(getBinding().root);
                                                                    Intent intent = getIntent();
                                                                    Intrinsics.d(intent, "getIntent(...)");
                                                                    NavData navData;
                                                                    if (Build.VERSION.SDK_INT >= 33) {
                                                                        navData = (NavData) IntentExtras.getNavData(intent);
                                                                    } else {
                                                                        Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
                                                                        navData = (NavData) (!(serializableExtra instanceof NavData) ? null : serializableExtra);
                                                                    }
                                                                    Intrinsics.b(navData);
                                                                    setToolbarTitle("" + navData.title);
                                                                    // Today's date in dateFormat's
                                                                    // day/month/four-digit-year pattern; the date picker
                                                                    // and the form reset use the same format.
                                                                    TextView textView2 = getBinding().tvDate;
                                                                    Calendar calendar = Calendar.getInstance();
                                                                    String format = dateFormat.format(calendar.getTime());
                                                                    Intrinsics.d(format, "format(...)");
                                                                    textView2.setText(format);
                                                                    // A channel id above 1 hides the request-to choice
                                                                    // and checks rbParent. Otherwise a SUPER_DISTRIBUTOR
                                                                    // gets it hidden with no change to the check, and
                                                                    // any other user sees it. Example: channel id 2
                                                                    // gives hidden plus rbParent checked, whatever the
                                                                    // role.
                                                                    UserSession session = UserSession.instance;
                                                                    if (((Number) UserSession.channelId.getValue(session, UserSession.properties[49])).intValue() > 1) {
                                                                        ((LinearLayout) getBinding().llRequestTo).setVisibility(8);
                                                                        ((RadioButton) getBinding().rbParent).setChecked(true);
                                                                    } else if (session.getUserRole2() == UserRole.SUPER_DISTRIBUTOR) {
                                                                        ((LinearLayout) getBinding().llRequestTo).setVisibility(8);
                                                                    } else {
                                                                        ((LinearLayout) getBinding().llRequestTo).setVisibility(0);
                                                                    }
                                                                    // Must come after the three branches above; read any
                                                                    // earlier, it would hold the layout's own visibility
                                                                    // instead of the per-user result.
                                                                    requestToVisibility = ((LinearLayout) getBinding().llRequestTo).getVisibility();
                                                                    this.bankAdapter = new BankSpinnerAdapter(this, new NotificationParams(this));
                                                                    this.docScanner = this.bankAdapter;
                                                                    CoroutineLauncher.launch(r0_2.e(this), null, new DthLoadTask(this, null, 11), 3);
                                                                    ((ApiViewModel) this.viewModel.getValue()).response.observe(this, new ObserverAdapter(new TopupReqCallback(this, 3), 26));
                                                                    getBinding().tvDate.setOnClickListener(new ClickListener(1, new TopupReqCallback(this, 0)));
                                                                    ((LinearLayout) getBinding().llDocumentUpload).setOnClickListener(new ClickListener(1, new TopupReqCallback(this, 1)));
                                                                    ((CommonSpinnerView) getBinding().spTrnMode).setOnItemSelectedListener(new SpinnerItemListener(6, this));
                                                                    // Attached after the rbParent check made above, so
                                                                    // that initial check happens before rbAdmin has a
                                                                    // change handler.
                                                                    getBinding().rbAdmin.setOnCheckedChangeListener(new CheckedChangeHandler(this, 2));
                                                                    getBinding().btnSubmit.setOnClickListener(new ClickListener(1, new TopupReqCallback(this, 2)));
                                                                    return;
                                                                } else {
                                                                    i3 = R.id.tvDate;
                                                                }
                                                            } else {
                                                                i3 = R.id.spTrnMode;
                                                            }
                                                        } else {
                                                            i3 = R.id.spBank;
                                                        }
                                                    } else {
                                                        i3 = R.id.rgRequestTo;
                                                    }
                                                } else {
                                                    i3 = R.id.rbParent;
                                                }
                                            } else {
                                                i3 = R.id.rbAdmin;
                                            }
                                        } else {
                                            i3 = R.id.llRequestTo;
                                        }
                                    } else {
                                        i3 = R.id.llDocumentUpload;
                                    }
                                } else {
                                    i3 = R.id.llDateSelection;
                                }
                            } else {
                                i3 = R.id.ivRowChevron;
                            }
                        } else {
                            i3 = R.id.etRemarks;
                        }
                    } else {
                        i3 = R.id.etRefNo;
                    }
                } else {
                    i3 = R.id.etBranchName;
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the ID left in i3 into the
        // view's resource name for the message.
        String resourceName = inflate.getResources().getResourceName(i3);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The fields of the payment mode at this spinner position (CheckedChangeHandler's name). */
    public final void selectPosition(int position) {
        showStep(position);
    }

    /** A scanned document or a failed scan (NotificationParams' name for onUploadState). */
    public final void setAttachment(UploadState uploadState, Attachment attachment) {
        onUploadState(uploadState, attachment);
    }
}
