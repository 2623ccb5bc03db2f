/*
 * Shows discount matrix rows, each a JSONObject. The first value becomes the title, and the
 * remaining entries become "KEY : value" lines in the object's key order. allRows stays fixed.
 * filter rebuilds shownRows from it and notifies, and binding and counting read only shownRows.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the discount matrix (GetDiscountMatrix): each row lists the values of its answer entry
 * as "KEY : value" lines, the first value as the title. filter(text) shows only the rows holding
 * the text in one of their values.
 */
public final class DiscMatrixAdapter extends RecyclerView.Adapter<DiscMatrixAdapter.Holder> {
    public final Context context;
    public final List<JSONObject> allRows;
    /**
     * Starts as a copy of all rows, so every row shows until filter is called.
     */
    public final List<JSONObject> shownRows = new ArrayList<>();

    public DiscMatrixAdapter(Context context, List<JSONObject> rows) {
        this.context = context;
        this.allRows = rows;
        this.shownRows.addAll(rows);
    }

    public final void filter(String text) {
        // text must not be null. A blank query keeps every row.
        String query = text.trim().toLowerCase(Locale.ROOT);
        shownRows.clear();
        for (JSONObject row : allRows) {
            if (query.length() == 0 || rowMatches(row, query)) {
                shownRows.add(row);
            }
        }
        notifyDataSetChanged();
    }

    private static boolean rowMatches(JSONObject row, String query) {
        Iterator<String> keys = row.keys();
        while (keys.hasNext()) {
            // optString turns numbers and nested values into text, so they are searched by their
            // text form.
            if (row.optString(keys.next()).toLowerCase(Locale.ROOT).contains(query)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_list_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        JSONObject row = shownRows.get(position);
        StringBuilder details = new StringBuilder();
        String title = "";
        Iterator<String> keys = row.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = row.optString(key);
            // The first non-empty value becomes the title. If the first value is empty, the next
            // value takes its place, and the first key appears nowhere.
            if (title.isEmpty()) {
                title = value;
                continue;
            }
            // Newlines go only between lines, so there is no trailing line break.
            if (details.length() > 0) {
                details.append('\n');
            }
            details.append(key).append(" : ").append(value);
        }
        holder.title.setText(title);
        holder.details.setText(details.toString());
    }

    @Override
    public final int getItemCount() {
        return shownRows.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView details;

        public Holder(View view) {
            super(view);
            // Both views must exist in row_list_item, or setText on bind fails.
            title = view.findViewById(R.id.tvTitle);
            details = view.findViewById(R.id.tvDetails);
        }
    }
}
