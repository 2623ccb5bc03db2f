package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.activity.MemberListActivity;

import components.DiscMatrixAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks merged into one class, chosen by kind. Kind 12 receives the member list of
 * MemberListActivity and shows it.
 */
public final class DiscMatrixCallbackAdapter implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public DiscMatrixCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 12: {
                MemberListActivity activity = (MemberListActivity) target;
                List members = value == null ? new ArrayList() : (List) value;
                activity.filteredList.clear();
                activity.filteredList.addAll(members);
                activity.adapter = new DiscMatrixAdapter(activity, new ArrayList(members), activity.filteredList);
                RecyclerView list = activity.binding.rvReport;
                list.setLayoutManager(new LinearLayoutManager(activity));
                list.setAdapter(activity.adapter);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("No DiscMatrixCallbackAdapter handler for kind " + kind);
        }
    }
}
