/*
 * On each animation frame, moves a NavigationDrawer's panel linearly from startX to 0, using the
 * animated value as the fraction, and raises the scrim alpha from 0 to 1.
 */
package app.ui;

import android.animation.ValueAnimator;

public final class SlideInFadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NavigationDrawer drawer;
    public final float startX;

    public SlideInFadeOutUpdateListener(NavigationDrawer drawer, float startX) {
        this.drawer = drawer;
        this.startX = startX;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        drawer.getClass();
        float fraction = ((Float) animator.getAnimatedValue()).floatValue();
        drawer.drawerPanel.setTranslationX(((0.0f - startX) * fraction) + startX);
        drawer.scrimView.setAlpha(fraction);
    }
}
