/*
 * Reacts only when a view animation ends: mode 0 sets the RecyclerView's height back to
 * WRAP_CONTENT, and any other mode hides the view with GONE. Start and repeat events reach
 * handlers that do nothing in any mode.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final View view;

    public VisibilityAnimationListener(View view, int i) {
        this.mode = i;
        this.view = view;
    }

    private final void handleStart(Animation animation) {
        switch (mode) {
            default:
                break;
        }
    }

    private final void handleEnd(Animation animation) {
        switch (mode) {
            // Mode 0 casts the view to RecyclerView, so another view class throws
            // ClassCastException. The cast replaces any fixed pixel height left by an animation,
            // so the list sizes to its content again.
            case 0:
                ((RecyclerView) view).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
            default:
                view.setVisibility(View.GONE);
        }
    }

    private final void handleRepeat(Animation animation) {
        switch (mode) {
            default:
                break;
        }
    }

    private final void handleCancel(Animation animation) {
        switch (mode) {
            default:
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        handleStart(animation);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        handleEnd(animation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        handleRepeat(animation);
    }
}
