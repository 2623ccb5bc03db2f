/*
 * Reacts to edits in a text field and, depending on a mode number fixed at construction, filters a
 * list, searches a database table or recomputes a bill total. The two Object fields are cast per
 * mode: source holds the full data or the view being read, and target holds what gets refreshed,
 * so a mismatched pairing fails with ClassCastException on the first keystroke. Modes 0 and 5
 * filter beneficiary lists into an adapter, mode 1 filters a spinner's items, and modes 2 and 3
 * query operator tables once three characters are typed. Mode 4 filters service items, and any
 * other mode sums amount and charge. Only onTextChanged has behaviour for every mode;
 * afterTextChanged adds an empty-field reset for modes 2 and 3.
 */
package app.dmr.beneficiary;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import app.binding.BillDialogViews;

import com.ralvilio.R;
import com.ralvilio.activity.UtilityBillActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;
import com.nornenix.MainActivity;
import com.nornenix.NPOtherUtilitytransactionReport;
import com.nornenix.NPUtilitytransactionReport;

import app.callback2.ServiceHolder;

import adapter.BeneListAdapter;
import app.model.BeneficiaryRecord;
import app.model.NpReportItem;
import app.menu.ServiceItem;
import app.model.BeneficiaryEntry;
import app.operator.OperatorLoadCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class FieldChangeListener implements TextWatcher {
    /**
     * Selects the branch in every callback; values 0 to 5 have their own branches, and any other
     * value runs the bill-total branch in onTextChanged.
     */
    public final int mode;
    /**
     * Per-mode input: the unfiltered list in modes 0, 4 and 5, the spinner view in mode 1, the
     * search EditText for modes 2 and 3 (read only in afterTextChanged), and the bill dialog views
     * otherwise. The lists held here in modes 0, 4 and 5 are never changed by this class, so they
     * can always restore the full list.
     */
    public final Object source;
    /**
     * Per-mode object to refresh: the adapter in modes 0 and 5, an ArrayAdapter in mode 1, the
     * report activity in modes 2 and 3, the operator callback in mode 4, and the bill activity
     * otherwise.
     */
    public final Object target;

    /**
     * No argument is checked here; the casts happen only when a callback fires, so the mode must
     * match the types passed in.
     */
    public FieldChangeListener(int mode, Object source, Object target) {
        this.mode = mode;
        this.source = source;
        this.target = target;
    }

    private final void hookChangeF(int start, int before, int count, CharSequence charSequence) {
    }

    private final void hookChangeG(int start, int before, int count, CharSequence charSequence) {
    }

    private final void hookChangeH(int start, int before, int count, CharSequence charSequence) {
    }

    private final void hookChangeI(int start, int before, int count, CharSequence charSequence) {
    }

    private final void hookChangeJ(int start, int before, int count, CharSequence charSequence) {
    }

    private final void hookEditableA(Editable editable) {
    }

    private final void hookEditableB(Editable editable) {
    }

    private final void hookEditableC(Editable editable) {
    }

    private final void hookEditableD(Editable editable) {
    }

    private final void hookEditableE(Editable editable) {
    }

    public void afterTextChanged(Editable editable) {
        // Only modes 2 and 3 act after an edit: when the EditText in source ends up empty, the
        // report's full operatorList is shown again. Any exception from the cast or the display
        // inside the try is printed and swallowed.
        switch (this.mode) {
            case 2:
                hf.i.e(editable, "s");
                if (hf.i.a(((EditText) this.source).getText().toString(), "")) {
                    try {
                        NPOtherUtilitytransactionReport nPOtherUtilitytransactionReport = (NPOtherUtilitytransactionReport) this.target;
                        NPOtherUtilitytransactionReport.showOperators((NPOtherUtilitytransactionReport) this.target, nPOtherUtilitytransactionReport.operatorList);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                hf.i.e(editable, "s");
                if (hf.i.a(((EditText) this.source).getText().toString(), "")) {
                    try {
                        NPUtilitytransactionReport nPUtilitytransactionReport = (NPUtilitytransactionReport) this.target;
                        NPUtilitytransactionReport.showOperators((NPUtilitytransactionReport) this.target, nPUtilitytransactionReport.operatorList);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Modes 2 and 3 only pass the text to hf.i.e; no branch touches the fields or views before
        // an edit.
        switch (this.mode) {
            case 2:
            case 3:
                hf.i.e(charSequence, "s");
                return;
            default:
                return;
        }
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String query;
        switch (this.mode) {
            // Mode 0 filters BeneficiaryRecord items from source into the adapter's own items
            // list. The text first goes through qf.h.G. If the result is non-empty, a record is
            // kept when any of bankName, accountNumber, ifsc or name passes qf.h.l with the query
            // and the true flag.
            case 0:
                BeneListAdapter beneListAdapter = (BeneListAdapter) this.target;
                ArrayList list = beneListAdapter.items;
                ArrayList allRecords = (ArrayList) this.source;
                query = qf.h.G(String.valueOf(charSequence)).toString();
                if (query.length() > 0) {
                    ArrayList matches = new ArrayList();
                    for (Object next : allRecords) {
                        BeneficiaryRecord beneficiaryRecord = (BeneficiaryRecord) next;
                        if (!qf.h.l(beneficiaryRecord.bankName, query, true) && !qf.h.l(beneficiaryRecord.accountNumber, query, true) && !qf.h.l(beneficiaryRecord.ifsc, query, true) && !qf.h.l(beneficiaryRecord.name, query, true)) {
                            continue;
                        }
                        matches.add(next);
                    }
                    ArrayList filtered = new ArrayList();
                    kotlin.collections.CollectionsKt.toCollection(matches, filtered);
                    // The adapter's list is cleared and refilled in place rather than replaced, so
                    // the adapter keeps the same list object. Source stays whole, so a shorter
                    // query can widen the result again.
                    list.clear();
                    list.addAll(filtered);
                    beneListAdapter.c();
                } else {
                    // An empty query shows every record from source again; for example, erasing
                    // the last character of a search restores the full list.
                    list.clear();
                    list.addAll(allRecords);
                    beneListAdapter.c();
                }
                return;
            // Mode 1 rebuilds the spinner's filteredItems from its items on each keystroke.
            // Clearing first keeps earlier results from piling up, and empty text copies every
            // item back.
            case 1:
                CommonSpinnerView commonSpinnerView = (CommonSpinnerView) this.source;
                ArrayList<String> allItems = commonSpinnerView.items;
                ArrayList filteredItems = commonSpinnerView.filteredItems;
                filteredItems.clear();
                if (String.valueOf(charSequence).length() == 0) {
                    filteredItems.addAll(allItems);
                } else {
                    for (String str : allItems) {
                        // Both the item and the typed text are lowered with Locale.ROOT, so the
                        // comparison does not depend on the device language. For example,
                        // 'ELECTRIC' and 'Elec' become 'electric' and 'elec' before qf.h.l is
                        // applied with the false flag.
                        Locale locale = Locale.ROOT;
                        String lowerCase = str.toLowerCase(locale);
                        hf.i.d(lowerCase, "toLowerCase(...)");
                        String typedLowerCase = String.valueOf(charSequence).toLowerCase(locale);
                        hf.i.d(typedLowerCase, "toLowerCase(...)");
                        if (qf.h.l(lowerCase, typedLowerCase, false)) {
                            filteredItems.add(str);
                        }
                    }
                }
                ((ArrayAdapter) this.target).notifyDataSetChanged();
                return;
            // Mode 2 searches the report activity's otherUtilityTable by operator name, using the
            // holder's column names for every read.
            case 2:
                NPOtherUtilitytransactionReport nPOtherUtilitytransactionReport = (NPOtherUtilitytransactionReport) this.target;
                ServiceHolder serviceHolder = nPOtherUtilitytransactionReport.serviceHolder;
                hf.i.e(charSequence, "s");
                String otherQuery = charSequence.toString();
                Log.d("text", "" + otherQuery);
                otherQuery.getClass();
                // Lengths 1 and 2 do nothing, an empty text restores operatorList, and 3 or more
                // characters run a LIKE query. For example, typing 'pow' searches for names
                // containing 'pow', while 'po' changes nothing on screen.
                if (otherQuery.length() >= 3) {
                    Cursor cursor = null;
                    try {
                        // single quotes are doubled so the typed text stays inside the SQL literal
                        cursor = serviceHolder.query("Select * From " + serviceHolder.otherUtilityTable + " Where " + serviceHolder.nameColumn + " like '%" + charSequence.toString().replace("'", "''") + "%'");
                        ArrayList results = new ArrayList();
                        // A null or empty result shows an error alert and leaves the currently
                        // displayed list unchanged.
                        if (cursor == null || cursor.getCount() <= 0) {
                            MainActivity.showAlert(R.drawable.nperror, nPOtherUtilitytransactionReport, "Operator Not Found,Please try after sometime or Invalid Operator Character");
                        } else {
                            // moveToFirst followed by a do-while reads every row exactly once.
                            // Each row becomes an NpReportItem with code, name, logo URL, utility
                            // type and type id, looked up by the holder's column names.
                            cursor.moveToFirst();
                            do {
                                String operatorCode = cursor.getString(cursor.getColumnIndex(serviceHolder.codeColumn));
                                String operatorName = cursor.getString(cursor.getColumnIndex(serviceHolder.nameColumn));
                                String logoUrl = cursor.getString(cursor.getColumnIndex(serviceHolder.imageColumn));
                                NpReportItem npReportItem = new NpReportItem();
                                npReportItem.operatorCode = operatorCode;
                                npReportItem.operatorName = operatorName;
                                npReportItem.logoUrl = logoUrl;
                                npReportItem.utilityType = cursor.getString(cursor.getColumnIndex(serviceHolder.typeColumn));
                                npReportItem.utilityTypeId = cursor.getInt(cursor.getColumnIndex(serviceHolder.categoryColumn));
                                results.add(npReportItem);
                            } while (cursor.moveToNext());
                            // The count was positive, so at least one item was added, and the
                            // displayed operators are replaced by the matches.
                            if (results.size() > 0) {
                                NPOtherUtilitytransactionReport.showOperators(nPOtherUtilitytransactionReport, results);
                            }
                        }
                    } catch (Exception e) {
                        // Errors while querying or reading rows are only printed; the user sees no
                        // alert, and the previous list stays.
                        e.printStackTrace();
                    } finally {
                        // The cursor and the holder are closed after every search, success or
                        // failure, so each search of 3 or more characters uses its own cursor.
                        if (cursor != null) {
                            cursor.close();
                        }
                        serviceHolder.close();
                    }
                } else if (otherQuery.length() == 0) {
                    NPOtherUtilitytransactionReport.showOperators(nPOtherUtilitytransactionReport, nPOtherUtilitytransactionReport.operatorList);
                    return;
                } else {
                    return;
                }
                break;
            // Mode 3 is the same search as mode 2, but against utilityTable and the other report
            // activity, with the same 0, 1–2 and 3+ character rules and the same alert text.
            case 3:
                NPUtilitytransactionReport nPUtilitytransactionReport = (NPUtilitytransactionReport) this.target;
                ServiceHolder utilityServiceHolder = nPUtilitytransactionReport.serviceHolder;
                hf.i.e(charSequence, "s");
                String utilityQuery = charSequence.toString();
                Log.d("text", "" + utilityQuery);
                utilityQuery.getClass();
                if (utilityQuery.length() >= 3) {
                    Cursor cursor = null;
                    try {
                        // single quotes are doubled so the typed text stays inside the SQL literal
                        cursor = utilityServiceHolder.query("Select * From " + utilityServiceHolder.tableName + " Where " + utilityServiceHolder.nameColumn + " like '%" + charSequence.toString().replace("'", "''") + "%'");
                        ArrayList results = new ArrayList();
                        if (cursor == null || cursor.getCount() <= 0) {
                            MainActivity.showAlert(R.drawable.nperror, nPUtilitytransactionReport, "Operator Not Found,Please try after sometime or Invalid Operator Character");
                        } else {
                            cursor.moveToFirst();
                            do {
                                String operatorCode = cursor.getString(cursor.getColumnIndex(utilityServiceHolder.codeColumn));
                                String operatorName = cursor.getString(cursor.getColumnIndex(utilityServiceHolder.nameColumn));
                                String logoUrl = cursor.getString(cursor.getColumnIndex(utilityServiceHolder.imageColumn));
                                NpReportItem npReportItem = new NpReportItem();
                                npReportItem.operatorCode = operatorCode;
                                npReportItem.operatorName = operatorName;
                                npReportItem.logoUrl = logoUrl;
                                npReportItem.utilityType = cursor.getString(cursor.getColumnIndex(utilityServiceHolder.typeColumn));
                                npReportItem.utilityTypeId = cursor.getInt(cursor.getColumnIndex(utilityServiceHolder.categoryColumn));
                                results.add(npReportItem);
                            } while (cursor.moveToNext());
                            if (results.size() > 0) {
                                NPUtilitytransactionReport.showOperators(nPUtilitytransactionReport, results);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                        utilityServiceHolder.close();
                    }
                } else if (utilityQuery.length() == 0) {
                    NPUtilitytransactionReport.showOperators(nPUtilitytransactionReport, nPUtilitytransactionReport.operatorList);
                    return;
                } else {
                    return;
                }
                break;
            // Mode 4 filters ServiceItem objects from source by name into the callback's
            // operatorList and then calls its c().
            case 4:
                Object operators = this.source;
                OperatorLoadCallback operatorLoadCallback = (OperatorLoadCallback) this.target;
                hf.i.e(charSequence, "s");
                String typed = charSequence.toString();
                // Empty text hands the callback the source list object itself, not a copy.
                if (typed.length() == 0) {
                    hf.i.e((ArrayList) operators, "operatorList");
                    operatorLoadCallback.operatorList = (ArrayList) operators;
                    operatorLoadCallback.c();
                    return;
                }
                ArrayList matchedOperators = new ArrayList();
                Iterator it = ((ArrayList) operators).iterator();
                hf.i.d(it, "iterator(...)");
                while (it.hasNext()) {
                    Object next = it.next();
                    hf.i.d(next, "next(...)");
                    ServiceItem serviceItem = (ServiceItem) next;
                    String name = serviceItem.name;
                    hf.i.b(name);
                    // The item name is uppercased with Locale.ROOT while the typed text uses the
                    // default locale. Matched items are kept in source order.
                    String upperCase = name.toUpperCase(Locale.ROOT);
                    hf.i.d(upperCase, "toUpperCase(...)");
                    Locale defaultLocale = Locale.getDefault();
                    hf.i.d(defaultLocale, "getDefault(...)");
                    String typedUpperCase = typed.toUpperCase(defaultLocale);
                    hf.i.d(typedUpperCase, "toUpperCase(...)");
                    if (qf.h.l(upperCase, typedUpperCase, false)) {
                        matchedOperators.add(serviceItem);
                    }
                }
                // When nothing matches, the full list is shown rather than an empty one; for
                // example, typing 'zzz' against names without that text leaves every operator
                // visible.
                if (matchedOperators.isEmpty()) {
                    operatorLoadCallback.operatorList = (ArrayList) operators;
                    operatorLoadCallback.c();
                    return;
                }
                operatorLoadCallback.operatorList = matchedOperators;
                operatorLoadCallback.c();
                return;
            // Mode 5 is the same filter as mode 0, applied to BeneficiaryEntry items and checking
            // the same four fields.
            case 5:
                BeneListAdapter entryAdapter = (BeneListAdapter) this.target;
                ArrayList entryItems = entryAdapter.items;
                ArrayList allEntries = (ArrayList) this.source;
                query = qf.h.G(String.valueOf(charSequence)).toString();
                if (query.length() > 0) {
                    ArrayList matchedEntries = new ArrayList();
                    for (Object next : allEntries) {
                        BeneficiaryEntry beneficiaryEntry = (BeneficiaryEntry) next;
                        if (!qf.h.l(beneficiaryEntry.bankName, query, true) && !qf.h.l(beneficiaryEntry.accountNumber, query, true) && !qf.h.l(beneficiaryEntry.ifsc, query, true) && !qf.h.l(beneficiaryEntry.name, query, true)) {
                            continue;
                        }
                        matchedEntries.add(next);
                    }
                    ArrayList filteredEntries = new ArrayList();
                    kotlin.collections.CollectionsKt.toCollection(matchedEntries, filteredEntries);
                    entryItems.clear();
                    entryItems.addAll(filteredEntries);
                    entryAdapter.c();
                } else {
                    entryItems.clear();
                    entryItems.addAll(allEntries);
                    entryAdapter.c();
                }
                return;
            // Any other mode recomputes the bill total in the dialog, then passes the text in
            // totalView to updatePayableAmount with true. Empty text copies the amount field into
            // totalView unchanged; otherwise amount and charge are parsed as doubles and summed.
            default:
                BillDialogViews billDialogViews = (BillDialogViews) this.source;
                if (qf.h.G(String.valueOf(charSequence)).toString().length() == 0) {
                    ((TextView) billDialogViews.totalView).setText(((SmartInputField) billDialogViews.amountField).getText().toString());
                } else {
                    String amountText = ((SmartInputField) billDialogViews.amountField).getText();
                    hf.i.d(amountText, "getText(...)");
                    // Both fields must hold text that Double.parseDouble accepts; a blank or
                    // non-numeric value throws NumberFormatException, which nothing here catches.
                    // For example, amount '100' and charge '5' give 105.0, shown as '105.0'.
                    double parseDouble = Double.parseDouble(amountText);
                    String chargeText = ((SmartInputField) billDialogViews.chargeField).getText();
                    hf.i.d(chargeText, "getText(...)");
                    ((TextView) billDialogViews.totalView).setText(String.valueOf(Double.parseDouble(chargeText) + parseDouble));
                }
                ((UtilityBillActivity) this.target).updatePayableAmount(((TextView) billDialogViews.totalView).getText().toString(), true);
                return;
        }
    }
}
