package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.ralvilio.R;

import org.json.JSONObject;

import java.util.ArrayList;

import adapter.MultiViewAdapter;
import app.jaltazo.callback.PaymentCallback;
import app.model.LinearRowItem;

/**
 * AEPS home page, opened with the session the access key gave (extras sesionkey, accesskey,
 * Colour, app_name, Sertype, ATstatus, Latitude, Longitude, Accuracy, kept in c_2 for every AEPS
 * request): the member rights (MRIGHTS) decide the menu, one row per right, each opening its
 * screen; the news of the day runs in newsTicker.
 */
public final class NPHomePage extends MainActivity {
    public String currentNews = "";
    public final StringBuilder newsBuilder = new StringBuilder();
    public TextView newsTicker;
    /** Result code the home page is told with when a request had no result. */
    public static final int NO_RESULT = 0;
    /** Request code of the settings screen, whose RESULT_OK tells that its logout closed the session. */
    static final int SETTINGS = 1;
    public LinearRowItem rowItem;
    public ArrayList<LinearRowItem> menuItems = new ArrayList<>();
    public RecyclerView menuList;
    /** The agent's Aadhaar and mobile numbers and pending 2FA method (10 registration, 11 authentication), from the rights answer. */
    public String agentAadhaar = "";
    public String agentMobile = "";
    public String twoFactorMethod = "";

    /** Right code, row label, screen class. */
    static final String[][] RIGHTS = {
            {"AEPS", "AEPS", "com.nornenix.NPAeps"},
            {"ADHARPAY", "Aadhar Pay", "com.nornenix.NPAdharpay"},
            {"2FA", "2FA Authentication", "com.nornenix.NPAepsFAAuthentication"},
            {"SETTLEMENT", "Fund Settlement", "com.nornenix.NPAepsFundsettlemnt"},
            {"SELFBANK", "Self Bank", "com.nornenix.NPSelfBank"},
            {"UTILITY", "Utility", "com.nornenix.NPUtilityCategory"},
            {"OTHERUTILITY", "Other Utility", "com.nornenix.NPUtilityCategory"},
            {"WALLET", "Wallet", "com.nornenix.NPWallet"},
            {"UPI", "UPI Link", "com.nornenix.NP_PaytmUPIActivity"},
            {"CREDITCARD", "Credit Card Bill", "com.nornenix.NPIPCreditCardActivity"},
            {"AEPSREPORT", "AEPS Report", "com.nornenix.NPAEPSReport"},
            {"ADHARPAYREPORT", "Aadhar Pay Report", "com.nornenix.NPAdharPayReport"},
            {"SETTLEMENTREPORT", "Settlement Report", "com.nornenix.NPSettlementReport"},
            {"WALLETREPORT", "Wallet Report", "com.nornenix.NPWalletReport"},
            {"UPIREPORT", "UPI Report", "com.nornenix.NPPaytmUPIReport"},
            {"CREDITCARDREPORT", "Credit Card Report", "com.nornenix.NP_IPCreditcardReport"},
            {"UTILITYREPORT", "Utility Report", "com.nornenix.NPUtilitytransactionReport"},
            {"OTHERUTILITYREPORT", "Other Utility Report", "com.nornenix.NPOtherUtilitytransactionReport"},
            {"REPORTS", "Reports", "com.nornenix.NPReportList"},
            {"PROFILE", "Edit Profile", "com.nornenix.NPEditeProfile"},
            {"SETTINGS", "Settings", "com.nornenix.NPSettingsList"},
    };

    /** Shows the news of the day again. */
    public final void refresh() {
        currentNews = newsBuilder.toString();
        newsTicker.setText(currentNews);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("sesionkey")) {
            // a new session: its rights come with the answer below
            c_2.a = new String[0];
            c_2.e = String.valueOf(intent.getStringExtra("sesionkey"));
            c_2.f = String.valueOf(intent.getStringExtra("accesskey"));
            c_2.g = String.valueOf(intent.getStringExtra("app_name"));
            c_2.h = String.valueOf(intent.getStringExtra("Latitude"));
            c_2.i = String.valueOf(intent.getStringExtra("Longitude"));
            c_2.d = intent.hasExtra("Sertype") ? String.valueOf(intent.getStringExtra("Sertype")) : "";
            c_2.b = intent.getBooleanExtra("ATstatus", false);
            if (intent.getStringExtra("Colour") != null) {
                c_2.l = intent.getStringExtra("Colour");
            }
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(c_2.l)));
            getSupportActionBar().setTitle(c_2.g);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        newsTicker = new TextView(this);
        newsTicker.setVisibility(View.GONE);
        root.addView(newsTicker);
        menuList = new RecyclerView(this);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        root.addView(menuList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        loadMenu();
        callWebService("<REQTYPE>NPWAGMR</REQTYPE>", "NPWA_GetMemberRights", this, new androidx.lifecycle.i0(12, this));
        callWebService("<REQTYPE>NPWAGNL</REQTYPE>", "NPWA_GetNewsList", this, new PaymentCallback(12, this));
    }

    /** Fills menuItems from the member rights (c_2.a) and shows them. */
    public final void loadMenu() {
        menuItems.clear();
        for (String right : c_2.a) {
            if (right.trim().isEmpty()) {
                continue;
            }
            rowItem = new LinearRowItem();
            rowItem.text = label(right.trim());
            rowItem.iconRes = R.drawable.ic_fingerprint;
            menuItems.add(rowItem);
        }
        menuList.setAdapter(new MultiViewAdapter(this, menuItems));
    }

    private static String label(String right) {
        for (String[] row : RIGHTS) {
            if (row[0].equals(right)) {
                return row[1];
            }
        }
        return right;
    }

    /** Opens the screen of a menu row (MultiViewAdapter's row click, ClickHandler kind 15). */
    public final void open(LinearRowItem item) {
        for (String[] row : RIGHTS) {
            if (row[1].equals(item.text)) {
                Intent intent = new Intent().setClassName(this, row[2]);
                if (row[0].equals("2FA")) {
                    intent.putExtra("AANO", agentAadhaar);
                    intent.putExtra("Mob", agentMobile);
                    intent.putExtra("Method", twoFactorMethod);
                } else if (row[0].endsWith("UTILITY")) {
                    intent.putExtra("pagenm", row[1]);
                }
                startActivityForResult(intent, row[0].equals("SETTINGS") ? SETTINGS : -1);
                return;
            }
        }
        MainActivity.showAlert(R.drawable.nperror, this, item.text + " is not available");
    }

    /** The settings' logout closed the session: the AEPS home closes too, back to where it was entered. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETTINGS && resultCode == RESULT_OK) {
            finish();
        }
    }

    /** Answer with the member rights: they are kept in c_2.a and make the menu. */
    public static void handleResponse(NPHomePage home, JSONObject response) {
        try {
            if (response.getInt("STCODE") == 0) {
                c_2.a = response.getString("MRIGHTS").split(",");
                c_2.b = false;
                home.agentAadhaar = response.optString("AANO");
                home.agentMobile = response.optString("MOBNO");
                home.twoFactorMethod = response.optString("FAMETHOD");
                home.loadMenu();
                // an entry for one service (Sertype 6 AEPS, 901 its report) opens it straight away
                String direct = c_2.d.equals("6") ? "AEPS" : c_2.d.equals("901") ? "AEPS Report" : "";
                for (LinearRowItem item : home.menuItems) {
                    if (item.text.equals(direct)) {
                        home.open(item);
                        home.finish();
                    }
                }
            } else {
                MainActivity.showAlert(R.drawable.nperror, home, response.getString("STMSG"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            MainActivity.showAlert(R.drawable.nperror, home, "Something goes wrong");
        }
    }

    /** Answer of a service request of the title's part: its message, as success or error. */
    public static void handleServiceResponse(NPHomePage home, JSONObject response, String title) {
        try {
            home.dismissProgressDialog();
            boolean success = response.getInt("STCODE") == 0;
            MainActivity.showAlert(success ? R.drawable.npsuccess : R.drawable.nperror, home,
                    title + "\n" + response.getString("STMSG"));
        } catch (Exception e) {
            e.printStackTrace();
            MainActivity.showAlert(R.drawable.nperror, home, "Something goes wrong");
        }
    }
}
