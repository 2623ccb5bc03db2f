/*
 * Shows member rows from shownItems, which filter rebuilds from allItems. onBindViewHolder and
 * getItemCount read only shownItems, and allItems is never changed here, so filtering can always
 * be undone.
 */
package components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.MemberEntity;

import com.ralvilio.R;

import java.util.List;
import java.util.Locale;

/**
 * Member list rows (firm, name and code, mobile, balances). filter(text) shows only the members
 * whose firm, name, mobile or code contains the text.
 */
public final class DiscMatrixAdapter extends RecyclerView.Adapter<DiscMatrixAdapter.Holder> {
    public final Context context;
    /**
     * allItems and shownItems must be different lists, since filter clears shownItems before it
     * reads allItems.
     */
    public final List allItems;
    public final List shownItems;

    public DiscMatrixAdapter(Context context, List allItems, List shownItems) {
        this.context = context;
        this.allItems = allItems;
        this.shownItems = shownItems;
    }

    public final void filter(String text) {
        // Trimmed and lower-cased with Locale.ROOT; blank text gives an empty query, which keeps
        // every member. For example, " ABC " becomes "abc" and matches the firm "ABC Traders".
        String query = text.trim().toLowerCase(Locale.ROOT);
        shownItems.clear();
        for (Object item : allItems) {
            // Every item in allItems must be a MemberEntity, or the cast throws
            // ClassCastException.
            MemberEntity member = (MemberEntity) item;
            if (query.length() == 0 || contains(member.firmName, query) || contains(member.memberName, query)
                    || contains(member.mobileNo, query) || contains(member.memberCode, query)) {
                shownItems.add(member);
            }
        }
        notifyDataSetChanged();
    }

    private static boolean contains(String value, String query) {
        // A null field never matches.
        return value != null && value.toLowerCase(Locale.ROOT).contains(query);
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_member, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        MemberEntity member = (MemberEntity) shownItems.get(position);
        String rupees = context.getString(R.string.app_rupees);
        holder.tvFirmName.setText(member.firmName);
        holder.tvMemberName.setText(member.memberName + " (" + member.memberCode + ")");
        holder.tvMobileNo.setText(member.mobileNo);
        // With balance 100 and dmrBal 50 this reads "<balance> : <rupees>100   DMR : <rupees>50",
        // where the two placeholders are the string resources.
        holder.tvBalance.setText(context.getString(R.string.balance) + " : " + rupees + member.balance
                + "   DMR : " + rupees + member.dmrBal);
    }

    @Override
    public final int getItemCount() {
        return shownItems.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView tvFirmName;
        public final TextView tvMemberName;
        public final TextView tvMobileNo;
        public final TextView tvBalance;

        public Holder(View view) {
            super(view);
            tvFirmName = view.findViewById(R.id.tvFirmName);
            tvMemberName = view.findViewById(R.id.tvMemberName);
            tvMobileNo = view.findViewById(R.id.tvMobileNo);
            tvBalance = view.findViewById(R.id.tvBalance);
        }
    }
}
