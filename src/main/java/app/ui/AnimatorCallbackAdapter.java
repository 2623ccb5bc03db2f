/*
 * Animator listener whose action is chosen by an integer type fixed at construction, with target
 * cast to a different class in each case. When an animation ends, type 0 hides the root layout of
 * a NavigationDrawer target and type 11 runs an ActionRunner target. Every other type, and every
 * start, repeat and cancel callback, falls through to the empty defaults of
 * AnimatorListenerAdapter.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.Reference;
import java.util.ArrayList;

import app.core.ActionRunner;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    /**
     * Selects the end action, and only 0 and 11 act; target must be of the class that case casts
     * to, or the cast throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public AnimatorCallbackAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (type) {
            // Runs only after the animation finishes, so the drawer's layout stays visible for the
            // whole animation before becoming GONE.
            case 0:
                ((NavigationDrawer) target).rootLayout.setVisibility(View.GONE);
                return;
            case 11:
                Intrinsics.checkNotNullParameter(animator, "animation");
                ((ActionRunner) target).invoke();
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.type) {
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (this.type) {
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.type) {
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
