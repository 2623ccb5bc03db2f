/*
 * Handles the parent activity's UI events and API responses through one callback whose branch is
 * fixed by the kind given at construction. Depending on kind, the argument passed to i is a
 * clicked View, a MenuModel picked from search, an ApiResponse or a Boolean biometric request, and
 * each branch returns the same unit value. The response branches read the activity's
 * currentRequestType or memberRequestType to decide how to parse the MRRESP object, so those
 * fields must be set before the matching request is issued. Results flow back into activity
 * fields, UserSession, the shared progress dialog, state flows and dialogs.
 */
package app.callbacks2;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.MyApp;
import com.ralvilio.R;
import com.ralvilio.activity.ParentActivity;
import com.nornenix.NPHomePage;

import app.misc.DefaultLogger;
import app.misc.ProgressDialogHelper;
import app.ui.BiometricConfig;
import app.ui.MenuAction;
import app.ui.MenuUtils;
import app.ui.NavigationDrawer;
import app.ui.ScreenType;
import app.ui.SlideInFadeOutUpdateListener;
import app.ui.UserSession;
import app.dialog.DialogUtils;
import app.dialog.FingerprintFragment;
import app.dialog.ResultHandler;
import app.menu.ApiResponse;
import app.menu.MemberEntity;
import app.menu.MenuModel;
import app.menu.StateEntity;
import app.menu.TransactionItem;
import app.core.SuspendBlock;
import adapter.ClickHandler;
import adapter.ClickListener;
import adapter.UpiFragment;
import app.util.JsonUtils;
import format.MessageFormatter;
import helpers.ClassRegistry;
import app.adapter.LoadingIndicator;
import api.ServiceType;
import viewmodel.ApiViewModel;
import logging.LogSink;
import databinding.NotificationDialogBinding;
import speech.SpeechAction;
import speech.SpeechHelper;
import speech.SpeechRecognitionListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One class serves several unrelated callbacks of the activity. The kind value picks the branch,
 * so whoever builds an instance must pass the argument type that branch casts to.
 */
public final class ParentActivityHandler implements gf.l_2 {
    /**
     * Branch selector for i: values 0 to 8 each have their own case, and any other value falls
     * through to the default exit-confirmation case.
     */
    public final int kind;
    /**
     * The activity whose fields every branch reads or writes. It is held for the handler's whole
     * lifetime.
     */
    public final ParentActivity activity;

    /**
     * Stores the pair that fixes this instance's behaviour. Nothing is validated here, so a
     * mismatched kind only shows up later as a ClassCastException inside i.
     */
    public ParentActivityHandler(ParentActivity parentActivity, int kind) {
        this.kind = kind;
        this.activity = parentActivity;
    }

    /**
     * Dispatches on kind and casts the argument to the type that branch expects: a View for 0, 1,
     * 2, 7, 8 and the default, a MenuModel for 3, an ApiResponse for 4 and 5, and a Boolean for 6.
     * A wrong argument type fails at the cast. Every path that does not throw returns the same
     * unit object.
     */
    @Override
    public final Object i(Object kindOfObj) {
        // The whole body is wrapped so that checked exceptions from the JSON calls, such as a
        // missing MRRESP or STCODE key, leave through sneakyThrow instead of having to be declared
        // on i.
        try {
            // The single value returned by every branch that completes normally.
            kotlin.Unit unit = se.m_2.a;
            switch (this.kind) {
                case 0: {
                    ParentActivity parentActivity = this.activity;
                    View obj = (View) kindOfObj;
                    int i = ParentActivity.REQUEST_CODE;
                    hf.i.e(obj, "it");
                    // The drawer field must already be set when this click arrives. If it is null,
                    // the branch stops at the throw below and never reaches the animation.
                    NavigationDrawer navigationDrawer = parentActivity.navigationDrawer;
                    if (navigationDrawer == null) {
                        hf.i.j("drawer");
                        throw null;
                    }
                    // Slide the drawer in when it is enabled and not open yet
                    if (!navigationDrawer.isOpen && navigationDrawer.isEnabled) {
                        // Visibility 0 is View.VISIBLE. The overlay is raised in z-order before
                        // the animation starts so that it draws above the other children of its
                        // parent.
                        navigationDrawer.overlay.setVisibility(0);
                        navigationDrawer.overlay.bringToFront();
                        // The animator runs from 0 to 1 over the drawer's configured duration with
                        // a decelerating curve. The update listener receives the drawer and its
                        // translationX, read once here before start, and uses that as the starting
                        // position for every frame.
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                        animator.setDuration(navigationDrawer.animationDuration);
                        animator.setInterpolator(new DecelerateInterpolator());
                        float translationX = navigationDrawer.drawerView.getTranslationX();
                        animator.addUpdateListener(new SlideInFadeOutUpdateListener(navigationDrawer, translationX));
                        animator.start();
                        // The flag is set as soon as the animation starts, not when it ends. A
                        // second click during the slide therefore fails the guard instead of
                        // starting an overlapping animation.
                        navigationDrawer.isOpen = true;
                        Iterator iterator = navigationDrawer.listeners.iterator();
                        if (iterator.hasNext()) {
                            throw ClassRegistry.failOnNext(iterator);
                        }
                    }
                    return unit;
                }
                case 1: {
                    ParentActivity parentActivity2 = this.activity;
                    View obj2 = (View) kindOfObj;
                    int i2 = ParentActivity.REQUEST_CODE;
                    hf.i.e(obj2, "it");
                    // Branch 5 decides how to parse a response by looking at currentRequestType.
                    // The type is therefore recorded as FETCH before the balance request goes out.
                    parentActivity2.currentRequestType = MenuAction.FETCH;
                    // Issues the balance request with the BAL request type and the GetBalance
                    // method name. The reply is not handled here; this branch only sends.
                    ApiViewModel.callApi(parentActivity2.mainApiClient, parentActivity2, "<REQTYPE>BAL</REQTYPE>", "GetBalance", ServiceType.SERVICE, false, 48);
                    return unit;
                }
                case 2: {
                    ParentActivity parentActivity3 = this.activity;
                    View obj3 = (View) kindOfObj;
                    int i3 = ParentActivity.REQUEST_CODE;
                    hf.i.e(obj3, "it");
                    // Passing false closes the search UI for the clicked view.
                    parentActivity3.toggleSearch(obj3, false);
                    return unit;
                }
                case 3: {
                    // Runs when a search result is chosen. The search UI is torn down first and
                    // navigation happens last.
                    MenuModel menuModel = (MenuModel) kindOfObj;
                    int i4 = ParentActivity.REQUEST_CODE;
                    hf.i.e(menuModel, "it");
                    ParentActivity parentActivity4 = this.activity;
                    // The query is cleared before hiding, so the search field starts empty the
                    // next time it is shown.
                    parentActivity4.getSearchEditText().getText().clear();
                    // Visibility 8 is View.GONE, so the field and the result list stop taking
                    // layout space as well as disappearing.
                    parentActivity4.getSearchEditText().setVisibility(8);
                    parentActivity4.getSearchMenuList().setVisibility(8);
                    // The keyboard is dismissed for the search field before its fade-out, so it
                    // does not stay up over the next screen.
                    parentActivity4.toggleKeyboard(parentActivity4.getSearchEditText(), false);
                    MenuUtils.fadeOut(parentActivity4.getSearchEditText());
                    String string2 = menuModel.menuName;
                    ScreenType string3 = menuModel.navigationType;
                    // Navigates using the chosen item's menu name and navigation type. The two
                    // nulls and the final 24 are passed straight through to the activity's
                    // navigateTo$default.
                    ParentActivity.navigateTo$default(parentActivity4, parentActivity4, string2, string3, null, null, 24);
                    return unit;
                }
                case 4: {
                    ParentActivity parentActivity5 = this.activity;
                    ApiResponse apiResponse = (ApiResponse) kindOfObj;
                    // No progress dialog is used for member-list requests. For every other member
                    // request type, the shared dialog follows the loading flag: it is shown while
                    // loading and dismissed once loading ends.
                    if (parentActivity5.memberRequestType != MenuAction.MEM_LIST) {
                        if (apiResponse.loading) {
                            ProgressDialogHelper.showProgress(parentActivity5);
                        } else {
                            Dialog dialog = ProgressDialogHelper.progressDialog;
                            // The shared dialog is static and may never have been created or may
                            // already be closed, so it is dismissed only when it exists and is
                            // showing.
                            if (dialog != null && dialog.isShowing()) {
                                Dialog dialog2 = ProgressDialogHelper.progressDialog;
                                hf.i.b(dialog2);
                                dialog2.dismiss();
                            }
                        }
                    }
                    // An error string and a data object are checked independently. A response
                    // carrying both shows the error dialog and still goes on to parse the data.
                    String str2 = apiResponse.error;
                    if (str2 != null) {
                        DialogUtils.showStatusDialog(2, parentActivity5, "Error!", str2);
                        Log.e("TAG", "Error: ".concat(str2));
                    }
                    JSONObject jSONObject = apiResponse.data;
                    if (jSONObject != null) {
                        // MRRESP and STCODE are read with getJSONObject and getString, so a
                        // missing key throws and leaves through the outer catch. An STCODE of "0"
                        // means success; any other code shows STMSG as an error.
                        JSONObject jSONObjectGetJSONObject2 = jSONObject.getJSONObject("MRRESP");
                        if (jSONObjectGetJSONObject2.getString("STCODE").equals("0")) {
                            // The branch is chosen by memberRequestType's ordinal rather than by a
                            // named constant. Ordinals 17 and 18 parse a member list, 23 parses a
                            // transaction summary, and any other ordinal on success shows the
                            // unknown-call dialog.
                            int iOrdinal2 = parentActivity5.memberRequestType.ordinal();
                            if (iOrdinal2 == 17 || iOrdinal2 == 18) {
                                JSONArray jSONArrayM2 = JsonUtils.getJsonArray(jSONObjectGetJSONObject2, "STMSG", "get(...)");
                                sf.v_2.q(androidx.lifecycle.r0_2.e(parentActivity5), null, new ParentActivityCoroutine(parentActivity5, null, 0), 3);
                                // Each STMSG entry becomes one MemberEntity. An empty object ends
                                // the loop and shows the unknown-response dialog. For example,
                                // with entries A, {} and B, A is handled, the dialog appears, and
                                // B is never read.
                                int length2 = jSONArrayM2.length();
                                for (int i6 = 0; i6 < length2; i6++) {
                                    JSONObject jSONObjectGetJSONObject4 = jSONArrayM2.getJSONObject(i6);
                                    hf.i.d(jSONObjectGetJSONObject4, "getJSONObject(...)");
                                    if (jSONObjectGetJSONObject4.length() == 0) {
                                        DialogUtils.showStatusDialog(2, parentActivity5, "Success!", "App : Unknown Response");
                                        break;
                                    }
                                    // optString returns an empty string for absent keys, so every
                                    // missing field becomes "" rather than null.
                                    MemberEntity memberEntity = new MemberEntity();
                                    String strOptString7 = jSONObjectGetJSONObject4.optString("FIRMNAME");
                                    hf.i.d(strOptString7, "optString(...)");
                                    memberEntity.firmName = strOptString7;
                                    String strOptString8 = jSONObjectGetJSONObject4.optString("MEMBERNAME");
                                    hf.i.d(strOptString8, "optString(...)");
                                    memberEntity.memberName = strOptString8;
                                    String strOptString9 = jSONObjectGetJSONObject4.optString("MOBILENO");
                                    hf.i.d(strOptString9, "optString(...)");
                                    memberEntity.mobileNo = strOptString9;
                                    String strOptString10 = jSONObjectGetJSONObject4.optString("COMMISSION");
                                    hf.i.d(strOptString10, "optString(...)");
                                    memberEntity.commission = strOptString10;
                                    String strOptString11 = jSONObjectGetJSONObject4.optString("BALANCE");
                                    hf.i.d(strOptString11, "optString(...)");
                                    memberEntity.balance = strOptString11;
                                    String strOptString12 = jSONObjectGetJSONObject4.optString("MEMBERID");
                                    hf.i.d(strOptString12, "optString(...)");
                                    memberEntity.memberID = strOptString12;
                                    String strOptString13 = jSONObjectGetJSONObject4.optString("MEMBERCODE");
                                    hf.i.d(strOptString13, "optString(...)");
                                    memberEntity.memberCode = strOptString13;
                                    String strOptString14 = jSONObjectGetJSONObject4.optString("DMRBAL");
                                    hf.i.d(strOptString14, "optString(...)");
                                    memberEntity.dmrBal = strOptString14;
                                    // One coroutine is launched per member row with that row's
                                    // entity, so N parsed rows start N launches. Rows handled
                                    // before an early break have already been launched.
                                    sf.v_2.q(androidx.lifecycle.r0_2.e(parentActivity5), null, new SuspendBlock(parentActivity5, memberEntity, null, 19), 3);
                                }
                                // The listener, if any, is told which member request finished once
                                // all rows have been dispatched, even when the loop ended early on
                                // an empty entry.
                                ApiCallConsumer resultCallbackHolder = parentActivity5.menuState;
                                if (resultCallbackHolder != null) {
                                    resultCallbackHolder.onApiCall(parentActivity5.memberRequestType);
                                }
                                return unit;
                            }
                            if (iOrdinal2 == 23) {
                                // The three totals come from the top level of MRRESP, with "0.00"
                                // used when a key is absent. They are read once and copied into
                                // every row below.
                                String strOptString = jSONObjectGetJSONObject2.optString("TAMT", "0.00");
                                String strOptString2 = jSONObjectGetJSONObject2.optString("TCHG", "0.00");
                                String strOptString3 = jSONObjectGetJSONObject2.optString("TDISC", "0.00");
                                ArrayList arrayList = new ArrayList();
                                JSONArray jSONArrayM = JsonUtils.getJsonArray(jSONObjectGetJSONObject2, "STMSG", "get(...)");
                                int length = jSONArrayM.length();
                                // Rows are gathered into a local list. An empty row stops the loop
                                // with the unknown-response dialog, and the rows gathered before
                                // it are still published.
                                for (int i5 = 0; i5 < length; i5++) {
                                    JSONObject jSONObjectGetJSONObject3 = jSONArrayM.getJSONObject(i5);
                                    hf.i.d(jSONObjectGetJSONObject3, "getJSONObject(...)");
                                    if (jSONObjectGetJSONObject3.length() == 0) {
                                        DialogUtils.showStatusDialog(2, parentActivity5, "Success!", "App : Unknown Response");
                                        break;
                                    }
                                    // Each row reads SID, DISC and TTRN directly. SNAME, CHG and
                                    // TAMT are read through JsonUtils.checkedOptString, which is
                                    // paired with the value just read.
                                    String strOptString4 = jSONObjectGetJSONObject3.optString("SID");
                                    String strI = JsonUtils.checkedOptString(strOptString4, "optString(...)", jSONObjectGetJSONObject3, "SNAME", "optString(...)");
                                    String strOptString5 = jSONObjectGetJSONObject3.optString("DISC");
                                    String strI2 = JsonUtils.checkedOptString(strOptString5, "optString(...)", jSONObjectGetJSONObject3, "CHG", "optString(...)");
                                    String strOptString6 = jSONObjectGetJSONObject3.optString("TTRN");
                                    String strI3 = JsonUtils.checkedOptString(strOptString6, "optString(...)", jSONObjectGetJSONObject3, "TAMT", "optString(...)");
                                    hf.i.b(strOptString);
                                    hf.i.b(strOptString2);
                                    hf.i.b(strOptString3);
                                    TransactionItem transactionItem = new TransactionItem();
                                    transactionItem.sid = strOptString4;
                                    transactionItem.sname = strI;
                                    transactionItem.disc = strOptString5;
                                    transactionItem.chg = strI2;
                                    transactionItem.ttrn = strOptString6;
                                    transactionItem.amount = strI3;
                                    // Each item carries both its own figures and the summary
                                    // totals, so any single row holds the whole summary.
                                    transactionItem.totalAmount = strOptString;
                                    transactionItem.totalCharge = strOptString2;
                                    transactionItem.totalDiscount = strOptString3;
                                    arrayList.add(transactionItem);
                                }
                                // The whole list replaces the flow's previous value in one step.
                                // If the first row is empty, an empty list is published, which
                                // clears anything shown before.
                                kotlinx.coroutines.flow.MutableStateFlow tableDatabase3 = parentActivity5.menuItemsState;
                                tableDatabase3.getClass();
                                tableDatabase3.setValue(arrayList);
                                return unit;
                            }
                            // Reached only on success for a member request ordinal other than 17,
                            // 18 or 23.
                            DialogUtils.showStatusDialog(2, parentActivity5, "Other API Call!", "App : Unknown Other API Call");
                        } else {
                            // On a failed STCODE, the server's STMSG is shown as the error text.
                            // optString gives "" if that key is absent.
                            String strOptString15 = jSONObjectGetJSONObject2.optString("STMSG");
                            hf.i.d(strOptString15, "optString(...)");
                            DialogUtils.showStatusDialog(2, parentActivity5, "Error!", strOptString15);
                        }
                    }
                    return unit;
                }
                case 5: {
                    ParentActivity parentActivity6 = this.activity;
                    ApiResponse apiResponse2 = (ApiResponse) kindOfObj;
                    int i7 = ParentActivity.REQUEST_CODE;
                    // REFRESH, UPDATE and NEWS are treated as background requests. They never
                    // raise the progress dialog, although the dialog is still dismissed for them
                    // once loading ends.
                    MenuAction menuAction2 = MenuAction.REFRESH;
                    MenuAction menuAction3 = MenuAction.UPDATE;
                    MenuAction menuAction4 = MenuAction.NEWS;
                    if (apiResponse2.loading) {
                        MenuAction menuAction = parentActivity6.currentRequestType;
                        if (menuAction != menuAction2 && menuAction != menuAction3 && menuAction != menuAction4) {
                            ProgressDialogHelper.showProgress(parentActivity6);
                        }
                    } else {
                        Dialog dialog3 = ProgressDialogHelper.progressDialog;
                        if (dialog3 != null && dialog3.isShowing()) {
                            Dialog dialog4 = ProgressDialogHelper.progressDialog;
                            hf.i.b(dialog4);
                            dialog4.dismiss();
                        }
                    }
                    String str3 = apiResponse2.error;
                    if (str3 != null) {
                        // Only REFRESH suppresses the error dialog; UPDATE and NEWS errors are
                        // still shown. Every error is logged regardless of request type.
                        if (parentActivity6.currentRequestType != menuAction2) {
                            DialogUtils.showStatusDialog(2, parentActivity6, "Error!", str3);
                        }
                        Log.e("TAG", "Error: ".concat(str3));
                    }
                    JSONObject jSONObject2 = apiResponse2.data;
                    if (jSONObject2 != null) {
                        JSONObject jSONObjectGetJSONObject5 = jSONObject2.getJSONObject("MRRESP");
                        // The raw STCODE is kept because the failure path below branches on the
                        // codes "1", "4" and "5" for UPI requests.
                        String string4 = jSONObjectGetJSONObject5.getString("STCODE");
                        if (string4.equals("0")) {
                            // The success handling is keyed by currentRequestType's ordinal. Each
                            // number below picks one response shape, and ordinals with no branch
                            // end in the unknown-type dialog.
                            int iOrdinal3 = parentActivity6.currentRequestType.ordinal();
                            // Ordinal 0 expects STMSG to be an object with PIDWADH and REFKEY.
                            // Both values are stored on the biometric sheet as its pending code
                            // and reference.
                            if (iOrdinal3 == 0) {
                                JSONObject jSONObjectGetJSONObject14 = jSONObjectGetJSONObject5.getJSONObject("STMSG");
                                String strOptString32 = jSONObjectGetJSONObject14.optString("PIDWADH");
                                String strOptString33 = jSONObjectGetJSONObject14.optString("REFKEY");
                                UpiFragment upiFragment = parentActivity6.biometricSheet;
                                // With an existing sheet, the values are stored before
                                // showStep(2), so step 2 already sees them. Without one,
                                // showBiometricSheet(2) runs first, and the values are assigned
                                // afterwards only if that call left a sheet in the field.
                                if (upiFragment != null) {
                                    upiFragment.pendingCode = strOptString32;
                                    upiFragment.pendingRef = strOptString33;
                                    upiFragment.showStep(2);
                                } else {
                                    parentActivity6.showBiometricSheet(2);
                                    UpiFragment upiFragment2 = parentActivity6.biometricSheet;
                                    if (upiFragment2 != null) {
                                        upiFragment2.pendingCode = strOptString32;
                                        upiFragment2.pendingRef = strOptString33;
                                    }
                                }
                            } else if (iOrdinal3 == 30) {
                                ArrayList arrayList2 = new ArrayList();
                                JSONArray jSONArrayM3 = JsonUtils.getJsonArray(jSONObjectGetJSONObject5, "STMSG", "get(...)");
                                int length3 = jSONArrayM3.length();
                                for (int i8 = 0; i8 < length3; i8++) {
                                    JSONObject jSONObjectGetJSONObject7 = jSONArrayM3.getJSONObject(i8);
                                    hf.i.d(jSONObjectGetJSONObject7, "getJSONObject(...)");
                                    if (jSONObjectGetJSONObject7.length() == 0) {
                                        DialogUtils.showStatusDialog(2, parentActivity6, "Success!", "App : Unknown Response");
                                        break;
                                    }
                                    arrayList2.add(jSONObjectGetJSONObject7.optString("TEXT"));
                                }
                                // The bottom sheet is built only when at least one text was
                                // collected, so an empty reply shows nothing.
                                if (!arrayList2.isEmpty()) {
                                    NotificationDialogBinding notificationDialogBindingInflate = NotificationDialogBinding.inflate(parentActivity6.getLayoutInflater());
                                    RecyclerView recyclerView = (RecyclerView) notificationDialogBindingInflate.recyclerView;
                                    com.google.android.material.bottomsheet.BottomSheetDialog appBottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(parentActivity6);
                                    // Feature 1 is Window.FEATURE_NO_TITLE. Window features must
                                    // be requested before setContentView, which is why this call
                                    // comes first.
                                    appBottomSheetDialog.requestWindowFeature(1);
                                    Window window = appBottomSheetDialog.getWindow();
                                    if (window != null) {
                                        // Color 0 is fully transparent, so only the inflated
                                        // layout's own background is visible.
                                        window.setBackgroundDrawable(new ColorDrawable(0));
                                    }
                                    appBottomSheetDialog.setContentView((LinearLayout) notificationDialogBindingInflate.root);
                                    ((TextView) notificationDialogBindingInflate.titleView).setText("Notifications");
                                    ((ImageView) notificationDialogBindingInflate.closeButton).setOnClickListener(new ClickListener(1, new app.dmr.beneficiary.DismissDialogAction(appBottomSheetDialog, 7)));
                                    recyclerView.setHasFixedSize(false);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(parentActivity6));
                                    // The collected texts are handed to a LoadingIndicator adapter
                                    // built with option 3. setHasFixedSize(false) lets the list
                                    // resize as its content changes.
                                    recyclerView.setAdapter(new LoadingIndicator(parentActivity6, arrayList2, 3));
                                    appBottomSheetDialog.show();
                                }
                            } else if (iOrdinal3 == 33) {
                                JSONObject jSONObjectGetJSONObject15 = jSONObjectGetJSONObject5.getJSONObject("STMSG");
                                Context context = parentActivity6;
                                DialogUtils.showCustomDialog(context, 1, "Success!", "Balance Successfully Refreshed\n\nCurrent Balance : " + context.getString(R.string.app_rupees) + jSONObjectGetJSONObject15.optString("BALANCE", ""), false, new BalanceUpdateCallback(jSONObjectGetJSONObject15, 0));
                            } else if (iOrdinal3 == 2 || iOrdinal3 == 3 || iOrdinal3 == 5) {
                                String string;
                                if (!UserSession.instance.isPassExpired()) {
                                    string = jSONObjectGetJSONObject5.getString("STMSG");
                                } else {
                                    string = jSONObjectGetJSONObject5.getString("STMSG") + "\n\nPlease do login with new password";
                                }
                                hf.i.b(string);
                                DialogUtils.showCustomDialog(parentActivity6, 1, "Success!", string, false, new ParentActionRunner(parentActivity6, 0));
                            } else if (iOrdinal3 == 4) {
                                JSONObject jSONObjectGetJSONObject11 = jSONObjectGetJSONObject5.getJSONObject("STMSG");
                                ResultCallback resultCallback2 = parentActivity6.biometricState;
                                if (resultCallback2 != null) {
                                    String strOptString29 = jSONObjectGetJSONObject11.optString("OUTSTANDING");
                                    hf.i.d(strOptString29, "optString(...)");
                                    resultCallback2.onResult(MenuAction.MEM_OS, strOptString29);
                                }
                            } else if (iOrdinal3 == 9) {
                                // Ordinals 9 and 10 both copy the stored key_token preference into
                                // the session's device id. DefaultLogger must have been
                                // initialised first, otherwise an IllegalStateException is thrown;
                                // a null stored value is stored as "".
                                UserSession userSession5 = UserSession.instance;
                                LogSink preferenceHolder = DefaultLogger.logger;
                                if (preferenceHolder == null) {
                                    throw new IllegalStateException("Call init() first");
                                }
                                String string5 = ((i2.b_2) preferenceHolder.preferences).getString("key_token", "");
                                userSession5.setDeviceId(string5 != null ? string5 : "");
                                // Only ordinal 9 goes on to notify the listener, passing UPDATE
                                // and the literal fetch. Ordinal 10 only logs the message.
                                ResultCallback resultCallback3 = parentActivity6.biometricState;
                                if (resultCallback3 != null) {
                                    resultCallback3.onResult(menuAction3, "fetch");
                                }
                            } else if (iOrdinal3 == 10) {
                                UserSession userSession9 = UserSession.instance;
                                LogSink preferenceHolder2 = DefaultLogger.logger;
                                if (preferenceHolder2 == null) {
                                    throw new IllegalStateException("Call init() first");
                                }
                                String string13 = ((i2.b_2) preferenceHolder2.preferences).getString("key_token", "");
                                userSession9.setDeviceId(string13 != null ? string13 : "");
                                Log.e("TAG", "initBaseApiCall: " + jSONObjectGetJSONObject5.optString("STMSG"));
                            } else {
                                switch (iOrdinal3) {
                                    // Ordinal 19 refreshes the session figures from the STMSG
                                    // object. DISCOUNT and OS default to "0.00", and BALANCE falls
                                    // back to the flow's current value, so a reply without BALANCE
                                    // leaves the shown balance unchanged.
                                    case 19: {
                                        JSONObject jSONObjectGetJSONObject9 = jSONObjectGetJSONObject5.getJSONObject("STMSG");
                                        UserSession userSession7 = UserSession.instance;
                                        userSession7.getClass();
                                        kotlinx.coroutines.flow.MutableStateFlow balance = UserSession.balanceFlow;
                                        // The old balance is read before any setter runs, because
                                        // it is the fallback for the new value below.
                                        String str7 = (String) balance.getValue();
                                        String strOptString23 = jSONObjectGetJSONObject9.optString("DISCOUNT", "0.00");
                                        hf.i.d(strOptString23, "optString(...)");
                                        userSession7.setCommission(strOptString23);
                                        String strOptString24 = jSONObjectGetJSONObject9.optString("OS", "0.00");
                                        hf.i.d(strOptString24, "optString(...)");
                                        userSession7.setOutstanding(strOptString24);
                                        balance.setValue(jSONObjectGetJSONObject9.optString("BALANCE", "" + str7));
                                        break;
                                    }
                                    // Ordinal 20 shows STMSG in a validation dialog whose action
                                    // is ParentActionRunner option 1. Ordinal 21 shows the same
                                    // text as a plain success status.
                                    case 20: {
                                        String strOptString25 = jSONObjectGetJSONObject5.optString("STMSG", "");
                                        hf.i.b(strOptString25);
                                        DialogUtils.showValidationDialog(parentActivity6, strOptString25, true, new ParentActionRunner(parentActivity6, 1));
                                        break;
                                    }
                                    case 21: {
                                        String strOptString26 = jSONObjectGetJSONObject5.optString("STMSG", "");
                                        hf.i.b(strOptString26);
                                        DialogUtils.showStatusDialog(1, parentActivity6, "Success!", strOptString26);
                                        break;
                                    }
                                    // Ordinal 22 turns each STMSG row into a StateEntity from STNM
                                    // and STID and launches one coroutine per entity. An empty row
                                    // stops the loop with the unknown-response dialog, and the
                                    // menu listener is notified with the current request type
                                    // either way.
                                    case 22: {
                                        JSONArray jSONArrayM5 = JsonUtils.getJsonArray(jSONObjectGetJSONObject5, "STMSG", "get(...)");
                                        int length5 = jSONArrayM5.length();
                                        for (int i10 = 0; i10 < length5; i10++) {
                                            JSONObject jSONObjectGetJSONObject10 = jSONArrayM5.getJSONObject(i10);
                                            hf.i.d(jSONObjectGetJSONObject10, "getJSONObject(...)");
                                            if (jSONObjectGetJSONObject10.length() == 0) {
                                                DialogUtils.showStatusDialog(2, parentActivity6, "Success!", "App : Unknown Response");
                                                break;
                                            }
                                            StateEntity stateEntity = new StateEntity();
                                            String strOptString27 = jSONObjectGetJSONObject10.optString("STNM");
                                            hf.i.d(strOptString27, "optString(...)");
                                            stateEntity.name = strOptString27;
                                            String strOptString28 = jSONObjectGetJSONObject10.optString("STID");
                                            hf.i.d(strOptString28, "optString(...)");
                                            stateEntity.id = strOptString28;
                                            sf.v_2.q(androidx.lifecycle.r0_2.e(parentActivity6), null, new SuspendBlock(parentActivity6, stateEntity, null, 20), 3);
                                        }
                                        ApiCallConsumer resultCallbackHolder2 = parentActivity6.menuState;
                                        if (resultCallbackHolder2 != null) {
                                            resultCallbackHolder2.onApiCall(parentActivity6.currentRequestType);
                                        }
                                        break;
                                    }
                                    // Ordinal 24 re-parses MRRESP from its own string into a fresh
                                    // object, then requires both SESSIONID and ACCESSKEY to be
                                    // non-empty before launching the home page.
                                    case 24: {
                                        Log.e("TAG", "initBaseApiCall: " + jSONObjectGetJSONObject5.optString("STMSG"));
                                        String strOptString19 = jSONObjectGetJSONObject5.toString();
                                        hf.i.d(strOptString19, "toString(...)");
                                        ScreenType navType = parentActivity6.serviceType;
                                        hf.i.e(navType, "navType");
                                        try {
                                            JSONObject response = new JSONObject(strOptString19);
                                            String sessionId = response.optString("SESSIONID");
                                            String accessKey = response.optString("ACCESSKEY");
                                            response.optString("ACCESSTO");
                                            hf.i.b(sessionId);
                                            // Both keys must be non-empty strings; optString
                                            // yields "" when a key is absent. If either is
                                            // missing, control falls through to the KEYS NOT FOUND
                                            // dialog.
                                            if (sessionId.length() != 0) {
                                                hf.i.b(accessKey);
                                                if (accessKey.length() != 0) {
                                                    Intent intent = new Intent(parentActivity6, NPHomePage.class);
                                                    intent.putExtra("sesionkey", sessionId);
                                                    intent.putExtra("accesskey", accessKey);
                                                    intent.putExtra("URL", "https://api.novitypay.com/NPWAPI/");
                                                    intent.putExtra("Colour", "#4D954D");
                                                    intent.putExtra("app_name", parentActivity6.getString(R.string.app_name));
                                                    // The service-type extra and ATstatus are added only
                                                    // for LIVE_AEPS and LIVE_AEPS_REP. Other navigation
                                                    // types launch without them.
                                                    if (navType == ScreenType.LIVE_AEPS) {
                                                        intent.putExtra("Sertype", "6");
                                                        intent.putExtra("ATstatus", true);
                                                    } else if (navType == ScreenType.LIVE_AEPS_REP) {
                                                        intent.putExtra("Sertype", "901");
                                                        intent.putExtra("ATstatus", true);
                                                    }
                                                    // These three extras are copied from
                                                    // BiometricConfig's static fields as they stand when
                                                    // the intent is built.
                                                    intent.putExtra("Latitude", BiometricConfig.lastDeviceName);
                                                    intent.putExtra("Longitude", BiometricConfig.lastDevicePackage);
                                                    intent.putExtra("Accuracy", BiometricConfig.lastDeviceCode);
                                                    parentActivity6.homePageLauncher.launch(intent);
                                                    // Breaking out of the switch after launching means
                                                    // the KEYS NOT FOUND dialog below is reached only
                                                    // when a key is missing.
                                                    break;
                                                }
                                            }
                                            DialogUtils.showStatusDialog(2, parentActivity6, "KEYS NOT FOUND!", "Access Key or Session Key not found");
                                        } catch (Exception e) {
                                            // Any failure in re-parsing or launching is caught
                                            // here and shown with its message, rather than
                                            // reaching the outer rethrow.
                                            DialogUtils.showStatusDialog(2, parentActivity6, "Exception!", "" + e.getMessage());
                                        }
                                        break;
                                    }
                                    case 25: {
                                        // Ordinal 25 joins every non-empty row's NEWS value,
                                        // putting ".." after each one. Unlike the other loops, an
                                        // empty row is skipped rather than ending the loop. For
                                        // example, rows A, {} and B give A..B..
                                        StringBuilder sb2 = new StringBuilder();
                                        JSONArray jSONArrayM4 = JsonUtils.getJsonArray(jSONObjectGetJSONObject5, "STMSG", "get(...)");
                                        int length4 = jSONArrayM4.length();
                                        for (int i9 = 0; i9 < length4; i9++) {
                                            JSONObject jSONObjectGetJSONObject8 = jSONArrayM4.getJSONObject(i9);
                                            hf.i.d(jSONObjectGetJSONObject8, "getJSONObject(...)");
                                            if (jSONObjectGetJSONObject8.length() != 0) {
                                                sb2.append(jSONObjectGetJSONObject8.optString("NEWS"));
                                                sb2.append("..");
                                            }
                                        }
                                        String string6 = sb2.toString();
                                        hf.i.d(string6, "toString(...)");
                                        if (qf.h.G(string6).toString().length() == 0) {
                                            String str5 = BiometricConfig.lastDeviceName;
                                        } else {
                                            // Text that is not empty is stored in UserSession's
                                            // news property and passed to the biometric-state
                                            // listener together with the current request type.
                                            String str6 = BiometricConfig.lastDeviceName;
                                            UserSession userSession6 = UserSession.instance;
                                            String string7 = sb2.toString();
                                            hf.i.d(string7, "toString(...)");
                                            userSession6.getClass();
                                            UserSession.newsDelegate.setValue(string7, UserSession.delegatedProperties[63]);
                                            ResultCallback resultCallback = parentActivity6.biometricState;
                                            if (resultCallback != null) {
                                                MenuAction menuAction5 = parentActivity6.currentRequestType;
                                                String string8 = sb2.toString();
                                                hf.i.d(string8, "toString(...)");
                                                resultCallback.onResult(menuAction5, string8);
                                            }
                                        }
                                        break;
                                    }
                                    // Ordinal 26 reads BALANCE, DISCOUNT and OS directly from
                                    // MRRESP, not from STMSG, each defaulting to "". Each value is
                                    // paired with the app_rupees string, the pieces are assembled
                                    // by ClassRegistry.buildMessage and MessageFormatter.join, and
                                    // MRRESP is given to BalanceUpdateCallback option 1.
                                    case 26: {
                                        String string9 = parentActivity6.getString(R.string.app_rupees);
                                        String strOptString20 = jSONObjectGetJSONObject5.optString("BALANCE", "");
                                        String string10 = parentActivity6.getString(R.string.app_rupees);
                                        String strOptString21 = jSONObjectGetJSONObject5.optString("DISCOUNT", "");
                                        String string11 = parentActivity6.getString(R.string.app_rupees);
                                        String strOptString22 = jSONObjectGetJSONObject5.optString("OS", "");
                                        DialogUtils.showCustomDialog(parentActivity6, 1, "Success!", MessageFormatter.join(ClassRegistry.buildMessage("Discount Successfully Redeemed\n\nCurrent Balance : ", string9, strOptString20, "\nDiscount : ", string10), strOptString21, "\nOutstanding : ", string11, strOptString22), false, new BalanceUpdateCallback(jSONObjectGetJSONObject5, 1));
                                        break;
                                    }
                                    default:
                                        // Reached when a request type with no branch above
                                        // receives a successful reply.
                                        DialogUtils.showStatusDialog(2, parentActivity6, "Error!", "Unknown Type For API");
                                        break;
                                }
                            }
                        } else {
                            // On failure, UPI requests branch on the raw code. Code "1" shows
                            // sheet step 3, creating the sheet if needed. Code "4" launches a
                            // ResultHandler coroutine, code "5" shows STMSG with
                            // ParentActionRunner option 2, and any other code shows STMSG as an
                            // error.
                            MenuAction menuAction9 = parentActivity6.currentRequestType;
                            if (menuAction9 == MenuAction.UPI) {
                                if (string4.equals("1")) {
                                    UpiFragment upiFragment4 = parentActivity6.biometricSheet;
                                    if (upiFragment4 != null) {
                                        upiFragment4.showStep(3);
                                    } else {
                                        parentActivity6.showBiometricSheet(3);
                                    }
                                } else if (string4.equals("4")) {
                                    parentActivity6.launchCoroutine(new ResultHandler(7, parentActivity6));
                                } else if (string4.equals("5")) {
                                    String strOptString35 = jSONObjectGetJSONObject5.optString("STMSG");
                                    hf.i.d(strOptString35, "optString(...)");
                                    DialogUtils.showCustomDialog(parentActivity6, 2, "Current Status!", strOptString35, false, new ParentActionRunner(parentActivity6, 2));
                                } else {
                                    MenuAction menuAction10 = parentActivity6.currentRequestType;
                                    if (menuAction10 != MenuAction.REFRESH && menuAction10 != MenuAction.NEWS && menuAction10 != MenuAction.UPDATE) {
                                        String strOptString36 = jSONObjectGetJSONObject5.optString("STMSG");
                                        hf.i.d(strOptString36, "optString(...)");
                                        DialogUtils.showStatusDialog(2, parentActivity6, "Error!", strOptString36);
                                    }
                                }
                            } else if (menuAction9 != MenuAction.REFRESH && menuAction9 != MenuAction.NEWS && menuAction9 != MenuAction.UPDATE) {
                                String string12 = jSONObjectGetJSONObject5.getString("STMSG");
                                hf.i.d(string12, "getString(...)");
                                DialogUtils.showStatusDialog(2, parentActivity6, "Error!", string12);
                            }
                        }
                    }
                    return unit;
                }
                case 6: {
                    ParentActivity parentActivity7 = this.activity;
                    Boolean obj4 = (Boolean) kindOfObj;
                    int i11 = ParentActivity.REQUEST_CODE;
                    // Only a true value triggers a prompt; a false value does nothing and returns.
                    if (obj4.booleanValue()) {
                        androidx.biometric.BiometricManager holder = parentActivity7.biometricAuthManager;
                        if (holder == null) {
                            hf.i.j("biometricAuthManager");
                            throw null;
                        }
                        // The prompt is offered only when weak biometrics can authenticate.
                        // Otherwise the app-wide request flag is reset to false, so the request
                        // does not stay pending.
                        if (holder.canAuthenticate(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK) == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS) {
                            androidx.fragment.app.DialogFragment biometricDialogFragment = parentActivity7.biometricAuthDialog;
                            // Skip when the dialog is already added and visible
                            if (biometricDialogFragment != null && biometricDialogFragment.isAdded() && !biometricDialogFragment.isRemoving()) {
                                View dialogView = biometricDialogFragment.getView();
                                if (dialogView != null && dialogView.getWindowToken() != null && biometricDialogFragment.getView().getVisibility() == 0) {
                                    return unit;
                                }
                            }
                            // The new fragment cannot be cancelled and is stored on the activity
                            // before it is shown. The next request can therefore find it through
                            // the checks above.
                            FingerprintFragment fingerprintFragment = new FingerprintFragment();
                            fingerprintFragment.parentActivity = parentActivity7;
                            fingerprintFragment.cancelable = false;
                            parentActivity7.biometricAuthDialog = fingerprintFragment;
                            fingerprintFragment.show(parentActivity7.getSupportFragmentManager(), "biometric_auth");
                        } else {
                            MyApp.biometricRequest.setValue(Boolean.FALSE);
                        }
                    }
                    return unit;
                }
                case 7: {
                    ParentActivity parentActivity8 = this.activity;
                    View obj5 = (View) kindOfObj;
                    int i12 = ParentActivity.REQUEST_CODE;
                    hf.i.e(obj5, "it");
                    // Routes the click through the back dispatcher, so any registered back
                    // callbacks run as they would for a system back press.
                    parentActivity8.getOnBackPressedDispatcher().onBackPressed();
                    return unit;
                }
                case 8: {
                    ParentActivity parentActivity9 = this.activity;
                    View obj6 = (View) kindOfObj;
                    int i13 = ParentActivity.REQUEST_CODE;
                    hf.i.e(obj6, "it");
                    SpeechHelper speechHelper = parentActivity9.speechHelper;
                    // Voice input does nothing without a speech helper. Without the RECORD_AUDIO
                    // permission (0 means granted), the branch only requests it with code 100, and
                    // the user has to click again once it is granted.
                    if (speechHelper != null) {
                        Handler handler2 = speechHelper.handler;
                        ParentActivity parentActivity10 = speechHelper.activity;
                        if (parentActivity10.checkSelfPermission("android.permission.RECORD_AUDIO") != 0) {
                            parentActivity10.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 100);
                        } else {
                            // Any previous recognizer is cancelled and destroyed, ignoring
                            // failures, before a new one is created. This way only one recognizer
                            // is ever held by the helper.
                            SpeechRecognizer speechRecognizer = speechHelper.recognizer;
                            if (speechRecognizer != null) {
                                try {
                                    speechRecognizer.cancel();
                                } catch (Exception ignored) {
                                }
                                try {
                                    speechRecognizer.destroy();
                                } catch (Exception ignored) {
                                }
                            }
                            speechHelper.recognizer = null;
                            speechHelper.recognizer = SpeechRecognizer.createSpeechRecognizer(parentActivity10);
                            // The recognition request asks for free-form speech, tags the default
                            // locale's language, prefers en-IN, and asks for partial results and
                            // at most 3 results.
                            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                            intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag());
                            intent.putExtra("android.speech.extra.LANGUAGE_PREFERENCE", "en-IN");
                            intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
                            intent.putExtra("android.speech.extra.MAX_RESULTS", 3);
                            SpeechAction speechAction = new SpeechAction(speechHelper, 0);
                            SpeechAction speechAction2 = new SpeechAction(speechHelper, 1);
                            // A fresh dialog is built for each start. It cannot be dismissed by
                            // back or outside taps, so it is closed only through its Cancel and
                            // Submit buttons or through the helper's own code.
                            speechHelper.dialog = new Dialog(parentActivity10);
                            View viewInflate = LayoutInflater.from(parentActivity10).inflate(R.layout.voice_input_dialog, null, false);
                            Dialog dialog5 = speechHelper.dialog;
                            hf.i.b(dialog5);
                            dialog5.setContentView(viewInflate);
                            Dialog dialog6 = speechHelper.dialog;
                            hf.i.b(dialog6);
                            dialog6.setCancelable(false);
                            ((Button) viewInflate.findViewById(R.id.btnCancel)).setOnClickListener(new ClickHandler(2, speechAction2, speechHelper));
                            ((Button) viewInflate.findViewById(R.id.btnSubmit)).setOnClickListener(new ClickHandler(3, speechAction, speechHelper));
                            Dialog dialog7 = speechHelper.dialog;
                            hf.i.b(dialog7);
                            dialog7.show();
                            // The start time is recorded and every pending callback on the
                            // helper's handler is cleared. Exactly one delayed action then fires
                            // 8000 ms later, even after repeated starts.
                            speechHelper.lastStartTime = System.currentTimeMillis();
                            handler2.removeCallbacksAndMessages(null);
                            handler2.postDelayed(new SpeechAction(speechHelper, 2), 8000L);
                            SpeechRecognizer speechRecognizer2 = speechHelper.recognizer;
                            if (speechRecognizer2 != null) {
                                // The listener is attached before startListening so that no
                                // recognition event arrives without a handler.
                                speechRecognizer2.setRecognitionListener(new SpeechRecognitionListener(speechHelper));
                            }
                            try {
                                SpeechRecognizer speechRecognizer3 = speechHelper.recognizer;
                                if (speechRecognizer3 != null) {
                                    speechRecognizer3.startListening(intent);
                                }
                            } catch (Exception e) {
                                Dialog dialog8 = speechHelper.dialog;
                                if (dialog8 != null) {
                                    dialog8.dismiss();
                                }
                                speechHelper.cleanup();
                                speechHelper.messenger.showMessage("Unable to start voice recognition");
                            }
                        }
                    }
                    return unit;
                }
                default: {
                    // Any kind without its own case asks the user to confirm leaving. The dialog's
                    // action is ParentActionRunner option 3, and false is passed as the dialog's
                    // flag.
                    ParentActivity parentActivity11 = this.activity;
                    View obj7 = (View) kindOfObj;
                    int i14 = ParentActivity.REQUEST_CODE;
                    hf.i.e(obj7, "it");
                    String str10 = "😔 Wait! Before you go...\n\nWe're sad to see you leave.\nWould you like to stay and continue using the app?";
                    DialogUtils.showValidationDialog(parentActivity11, str10, false, new ParentActionRunner(parentActivity11, 3));
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // The caught object is rethrown unchanged. Runtime exceptions and errors pass through
            // as they are, and checked ones escape without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original throwable is
        // thrown as is. The method never returns, and its return type only lets callers write
        // throw in front of the call.
        throw (T) thrown;
    }
}
