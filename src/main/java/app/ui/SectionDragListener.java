/*
 * Handles drags over one target Section, dimming it while a dragged section hovers and, on drop,
 * moving the dragged section next to it in the sections list of a SettingRowBinding. The dragged
 * section arrives as the drag event's local state, as SectionDragStarter sets it. After a move,
 * the binding rebuilds the layout. The new order is then saved as a comma-joined string under the
 * binding's order key in its lazily created SharedPreferences.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.DragEvent;
import android.view.View;

import app.core.LambdaDispatcher;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import p9.SettingRowBinding;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

public final class SectionDragListener implements View.OnDragListener {
    public final SettingRowBinding binding;
    public final Section target;

    public SectionDragListener(SettingRowBinding settingRowBinding, Section section) {
        this.binding = settingRowBinding;
        this.target = section;
    }

    @Override // android.view.View.OnDragListener
    public final boolean onDrag(View view, DragEvent dragEvent) {
        View sectionView = this.target.sectionView;
        Intrinsics.checkNotNull(dragEvent);
        int action = dragEvent.getAction();
        // 1: drag started, 3: drop, 4: drag ended, 5: entered, 6: exited
        if (action != 1) {
            if (action != 3) {
                if (action == 4) {
                    sectionView.setAlpha(1.0f);
                } else if (action == 5) {
                    sectionView.setAlpha(0.65f);
                } else if (action == 6) {
                    sectionView.setAlpha(1.0f);
                }
            } else {
                sectionView.setAlpha(1.0f);
                Object localState = dragEvent.getLocalState();
                Section section2 = localState instanceof Section ? (Section) localState : null;
                if (section2 == null) {
                    return false;
                }
                // Dropping a section on itself changes nothing but still reports the drop as
                // handled.
                if (!section2.id.equals(this.target.id)) {
                    float y = dragEvent.getY();
                    SettingRowBinding settingRowBinding = this.binding;
                    ArrayList arrayList = (ArrayList) settingRowBinding.sections;
                    int indexOf = arrayList.indexOf(section2);
                    int indexOf2 = arrayList.indexOf(this.target);
                    if (indexOf != -1 && indexOf2 != -1) {
                        // The target's index is looked up again after the removal because it
                        // shifts down by one when the dragged section came before it. Example: in
                        // [A, B, C], dropping A on C's lower half gives [B, C], finds C at 1, adds
                        // 1 and inserts at 2, giving [B, C, A].
                        arrayList.remove(indexOf);
                        int indexOf3 = arrayList.indexOf(this.target);
                        // Dropping on the lower half places the section after the target.
                        if (y > sectionView.getHeight() / 2.0f) {
                            indexOf3++;
                        }
                        // The clamps keep the index within 0 to size, the range ArrayList.add
                        // accepts.
                        if (indexOf3 < 0) {
                            indexOf3 = 0;
                        }
                        if (indexOf3 > arrayList.size()) {
                            indexOf3 = arrayList.size();
                        }
                        arrayList.add(indexOf3, section2);
                        settingRowBinding.rebuild();
                        // LambdaDispatcher(3) turns each section into text, and the limit -1 means
                        // every section is written, none truncated.
                        String joinToString$default = CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", new LambdaDispatcher(3));
                        SharedPreferences sharedPreferences = (SharedPreferences) ((Lazy) settingRowBinding.preferences).getValue();
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString((String) settingRowBinding.orderKey, joinToString$default).apply();
                    }
                }
            }
            return true;
        }
        // Returning true only when the local state is a Section keeps this view receiving the rest
        // of a section drag and ignores other drags.
        return dragEvent.getLocalState() instanceof Section;
    }
}
