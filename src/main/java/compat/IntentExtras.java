package compat;

import android.content.Intent;

import app.menu.NavData;

/**
 * Reads the NavData extra through the typed getSerializableExtra of API 33 and later.
 */
public final class IntentExtras {
    private IntentExtras() {
    }

    public static NavData getNavData(Intent intent) {
        return intent.getSerializableExtra("NAV_DATA", NavData.class);
    }

    public static NavData readNavData(Intent intent) {
        return getNavData(intent);
    }
}
