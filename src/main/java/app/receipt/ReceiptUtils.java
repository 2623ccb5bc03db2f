package app.receipt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import receipt.ReceiptItem;

/**
 * Builds receipt lines from a list row: what the row shows becomes the receipt's label/value
 * items, so a receipt repeats the row the user tapped.
 */
public final class ReceiptUtils {
    /** The items of the last row collected (the receipt being opened). */
    public static final List<ReceiptItem> entries = new ArrayList<>();

    private ReceiptUtils() {
    }

    /**
     * Every visible TextView of the row, in layout order, one item per text line: "Trn ID : 12"
     * gives the item (Trn ID, 12); a line without " : " is a value with an empty label.
     */
    public static ArrayList<ReceiptItem> collectRows(View row) {
        ArrayList<ReceiptItem> rows = new ArrayList<>();
        collect(row, rows);
        entries.clear();
        entries.addAll(rows);
        return rows;
    }

    private static void collect(View view, ArrayList<ReceiptItem> rows) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            for (String line : String.valueOf(((TextView) view).getText()).split("\n")) {
                int colon = line.indexOf(" : ");
                if (colon >= 0) {
                    rows.add(new ReceiptItem(line.substring(0, colon).trim(), line.substring(colon + 3).trim()));
                } else if (line.trim().length() > 0) {
                    rows.add(new ReceiptItem("", line.trim()));
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), rows);
            }
        }
    }
}
