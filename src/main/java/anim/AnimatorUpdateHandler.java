package anim;

import android.animation.ValueAnimator;

import com.ralvilio.receiptUtils.PrinterAnimationView;

/** Animator update listener chosen by kind: 7 moves the receipt printer's paper to the animated fraction. */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ((PrinterAnimationView) target).setProgress((Float) animation.getAnimatedValue());
    }
}
