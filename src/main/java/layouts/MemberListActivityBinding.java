/*
 * Keeps the member list screen's root layout, search field and report list as final references,
 * set once by the constructor, with no logic.
 */
package layouts;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.customViews.SmartInputField;

/**
 * View binding of the member list screen (layout activity_member_list), filled by
 * MemberListActivity.onCreate.
 */
public final class MemberListActivityBinding {
    public final LinearLayout root;
    public final SmartInputField searchField;
    public final RecyclerView rvReport;

    /**
     * Each argument is stored exactly as passed; nothing here checks for null.
     */
    public MemberListActivityBinding(LinearLayout root, SmartInputField searchField, RecyclerView rvReport) {
        this.root = root;
        this.searchField = searchField;
        this.rvReport = rvReport;
    }
}
