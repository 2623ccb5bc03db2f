/*
 * Builds the KYC screen. onCreate inflates the layout and binds every required view into a
 * ClientRequestParcel, failing fast with the name of the first absent view. It then reads a
 * NavData from the launching intent for the header, labels five document rows and wires their
 * clicks and the submit button to KycCallback codes 4 to 9. showDocument is the return path for a
 * captured document: it keeps the Attachment in the matching field, marks the row with a success
 * icon and fills the related input with the value extracted from it. binding and docScanner are
 * set only by onCreate, and their getters throw if read before that.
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
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.r0_2;

import actions.ParentCallback;

import app.callbacks2.CheckedChangeHandler;
import app.callbacks2.KycCallback;
import app.callbacks2.KycSupplier;

import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;
import com.ralvilio.preference.AppDatabase;

import compat.IntentExtras;

import app.core.DthLoadTask;

import coroutines.CoroutineLauncher;

import app.document.Attachment;
import app.document.UploadState;

import helpers.ClientRequestParcel;

import java.io.Serializable;
import java.util.ArrayList;

import app.misc.ViewFinder;

import app.menu.NavData;

import app.dmr.beneficiary.ObserverAdapter;

import data.OperatorDao;

import itembinding.SettingRowBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.ui.UserRole;
import app.ui.UserSession;

import viewmodel.ApiViewModel;

import adapters.BankSpinnerAdapter;
import clicks.ClickBinder;

public final class KYCActivity extends ParentActivity {
    /**
     * All three int constants are set to 0 in the static block, with RESULT_OK_CODE and kycType
     * copied from REQUEST_CODE_NONE, so they always compare equal.
     */
    public static final int REQUEST_CODE_NONE;
    /** REQUEST_CODE_NONE and its other names (KycCallback, CheckedChangeHandler). */
    public static final int RESULT_OK_CODE;
    public static final int kycType;
    /**
     * Null until onCreate has found every view, which is why reads go through getBinding rather
     * than the field.
     */
    public ClientRequestParcel binding;
    /**
     * Wraps the AppDatabase DAO; created in onCreate after the intent extra is read and before the
     * NavData null check.
     */
    public OperatorDao kycRepository;
    /**
     * Created in onCreate with a ParentCallback of code 10 and read back through getDocScanner,
     * which throws while it is still null.
     */
    public BankSpinnerAdapter docScanner;
    /**
     * The five attachments start null and are set only by showDocument when it receives a non-null
     * Attachment for the matching UploadState; a later call for the same type replaces the earlier
     * value.
     */
    public Attachment panDocument;
    public Attachment aadhaarFrontDocument;
    public Attachment aadhaarBackDocument;
    public Attachment gstDocument;
    public Attachment shopDocument;
    /**
     * No ApiViewModel exists at construction; the first getValue call builds it, and onCreate
     * makes that call when it reaches the response observer.
     */
    public final ViewModelLazy viewModel;
    /** viewModel under the name KycCallback reads. */
    public final ViewModelLazy viewModelLazy;
    /**
     * Raw ArrayList created empty by the constructor.
     */
    public final ArrayList pendingUploads;

    static {
        REQUEST_CODE_NONE = 0;
        RESULT_OK_CODE = REQUEST_CODE_NONE;
        kycType = REQUEST_CODE_NONE;
    }

    public KYCActivity() {
        // ViewModelLazy takes the view-model class and three producers: store (KycSupplier code
        // 1), factory (code 0) and creation extras (code 2); nothing is built until getValue.
        KycSupplier factoryProducer = new KycSupplier(this, 0);
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class), new KycSupplier(this, 1),
                factoryProducer, new KycSupplier(this, 2));
        // Both fields hold the same ViewModelLazy, so either one resolves to a single
        // ApiViewModel.
        viewModelLazy = viewModel;
        pendingUploads = new ArrayList<>();
    }

    public final ClientRequestParcel getBinding() {
        ClientRequestParcel current = binding;
        if (current == null) {
            // The Kotlin intrinsic always throws UninitializedPropertyAccessException naming the
            // property; the throw null after it is never reached and only ends the branch for
            // Java's flow rules.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return current;
    }

    public final BankSpinnerAdapter getDocScanner() {
        BankSpinnerAdapter scanner = docScanner;
        if (scanner == null) {
            // Same guard as getBinding, raised when onCreate has not yet created the scanner.
            Intrinsics.throwUninitializedPropertyAccessException("docScanner");
            throw null;
        }
        return scanner;
    }

    /**
     * Dispatches on the ordinal of type. 0 updates the Aadhaar front row, 1 the Aadhaar back row,
     * 2 PAN and 5 shop. Any other ordinal is compared with UploadState.GST's, and one matching
     * none of them changes nothing.
     */
    public final void showDocument(UploadState type, Attachment attachment) {
        Intrinsics.checkNotNullParameter(type, "type");
        int ordinal = type.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    // A null attachment skips storing and the icon, but control still falls
                    // through to reveal etPan, so the number can be typed by hand.
                    if (attachment != null) {
                        panDocument = attachment;
                        ((SmartInputField) getBinding().etPan).setText(attachment.extractedValue);
                        ((ImageView) ((SettingRowBinding) getBinding().rowPanCard).ivStatus)
                                .setImageDrawable(getDrawable(com.ralvilio.R.drawable.ic_success));
                        String extractedValue = attachment.extractedValue;
                        // An empty or null extracted value leaves the field blank after setText,
                        // so focus moves there for manual entry. For example, extractedValue ""
                        // has length 0, so etPan is cleared and focused, while any non-empty value
                        // leaves focus where it was.
                        if (extractedValue == null || extractedValue.length() == 0) {
                            ((SmartInputField) getBinding().etPan).requestFocus();
                        }
                    }
                    ((SmartInputField) getBinding().etPan).setVisibility(0);
                    return;
                }
                // Reached for ordinals other than 0, 1 and 2; ordinal 5 goes to the else branch
                // below, and the rest try the GST match.
                if (ordinal != 5) {
                    // GST is matched by its actual ordinal, and only after 0, 1, 2 and 5 have been
                    // ruled out above.
                    if (ordinal == UploadState.GST.ordinal()) {
                        if (attachment != null) {
                            gstDocument = attachment;
                            ((SmartInputField) getBinding().etGST).setText(attachment.extractedValue);
                            ((ImageView) ((SettingRowBinding) getBinding().rowGST).ivStatus)
                                    .setImageDrawable(getDrawable(com.ralvilio.R.drawable.ic_success));
                            String extractedValue = attachment.extractedValue;
                            if (extractedValue == null || extractedValue.length() == 0) {
                                ((SmartInputField) getBinding().etGST).requestFocus();
                            }
                        }
                        ((SmartInputField) getBinding().etGST).setVisibility(0);
                        return;
                    }
                } else if (attachment != null) {
                    shopDocument = attachment;
                    ((ImageView) ((SettingRowBinding) getBinding().rowShop).ivStatus)
                            .setImageDrawable(getDrawable(com.ralvilio.R.drawable.ic_success));
                    return;
                }
            } else if (attachment != null) {
                aadhaarBackDocument = attachment;
                ((ImageView) ((SettingRowBinding) getBinding().rowAadhaarBack).ivStatus)
                        .setImageDrawable(getDrawable(com.ralvilio.R.drawable.ic_success));
            }
            // Common exit for Aadhaar back, a null shop attachment and any ordinal without a
            // branch.
            return;
        }
        // Ordinal 0 is handled like PAN, but with etAadhaar and the Aadhaar front row, including
        // the focus rule for an empty extracted value.
        if (attachment != null) {
            aadhaarFrontDocument = attachment;
            ((SmartInputField) getBinding().etAadhaar).setText(attachment.extractedValue);
            ((ImageView) ((SettingRowBinding) getBinding().rowAadhaarFront).ivStatus)
                    .setImageDrawable(getDrawable(com.ralvilio.R.drawable.ic_success));
            String extractedValue = attachment.extractedValue;
            if (extractedValue == null || extractedValue.length() == 0) {
                ((SmartInputField) getBinding().etAadhaar).requestFocus();
            }
        }
        ((SmartInputField) getBinding().etAadhaar).setVisibility(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; once every child is found, the same view becomes the content
        // view through the binding's root.
        View view = getLayoutInflater().inflate(com.ralvilio.R.layout.activity_kyc, null, false);
        // Bind the views; the id of the first missing one is reported below
        int missingId = com.ralvilio.R.id.btnSubmit;
        Button btnSubmit = (Button) ViewFinder.find(view, com.ralvilio.R.id.btnSubmit);
        if (btnSubmit != null) {
            // missingId is advanced before each lookup, so if ViewFinder.find returns null the
            // final exception names that view. For example, a layout lacking etGST fails with
            // etGST's resource name.
            missingId = com.ralvilio.R.id.etAadhaar;
            SmartInputField etAadhaar = (SmartInputField) ViewFinder.find(view, com.ralvilio.R.id.etAadhaar);
            if (etAadhaar != null) {
                missingId = com.ralvilio.R.id.etGST;
                SmartInputField etGST = (SmartInputField) ViewFinder.find(view, com.ralvilio.R.id.etGST);
                if (etGST != null) {
                    missingId = com.ralvilio.R.id.etPan;
                    SmartInputField etPan = (SmartInputField) ViewFinder.find(view, com.ralvilio.R.id.etPan);
                    if (etPan != null) {
                        missingId = com.ralvilio.R.id.llUploadFor;
                        LinearLayout llUploadFor = (LinearLayout) ViewFinder.find(view, com.ralvilio.R.id.llUploadFor);
                        if (llUploadFor != null) {
                            // The inflated root is cast to LinearLayout, so the layout's top
                            // element must be one.
                            LinearLayout root = (LinearLayout) view;
                            missingId = com.ralvilio.R.id.rbRT;
                            RadioButton rbRT = (RadioButton) ViewFinder.find(view, com.ralvilio.R.id.rbRT);
                            if (rbRT != null) {
                                missingId = com.ralvilio.R.id.rbSelf;
                                RadioButton rbSelf = (RadioButton) ViewFinder.find(view, com.ralvilio.R.id.rbSelf);
                                if (rbSelf != null) {
                                    missingId = com.ralvilio.R.id.rgUploadType;
                                    // rgUploadType must exist, but it is not kept in the binding.
                                    if ((RadioGroup) ViewFinder.find(view, com.ralvilio.R.id.rgUploadType) != null) {
                                        missingId = com.ralvilio.R.id.rowAadhaarBack;
                                        View rowAadhaarBackView = ViewFinder.find(view, com.ralvilio.R.id.rowAadhaarBack);
                                        if (rowAadhaarBackView != null) {
                                            // Each document row is an included layout wrapped by
                                            // SettingRowBinding, which exposes the llRow,
                                            // ivStatus, tvTitle and tvSubtitle views used below
                                            // and in showDocument.
                                            SettingRowBinding rowAadhaarBack = SettingRowBinding.bind(rowAadhaarBackView);
                                            missingId = com.ralvilio.R.id.rowAadhaarFront;
                                            View rowAadhaarFrontView = ViewFinder.find(view, com.ralvilio.R.id.rowAadhaarFront);
                                            if (rowAadhaarFrontView != null) {
                                                SettingRowBinding rowAadhaarFront = SettingRowBinding.bind(rowAadhaarFrontView);
                                                missingId = com.ralvilio.R.id.rowGST;
                                                View rowGSTView = ViewFinder.find(view, com.ralvilio.R.id.rowGST);
                                                if (rowGSTView != null) {
                                                    SettingRowBinding rowGST = SettingRowBinding.bind(rowGSTView);
                                                    missingId = com.ralvilio.R.id.rowPanCard;
                                                    View rowPanCardView = ViewFinder.find(view, com.ralvilio.R.id.rowPanCard);
                                                    if (rowPanCardView != null) {
                                                        SettingRowBinding rowPanCard = SettingRowBinding.bind(rowPanCardView);
                                                        missingId = com.ralvilio.R.id.rowShop;
                                                        View rowShopView = ViewFinder.find(view, com.ralvilio.R.id.rowShop);
                                                        if (rowShopView != null) {
                                                            SettingRowBinding rowShop = SettingRowBinding.bind(rowShopView);
                                                            missingId = com.ralvilio.R.id.spMember;
                                                            CommonSpinnerView spMember = (CommonSpinnerView) ViewFinder.find(view,
                                                                    com.ralvilio.R.id.spMember);
                                                            if (spMember != null) {
                                                                // binding is assigned only after all fourteen views
                                                                // passed to it, plus rgUploadType, were found; any
                                                                // missing view skips straight to the throw at the
                                                                // end.
                                                                binding = new ClientRequestParcel(root, btnSubmit, etAadhaar, etGST,
                                                                        etPan, llUploadFor, rbRT, rbSelf, rowAadhaarBack,
                                                                        rowAadhaarFront, rowGST, rowPanCard, rowShop, spMember);
                                                                setContentView((LinearLayout) getBinding().root);
                                                                Intent intent = getIntent();
                                                                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                                                                Serializable serializable;
                                                                // On API 33 and later the extra is read through
                                                                // IntentExtras. Earlier versions use the untyped
                                                                // getSerializableExtra and drop any value that is
                                                                // not a NavData.
                                                                if (Build.VERSION.SDK_INT >= 33) {
                                                                    serializable = IntentExtras.getNavData(intent);
                                                                } else {
                                                                    Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
                                                                    serializable = (NavData) (!(serializableExtra instanceof NavData)
                                                                            ? null : serializableExtra);
                                                                }
                                                                NavData data = (NavData) serializable;
                                                                AppDatabase database = AppDatabase.migrationHelper.getInstance(this);
                                                                // kycRepository is assigned before the NavData
                                                                // check, so it exists even when the check below
                                                                // throws.
                                                                kycRepository = new OperatorDao(database.getDao());
                                                                // The launching intent must carry NAV_DATA; without
                                                                // it checkNotNull throws out of onCreate.
                                                                Intrinsics.checkNotNull(data);
                                                                // Concatenating with "" turns a null title into the
                                                                // text "null" instead of failing.
                                                                setHeader("" + data.title);
                                                                ((TextView) ((SettingRowBinding) getBinding().rowPanCard).tvTitle)
                                                                        .setText(getString(com.ralvilio.R.string.lbl_pan_card));
                                                                ((TextView) ((SettingRowBinding) getBinding().rowPanCard).tvSubtitle)
                                                                        .setText(getString(com.ralvilio.R.string.lbl_pan_card_sub));
                                                                ((TextView) ((SettingRowBinding) getBinding().rowAadhaarFront).tvTitle)
                                                                        .setText(getString(com.ralvilio.R.string.lbl_aadhaar_front));
                                                                ((TextView) ((SettingRowBinding) getBinding().rowAadhaarFront).tvSubtitle)
                                                                        .setText(getString(com.ralvilio.R.string.lbl_aadhaar_front_sub));
                                                                ((TextView) ((SettingRowBinding) getBinding().rowAadhaarBack).tvTitle)
                                                                        .setText(getString(com.ralvilio.R.string.lbl_aadhaar_back));
                                                                ((TextView) ((SettingRowBinding) getBinding().rowAadhaarBack).tvSubtitle)
                                                                        .setText(getString(com.ralvilio.R.string.lbl_aadhaar_back_sub));
                                                                ((TextView) ((SettingRowBinding) getBinding().rowGST).tvTitle)
                                                                        .setText(getString(com.ralvilio.R.string.lbl_gst));
                                                                ((TextView) ((SettingRowBinding) getBinding().rowGST).tvSubtitle)
                                                                        .setText(getString(com.ralvilio.R.string.lbl_gst_sub));
                                                                ((TextView) ((SettingRowBinding) getBinding().rowShop).tvTitle)
                                                                        .setText(getString(com.ralvilio.R.string.lbl_shop));
                                                                ((TextView) ((SettingRowBinding) getBinding().rowShop).tvSubtitle)
                                                                        .setText(getString(com.ralvilio.R.string.lbl_shop_sub));
                                                                // ParentCallback is given code 10 and this activity;
                                                                // the scanner is later read through getDocScanner.
                                                                docScanner = new BankSpinnerAdapter(this, new ParentCallback(10, this));
                                                                // Only non-retailer roles get the upload-for choice:
                                                                // the section is made visible, rbSelf gets a
                                                                // CheckedChangeHandler, and a DthLoadTask of code 8
                                                                // is launched. For a retailer the section keeps the
                                                                // layout's own visibility and nothing is loaded.
                                                                if (UserSession.INSTANCE.getUserRole2() != UserRole.RETAILER) {
                                                                    ((LinearLayout) getBinding().llUploadFor).setVisibility(0);
                                                                    ((RadioButton) getBinding().rbSelf)
                                                                            .setOnCheckedChangeListener(new CheckedChangeHandler(this, 0));
                                                                    CoroutineLauncher.launch(r0_2.e(this), null,
                                                                            new DthLoadTask(this, null, 8), 3);
                                                                }
                                                                // This getValue call creates the ApiViewModel; its
                                                                // response object then receives an ObserverAdapter,
                                                                // bound to this activity, that forwards to
                                                                // KycCallback code 0.
                                                                c0_2 response = ((ApiViewModel) viewModel.getValue()).response;
                                                                KycCallback responseCallback = new KycCallback(this, 0);
                                                                response.d(this, new ObserverAdapter(responseCallback, 14));
                                                                // Each row's llRow gets its own KycCallback code: 4
                                                                // for rowPanCard, 5 for rowAadhaarFront, 6 for
                                                                // rowAadhaarBack, 7 for rowGST and 8 for rowShop,
                                                                // with 9 for btnSubmit.
                                                                ClickBinder.bind((LinearLayout) ((SettingRowBinding) getBinding().rowPanCard).llRow,
                                                                        new KycCallback(this, 4));
                                                                ClickBinder.bind((LinearLayout) ((SettingRowBinding) getBinding().rowAadhaarFront).llRow,
                                                                        new KycCallback(this, 5));
                                                                ClickBinder.bind((LinearLayout) ((SettingRowBinding) getBinding().rowAadhaarBack).llRow,
                                                                        new KycCallback(this, 6));
                                                                ClickBinder.bind((LinearLayout) ((SettingRowBinding) getBinding().rowGST).llRow,
                                                                        new KycCallback(this, 7));
                                                                ClickBinder.bind((LinearLayout) ((SettingRowBinding) getBinding().rowShop).llRow,
                                                                        new KycCallback(this, 8));
                                                                ClickBinder.bind((Button) getBinding().btnSubmit, new KycCallback(this, 9));
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
