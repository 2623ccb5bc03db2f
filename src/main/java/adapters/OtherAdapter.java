/*
 * Lists NpReportItem services as plain padded TextViews built in code, without a layout file.
 * Tapping a row passes that row's item to the ItemListener.
 */
package adapters;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.NpReportItem;

import java.util.ArrayList;

/** Rows of the services (operators) of a utility category; a click hands the row to the listener. */
public class OtherAdapter extends RecyclerView.Adapter<OtherAdapter.RowHolder> {
    /** Told which service (operator) row was chosen. */
    public interface ItemListener {
        void onItemClick(NpReportItem item);
    }

    public final Activity activity;
    public final ArrayList<NpReportItem> items;
    /**
     * Called on every row tap, so it must not be null.
     */
    public final ItemListener listener;

    public OtherAdapter(Activity activity, ArrayList<NpReportItem> items, ItemListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        RowHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // 14dp in pixels: at density 2.0, 28 px on every side.
        int padding = (int) (14 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        // RecyclerView.LayoutParams, so each row fills the list's width.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(text);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        NpReportItem item = items.get(position);
        // Operator name when present, otherwise the service name.
        holder.text.setText(item.operatorName != null ? item.operatorName : item.serviceName);
        // Set on every bind with this position's item, so a recycled row always reports the item
        // it currently shows.
        holder.text.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
