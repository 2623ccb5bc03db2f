/*
 * On each animation frame, moves a NavigationDrawer's panel linearly from startX to endX while
 * lowering the scrim alpha from 1 to 0. Example: with startX 0 and endX -300, a fraction of 0.5
 * gives translation -150 and alpha 0.5.
 */
package app.ui;

import android.animation.ValueAnimator;

public final class SlideOutFadeInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NavigationDrawer drawer;
    public final float startX;
    public final float endX;

    public SlideOutFadeInUpdateListener(NavigationDrawer drawer, float startX, float endX) {
        this.drawer = drawer;
        this.startX = startX;
        this.endX = endX;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        drawer.getClass();
        float fraction = ((Float) animator.getAnimatedValue()).floatValue();
        drawer.drawerPanel.setTranslationX(((endX - startX) * fraction) + startX);
        drawer.scrimView.setAlpha(1.0f - fraction);
    }
}
