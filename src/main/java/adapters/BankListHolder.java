/*
 * Drives a bank drop-down with a filter. allItems keeps the full bank list unchanged, and items
 * holds the current matches. The filter rebuilds the matches on a worker thread and swaps them in
 * through publishResults. getView shows each entry's String.valueOf text. When a suggestion is
 * picked, convertResultToString puts a BankInfo's bankName back into the text field.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.model.BankInfo;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Suggestions of the bank AutoCompleteTextView. items holds the banks shown now (those whose name
 * contains the typed text), so a clicked position indexes items directly.
 */
public class BankListHolder extends BaseAdapter implements Filterable {
    public final Context context;
    /**
     * Never changed here. Each filter pass starts again from this list, so shortening the typed
     * text brings dropped entries back.
     */
    public final ArrayList allItems;
    public ArrayList items;

    public BankListHolder(Context context, ArrayList banks) {
        this.context = context;
        this.allItems = banks;
        // A separate list, so replacing items later leaves allItems untouched. Before any
        // filtering, every bank is shown.
        this.items = new ArrayList(banks);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one. The built-in one-line drop-down layout is a
        // single TextView, which the cast on the next line relies on.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        ((TextView) view).setText(String.valueOf(items.get(position)));
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList matches = new ArrayList();
                // Null typed text becomes "", which every string contains, so all banks match.
                // Both sides are lower-cased under Locale.ROOT, so "sbi" matches "SBI Bank".
                String typed = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                for (Object bank : allItems) {
                    if (String.valueOf(bank).toLowerCase(Locale.ROOT).contains(typed)) {
                        matches.add(bank);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The list is replaced, not edited. getCount and getItem see the new matches once
                // notifyDataSetChanged redraws.
                items = (ArrayList) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return resultValue instanceof BankInfo ? ((BankInfo) resultValue).bankName : String.valueOf(resultValue);
            }
        };
    }
}
