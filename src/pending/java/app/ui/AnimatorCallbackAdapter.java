package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.core.ActionRunner;

/**
 * One listener for several kinds of animation. type sets the class the target must have and what
 * happens when the animation ends: 0 hides the navigation drawer, 11 runs the given action. Other
 * callbacks use the adapter's empty defaults.
 */
public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final int type;
    public final Object target;

    public AnimatorCallbackAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (type) {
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
}
