package com.ralvilio.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ralvilio.MyApp;
import com.ralvilio.R;

import adapter.UpiFragment;
import app.callbacks2.ApiCallConsumer;
import app.callbacks2.ObserverAdapter;
import app.callbacks2.ParentActionRunner;
import app.callbacks2.ParentActivityHandler;
import app.callbacks2.ParentResultCallback;
import app.callbacks2.ResultCallback;
import app.dialog.DialogUtils;
import app.dialog.StatusListener;
import app.dmr.beneficiary.SpinnerOrSelectionHandler;
import app.menu.NavData;
import app.misc.DefaultLogger;
import app.misc.ProgressDialogHelper;
import app.ui.BiometricConfig;
import app.ui.MenuAction;
import app.ui.MenuUtils;
import app.ui.NavigationDrawer;
import app.ui.ScreenType;
import app.ui.UserSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import logging.LogSink;
import speech.SpeechHelper;
import viewmodel.ApiViewModel;
import adapter.ClickListener;
import adapter.MenuAdapter;
import android.database.Cursor;
import com.ralvilio.preference.AppDatabase;
import api.ServiceType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of the com.ralvilio screens. setContentView puts the screen's view under a common toolbar
 * (drawer, back, title, balance, search with voice input, exit) and the slide-in drawer. It owns
 * the two API view models whose answers ParentActivityHandler kinds 4 and 5 handle, the location
 * check that gates location-bound requests, the biometric request, the activity-result launchers
 * of the RD (fingerprint) service and the AEPS home page, and navigateTo, which opens the screen
 * for each ScreenType with its NavData.
 */
public class ParentActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int defaultFlag = 0;
    public static final int initMarker = 0;
    public static final int initFlag = 0;

    public View llToolbar;
    public ImageView ivSearch;
    public NavigationDrawer navigationDrawer;
    public TextView tvToolbarTitle;
    public TextView tvBalance;
    public EditText etSearch;
    public RecyclerView rvSearchMenu;
    private app.data.DataHub dataHub;

    /** The app database of this screen (its DAO and stored member list), made on first use. */
    public app.data.DataHub repository() {
        if (dataHub == null) {
            dataHub = new app.data.DataHub(this);
        }
        return dataHub;
    }
    /** Header views a screen may show or hide (the home screen hides back and balance, shows drawer and refresh). */
    public ImageView ivBack;
    public ImageView ivDrawer;
    public ImageView ivRefresh;
    public View llBalance;

    /** Picks the branch of ParentActivityHandler kind 5 for an answer of mainApiClient. */
    public MenuAction currentRequestType = MenuAction.OTHER;
    /** Picks the branch of ParentActivityHandler kind 4 for an answer of apiViewModel. */
    public MenuAction memberRequestType = MenuAction.OTHER;
    public MenuAction pendingRequestType = MenuAction.OTHER;
    /** The AEPS service the access key (NWLA_GetAccessKey) is asked for. */
    public ScreenType serviceType = ScreenType.LIVE_AEPS;
    public String lastRequestId = "";
    public String lastResponseCode = "";
    public String rdServicePackage = "";

    public ApiViewModel mainApiClient;
    public ApiViewModel apiViewModel;

    public UpiFragment biometricSheet;
    public ResultCallback biometricState;
    public ApiCallConsumer menuState;
    public final MutableStateFlow menuItemsState = StateFlowKt.MutableStateFlow(null);

    public BiometricManager biometricAuthManager;
    public DialogFragment biometricAuthDialog;
    public StatusListener authListener;
    public SpeechHelper speechHelper;

    public final ActivityResultLauncher<Intent> rdInfoLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ParentResultCallback(this, 0));
    public final ActivityResultLauncher<Intent> qrScanLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ParentResultCallback(this, 8));
    public final ActivityResultLauncher<Intent> faceCaptureLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ParentResultCallback(this, 9));
    public final ActivityResultLauncher<Intent> homePageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> initBaseApiCall());

    private FrameLayout contentFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider provider = new ViewModelProvider(this);
        mainApiClient = provider.get("main", ApiViewModel.class);
        apiViewModel = provider.get("member", ApiViewModel.class);
        mainApiClient.response.observe(this, new ObserverAdapter(new ParentActivityHandler(this, 5), 0));
        apiViewModel.response.observe(this, new ObserverAdapter(new ParentActivityHandler(this, 4), 0));
        deviceClient = provider.get("device", ApiViewModel.class);
        deviceClient.response.observe(this, this::onDeviceAnswer);
        biometricAuthManager = BiometricManager.from(this);
        MyApp.biometricRequest.observe(this, new ObserverAdapter(new ParentActivityHandler(this, 6), 0));
        speechHelper = new SpeechHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getApplication() instanceof MyApp) {
            ((MyApp) getApplication()).currentActivity = this;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null, false));
    }

    /**
     * The screen's view goes below the shared toolbar; the drawer overlay is added above both.
     */
    @Override
    public void setContentView(View view) {
        View base = LayoutInflater.from(this).inflate(R.layout.activity_parent, null, false);
        contentFrame = base.findViewById(R.id.flContainer);
        contentFrame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(base);
        llToolbar = base.findViewById(R.id.llToolbar);
        tvToolbarTitle = base.findViewById(R.id.tvToolbarTitle);
        tvBalance = base.findViewById(R.id.tvToolbarBalance);
        ivSearch = base.findViewById(R.id.ivSearch);
        etSearch = base.findViewById(R.id.etSearch);
        rvSearchMenu = base.findViewById(R.id.rvSearchMenu);
        rvSearchMenu.setLayoutManager(new LinearLayoutManager(this));
        ivBack = base.findViewById(R.id.ivBack);
        ivDrawer = base.findViewById(R.id.ivMenu);
        ivRefresh = base.findViewById(R.id.ivRefresh);
        llBalance = tvBalance;
        // The refresh icon asks the balance again, as a tap on the balance does.
        ivRefresh.setOnClickListener(new ClickListener(1, new ParentActivityHandler(this, 1)));
        base.findViewById(R.id.ivMenu).setOnClickListener(new ClickListener(1, new ParentActivityHandler(this, 0)));
        tvBalance.setOnClickListener(new ClickListener(1, new ParentActivityHandler(this, 1)));
        ivSearch.setOnClickListener(new ClickListener(1, new ParentActivityHandler(this, 2)));
        base.findViewById(R.id.ivBack).setOnClickListener(new ClickListener(1, new ParentActivityHandler(this, 7)));
        base.findViewById(R.id.ivMic).setOnClickListener(new ClickListener(1, new ParentActivityHandler(this, 8)));
        base.findViewById(R.id.ivExit).setOnClickListener(new ClickListener(1, new ParentActivityHandler(this, 9)));
        androidx.core.widget.TextViewKt.doAfterTextChanged(etSearch, text -> {
            showSearchResults(String.valueOf(text));
            return Unit.INSTANCE;
        });
        navigationDrawer = new NavigationDrawer(this);
        navigationDrawer.contentRoot.addView(navigationDrawer.rootLayout);
        navigationDrawer.addSectionHeader(getColor(R.color.colorPrimaryApp), getString(R.string.app_name));
        navigationDrawer.addMenuItem(R.drawable.ic_kyc, getString(R.string.profile), () -> {
            navigateTo(this, this, getString(R.string.profile), ScreenType.PROFILE, null, null, 24);
            return Unit.INSTANCE;
        });
        // Click to call, for the members whose login turned it on (CTCS): the queue answer
        // (COUNTER) asks to confirm, then ClickToCallRequest (ParentActivityHandler 20, 21).
        if (DefaultLogger.instance != null && (Boolean) UserSession.isCtcStatus.getValue(UserSession.INSTANCE, UserSession.properties[46])) {
            navigationDrawer.addMenuItem(R.drawable.ic_complaint, getString(R.string.call_back_request), () -> {
                requestCallCounter();
                return Unit.INSTANCE;
            });
        }
        navigationDrawer.addMenuItem(R.drawable.ic_logout, getString(R.string.logout), new ParentActionRunner(this, 3));
        // the toolbar follows the session balance as Home's header does (HomeCoroutine kind 0)
        androidx.lifecycle.FlowLiveDataConversions.asLiveData(UserSession.balanceState).observe(this, balance -> showBalance());
    }

    /** The UPI ATM sheet and the chosen RD app under the names the sheet's click handler uses. */
    public final UpiFragment getUpiFragment() {
        return biometricSheet;
    }

    public final String getSelectedRdPackage() {
        return rdServicePackage;
    }

    public final void setSelectedRdPackage(String rdPackage) {
        rdServicePackage = rdPackage;
    }

    /** The header title, which the home screen uses for the firm name. */
    public final TextView getFirmTextView() {
        return tvToolbarTitle;
    }

    public final EditText getSearchEditText() {
        return etSearch;
    }

    public final RecyclerView getSearchMenuList() {
        return rvSearchMenu;
    }

    public final void setToolbarTitle(String title) {
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setText(title);
        }
    }

    /** The screens set their toolbar title under these names as well. */
    public final void setRequestTitle(String title) {
        setToolbarTitle(title);
    }

    public final void setReportTitle(String title) {
        setToolbarTitle(title);
    }

    public final void setupToolbar(String title) {
        setToolbarTitle(title);
    }

    public final void setHeader(String title) {
        setToolbarTitle(title);
    }

    public final void setScreenTitle(String title) {
        setToolbarTitle(title);
    }

    /** Shows the session balance in the toolbar; a tap on it asks GetBalance again. */
    public final void showBalance() {
        if (tvBalance != null) {
            tvBalance.setText(getString(R.string.app_rupees) + UserSession.balanceFlow.getValue());
        }
    }

    /** Opens (true) or closes (false) the search field and its result list. */
    public final void toggleSearch(View view, boolean open) {
        boolean show = open || etSearch.getVisibility() != View.VISIBLE;
        etSearch.setVisibility(show ? View.VISIBLE : View.GONE);
        rvSearchMenu.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            etSearch.requestFocus();
            showSearchResults(etSearch.getText().toString());
        } else {
            etSearch.getText().clear();
        }
        toggleKeyboard(etSearch, show);
    }

    public final void toggleKeyboard(View view, boolean show) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            imm.showSoftInput(view, 0);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showSearchResults(String query) {
        rvSearchMenu.setAdapter(new MenuAdapter(this, MenuUtils.filterMenuItems(query, UserSession.INSTANCE.getUserRole(), false), new ParentActivityHandler(this, 3), 12));
    }

    /**
     * Runs action once the device location is known: asks for the permission when it is missing,
     * then takes the current location from Play services' fused provider into BiometricConfig
     * (latitude, longitude, accuracy) and runs the action. A failure is reported by
     * ParentResultCallback.onFailure.
     */
    public final void checkLocationAndRun(Function0 action) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            pendingLocationAction = action;
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
            return;
        }
        ProgressDialogHelper.showProgress(this);
        ParentResultCallback failure = new ParentResultCallback(this, 1);
        LocationServices.getFusedLocationProviderClient(this)
                .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnSuccessListener(this, location -> {
                    android.app.Dialog progress = ProgressDialogHelper.progressDialog;
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    if (location == null) {
                        failure.onFailure(new IllegalStateException("Location not available"));
                        return;
                    }
                    storeLocation(location);
                    action.invoke();
                })
                .addOnFailureListener(this, failure);
    }

    /** The action that waits for the location permission asked by checkLocationAndRun. */
    private Function0 pendingLocationAction;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            Function0 action = pendingLocationAction;
            pendingLocationAction = null;
            if (action != null) {
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        checkLocationAndRun(action);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Keeps the location where the requests read it: BiometricConfig's lastDeviceName,
     * lastDevicePackage and lastDeviceCode (sent as LT, LG, GAC), and the same values under
     * latitude, longitude and accuracy.
     */
    public static void storeLocation(Location location) {
        BiometricConfig.lastDeviceName = String.valueOf(location.getLatitude());
        BiometricConfig.lastDevicePackage = String.valueOf(location.getLongitude());
        BiometricConfig.lastDeviceCode = String.valueOf(location.getAccuracy());
        BiometricConfig.latitude = BiometricConfig.lastDeviceName;
        BiometricConfig.longitude = BiometricConfig.lastDevicePackage;
        BiometricConfig.accuracy = BiometricConfig.lastDeviceCode;
    }

    /**
     * Asks for the biometric check through MyApp.biometricRequest (ParentActivityHandler kind 6
     * shows the fingerprint dialog); listener hears the result.
     */
    public final void requestAuthentication(boolean cancelable, StatusListener listener) {
        authListener = listener;
        MyApp.biometricRequest.setValue(Boolean.TRUE);
    }

    /** Same as {@link #requestAuthentication} (the profile screen's biometric-lock switch). */
    public final void checkBiometric(boolean cancelable, StatusListener listener) {
        requestAuthentication(cancelable, listener);
    }

    /**
     * Maps the stored FCM token to this member on the server. With fetch the answer is UPDATE
     * (ParentActivityHandler kind 5 then tells biometricState "fetch"), otherwise REFRESH, which
     * only takes the device id in.
     */
    public final void mapDeviceId(String token, boolean fetch) {
        deviceRequestType = fetch ? MenuAction.UPDATE : MenuAction.REFRESH;
        ApiViewModel.callApi(deviceClient, this, "<REQTYPE>UDID</REQTYPE><DID>" + token + "</DID>", "UpdateDeviceID", ServiceType.SERVICE, false, 48);
    }

    /**
     * The device id goes on a client of its own: the token arrives while another request of
     * mainApiClient (Home's news) may still wait for its answer, whose type it must not take.
     */
    public ApiViewModel deviceClient;
    public MenuAction deviceRequestType = MenuAction.REFRESH;

    /** The device id's answer reaches ParentActivityHandler kind 5 under its own type. */
    private void onDeviceAnswer(Object response) {
        MenuAction waiting = currentRequestType;
        currentRequestType = deviceRequestType;
        new ParentActivityHandler(this, 5).i(response);
        if (currentRequestType == deviceRequestType) {
            currentRequestType = waiting;
        }
    }

    /** Fetches the FCM token; ParentResultCallback.onComplete stores it and calls mapDeviceId. */
    public final void initBaseApiCall() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new ParentResultCallback(this, 1));
    }

    public final void fetchStateList() {
        currentRequestType = MenuAction.STATE;
        ApiViewModel.callApi(mainApiClient, this, "<REQTYPE>GSL</REQTYPE>", "GetStateList", ServiceType.SERVICE, false, 48);
    }

    /** Fetches the state list only when none is stored, as the other callers do: each answer stores its rows again. */
    public final void fetchStateListIfEmpty() {
        launchCoroutine((names, ids) -> {
            if (((ArrayList) names).isEmpty()) {
                fetchStateList();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Asks GetMemberList on apiViewModel; ParentActivityHandler kind 4 stores the members and then
     * tells menuState. With progress the progress dialog shows while it loads.
     */
    public final void fetchMemberList(boolean progress) {
        memberRequestType = progress ? MenuAction.MEM_LIST_PROGRESS : MenuAction.MEM_LIST;
        ApiViewModel.callApi(apiViewModel, this, "<REQTYPE>GML</REQTYPE>", "GetMemberList", ServiceType.SERVICE, progress, 0);
    }

    /** Shows the UPI ATM sheet at the given step (1 onboarding ... 5 mobile change). */
    public final void showBiometricSheet(int step) {
        UpiFragment sheet = new UpiFragment();
        Bundle args = new Bundle();
        args.putString("sheet_type", new String[]{"ONBOARD", "KYC", "INPUT", "QR", "CHANGE_MOB"}[step - 1]);
        sheet.setArguments(args);
        biometricSheet = sheet;
        sheet.show(getSupportFragmentManager(), "upi_sheet");
    }

    /**
     * Reads the stored state list (StateModel) off the main thread and hands names and ids to callback on it.
     * The read waits its turn on Room's transaction executor, which runs one task at a time in order, so the
     * state inserts started before it (SuspendBlock 20) are stored first.
     */
    public final void launchCoroutine(Function2 callback) {
        AppDatabase database = AppDatabase.migrationHelper.getInstance(this);
        database.getTransactionExecutor().execute(() -> {
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> ids = new ArrayList<>();
            try (Cursor cursor = database.query("SELECT `name`, `id` FROM `StateModel` ORDER BY `name`", null)) {
                while (cursor.moveToNext()) {
                    names.add(cursor.getString(0));
                    ids.add(cursor.getString(1));
                }
            }
            runOnUiThread(() -> callback.invoke(names, ids));
        });
    }

    /** launchCoroutine under the name the money-transfer screens and RegistrationActivity call. */
    public final void launchTask(Function2 callback) {
        launchCoroutine(callback);
    }

    /** The menuState holder as a Kotlin property (pendingCallback) of the money-transfer screens. */
    public final ApiCallConsumer getPendingCallback() {
        return menuState;
    }

    public final void setPendingCallback(ApiCallConsumer callback) {
        menuState = callback;
    }

    /** registerForActivityResult with the callback first, returning the launcher wrapper the callers keep. */
    public final launcher.ResultLauncher m(androidx.activity.result.ActivityResultCallback callback,
            androidx.activity.result.contract.ActivityResultContract contract) {
        return new launcher.ResultLauncher(registerForActivityResult(contract, callback));
    }

    public final launcher.ActivityLauncher registerForResult(androidx.activity.result.ActivityResultCallback callback,
            androidx.activity.result.contract.ActivityResultContract contract) {
        return m(callback, contract);
    }

    /** The change-password sheet for CHANGE_PASS, the change-SMS-PIN sheet for CHANGE_SMS. */
    public final void showSettingDialog(MenuAction type) {
        app.dialog.ChangePassDialog dialog = DialogUtils.newChangePassDialog(type);
        dialog.passwordHandler = new app.handlers.PasswordChangeHandler(this);
        dialog.show(getSupportFragmentManager(), "CHANGE_PASS");
    }

    public final void performMenuAction() {
        showRedeemDialog();
    }

    /**
     * The redeem sheet (REDEEM of the menus and member requests, ResultHandler kind 6): the
     * commission, an amount field, Redeem (the typed amount, checked against the commission),
     * Redeem All and Cancel.
     */
    public final void showRedeemDialog() {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_redeem, null, false);
        Button redeem = layout.findViewById(R.id.btnRedeem);
        Button redeemAll = layout.findViewById(R.id.btnRedeemAll);
        Button cancel = layout.findViewById(R.id.btnRedeemCancel);
        com.ralvilio.customViews.SmartInputField amount = layout.findViewById(R.id.etRedeemAmount);
        TextView commission = layout.findViewById(R.id.tvCommission);
        commission.setText(getString(R.string.commission) + " : " + getString(R.string.app_rupees) + UserSession.instance.getCommission());
        app.callbacks.CallbackHandler holder = new app.callbacks.CallbackHandler(layout, cancel, redeemAll, redeem, amount, commission);
        app.dialog.AppBottomSheetDialog sheet = new app.dialog.AppBottomSheetDialog(this);
        sheet.setContentView(layout);
        cancel.setOnClickListener(new adapter.ClickListener(1, new app.callbacks2.ClassMarker(sheet, 2)));
        redeemAll.setOnClickListener(new adapter.ClickListener(1, new app.callbacks2.RedeemClickHandler(this, sheet, holder)));
        redeem.setOnClickListener(new adapter.ClickListener(1, new app.callbacks2.RedeemClickHandler(holder, this, sheet)));
        sheet.show();
    }

    /**
     * PID options for the face RD app's capture: one face, production environment, with the wadh
     * the UPI ATM sheet holds (pendingCode, as for the fingerprint capture).
     */
    public final String buildCaptureRequest() {
        String wadh = biometricSheet != null ? biometricSheet.pendingCode : "";
        return "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"0\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"1\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"" + wadh
                + "\" posh=\"UNKNOWN\" /><CustOpts><Param name=\"txnId\" value=\"" + System.currentTimeMillis() + "\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>";
    }

    /**
     * The report filter: a From and To date (dd/MM/yyyy, today at first) and the fields the report
     * of type reads: choices for the status, operator (the stored services), member (the stored
     * member list), wallet and payment mode, text fields for transaction, customer, complaint
     * number, sender and recipient. Apply hands onApply one map with KEY_FROM_DT, KEY_TO_DT,
     * KEY_NAV_TYPE and those keys (each input carries its key as its tag).
     */
    public final void showFilterDialog(ScreenType type, Object preset, Function1 onApply) {
        String[] keys;
        switch (type) {
            case TRN_STATUS:
                keys = new String[]{"KEY_TRN_NO", "KEY_CUST_NO"};
                break;
            case TRN_REPORT:
                keys = new String[]{"KEY_STATUS", "KEY_OPR"};
                break;
            case TOPUP_RECEIVE_LIST:
                keys = new String[]{"KEY_STATUS", "KEY_TRN_MODE"};
                break;
            case TOPUP_LIST:
                keys = new String[]{"KEY_MCODE"};
                break;
            case LEDGER:
            case MEM_LEDGER:
            case DISC_LEDGER:
                keys = new String[]{"KEY_MCODE", "KEY_WTYPE"};
                break;
            case COMPLAINT_STATUS:
                keys = new String[]{"KEY_COMP_ID"};
                break;
            case MTRANS_REP:
            case MTRANS_REFUND:
            case MTRANS_REP_2:
            case MTRANS_REFUND_2:
                keys = new String[]{"KEY_SENDER", "KEY_RECIPIENT", "KEY_TRN_NO", "KEY_STATUS"};
                break;
            default:
                keys = new String[0];
                break;
        }
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ENGLISH);
        String today = format.format(new java.util.Date());
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(32, 16, 32, 0);
        TextView[] dates = new TextView[2];
        for (int i = 0; i < 2; i++) {
            TextView date = new TextView(this);
            date.setPadding(0, 24, 0, 24);
            date.setText(today);
            date.setTag(i == 0 ? "KEY_FROM_DT" : "KEY_TO_DT");
            date.setOnClickListener(view -> {
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                new android.app.DatePickerDialog(this, (picker, year, month, day) -> {
                    calendar.set(year, month, day);
                    ((TextView) view).setText(format.format(calendar.getTime()));
                }, calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH), calendar.get(java.util.Calendar.DAY_OF_MONTH)).show();
            });
            dates[i] = date;
            form.addView(date);
        }
        View[] fields = new View[keys.length];
        ArrayList<ArrayList<String>> values = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            Object given = preset instanceof HashMap ? ((HashMap) preset).get(keys[i]) : null;
            ArrayList<String> labels = new ArrayList<>();
            ArrayList<String> codes = new ArrayList<>();
            String query = filterChoices(type, keys[i], labels, codes);
            values.add(codes);
            if (query == null && labels.isEmpty()) {
                EditText field = new EditText(this);
                field.setHint(keys[i].substring(4).replace('_', ' '));
                if (given != null) {
                    field.setText(String.valueOf(given));
                }
                fields[i] = field;
            } else {
                android.widget.Spinner spinner = new android.widget.Spinner(this);
                android.widget.ArrayAdapter<String> adapter = new android.widget.ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, labels);
                spinner.setAdapter(adapter);
                spinner.setContentDescription(keys[i].substring(4).replace('_', ' '));
                if (query != null) {
                    // The stored rows (services, members, payment modes) follow the fixed choices.
                    new Thread(() -> {
                        ArrayList<String> names = new ArrayList<>();
                        ArrayList<String> ids = new ArrayList<>();
                        try (Cursor cursor = AppDatabase.migrationHelper.getInstance(this).query(query, null)) {
                            while (cursor.moveToNext()) {
                                ids.add(cursor.getString(0));
                                names.add(cursor.getString(1) + " (" + cursor.getString(0) + ")");
                            }
                        }
                        runOnUiThread(() -> {
                            codes.addAll(ids);
                            adapter.addAll(names);
                            if (given != null && codes.contains(String.valueOf(given))) {
                                spinner.setSelection(codes.indexOf(String.valueOf(given)));
                            }
                        });
                    }).start();
                }
                if (given != null && codes.contains(String.valueOf(given))) {
                    spinner.setSelection(codes.indexOf(String.valueOf(given)));
                }
                fields[i] = spinner;
            }
            fields[i].setTag(keys[i]);
            form.addView(fields[i]);
        }
        String[] fieldKeys = keys;
        new android.app.AlertDialog.Builder(this)
                .setTitle("Filter")
                .setView(form)
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.submit, (dialog, which) -> {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("KEY_NAV_TYPE", type);
                    map.put("KEY_FROM_DT", dates[0].getText().toString());
                    map.put("KEY_TO_DT", dates[1].getText().toString());
                    for (int i = 0; i < fieldKeys.length; i++) {
                        if (fields[i] instanceof android.widget.Spinner) {
                            int position = ((android.widget.Spinner) fields[i]).getSelectedItemPosition();
                            map.put(fieldKeys[i], position < 0 ? "" : values.get(i).get(position));
                        } else {
                            map.put(fieldKeys[i], ((EditText) fields[i]).getText().toString().trim());
                        }
                    }
                    if (type == ScreenType.COMPLAINT_STATUS) {
                        // A complaint is looked up by its number, else by the From date.
                        map.put("KEY_NOT_REM", Boolean.FALSE);
                        map.put("KEY_COMP_DT", map.get("KEY_FROM_DT"));
                    }
                    onApply.invoke(map);
                })
                .show();
    }

    /**
     * The fixed choices of a filter field (labels and the values sent), and the query of the
     * stored rows (value, name) that follow them; no choices and no query: a text field.
     */
    private static String filterChoices(ScreenType type, String key, ArrayList<String> labels, ArrayList<String> codes) {
        switch (key) {
            case "KEY_STATUS":
                if (type == ScreenType.TOPUP_RECEIVE_LIST) {
                    java.util.Collections.addAll(labels, "All", "Pending", "Approved", "Rejected");
                    java.util.Collections.addAll(codes, "", "0", "1", "9");
                } else if (type == ScreenType.TRN_REPORT) {
                    java.util.Collections.addAll(labels, "All", "Success", "Failed", "Pending");
                    java.util.Collections.addAll(codes, "", "SUCCESS", "FAILED", "PENDING");
                }
                return null;
            case "KEY_OPR":
                labels.add("All Operators");
                codes.add("");
                return "SELECT `smsCode`, `serviceName` FROM `operators` ORDER BY `serviceName`";
            case "KEY_MCODE":
                labels.add(type == ScreenType.TOPUP_LIST ? "All Members" : "Self");
                codes.add("");
                return "SELECT `memberCode`, `firmName` FROM `MemberModel` ORDER BY `firmName`";
            case "KEY_WTYPE":
                java.util.Collections.addAll(labels, "Main Wallet", "DMR Wallet");
                java.util.Collections.addAll(codes, app.dialog.PaymentDialogHelper.MAIN_WALLET, app.dialog.PaymentDialogHelper.DMR_WALLET);
                return null;
            case "KEY_TRN_MODE":
                labels.add("All Modes");
                codes.add("");
                return "SELECT `id`, `name` FROM `PaymentMode` ORDER BY `name`";
            default:
                return null;
        }
    }

    /**
     * The values a report's first request carries when it is opened from a menu, as its filter
     * gives them: today's dates, every status, operator, payment mode and member (the member's own
     * ledger of the main wallet), no transaction or customer number, every complaint.
     */
    private static void putReportDefaults(ScreenType type, HashMap<String, Object> data) {
        switch (type) {
            case LEDGER:
            case MEM_LEDGER:
            case DISC_LEDGER:
            case TRN_REPORT:
            case TRN_STATUS:
            case TOPUP_RECEIVE_LIST:
            case TOPUP_LIST:
            case COMPLAINT_STATUS:
            case VO_SUMMARY:
                break;
            default:
                return;
        }
        String today = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ENGLISH).format(new java.util.Date());
        data.putIfAbsent("KEY_FROM_DT", today);
        data.putIfAbsent("KEY_TO_DT", today);
        for (String key : new String[]{"KEY_STATUS", "KEY_OPR", "KEY_MCODE", "KEY_TRN_MODE", "KEY_TRN_NO", "KEY_CUST_NO"}) {
            data.putIfAbsent(key, "");
        }
        data.putIfAbsent("KEY_WTYPE", app.dialog.PaymentDialogHelper.MAIN_WALLET);
        data.putIfAbsent("KEY_NOT_REM", Boolean.TRUE);
    }

    public final void showFilter(ScreenType type, Object preset, Function1 onApply) {
        showFilterDialog(type, preset, onApply);
    }

    /**
     * Opens a date picker set to today; the picked date goes to onPicked as dd/MM/yyyy. With
     * pastOnly (a date of birth, a voucher date) no day after today can be picked.
     */
    public final void showDatePicker(boolean pastOnly, Function1 onPicked) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(this, (picker, year, month, day) -> {
            calendar.set(year, month, day);
            onPicked.invoke(new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ENGLISH).format(calendar.getTime()));
        }, calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH), calendar.get(java.util.Calendar.DAY_OF_MONTH));
        if (pastOnly) {
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        dialog.show();
    }

    public final void showNoData() {
        DialogUtils.showStatusDialog(2, this, "No Data!", "No Data Found");
    }

    public final void requestRedeem(String amount) {
        currentRequestType = MenuAction.REDEEM;
        ApiViewModel.callApi(mainApiClient, this, "<REQTYPE>RDC</REQTYPE><AMT>" + amount + "</AMT>", "RedeemCommission", ServiceType.SERVICE, false, 48);
    }

    /** The call back queue (COUNTER); its answer asks whether to request the call (ParentActionRunner 1). */
    public final void requestCallCounter() {
        currentRequestType = MenuAction.COUNTER;
        ApiViewModel.callApi(mainApiClient, this, "<REQTYPE>CTCC</REQTYPE>", "ClickToCallRequest", ServiceType.SERVICE, false, 48);
    }

    public final void requestUpiKycStatus() {
        currentRequestType = MenuAction.UPI;
        ApiViewModel.callApi(mainApiClient, this, "<REQTYPE>NPPUKS</REQTYPE>", "NPP_UPIATMKYCStatus", ServiceType.SERVICE, false, 48);
    }

    public final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The view-model factory, store and creation extras under the short names the screens'
     * view-model suppliers call.
     */
    public final ViewModelProvider.Factory d() {
        return getDefaultViewModelProviderFactory();
    }

    public final androidx.lifecycle.ViewModelStore g() {
        return getViewModelStore();
    }

    public final androidx.lifecycle.viewmodel.CreationExtras e() {
        return getDefaultViewModelCreationExtras();
    }

    /** getSupportFragmentManager under the short name the screens call. */
    public final androidx.fragment.app.FragmentManager q() {
        return getSupportFragmentManager();
    }

    /** The same three under the names TopupSupplier calls. */
    public final ViewModelProvider.Factory getFirstOption() {
        return getDefaultViewModelProviderFactory();
    }

    public final androidx.lifecycle.ViewModelStore getSecondOption() {
        return getViewModelStore();
    }

    public final androidx.lifecycle.viewmodel.CreationExtras getThirdOption() {
        return getDefaultViewModelCreationExtras();
    }

    /** Shows an attached document's image; Rescan hands its type back to onRescan. */
    public final void showImageViewer(app.document.UploadState type, app.document.Attachment attachment,
            kotlin.jvm.functions.Function1 onRescan) {
        byte[] bytes = android.util.Base64.decode(attachment.image, android.util.Base64.DEFAULT);
        ImageView image = new ImageView(this);
        image.setAdjustViewBounds(true);
        image.setImageBitmap(android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(attachment.fileName)
                .setView(image)
                .setPositiveButton("Rescan", (dialog, which) -> onRescan.invoke(type))
                .setNegativeButton("Close", null)
                .show();
    }

    /** Shows text masked and back: the real text waits in the tag. Returns true when shown. */
    public static boolean toggleMaskedText(TextView textView) {
        Object tag = textView.getTag();
        if (tag == null) {
            textView.setTag(textView.getText().toString());
            textView.setText("****");
            return false;
        }
        textView.setText(tag.toString());
        textView.setTag(null);
        return true;
    }

    /** Takes BALANCE, DISCOUNT and OS of a transaction answer into the session. */
    public static void storeBalanceInfo(JSONObject response) {
        UserSession session = UserSession.INSTANCE;
        if (response.has("DISCOUNT")) {
            session.setCommission(response.optString("DISCOUNT"));
        }
        if (response.has("OS")) {
            session.setOutstanding(response.optString("OS"));
        }
        if (response.has("BALANCE")) {
            UserSession.balanceFlow.setValue(response.optString("BALANCE"));
        }
    }

    /** STMSG comes as an array, or as one object when there is one entry. */
    public static JSONArray toJsonArray(Object value) {
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        JSONArray array = new JSONArray();
        if (value instanceof JSONObject) {
            array.put(value);
        }
        return array;
    }

    /** "dd/MM/yyyy hh:mm:ss" and "yyyy-MM-ddThh:mm" give their date part. */
    public static String convertToDateOnly(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        String trimmed = dateTime.trim();
        int cut = trimmed.indexOf(' ');
        if (cut < 0) {
            cut = trimmed.indexOf('T');
        }
        return cut < 0 ? trimmed : trimmed.substring(0, cut);
    }

    public static void openScreen(ParentActivity activity, Context context, String title, ScreenType type, HashMap extras, Function2 callback, int mask) {
        navigateTo(activity, context, title, type, extras, callback, mask);
    }

    public static void navigateTo$default(ParentActivity activity, Context context, String title, ScreenType type, HashMap extras, Function2 callback, int mask) {
        navigateTo(activity, context, title, type, extras, callback, mask);
    }

    /**
     * Bits of mask mark the arguments left at their defaults: 8 extras, 16 callback.
     */
    public static void navigateTo(ParentActivity activity, Context context, String title, ScreenType type, HashMap extras, Function2 callback, int mask) {
        if ((mask & 8) != 0) {
            extras = null;
        }
        if ((mask & 16) != 0) {
            callback = null;
        }
        activity.navigateTo(context, title, type, extras, callback);
    }

    /**
     * Opens the screen of type with a NavData of title and extras. Logout clears the session and
     * returns to the login screen; the earning report and redeem go through the member requests
     * (SpinnerOrSelectionHandler kind 2), whose other answers reach callback.
     */
    public void navigateTo(Context context, String title, ScreenType type, HashMap extras, Function2 callback) {
        HashMap<String, Object> data = new HashMap<>();
        if (extras != null) {
            data.putAll(extras);
        }
        data.put("KEY_NAV_TYPE", type);
        switch (type) {
            case LOGOUT: {
                LogSink sink = DefaultLogger.logger;
                if (sink != null) {
                    sink.putBoolean("key_is_login", false);
                }
                Intent intent = new Intent().setClassName(context, screenFor(ScreenType.LOGIN));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return;
            }
            case REDEEM:
                showRedeemDialog();
                return;
            case PASSWORD:
                showSettingDialog(MenuAction.CHANGE_PASS);
                return;
            case SMS_PIN:
                showSettingDialog(MenuAction.CHANGE_SMS);
                return;
            case EARNING_REP: {
                // SpinnerOrSelectionHandler kind 2 hands the other types on to a gf.p_2.
                Function2 given = callback;
                gf.p_2 next = given instanceof gf.p_2 ? (gf.p_2) given : (t, d) -> given != null ? given.invoke(t, d) : Unit.INSTANCE;
                String today = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ENGLISH).format(new java.util.Date());
                data.put("KEY_FROM_DT", today);
                data.put("KEY_TO_DT", today);
                new SpinnerOrSelectionHandler(this, next, 2).invoke(MenuAction.EARNING, data);
                return;
            }
            case MTRANS:
                // Money transfer: the common DMR with its bank gateway (SPTP 2), not the payout.
                data.putIfAbsent("SPTP", "2");
                data.putIfAbsent("is_payout", false);
                fetchStateListIfEmpty();
                break;
            case MTRANS_2:
                // The send screens' registration sheets list the stored states: fetched on the way.
                fetchStateListIfEmpty();
                break;
            case MTRANS_REP: {
                // The transfer report of today, not the refund list, for any sender.
                String today = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ENGLISH).format(new java.util.Date());
                data.putIfAbsent("KEY_IS_REFUND", false);
                data.putIfAbsent("SPTP", "2");
                data.putIfAbsent("KEY_FROM_DT", today);
                data.putIfAbsent("KEY_TO_DT", today);
                for (String key : new String[]{"KEY_STATUS", "KEY_SENDER", "KEY_TRN_NO", "KEY_RECIPIENT"}) {
                    data.putIfAbsent(key, "");
                }
                break;
            }
            case LIVE_SERVICE:
            case LIVE_AEPS:
            case LIVE_AEPS_REP:
                // as AllMenuActionHandler kind 6: the access key first (ParentActionRunner 4), whose
                // answer (ParentActivityHandler kind 5) opens the AEPS home
                serviceType = type;
                checkLocationAndRun(new app.callbacks2.ParentActionRunner(this, 4));
                return;
            case UPI_ATM:
                biometricSheet = null;
                requestUpiKycStatus();
                return;
            default:
                break;
        }
        putReportDefaults(type, data);
        String screen = screenFor(type);
        if (screen == null) {
            DialogUtils.showStatusDialog(2, this, title, "This service is not available");
            return;
        }
        Intent intent = new Intent().setClassName(context, screen);
        intent.putExtra("NAV_DATA", new NavData(title, type, data));
        if (type == ScreenType.LOGIN || type == ScreenType.HOME) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
    }

    /** The class name of the screen that shows type, or null when this build has none. */
    public static String screenFor(ScreenType type) {
        switch (type) {
            case LOGIN:
                return "com.ralvilio.activity.LoginActivity";
            case HOME:
                return "com.ralvilio.activity.HomeActivity";
            case ENQUIRY:
                return "com.ralvilio.activity.EnquiryActivity";
            case REGISTRATION:
                return "com.ralvilio.activity.RegistrationActivity";
            case PROFILE:
            case SETTING:
                return "com.ralvilio.activity.ProfileActivity";
            case KYC:
                return "com.ralvilio.activity.KYCActivity";
            case PREPAID:
                return "com.ralvilio.activity.Prepaid";
            case DTH:
                return "com.ralvilio.activity.DTHActivity";
            case POSTPAID:
                return "com.ralvilio.activity.PostpaidActivity";
            // the bill kinds: UtilityBillActivity lists the billers of the kind (NAV_DATA's type)
            case ELECTRICITY:
            case FASTAG:
            case LANDLINE:
            case EDUCATION:
            case GPLAY:
            case GAS:
            case INSURANCE:
            case WATER:
            case INTERNET:
            case EMI_COL:
            case TV:
            case HOUSE:
            case MUNICIPAL_TAX:
            case HOSPITAL:
            case LPG:
            case SUBSCRIPTION:
            case LOAN_REPAY:
            case BROADBAND:
            case CREDIT_CARD:
            case MUNICIPAL_SER:
            case ENTERTAINMENT:
            case LOAN_INS:
                return "com.ralvilio.activity.UtilityBillActivity";
            case LEDGER:
            case MEM_LEDGER:
            case DISC_LEDGER:
                return "com.ralvilio.activity.MyLedgerActivity";
            case TRN_REPORT:
                return "com.ralvilio.activity.TrnReportActivity";
            case TRN_STATUS:
                return "com.ralvilio.activity.TrnStatusActivity";
            case MINI_STATEMENT:
                return "com.ralvilio.activity.MiniStatementActivity";
            case TOPUP_RECEIVE_LIST:
                return "com.ralvilio.activity.TopupReceiveActivity";
            case TOPUP_LIST:
                return "com.ralvilio.activity.TopupListActivity";
            case TOPUP_REQ_LIST:
                return "com.ralvilio.activity.TopReqListActivity";
            case SELF_BANK:
                return "com.ralvilio.activity.SelfBankActivity";
            case MEM_LIST:
                return "com.ralvilio.activity.MemberListActivity";
            case COMPLAINT:
                return "com.ralvilio.activity.ComplaintActivity";
            case COMPLAINT_STATUS:
                return "com.ralvilio.activity.ComplaintStatusActivity";
            case MORE:
                return "com.ralvilio.activity.AllMenuActivity";
            case DISCOUNT:
                return "com.ralvilio.activity.DiscMatrixActivity";
            case TOPUP_REQ:
                return "com.ralvilio.activity.TopupReqActivity";
            case VO_SUMMARY:
                return "com.ralvilio.activity.VoucherSumActivity";
            case TOPUP_TRANS:
            case MEM_DEBIT:
                return "com.ralvilio.activity.TopTransMemDebActivity";
            case VO_ENTRY:
                return "com.ralvilio.activity.VoucherEntryActivity";
            case MTRANS:
                return "com.ralvilio.commonDMR.activities.DMRCMNSendActivity";
            case MTRANS_REP:
                return "com.ralvilio.commonDMR.activities.DMRCMNReportActivity";
            case MTRANS_2:
                return "com.ralvilio.nppDMR.activities.NPPSendActivity";
            case UPI_ATM_REPORT:
                return "com.ralvilio.activity.UpiAtmReportActivity";
            default:
                return null;
        }
    }
}
