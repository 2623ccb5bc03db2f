package app.menu;

import app.ui.ScreenType;

import java.io.Serializable;
import java.util.HashMap;

/**
 * What ParentActivity.navigateTo hands to the opened screen under the "NAV_DATA" extra: the title
 * shown in its toolbar, the screen type it was opened for (filter dialogs pick their fields from
 * it) and the extra values (dates, member code, KEY_NAV_TYPE ...) that filters replace.
 */
public final class NavData implements Serializable {
    public String title;
    public ScreenType filter;
    public HashMap<String, Object> extras;

    public NavData(String title, ScreenType filter, HashMap<String, Object> extras) {
        this.title = title;
        this.filter = filter;
        this.extras = extras != null ? extras : new HashMap<>();
    }
}
