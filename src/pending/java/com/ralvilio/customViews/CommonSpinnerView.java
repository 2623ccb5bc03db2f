package com.ralvilio.customViews;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.dmr.beneficiary.FieldChangeListener;

/**
 * Pick-one field: shows the chosen item (or the layout's android:hint as a prompt) and, when
 * tapped, opens a searchable list of its items. Positions count the prompt as 0, so item i of
 * {@link #items} is position i + 1 and position 0 means nothing is chosen. Each item may carry a
 * value (an id or code) from the values list given with the items; without one the item's own
 * text is its value.
 */
public class CommonSpinnerView extends LinearLayout {

    /** Called after the user (or code) picks position {@code position}. */
    public interface OnItemSelectedListener {
        void onItemSelected(int position, Object item, String value);
    }

    /** Every item, in the order given to setItems. */
    public final ArrayList<String> items = new ArrayList<>();
    /** The items the search dialog lists for the current search text. */
    public final ArrayList<String> filteredItems = new ArrayList<>();
    /** Values paired with items by index, or empty when the items are their own values. */
    public final ArrayList<String> values = new ArrayList<>();

    private final TextView selectionView;
    private final TextView errorView;
    private String prompt = "Select";
    private int selectedPosition;
    private OnItemSelectedListener listener;

    public CommonSpinnerView(Context context) {
        this(context, null);
    }

    public CommonSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            CharSequence hint = a.getText(0);
            if (hint != null) {
                prompt = hint.toString();
            }
            a.recycle();
        }
        selectionView = new TextView(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        selectionView.setPadding(pad, pad, pad, pad);
        selectionView.setOnClickListener(v -> showPicker());
        errorView = new TextView(context);
        errorView.setTextColor(Color.parseColor("#EA5455"));
        errorView.setVisibility(GONE);
        addView(selectionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showSelection();
    }

    /**
     * Kotlin-style call with a mask of defaulted arguments: bit 2 leaves out the values, bit 4
     * the value to preselect.
     */
    public static void setItems(CommonSpinnerView view, List<String> items, List<String> values, int defaults) {
        view.setItems(items, (defaults & 2) != 0 ? null : values, null);
    }

    /* Other names callers use for setItems. */

    public static void setItems$default(CommonSpinnerView view, List<String> items, List<String> values, int defaults) {
        setItems(view, items, values, defaults);
    }

    public static void setData(CommonSpinnerView view, List<String> items, List<String> values, int defaults) {
        setItems(view, items, values, defaults);
    }

    public static void setSpinnerData(CommonSpinnerView view, List<String> items, List<String> values, int defaults) {
        setItems(view, items, values, defaults);
    }

    public static void populate(CommonSpinnerView view, List<String> items, List<String> values, int defaults) {
        setItems(view, items, values, defaults);
    }

    public void populate(List<String> newItems, List<String> newValues) {
        setItems(newItems, newValues, null);
    }

    public void setItems(List<String> newItems, List<String> newValues) {
        setItems(newItems, newValues, null);
    }

    /**
     * Replaces the items (and their values, which may be null) and goes back to the prompt, or to
     * the item whose value is selectedValue when that is given and present.
     */
    public void setItems(List<String> newItems, List<String> newValues, String selectedValue) {
        items.clear();
        values.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        if (newValues != null) {
            values.addAll(newValues);
        }
        filteredItems.clear();
        filteredItems.addAll(items);
        selectedPosition = 0;
        showSelection();
        if (selectedValue != null && selectedValue.length() > 0) {
            setSelectedValue(selectedValue);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** The chosen item's text, or "" while the prompt shows. */
    public String getSelectedItem() {
        return selectedPosition == 0 ? "" : items.get(selectedPosition - 1);
    }

    /** The chosen item's value, or "" while the prompt shows. */
    public String getSelectedValue() {
        if (selectedPosition == 0) {
            return "";
        }
        int index = selectedPosition - 1;
        return index < values.size() ? values.get(index) : items.get(index);
    }

    /** The chosen item's value; null, with an error under the field, while nothing is chosen. */
    public String getValidatedValue() {
        if (selectedPosition == 0) {
            showError(prompt.startsWith("Select") ? "Please " + prompt.toLowerCase() : "Please select " + prompt);
            return null;
        }
        hideError();
        return getSelectedValue();
    }

    /** Same as {@link #getSelectedValue()}. */
    public String getText() {
        return getSelectedValue();
    }

    /** Same as {@link #setSelectedValue(String)}. */
    public void selectByValue(String value) {
        setSelectedValue(value);
    }

    /** Same as {@link #setSelectedValue(String)}. */
    public void selectById(String value) {
        setSelectedValue(value);
    }

    /** Same as {@link #setSelectedValue(String)}. */
    public void setSelectedId(String value) {
        setSelectedValue(value);
    }

    /** Chooses the first item whose value equals value; leaves the selection alone if none does. */
    public void setSelectedValue(String value) {
        for (int i = 0; i < items.size(); i++) {
            String itemValue = i < values.size() ? values.get(i) : items.get(i);
            if (itemValue.equals(value)) {
                setDefaultSelection(i + 1);
                return;
            }
        }
    }

    /** Chooses a position (0 is the prompt) and tells the listener. */
    public void setDefaultSelection(int position) {
        if (position < 0 || position > items.size()) {
            return;
        }
        selectedPosition = position;
        hideError();
        showSelection();
        if (listener != null) {
            listener.onItemSelected(position, position == 0 ? null : items.get(position - 1), getSelectedValue());
        }
    }

    /** Back to the prompt; the items stay. */
    public void reset() {
        selectedPosition = 0;
        hideError();
        showSelection();
    }

    /** Same as {@link #reset()}. */
    public void clear() {
        reset();
    }

    /** Same as {@link #reset()}. */
    public void b() {
        reset();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void showError(String message) {
        errorView.setText(message);
        errorView.setVisibility(VISIBLE);
    }

    public void hideError() {
        errorView.setText("");
        errorView.setVisibility(GONE);
    }

    private void showSelection() {
        if (selectedPosition == 0) {
            selectionView.setText(prompt);
            selectionView.setTextColor(Color.GRAY);
        } else {
            selectionView.setText(items.get(selectedPosition - 1));
            selectionView.setTextColor(Color.BLACK);
        }
    }

    /** Opens the search dialog; typing filters the list and a tap on an entry chooses it. */
    public void showPicker() {
        if (!isEnabled()) {
            return;
        }
        Context context = getContext();
        Dialog dialog = new Dialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        EditText search = new EditText(context);
        search.setHint("Search");
        ListView list = new ListView(context);
        filteredItems.clear();
        filteredItems.addAll(items);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, filteredItems);
        list.setAdapter(adapter);
        search.addTextChangedListener(new FieldChangeListener(1, this, adapter));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setDefaultSelection(items.indexOf(filteredItems.get(position)) + 1);
            dialog.dismiss();
        });
        content.addView(search, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content);
        dialog.show();
    }
}
