package app.dmr.beneficiary;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The search field of the DMRCMN add screen's beneficiary list (kind 0): filters the list as the
 * text changes, the way FieldChangeListener of the same kind does.
 */
public final class SearchFilterCallback implements TextWatcher {
    public final FieldChangeListener filter;

    public SearchFilterCallback(int kind, Object items, Object adapter) {
        this.filter = new FieldChangeListener(kind, items, adapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        filter.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        filter.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        filter.afterTextChanged(s);
    }
}
