package p9;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.Section;
import app.ui.SectionDragListener;
import app.ui.SectionDragStarter;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The sections a screen shows one below the other in container, which the user reorders by
 * dragging a section's header onto another section (SectionDragStarter, SectionDragListener).
 * The order is kept in the preferences under orderKey as the sections' ids joined by commas, and
 * comes back when the screen opens again.
 */
public final class SettingRowBinding {
    public final LinearLayout container;
    public final ArrayList<Section> sections = new ArrayList<>();
    public final Lazy<SharedPreferences> preferences;
    public final String orderKey;

    public SettingRowBinding(Context context, LinearLayout container, String orderKey, List<Section> shown) {
        this.container = container;
        this.orderKey = orderKey;
        this.preferences = LazyKt.lazy(() -> context.getSharedPreferences("section_order", Context.MODE_PRIVATE));
        // The saved order first; sections it doesn't name keep their place after those.
        List<String> saved = Arrays.asList(preferences.getValue().getString(orderKey, "").split(","));
        ArrayList<Section> rest = new ArrayList<>(shown);
        for (String id : saved) {
            for (Section section : shown) {
                if (section.id.equals(id) && rest.remove(section)) {
                    sections.add(section);
                }
            }
        }
        sections.addAll(rest);
        for (Section section : sections) {
            section.headerView.setOnLongClickListener(new SectionDragStarter(this, section));
            section.sectionView.setOnDragListener(new SectionDragListener(this, section));
        }
        rebuild();
    }

    /** Lays the section views out again in the order of sections. */
    public void rebuild() {
        for (Section section : sections) {
            container.removeView(section.sectionView);
        }
        for (Section section : sections) {
            container.addView(section.sectionView);
        }
    }
}
