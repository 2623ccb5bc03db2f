/*
 * Draws a bar chart from ChartData. setData keeps the trailing points, scales each bar against the
 * largest value, and starts an entry animation that grows every bar from zero. onDraw multiplies
 * each stored height by the shared progress value. A tap on a bar selects it, which draws it in
 * the highlight colour with a fading-in pulse and its value above it. A second tap on the same bar
 * clears the selection. clearState cancels both animators, so stale update listeners stop
 * rewriting progress and highlight.
 */
package com.ralvilio.chartView.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.chartdata.ChartData;
import app.chartdata.ChartPoint;
import app.chartstyle.ChartConfig;
import app.chartstyle.ChartType;

import charts.ChartPalette;

import java.util.List;

/**
 * Bar chart of amounts (earnings, statements): title and subtitle on top, one bar per point grown
 * in by an entry animation, the label under each bar; a tap selects a bar and shows its value.
 */
public class AnimatedTransactionChartView extends View {
    public ValueAnimator entryAnimator;
    public ValueAnimator idleAnimator;
    public ChartPalette palette = ChartPalette.createDefault();
    public ChartType type = ChartType.BAR;
    public boolean animate = true;
    /**
     * Each entry is a fraction from 0 to 1 of the largest positive value. It is not yet scaled to
     * pixels.
     */
    public float[] barHeights = new float[0];
    public float[] barValues = new float[0];
    public String[] barLabels = new String[0];
    public String title = "";
    public String subtitle = "";
    /**
     * Multiplied into every bar height in onDraw. 0 draws empty bars and 1 draws them at full
     * height.
     */
    public float progress = 1f;
    /**
     * The alpha factor of the selected bar only. For example, 0.6 gives an alpha of 153.
     */
    public float highlight = 1f;
    public boolean animating;
    public int selectedIndex = -1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimatedTransactionChartView(Context context) {
        super(context);
    }

    public AnimatedTransactionChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedTransactionChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void applyConfig(Context context, ChartConfig config, boolean animate) {
        this.palette = ChartPalette.from(config);
        this.type = config.type;
        // The animate flag has no effect on the bars already shown; it takes effect on the next
        // setData.
        this.animate = animate;
        invalidate();
    }

    public static void showData(AnimatedTransactionChartView view, ChartData data) {
        view.setData(data);
    }

    /** applyConfig under the name TrnReportCallback uses. */
    public final void applyStyle(Context context, ChartConfig config, boolean animate) {
        applyConfig(context, config, animate);
    }

    /** showData under the name TrnReportCallback uses. */
    public static void setChartData(AnimatedTransactionChartView view, ChartData data) {
        view.setData(data);
    }

    public final void setData(ChartData data) {
        clearState();
        List<ChartPoint> points = data.points;
        // Keeps only the last maxBars points. For example, 10 points with maxBars 6 give from = 4
        // and count = 6. A maxBars of 0 or less, or one larger than the list, keeps every point.
        int from = data.maxBars > 0 ? Math.max(0, points.size() - data.maxBars) : 0;
        int count = points.size() - from;
        barValues = new float[count];
        barHeights = new float[count];
        barLabels = new String[count];
        // max starts at 0, so negative values never raise it. If every value is 0 or less, all
        // heights stay 0.
        float max = 0f;
        for (int i = 0; i < count; i++) {
            ChartPoint point = points.get(from + i);
            barValues[i] = point.value;
            barLabels[i] = point.label == null ? "" : point.label;
            max = Math.max(max, point.value);
        }
        for (int i = 0; i < count; i++) {
            // For example, values 50, 200 and -30 give max 200 and heights 0.25, 1 and 0. Negative
            // bars are clamped to zero height.
            barHeights[i] = max > 0f ? Math.max(0f, barValues[i]) / max : 0f;
        }
        title = data.title == null ? "" : data.title;
        subtitle = data.subtitle == null ? "" : data.subtitle;
        // The old index would point into the new bars, so the selection is cleared.
        selectedIndex = -1;
        if (animate) {
            progress = 0f;
            animating = true;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(700L);
            animator.addUpdateListener(a -> {
                progress = (Float) a.getAnimatedValue();
                // animating turns false once the animated value reaches 1.
                animating = progress < 1f;
                invalidate();
            });
            entryAnimator = animator;
            animator.start();
        } else {
            progress = 1f;
            invalidate();
        }
    }

    /**
     * Stops both animations and forgets the title, subtitle and labels.
     */
    public final void clearState() {
        if (entryAnimator != null) {
            // Cancelling stops the update listener, so an old animation cannot overwrite progress
            // after new data arrives.
            entryAnimator.cancel();
            entryAnimator = null;
        }
        if (idleAnimator != null) {
            idleAnimator.cancel();
            idleAnimator = null;
        }
        barLabels = new String[0];
        title = "";
        subtitle = "";
        progress = 1f;
        highlight = 1f;
        animating = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || barHeights.length == 0) {
            // Returning true for ACTION_DOWN makes Android deliver the matching ACTION_UP. An
            // empty chart still claims the DOWN but passes its UP to the superclass.
            return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
        }
        // For example, a 600 px content width with 6 bars gives slot 100, and a tap at x = 250
        // selects index 2. Tapping the selected bar again sets the index to -1.
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) barHeights.length;
        int index = (int) ((event.getX() - getPaddingLeft()) / slot);
        selectedIndex = index >= 0 && index < barHeights.length && index != selectedIndex ? index : -1;
        if (idleAnimator != null) {
            // Stops any running pulse. When the tap clears the selection, no new pulse starts.
            idleAnimator.cancel();
        }
        if (selectedIndex >= 0) {
            // Fades the selected bar from alpha 153 to 255 over 300 ms.
            ValueAnimator pulse = ValueAnimator.ofFloat(0.6f, 1f);
            pulse.setDuration(300L);
            pulse.addUpdateListener(a -> {
                highlight = (Float) a.getAnimatedValue();
                invalidate();
            });
            idleAnimator = pulse;
            pulse.start();
        }
        invalidate();
        // Reports the tap as a click to click listeners and accessibility services.
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes are given in dp and multiplied by density. At density 2, the 14 dp title is drawn
        // at 28 px.
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawColor(palette.backgroundColor);
        paint.setShader(null);
        paint.setTextSize(14f * density);
        paint.setColor(palette.titleColor);
        paint.setFakeBoldText(true);
        canvas.drawText(title, left, top + 14f * density, paint);
        paint.setFakeBoldText(false);
        paint.setTextSize(11f * density);
        paint.setColor(palette.subtitleColor);
        canvas.drawText(subtitle, left, top + 30f * density, paint);
        // The top 44 dp is left for the title and subtitle baselines at 14 and 30 dp. The bottom
        // 16 dp holds the labels, drawn 4 dp above the bottom edge.
        float chartTop = top + 44f * density;
        float chartBottom = bottom - 16f * density;
        paint.setColor(palette.gridColor);
        canvas.drawLine(left, chartTop, right, chartTop, paint);
        paint.setColor(palette.axisColor);
        canvas.drawLine(left, chartBottom, right, chartBottom, paint);
        int count = barHeights.length;
        // The grid and axis lines are still drawn for an empty chart or one with no height to draw
        // in.
        if (count == 0 || chartBottom <= chartTop) {
            return;
        }
        float slot = (right - left) / count;
        // Each bar takes 60% of its slot and is centred in it. A 100 px slot gives a 60 px bar
        // offset by 20 px.
        float barWidth = slot * 0.6f;
        for (int i = 0; i < count; i++) {
            float x = left + slot * i + (slot - barWidth) / 2f;
            // For example, a 300 px chart area, a bar height of 0.5 and progress 0.4 give a 60 px
            // bar.
            float height = (chartBottom - chartTop) * barHeights[i] * progress;
            if (i == selectedIndex) {
                paint.setShader(null);
                paint.setColor(palette.highlightColor);
                paint.setAlpha((int) (255 * highlight));
            } else {
                // A new gradient is built each frame so it spans the bar's current, animated
                // height.
                paint.setShader(new LinearGradient(0f, chartBottom - height, 0f, chartBottom, palette.barStartColor,
                        palette.barEndColor, Shader.TileMode.CLAMP));
            }
            canvas.drawRect(x, chartBottom - height, x + barWidth, chartBottom, paint);
            paint.setShader(null);
            // Clearing the shader and alpha keeps the labels from being drawn with the bar
            // gradient or the faded highlight alpha.
            paint.setAlpha(255);
            paint.setTextSize(9f * density);
            paint.setColor(palette.labelColor);
            // clearState empties the labels without emptying barHeights, so the two arrays can
            // differ in length.
            String label = barLabels.length > i ? barLabels[i] : "";
            // Labels are cut to 8 characters so they stay under their own bar.
            if (label.length() > 8) {
                label = label.substring(0, 8);
            }
            canvas.drawText(label, x, bottom - 4f * density, paint);
            if (i == selectedIndex) {
                paint.setColor(palette.valueColor);
                paint.setTextSize(11f * density);
                // The raw value is drawn 4 dp above the top of the selected bar.
                canvas.drawText(String.valueOf(barValues[i]), x, chartBottom - height - 4f * density, paint);
            }
        }
    }
}
