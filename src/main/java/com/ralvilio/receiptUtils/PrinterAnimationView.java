package com.ralvilio.receiptUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A printer (a rounded body in the printer colour) feeding a sheet of paper whose visible length
 * follows the progress from 0 to 1; the paper's lines are drawn in the accent colour.
 */
public class PrinterAnimationView extends View {

    /** The animator driving the progress, kept so a new run can cancel the previous one. */
    public ValueAnimator animator;

    private final Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paperPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;

    public PrinterAnimationView(Context context) {
        this(context, null);
    }

    public PrinterAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bodyPaint.setColor(Color.DKGRAY);
        paperPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(3f);
    }

    public ValueAnimator getPrintAnimator() {
        return animator;
    }

    public void setPrintAnimator(ValueAnimator printAnimator) {
        this.animator = printAnimator;
    }

    public void setPrinterColor(int color) {
        bodyPaint.setColor(color);
        invalidate();
    }

    public void setAccentColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    /** Paper fed out, from 0 (none) to 1 (the whole sheet). */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (200 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float bodyTop = h * 0.1f;
        float bodyBottom = h * 0.4f;
        // The paper comes out of the slot at the bottom of the body.
        float paperLeft = w * 0.3f;
        float paperRight = w * 0.7f;
        float paperBottom = bodyBottom + (h * 0.55f) * progress;
        rect.set(paperLeft, bodyBottom - 4f, paperRight, paperBottom);
        canvas.drawRect(rect, paperPaint);
        for (float y = bodyBottom + 16f; y < paperBottom - 8f; y += 18f) {
            canvas.drawLine(paperLeft + 12f, y, paperRight - 12f, y, linePaint);
        }
        rect.set(w * 0.15f, bodyTop, w * 0.85f, bodyBottom);
        canvas.drawRoundRect(rect, 16f, 16f, bodyPaint);
    }
}
