package app.misc;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/** Drawing pieces of the receipt bitmap (ReceiptBitmapRenderer). */
public final class ReceiptDrawing {
    /** Width and height of one tooth of a torn edge. */
    private static final float TOOTH = 24.0F;

    private ReceiptDrawing() {
    }

    /**
     * Draws a torn edge across card at y: teeth of color pointing down below y (top, under the
     * header band) or pointing up from the line TOOTH / 2 below y (the footer's edge). Returns the
     * y below the edge.
     */
    public static float drawEdge(Canvas canvas, float y, RectF card, boolean top, int color) {
        float height = TOOTH / 2.0F;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        for (float x = card.left; x < card.right; x += TOOTH) {
            float end = Math.min(x + TOOTH, card.right);
            if (top) {
                path.moveTo(x, y);
                path.lineTo(end, y);
                path.lineTo((x + end) / 2.0F, y + height);
            } else {
                path.moveTo(x, y + height);
                path.lineTo(end, y + height);
                path.lineTo((x + end) / 2.0F, y);
            }
            path.close();
        }
        canvas.drawPath(path, paint);
        return y + height;
    }

    /** A light dashed line from xStart to xEnd at y. */
    public static void drawDivider(Canvas canvas, float xStart, float xEnd, float y) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#CFD8DC"));
        paint.setStrokeWidth(2.0F);
        paint.setPathEffect(new DashPathEffect(new float[]{12.0F, 8.0F}, 0.0F));
        canvas.drawLine(xStart, y, xEnd, y, paint);
    }

    /**
     * Breaks text into lines no wider than maxWidth at textSize, at spaces where it can, inside a
     * word where one word alone is too wide. Empty text gives one empty line.
     */
    public static List<String> wrapText(String text, float maxWidth, float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : (text == null ? "" : text).split(" ")) {
            String candidate = line.length() == 0 ? word : line + " " + word;
            if (paint.measureText(candidate) <= maxWidth) {
                line.setLength(0);
                line.append(candidate);
                continue;
            }
            if (line.length() > 0) {
                lines.add(line.toString());
                line.setLength(0);
            }
            String rest = word;
            while (rest.length() > 0 && paint.measureText(rest) > maxWidth) {
                int count = Math.max(1, paint.breakText(rest, true, maxWidth, null));
                lines.add(rest.substring(0, count));
                rest = rest.substring(count);
            }
            line.append(rest);
        }
        lines.add(line.toString());
        return lines;
    }
}
