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
    /** The title under the name some screens read it by. */
    public String requestId;
    public ScreenType filter;
    public HashMap<String, Object> extras;
    /** The same map as extras under the names other screens use; a filter may replace params. */
    public HashMap<String, Object> extra;
    public HashMap<String, Object> data;
    public HashMap<String, Object> params;

    public NavData(String title, ScreenType filter, HashMap<String, Object> extras) {
        this.title = title;
        this.requestId = title;
        this.filter = filter;
        this.extras = extras != null ? extras : new HashMap<>();
        this.extra = this.extras;
        this.data = this.extras;
        this.params = this.extras;
    }
}
