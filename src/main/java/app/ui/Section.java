/*
 * Pairs a section id with its container layout and header view, as the unit that is dragged and
 * reordered. Equality and the hash combine all three fields. List lookups such as indexOf
 * therefore match only a section with the same id and with views that are equal under their own
 * equals.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class Section {
    public final String id;
    public final LinearLayout sectionView;
    public final TextView headerView;

    public Section(String id, LinearLayout sectionView, TextView headerView) {
        this.id = id;
        this.sectionView = sectionView;
        this.headerView = headerView;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof Section
                && this.id.equals(((Section) other).id)
                && this.sectionView.equals(((Section) other).sectionView)
                && this.headerView.equals(((Section) other).headerView));
    }

    @Override
    public final int hashCode() {
        return this.headerView.hashCode() + ((this.sectionView.hashCode() + (this.id.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        String str = this.id;
        LinearLayout linearLayout = this.sectionView;
        TextView textView = this.headerView;
        return "Section(id=" + str + ", sectionView=" + linearLayout + ", headerView=" + textView + ")";
    }
}
