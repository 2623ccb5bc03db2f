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
import app.menu.MemberEntity;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import com.ralvilio.R;
import com.ralvilio.preference.AppDatabase;

/**
 * Pick-one field, like a spinner: shows the chosen item and, when tapped, opens a searchable list
 * of its items. Positions index {@link #items}; as with a spinner the first item is chosen when
 * items are set, and -1 (the layout's android:hint, or the hint given with the items, shows) only
 * while there are none or, with a hint, until one is picked. Each item
 * may carry a value (an id or code) from the values list given with the items; without one the
 * item's own text is its value.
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
    /** The members behind the items after setMemeberData, by index; the listener gets them as items. */
    public final ArrayList<MemberEntity> members = new ArrayList<>();

    private final TextView selectionView;
    private final TextView errorView;
    private String prompt = "Select";
    private int selectedPosition = -1;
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
     * the hint.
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
     * Replaces the items (and their values, which may be null). With a hint ("Select Circle") the
     * field shows it and nothing is chosen until the user picks; without one ("" or null) the
     * first item is chosen, telling the listener.
     */
    public void setItems(List<String> newItems, List<String> newValues, String hint) {
        boolean hinted = hint != null && hint.length() > 0;
        if (hinted) {
            prompt = hint;
        }
        setItems(newItems, newValues, null, null, !hinted);
    }

    /**
     * The same with the members behind the items: chooses the item whose value is selectedValue
     * when that is given and present, else the first one when chooseFirst; the listener hears of
     * the chosen item, as a spinner's does.
     */
    private void setItems(List<String> newItems, List<String> newValues, List<MemberEntity> newMembers, String selectedValue, boolean chooseFirst) {
        items.clear();
        values.clear();
        members.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        if (newValues != null) {
            values.addAll(newValues);
        }
        if (newMembers != null) {
            members.addAll(newMembers);
        }
        filteredItems.clear();
        filteredItems.addAll(items);
        selectedPosition = items.isEmpty() || !chooseFirst ? -1 : 0;
        hideError();
        showSelection();
        int wanted = selectedValue != null && selectedValue.length() > 0 ? positionOf(selectedValue) : -1;
        setDefaultSelection(wanted >= 0 ? wanted : chooseFirst ? 0 : -1);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** The chosen item's text, or "" while nothing is chosen. */
    public String getSelectedItem() {
        return selectedPosition < 0 ? "" : items.get(selectedPosition);
    }

    /** The chosen item's value, or "" while nothing is chosen. */
    public String getSelectedValue() {
        if (selectedPosition < 0) {
            return "";
        }
        return selectedPosition < values.size() ? values.get(selectedPosition) : items.get(selectedPosition);
    }

    /** The chosen item's value; null, with an error under the field, while nothing is chosen. */
    public String getValidatedValue() {
        if (selectedPosition < 0) {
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

    /**
     * Chooses the first item whose value equals value, else the first item whose text does (a
     * saved bank comes back by its name); leaves the selection alone if none does.
     */
    public void setSelectedValue(String value) {
        int position = positionOf(value);
        if (position >= 0) {
            setDefaultSelection(position);
        }
    }

    private int positionOf(String value) {
        for (int i = 0; i < items.size(); i++) {
            String itemValue = i < values.size() ? values.get(i) : items.get(i);
            if (itemValue.equals(value)) {
                return i;
            }
        }
        return items.indexOf(value);
    }

    /** Chooses a position and tells the listener. */
    public void setDefaultSelection(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        selectedPosition = position;
        hideError();
        showSelection();
        if (listener != null) {
            Object item = position < members.size() ? members.get(position) : items.get(position);
            listener.onItemSelected(position, item, getSelectedValue());
        }
    }

    /** Back to the first item; the items stay. */
    public void reset() {
        selectedPosition = items.isEmpty() ? -1 : 0;
        hideError();
        showSelection();
    }

    /** Same as {@link #reset()}; setItems replaces the items themselves. */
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
        if (selectedPosition < 0) {
            selectionView.setText(prompt);
            selectionView.setTextColor(Color.GRAY);
        } else {
            selectionView.setText(items.get(selectedPosition));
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
            setDefaultSelection(items.indexOf(filteredItems.get(position)));
            dialog.dismiss();
        });
        content.addView(search, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content);
        dialog.show();
    }

    /**
     * Fills the field with the members of the member table (MemberModel), read off the main
     * thread after the pending writes: firm name and member code, each item's value its member code. member, when given,
     * is chosen; with null the first one is.
     */
    public void setMemeberData(MemberEntity member, Resources resources) {
        AppDatabase database = AppDatabase.migrationHelper.getInstance(getContext());
        // Read on Room's serial transaction executor, after the rows a fresh member list is still
        // writing there (ParentActivityHandler stores them just before it calls the screen back).
        database.getTransactionExecutor().execute(() -> {
            ArrayList<MemberEntity> rows = new ArrayList<>();
            try (Cursor cursor = database.query("SELECT `firmName`, `memberName`, `mobileNo`, `commission`, `balance`, `memberID`, `memberCode`, `dmrBal` FROM `MemberModel` ORDER BY `firmName`", null)) {
                while (cursor.moveToNext()) {
                    MemberEntity row = new MemberEntity();
                    row.firmName = cursor.getString(0);
                    row.memberName = cursor.getString(1);
                    row.mobileNo = cursor.getString(2);
                    row.commission = cursor.getString(3);
                    row.balance = cursor.getString(4);
                    row.memberID = cursor.getString(5);
                    row.memberCode = cursor.getString(6);
                    row.dmrBal = cursor.getString(7);
                    rows.add(row);
                }
            }
            post(() -> {
                ArrayList<String> names = new ArrayList<>();
                ArrayList<String> codes = new ArrayList<>();
                for (MemberEntity row : rows) {
                    names.add(row.firmName + " (" + row.memberCode + ")");
                    codes.add(row.memberCode);
                }
                setItems(names, codes, rows, member != null ? member.memberCode : null, true);
            });
        });
    }

    /** The member's details, one per line, with the labels in bold. */
    public CharSequence makeMemberDetails(MemberEntity member, Resources resources) {
        String rupees = resources.getString(R.string.app_rupees);
        SpannableStringBuilder text = new SpannableStringBuilder();
        String[][] lines = {
                {"Firm Name", member.firmName},
                {"Member Name", member.memberName},
                {"Mobile No", member.mobileNo},
                {"Member Code", member.memberCode},
                {"Balance", rupees + member.balance},
                {"DMR Balance", rupees + member.dmrBal},
        };
        for (String[] line : lines) {
            if (text.length() > 0) {
                text.append("\n");
            }
            int start = text.length();
            text.append(line[0]).append(" : ");
            text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(line[1]);
        }
        return text;
    }
}
