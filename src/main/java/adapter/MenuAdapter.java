/*
 * Shows menu entries as icon-and-name cells and reports taps to onItemClick with the entry's
 * MenuModel. Cells are inflated from item_menu with the adapter's own context. Each bind resets
 * the label, its text size and the click listener because RecyclerView reuses cells.
 */
package adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuModel;

import com.ralvilio.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Grid of menu entries (icon and name); a tap hands the entry to onItemClick.
 */
public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {
    public final Context context;
    public final List<MenuModel> items;
    public final Function1 onItemClick;
    /**
     * Text size for every label, applied in scaled pixels (sp) so it follows the user's font
     * setting.
     */
    public final int labelSize;

    public MenuAdapter(Context context, List<MenuModel> items, Function1 onItemClick, int labelSize) {
        this.context = context;
        this.items = items;
        this.onItemClick = onItemClick;
        this.labelSize = labelSize;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        MenuModel model = items.get(position);
        holder.tvName.setText(model.getMenuName());
        holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
        // Only the first icon is used; an empty array leaves the image as it was.
        Integer[] icons = model.getIcons();
        if (icons.length != 0) {
            holder.ivIcon.setImageResource(icons[0]);
        }
        // The listener captures this entry's model, so a reused cell reports the item it now
        // shows.
        holder.itemView.setOnClickListener(view -> onItemClick.invoke(model));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView ivIcon;
        public final TextView tvName;

        public Holder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.ivIcon);
            tvName = view.findViewById(R.id.tvName);
        }
    }
}
