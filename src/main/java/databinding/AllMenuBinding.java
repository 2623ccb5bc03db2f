/*
 * Holds the views of the all-menu screen's four sections, each a title, an expand icon and a list.
 * The digit ending a field name tells the section, so title2, expandIcon2 and recyclerView2 belong
 * together. The constructor only stores what it is given.
 */
package databinding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of AllMenuActivity (layout activity_all_menu): four sections, each a header with its
 * title and expand arrow above its list.
 */
public final class AllMenuBinding {
    public final ScrollView root;
    public final TextView title1;
    public final TextView title2;
    public final TextView title3;
    public final TextView title4;
    public final ImageView expandIcon1;
    public final ImageView expandIcon2;
    public final ImageView expandIcon3;
    public final ImageView expandIcon4;
    public final RecyclerView recyclerView1;
    public final RecyclerView recyclerView2;
    public final RecyclerView recyclerView3;
    public final RecyclerView recyclerView4;

    /**
     * Parameters come grouped by kind, not by section: titles first, then icons, then lists.
     * Within a group they share a type, so swapping two compiles and mixes up sections.
     */
    public AllMenuBinding(ScrollView root, TextView title1, TextView title2, TextView title3, TextView title4,
                          ImageView expandIcon1, ImageView expandIcon2, ImageView expandIcon3, ImageView expandIcon4,
                          RecyclerView recyclerView1, RecyclerView recyclerView2, RecyclerView recyclerView3, RecyclerView recyclerView4) {
        this.root = root;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.title4 = title4;
        this.expandIcon1 = expandIcon1;
        this.expandIcon2 = expandIcon2;
        this.expandIcon3 = expandIcon3;
        this.expandIcon4 = expandIcon4;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.recyclerView3 = recyclerView3;
        this.recyclerView4 = recyclerView4;
    }
}
