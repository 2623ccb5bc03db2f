package com.nornenix;

import android.os.Bundle;
import android.widget.TextView;

import com.bumptech.glide.c_2;
import com.ralvilio.R;

import org.json.JSONObject;

/**
 * AEPS home page: the member rights (MRIGHTS) decide the menu, and the news of the day runs in
 * newsTicker.
 */
public final class NPHomePage extends MainActivity {
    public String currentNews = "";
    public final StringBuilder newsBuilder = new StringBuilder();
    public TextView newsTicker;
    /** Result code the home page is told with when a request had no result. */
    public static final int NO_RESULT = 0;

    /** Shows the news of the day again. */
    public final void refresh() {
        currentNews = newsBuilder.toString();
        newsTicker.setText(currentNews);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newsTicker = new TextView(this);
        setContentView(newsTicker);
    }

    /** Answer with the member rights: they are kept in c_2.a. */
    public static void handleResponse(NPHomePage home, JSONObject response) {
        try {
            if (response.getInt("STCODE") == 0) {
                c_2.a = response.getString("MRIGHTS").split(",");
                c_2.b = false;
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
