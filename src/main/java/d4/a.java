package d4;

import androidx.appcompat.widget.SearchView;

/** A search box listener under the names (i on change, j on submit) its merged implementors use. */
public interface a extends SearchView.OnQueryTextListener {
    void i(String query);

    void j(String query);

    @Override
    default boolean onQueryTextChange(String newText) {
        i(newText);
        return false;
    }

    @Override
    default boolean onQueryTextSubmit(String query) {
        j(query);
        return false;
    }
}
