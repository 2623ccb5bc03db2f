/*
 * Handles the KYC screen's events through one callback class whose behaviour is chosen by the kind
 * given at construction. Kind 0 observes ApiResponse values from the upload call. Kinds 4 to 8
 * respond to View clicks for the five documents, kind 9 validates the form and submits it, and the
 * remaining kinds pass an UploadState to getDocScanner().scan. A click on a stored document opens
 * showImageViewer with a new instance of this class, so the viewer's result comes back through one
 * of the scanning kinds. Submission builds a tagged request string from the activity's fields and
 * attachments and passes it to ApiViewModel.callApi.
 */
package app.callbacks2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import api.ServiceType;
import app.dialog.DialogUtils;
import app.document.Attachment;
import app.document.UploadState;
import app.menu.ApiResponse;
import app.misc.ProgressDialogHelper;
import app.text.MessageFormatter;
import app.ui.UserRole;
import app.ui.UserSession;
import app.util.JsonUtils;
import viewmodel.ApiViewModel;

import com.ralvilio.activity.KYCActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;

import gf.l_2;

import org.json.JSONObject;

/**
 * Both fields are fixed at construction and read by every branch of i; the class holds no other
 * state, so all document and form data lives in the activity.
 */
public final class KycCallback implements l_2 {

    public final int kind;
    public final KYCActivity activity;

    public KycCallback(KYCActivity kycActivity, int kind) {
        this.kind = kind;
        this.activity = kycActivity;
    }

    @Override // gf.l_2
    public final Object i(Object obj) {
        // In kind 0, getJSONObject and getString throw JSONException when MRRESP, STCODE or STMSG
        // is missing; such a failure ends i with that exception, and no result alert is shown.
        try {
            int kind = this.kind;
            KYCActivity kycActivity = this.activity;
            // unit is the single value that every branch returns.
            kotlin.Unit unit = se.m_2.a;
            switch (kind) {
                case 0: {
                    ApiResponse response = (ApiResponse) obj;
                    int resultCode = KYCActivity.RESULT_OK_CODE;
                    // The shared ProgressDialogHelper dialog is shown while loading; otherwise it
                    // is dismissed only when it exists and is still showing, so a non-loading
                    // response with no dialog open does nothing here.
                    if (response.loading) {
                        ProgressDialogHelper.showProgress(kycActivity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog progressDialog = ProgressDialogHelper.progressDialog;
                            hf.i.b(progressDialog);
                            progressDialog.dismiss();
                        }
                    }
                    // error and data are tested separately, so a response carrying both shows the
                    // error alert and then the result alert.
                    String error = response.error;
                    if (error != null) {
                        Log.e("TAG", "Error: " + error);
                        DialogUtils.showAlert(2, kycActivity, "Error!", error);
                    }
                    JSONObject data = response.data;
                    if (data != null) {
                        JSONObject result = data.getJSONObject("MRRESP");
                        // Only STCODE "0" counts as success, and both outcomes show the STMSG
                        // text: STCODE "0" with STMSG "Saved" gives an alert titled KYC Submitted!
                        // with text Saved, while STCODE "1" shows Saved under Error!.
                        if (result.getString("STCODE").equals("0")) {
                            String message = result.getString("STMSG");
                            hf.i.d(message, "getString(...)");
                            DialogUtils.showAlert(1, kycActivity, "KYC Submitted!", message);
                        } else {
                            String message = result.getString("STMSG");
                            hf.i.d(message, "getString(...)");
                            DialogUtils.showAlert(2, kycActivity, "Error!", message);
                        }
                    }
                    return unit;
                }
                // Kinds 1, 2, 3 and 10, like the default, are the callbacks that the click
                // handlers give to showImageViewer; each scans whatever UploadState it receives
                // rather than a fixed one.
                case 1: {
                    UploadState state = (UploadState) obj;
                    int resultCode = KYCActivity.RESULT_OK_CODE;
                    hf.i.e(state, "it");
                    kycActivity.getDocScanner().scan(state);
                    return unit;
                }
                case 2: {
                    UploadState state = (UploadState) obj;
                    int resultCode = KYCActivity.RESULT_OK_CODE;
                    hf.i.e(state, "it");
                    kycActivity.getDocScanner().scan(state);
                    return unit;
                }
                case 3: {
                    UploadState state = (UploadState) obj;
                    int resultCode = KYCActivity.RESULT_OK_CODE;
                    hf.i.e(state, "it");
                    kycActivity.getDocScanner().scan(state);
                    return unit;
                }
                // Kinds 4 to 8 share one pattern for PAN, Aadhaar front, Aadhaar back, GST and
                // shop: a stored Attachment opens in the viewer with a scanning callback, and a
                // missing one goes straight to a scan of that document's UploadState. The View
                // argument is not otherwise used.
                case 4: {
                    View it = (View) obj;
                    int resultCode = KYCActivity.RESULT_OK_CODE;
                    hf.i.e(it, "it");
                    Attachment attachment = kycActivity.panDocument;
                    UploadState uploadState = UploadState.PAN;
                    if (attachment != null) {
                        // PAN's viewer gets kind 2; the other documents use kinds 11, 10, 3 and 1,
                        // and all of these kinds behave the same.
                        kycActivity.showImageViewer(uploadState, attachment, new KycCallback(kycActivity, 2));
                    } else {
                        kycActivity.getDocScanner().scan(uploadState);
                    }
                    return unit;
                }
                case 5: {
                    View it = (View) obj;
                    int resultCode = KYCActivity.RESULT_OK_CODE;
                    hf.i.e(it, "it");
                    Attachment attachment = kycActivity.aadhaarFrontDocument;
                    UploadState uploadState = UploadState.AADHAAR;
                    if (attachment != null) {
                        // Kind 11 has no case of its own and falls to default.
                        kycActivity.showImageViewer(uploadState, attachment, new KycCallback(kycActivity, 11));
                    } else {
                        kycActivity.getDocScanner().scan(uploadState);
                    }
                    return unit;
                }
                case 6: {
                    View it = (View) obj;
                    int resultCode = KYCActivity.RESULT_OK_CODE;
                    hf.i.e(it, "it");
                    Attachment attachment = kycActivity.aadhaarBackDocument;
                    UploadState uploadState = UploadState.AADHAAR_BACK;
                    if (attachment != null) {
                        kycActivity.showImageViewer(uploadState, attachment, new KycCallback(kycActivity, 10));
                    } else {
                        kycActivity.getDocScanner().scan(uploadState);
                    }
                    return unit;
                }
                case 7: {
                    View it = (View) obj;
                    int resultCode = KYCActivity.RESULT_OK_CODE;
                    hf.i.e(it, "it");
                    Attachment attachment = kycActivity.gstDocument;
                    UploadState uploadState = UploadState.GST;
                    if (attachment != null) {
                        kycActivity.showImageViewer(uploadState, attachment, new KycCallback(kycActivity, 3));
                    } else {
                        kycActivity.getDocScanner().scan(uploadState);
                    }
                    return unit;
                }
                case 8: {
                    View it = (View) obj;
                    int resultCode = KYCActivity.RESULT_OK_CODE;
                    hf.i.e(it, "it");
                    Attachment attachment = kycActivity.shopDocument;
                    UploadState uploadState = UploadState.SHOP;
                    if (attachment != null) {
                        kycActivity.showImageViewer(uploadState, attachment, new KycCallback(kycActivity, 1));
                    } else {
                        kycActivity.getDocScanner().scan(uploadState);
                    }
                    return unit;
                }
                // memberCode starts as the session's own code and is replaced only on the branch
                // that reads memberSpinner. Every failed check returns unit at once, after an
                // alert or after the field's validate(true), so callApi runs only when all checks
                // of the chosen branch pass.
                case 9: {
                    View it = (View) obj;
                    int resultCode = KYCActivity.RESULT_OK_CODE;
                    hf.i.e(it, "it");
                    // UserSession.instance supplies both the default member code and the role for
                    // this submission.
                    UserSession userSession = UserSession.instance;
                    String memberCode = userSession.getMemberCode2();
                    UserRole userRole = userSession.getUserRole2();
                    // The role test comes first, so a retailer takes the full-check branch without
                    // memberRadio being read.
                    UserRole retailer = UserRole.RETAILER;
                    KYCActivity submitActivity = this.activity;
                    // Retailers, or users who have not checked memberRadio, submit for their own
                    // code and must pass the document checks. Otherwise the code chosen in
                    // memberSpinner is used and only the presence of PAN and Aadhaar images is checked.
                    if (userRole == retailer || !((RadioButton) submitActivity.getBinding().memberRadio).isChecked()) {
                        // Each required document is checked in two steps, null or empty image
                        // first and then empty extension, with the same alert for both. Its number
                        // field is validated only after its image passes, so problems are reported
                        // in the order PAN, Aadhaar front, Aadhaar back, then GST or shop.
                        Attachment pan = submitActivity.panDocument;
                        if (pan == null || pan.image.length() == 0) {
                            DialogUtils.showAlert(2, submitActivity, "Document Error!", "PAN image not found or corrupted, please upload again");
                            return unit;
                        }
                        Attachment checkedPan = submitActivity.panDocument;
                        hf.i.b(checkedPan);
                        if (checkedPan.extension.length() == 0) {
                            DialogUtils.showAlert(2, submitActivity, "Document Error!", "PAN image not found or corrupted, please upload again");
                            return unit;
                        }
                        if (!((SmartInputField) submitActivity.getBinding().panNumber).validate(true)) {
                            return unit;
                        }
                        Attachment aadhaarFront = submitActivity.aadhaarFrontDocument;
                        if (aadhaarFront == null || aadhaarFront.image.length() == 0) {
                            DialogUtils.showAlert(2, submitActivity, "Document Error!", "Aadhaar front image not found or corrupted, please upload again");
                            return unit;
                        }
                        Attachment checkedAadhaarFront = submitActivity.aadhaarFrontDocument;
                        hf.i.b(checkedAadhaarFront);
                        if (checkedAadhaarFront.extension.length() == 0) {
                            DialogUtils.showAlert(2, submitActivity, "Document Error!", "Aadhaar front image not found or corrupted, please upload again");
                            return unit;
                        }
                        if (!((SmartInputField) submitActivity.getBinding().aadhaarNumber).validate(true)) {
                            return unit;
                        }
                        Attachment aadhaarBack = submitActivity.aadhaarBackDocument;
                        if (aadhaarBack == null || aadhaarBack.image.length() == 0) {
                            DialogUtils.showAlert(2, submitActivity, "Document Error!", "Aadhaar back image not found or corrupted, please upload again");
                            return unit;
                        }
                        Attachment checkedAadhaarBack = submitActivity.aadhaarBackDocument;
                        hf.i.b(checkedAadhaarBack);
                        if (checkedAadhaarBack.extension.length() == 0) {
                            DialogUtils.showAlert(2, submitActivity, "Document Error!", "Aadhaar back image not found or corrupted, please upload again");
                            return unit;
                        }
                        // GST is optional: with the GST number empty and no GST document, only a
                        // shop attachment is examined, and only if one is present. Typing a number
                        // or attaching a certificate makes both required, so a valid number with
                        // no document stops at the GST certificate alert.
                        if (((SmartInputField) submitActivity.getBinding().gstNumber).getText().isEmpty() && submitActivity.gstDocument == null) {
                            // A missing shop document passes; a present one with an empty image or
                            // extension is rejected.
                            Attachment shop = submitActivity.shopDocument;
                            if (shop != null) {
                                if (shop.image.length() == 0) {
                                    DialogUtils.showAlert(2, submitActivity, "Document Error!", "Shop image corrupted, please upload again");
                                    return unit;
                                }
                                Attachment checkedShop = submitActivity.shopDocument;
                                hf.i.b(checkedShop);
                                if (checkedShop.extension.length() == 0) {
                                    DialogUtils.showAlert(2, submitActivity, "Document Error!", "Shop image corrupted, please upload again");
                                    return unit;
                                }
                            }
                        } else {
                            if (!((SmartInputField) submitActivity.getBinding().gstNumber).validate(true)) {
                                return unit;
                            }
                            Attachment gst = submitActivity.gstDocument;
                            if (gst == null || gst.image.length() == 0) {
                                DialogUtils.showAlert(2, submitActivity, "Document Error!", "GST certificate not found or corrupted, please upload again");
                                return unit;
                            }
                            Attachment checkedGst = submitActivity.gstDocument;
                            hf.i.b(checkedGst);
                            if (checkedGst.extension.length() == 0) {
                                DialogUtils.showAlert(2, submitActivity, "Document Error!", "GST certificate not found or corrupted, please upload again");
                                return unit;
                            }
                        }
                    } else {
                        // A null validated value ends the submit with no alert from this class.
                        if (((CommonSpinnerView) submitActivity.getBinding().memberSpinner).getValidatedValue() == null) {
                            return unit;
                        }
                        // The spinner value is read a second time here; the first read only
                        // decided whether to continue.
                        memberCode = ((CommonSpinnerView) submitActivity.getBinding().memberSpinner).getValidatedValue();
                        hf.i.b(memberCode);
                        // Unlike the full branch, no number field's validate runs here, so the
                        // PAN, Aadhaar and GST numbers are sent as typed.
                        if (submitActivity.panDocument == null) {
                            DialogUtils.showAlert(2, submitActivity, "Document Error!", "PAN image not found or corrupted, please upload again");
                            return unit;
                        }
                        if (submitActivity.aadhaarFrontDocument == null) {
                            DialogUtils.showAlert(2, submitActivity, "Document Error!", "Aadhaar front image not found or corrupted, please upload again");
                            return unit;
                        }
                        if (submitActivity.aadhaarBackDocument == null) {
                            DialogUtils.showAlert(2, submitActivity, "Document Error!", "Aadhaar back image not found or corrupted, please upload again");
                            return unit;
                        }
                    }
                    // Both branches leave panDocument, aadhaarFrontDocument and
                    // aadhaarBackDocument non-null by this point, which is what lets their image
                    // and extension be read without further checks.
                    String panNumber = ((SmartInputField) submitActivity.getBinding().panNumber).getText();
                    hf.i.d(panNumber, "getText(...)");
                    Attachment panForImage = submitActivity.panDocument;
                    hf.i.b(panForImage);
                    String panImage = panForImage.image;
                    Attachment panForExtension = submitActivity.panDocument;
                    hf.i.b(panForExtension);
                    String panExtension = panForExtension.extension;
                    String aadhaarNumber = ((SmartInputField) submitActivity.getBinding().aadhaarNumber).getText();
                    hf.i.d(aadhaarNumber, "getText(...)");
                    Attachment frontForImage = submitActivity.aadhaarFrontDocument;
                    hf.i.b(frontForImage);
                    String aadhaarImage = frontForImage.image;
                    Attachment frontForExtension = submitActivity.aadhaarFrontDocument;
                    hf.i.b(frontForExtension);
                    String aadhaarExtension = frontForExtension.extension;
                    Attachment backForImage = submitActivity.aadhaarBackDocument;
                    hf.i.b(backForImage);
                    String aadhaarBackImage = backForImage.image;
                    Attachment backForExtension = submitActivity.aadhaarBackDocument;
                    hf.i.b(backForExtension);
                    String aadhaarBackExtension = backForExtension.extension;
                    String gstNumber = ((SmartInputField) submitActivity.getBinding().gstNumber).getText();
                    hf.i.d(gstNumber, "getText(...)");
                    // GST and shop attachments can be absent on either branch. A missing one
                    // contributes empty image and extension strings, so its tags are still sent
                    // with nothing between them, as in <SHI></SHI><SHE></SHE> when there is no
                    // shop document.
                    Attachment gst = submitActivity.gstDocument;
                    String shopExtension = "";
                    String gstImage;
                    if (gst == null) {
                        gstImage = "";
                    } else {
                        gstImage = gst.image;
                    }
                    String gstExtension;
                    if (gst == null) {
                        gstExtension = "";
                    } else {
                        gstExtension = gst.extension;
                    }
                    Attachment shop = submitActivity.shopDocument;
                    String shopImage;
                    if (shop == null) {
                        shopImage = "";
                    } else {
                        shopImage = shop.image;
                    }
                    if (shop != null) {
                        shopExtension = shop.extension;
                    }
                    hf.i.e(panImage, "panImg");
                    hf.i.e(panExtension, "panExt");
                    hf.i.e(aadhaarImage, "aadhaarImg");
                    hf.i.e(aadhaarExtension, "aadhaarExt");
                    hf.i.e(aadhaarBackImage, "aadhaarBackImg");
                    hf.i.e(aadhaarBackExtension, "aadhaarBackExt");
                    hf.i.e(gstImage, "gstImg");
                    hf.i.e(gstExtension, "gstExt");
                    hf.i.e(shopImage, "shopImg");
                    hf.i.e(shopExtension, "shopExt");
                    // The request is a flat run of tags in a fixed order. Each appendAll argument
                    // list holds a value, the tags that close it and open the next, another value
                    // and another tag pair, so the calls must stay in this sequence. With
                    // memberCode M1 and PAN number ABCDE the request begins
                    // <REQTYPE>MKU</REQTYPE><MCODE>M1</MCODE><PAN>ABCDE</PAN><PANI>.
                    StringBuilder builder = new StringBuilder("<REQTYPE>MKU</REQTYPE><MCODE>");
                    JsonUtils.appendAll(builder, memberCode, "</MCODE><PAN>", panNumber, "</PAN><PANI>");
                    JsonUtils.appendAll(builder, panImage, "</PANI><PANE>", panExtension, "</PANE><ACN>");
                    JsonUtils.appendAll(builder, aadhaarNumber, "</ACN><ACI>", aadhaarImage, "</ACI><ACE>");
                    JsonUtils.appendAll(builder, aadhaarExtension, "</ACE><ACBI>", aadhaarBackImage, "</ACBI><ACBE>");
                    // The DLN, DLI, DLE, ECN, ECI and ECE tags are always sent empty, since no
                    // field or attachment feeds them.
                    JsonUtils.appendAll(builder, aadhaarBackExtension,
                            "</ACBE><DLN></DLN><DLI></DLI><DLE></DLE><ECN></ECN><ECI></ECI><ECE></ECE><GST>", gstNumber,
                            "</GST><GSTI>");
                    JsonUtils.appendAll(builder, gstImage, "</GSTI><GSTE>", gstExtension, "</GSTE><SHI>");
                    // The shop values and the last closing tag are added here, and the returned
                    // String is the whole request.
                    String request = MessageFormatter.appendAndBuild(builder, shopImage, "</SHI><SHE>", shopExtension, "</SHE>");
                    // The request is sent under the name MemberKYCUpload with ServiceType.SERVICE,
                    // through the ApiViewModel held in viewModelLazy.
                    ApiViewModel.callApi((ApiViewModel) submitActivity.viewModelLazy.getValue(), submitActivity, request, "MemberKYCUpload", ServiceType.SERVICE, false, 48);
                    return unit;
                }
                case 10: {
                    UploadState state = (UploadState) obj;
                    int resultCode = KYCActivity.RESULT_OK_CODE;
                    hf.i.e(state, "it");
                    kycActivity.getDocScanner().scan(state);
                    return unit;
                }
                // The default covers kind 11, used for the Aadhaar front viewer, and any kind that
                // no case matches, negative ones included.
                default: {
                    UploadState state = (UploadState) obj;
                    int resultCode = KYCActivity.RESULT_OK_CODE;
                    hf.i.e(state, "it");
                    kycActivity.getDocScanner().scan(state);
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // The cast to T in rethrow is erased and checks nothing, so errors and unchecked
            // exceptions pass through unchanged, just as JSONException does.
            throw rethrow(thrown);
        }
    }

    // Rethrows the checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
