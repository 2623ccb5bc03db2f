package com.nornenix;

/** Settings of the AEPS side; once the server has taken a change the screen closes. */
public final class NPSettingsList extends MainActivity {
    public static void handleSettingsResponse(NPSettingsList settings) {
        settings.dismissProgressDialog();
        settings.finish();
    }
}
