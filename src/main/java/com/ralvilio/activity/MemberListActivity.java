/*
 * Builds a searchable member list screen. It inflates the layout and requires the search field,
 * the list and the error text to exist; a missing view aborts creation with an exception naming
 * it. The binding keeps the first two, and the title comes from the NAV_DATA intent extra.
 * onCreate then sets menuState, calls fetchMemberList(false) and attaches a PatternAdapter watcher
 * to the search input.
 */
package com.ralvilio.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.R;
import com.ralvilio.customViews.SmartInputField;

import components.DiscMatrixAdapter;

import compat.IntentExtras;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import layouts.MemberListActivityBinding;

import app.misc.ViewFinder;

import app.menu.NavData;

import app.loader.CacheProvider;

import watchers.PatternAdapter;

public final class MemberListActivity extends ParentActivity {
    public MemberListActivityBinding binding;
    /**
     * Final, so one list instance lasts for the whole life of the activity.
     */
    public final ArrayList filteredList = new ArrayList<>();
    public DiscMatrixAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.activity_member_list, null, false);
        // Tracks the view being looked up so a missing one can be reported by name
        int missingId = R.id.etSearch;
        SmartInputField searchField = (SmartInputField) ViewFinder.findChildViewById(root, R.id.etSearch);
        if (searchField != null) {
            // The root must be a LinearLayout; any other root type fails here with a
            // ClassCastException, not with the missing-view message.
            LinearLayout layout = (LinearLayout) root;
            missingId = R.id.rvReport;
            RecyclerView rvReport = (RecyclerView) ViewFinder.findChildViewById(root, R.id.rvReport);
            if (rvReport != null) {
                missingId = R.id.tvError;
                // The error text view is only checked for presence and is not kept in the binding.
                if ((TextView) ViewFinder.findChildViewById(root, R.id.tvError) != null) {
                    binding = new MemberListActivityBinding(layout, searchField, rvReport);
                    setContentView(layout);

                    Intent intent = getIntent();
                    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                    NavData navData;
                    // API 33 and up read the extra through IntentExtras. Older versions read the
                    // Serializable extra directly, and any value that is not a NavData becomes
                    // null, which checkNotNull then rejects.
                    if (Build.VERSION.SDK_INT >= 33) {
                        navData = IntentExtras.getNavData(intent);
                    } else {
                        Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
                        navData = (NavData) (serializableExtra instanceof NavData ? serializableExtra : null);
                    }
                    Intrinsics.checkNotNull(navData);
                    // Appending an empty string always yields a String, so a null title would show
                    // as the text null.
                    setReportTitle(navData.title + "");
                    menuState = new CacheProvider(13, this);
                    fetchMemberList(false);

                    ((SmartInputField) binding.searchField).addTextWatcher(new PatternAdapter(this, 8));
                    return;
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
