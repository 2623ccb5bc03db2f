/*
 * Starts a drag when a section's header is long-clicked, drawing the whole section as the drag
 * shadow. It passes the Section as local state, so SectionDragListener can recognise the dragged
 * section and move it.
 */
package app.ui;

import android.view.View;

import p9.SettingRowBinding;

public final class SectionDragStarter implements View.OnLongClickListener {
    public final Section section;

    public SectionDragStarter(SettingRowBinding settingRowBinding, Section section) {
        this.section = section;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Drags the whole section, started from its header; 512 is View.DRAG_FLAG_OPAQUE.
        this.section.headerView.startDragAndDrop(null, new View.DragShadowBuilder(this.section.sectionView), this.section, 512);
        return true;
    }
}
