package app.menu;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** The transaction report adapter (app.adapter.MenuAdapter) under the name the DMRCMN report uses. */
public final class MenuAdapter extends app.adapter.MenuAdapter {
    public MenuAdapter(AppCompatActivity activity, List items, boolean isRefund, Function1 onRefund) {
        super(activity, items, isRefund, onRefund);
    }
}
