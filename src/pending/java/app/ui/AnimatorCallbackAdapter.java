package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import hf.Intrinsics;

import java.lang.ref.Reference;
import java.util.ArrayList;

import q0.ViewAnimatorListener;

import app.core.ActionRunner;

/**
 * One listener for many kinds of animation. type sets the class the target must have and which
 * callbacks act; other callbacks use the adapter's empty defaults.
 */
public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final int type;
    public final Object target;

    public AnimatorCallbackAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * This constructor always uses type 5.
     */
    public AnimatorCallbackAdapter(ViewAnimatorListener listener, View view) {
        this.type = 5;
        this.target = listener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (type) {
            case 0:
                ((NavigationDrawer) target).rootLayout.setVisibility(View.GONE);
                return;
            case 1:
                g8.SlideAnimationHelper helper = (g8.SlideAnimationHelper) target;
                // Type 1 resets the translation before reapplying zero progress.
                helper.view.setTranslationY(0.0f);
                helper.applyProgress(0.0f);
                return;
            case 3:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                // Type 3 applies the same two resets on both end and cancel.
                actionBarOverlayLayout.N = null;
                actionBarOverlayLayout.A = false;
                return;
            case 4:
                ((SideSheetBehavior) target).w(5);
                // Type 4 requests layout only while the reference is set and its view is still
                // held.
                Reference reference = ((SideSheetBehavior) target).p;
                if (reference != null && reference.get() != null) {
                    ((View) ((SideSheetBehavior) target).p.get()).requestLayout();
                    return;
                }
                return;
            case 5:
                ((ViewAnimatorListener) target).onEnd();
                return;
            case 6:
                ((q2.TransitionController) target).complete();
                // Type 6 removes itself after completing, so a reused animator won't call it
                // again.
                animator.removeListener(this);
                return;
            case 7:
                q8.LoopingAnimator loopingAnimator = (q8.LoopingAnimator) target;
                // Type 7 restarts the animator each time it ends. Android calls onAnimationEnd
                // after a cancel too, so a cancel also restarts it.
                loopingAnimator.reset();
                loopingAnimator.animator.start();
                return;
            case 8:
                r2.AnimatedDrawable drawable = (r2.AnimatedDrawable) target;
                // The callbacks are copied first, so one can add or remove callbacks without
                // disturbing the loop.
                ArrayList list = new ArrayList<>(drawable.callbacks);
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    ((h8.AnimationCallback) list.get(index)).onEnd(drawable);
                }
                return;
            case 9:
                ((HideBottomViewOnScrollBehavior) target).k = null;
                return;
            case 10:
                ((HideViewOnScrollBehavior) target).k = null;
                return;
            case 11:
                Intrinsics.e(animator, "animation");
                ((ActionRunner) target).invoke();
                return;
            case 12:
                ((BottomSheetBehavior) target).J(5);
                Reference reference2 = ((BottomSheetBehavior) target).W;
                if (reference2 != null && reference2.get() != null) {
                    ((View) ((BottomSheetBehavior) target).W.get()).requestLayout();
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.type) {
            case 3:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.N = null;
                actionBarOverlayLayout.A = false;
                return;
            case 5:
                ((ViewAnimatorListener) this.target).onCancel();
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (this.type) {
            case 2:
                super.onAnimationRepeat(animator);
                // The colors array must not be empty or the modulo throws. With 3 colors, index 2
                // wraps to 0.
                h8.IndeterminateAnimatorDelegate delegate = (h8.IndeterminateAnimatorDelegate) this.target;
                // Advance to the next indicator color on every repeat.
                delegate.colorIndex = (delegate.colorIndex + 1) % delegate.spec.colors.length;
                delegate.colorChanged = true;
                return;
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 5:
                ((ViewAnimatorListener) this.target).onStart();
                return;
            case 8:
                r2.AnimatedDrawable drawable = (r2.AnimatedDrawable) this.target;
                // As in onAnimationEnd, the list is copied before iterating.
                ArrayList list = new ArrayList<>(drawable.callbacks);
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    ((h8.AnimationCallback) list.get(index)).onStart(drawable);
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
