package app.row;

import android.widget.CompoundButton;

import java.util.List;

import adapter.MultiViewAdapter;
import app.menu.AmountOption;
import kotlin.jvm.functions.Function1;

/**
 * Check box listener chosen by kind: 1 is an amount option row of a MultiViewAdapter. The row's
 * option is marked, and the sum of all checked options goes to the adapter's callback (its
 * context), which adds it to the bill amount.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object item;
    public final Object adapter;

    public CheckChangeListener(int kind, Object item, Object adapter) {
        this.kind = kind;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        MultiViewAdapter rows = (MultiViewAdapter) adapter;
        ((AmountOption) item).checked = checked;
        double total = 0.0;
        for (Object option : (List) rows.getData()) {
            if (((AmountOption) option).checked) {
                total += ((AmountOption) option).amount;
            }
        }
        ((Function1) rows.getContext()).invoke(total);
    }
}
