/*
 * Backs a spinner with a held list. Each row is inflated from resource and shows the item's
 * String.valueOf text, and each row id is simply its position.
 */
package widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** Spinner of the settlement banks; each row of the given layout shows the bank name. */
public class BankListAdapter extends BaseAdapter {
    public Context context;
    public int resource;
    public ArrayList items;

    public BankListAdapter(Context context, int resource, ArrayList items) {
        this.context = context;
        this.resource = resource;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must be non-null. The constructor keeps the caller's list itself, so later changes
        // to that list show only after notifyDataSetChanged.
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
        // A given convertView is reused. The layout's root must itself be a TextView, or the cast
        // on the next line throws ClassCastException.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(resource, parent, false);
        ((TextView) view).setText(String.valueOf(items.get(position)));
        return view;
    }
}
