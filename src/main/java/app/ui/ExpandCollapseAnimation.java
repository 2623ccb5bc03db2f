/*
 * Animates a RecyclerView's size by rewriting its layout height on every frame. Mode 0 collapses
 * it from targetHeight towards zero and hides it on the last frame. Any other mode grows it from
 * zero towards targetHeight and ends at WRAP_CONTENT.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.recyclerview.widget.RecyclerView;

public final class ExpandCollapseAnimation extends Animation {
    public final int mode;
    public final RecyclerView view;
    public final int targetHeight;

    public ExpandCollapseAnimation(RecyclerView view, int height, int mode) {
        this.mode = mode;
        this.view = view;
        this.targetHeight = height;
    }

    @Override
    public final void applyTransformation(float f, Transformation t) {
        int i = mode;
        RecyclerView rv = view;
        switch (i) {
            case 0:
                if (f == 1.0f) {
                    rv.setVisibility(View.GONE);
                } else {
                    // Example: targetHeight 400 at f 0.25 gives 400 - 100 = 300 pixels.
                    rv.getLayoutParams().height = targetHeight - ((int) (targetHeight * f));
                    rv.requestLayout();
                }
                break;
            default:
                // Ending at WRAP_CONTENT instead of the fixed targetHeight lets the list size
                // itself to its content after the animation.
                rv.getLayoutParams().height = f == 1.0f ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * f);
                rv.requestLayout();
                break;
        }
    }

    @Override
    public final boolean willChangeBounds() {
        int i = mode;
        switch (i) {
        }
        return true;
    }
}
