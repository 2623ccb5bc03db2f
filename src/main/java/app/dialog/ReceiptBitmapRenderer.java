/*
 * Renders a receipt into a bitmap inside a coroutine lambda; the class's second variant instead
 * reports whether a datastore State is not Final. The rendering variant reads the ReceiptDialog's
 * config and makes two passes over its items. Both passes skip items whose label matches one of
 * five keywords. The first pass measures row heights to size a bitmap 900 px wide, and the second
 * draws top to bottom with a running y: a grey page, a rounded white card clipped to its outline,
 * an accent-coloured header with title, subtitle and status badge, an optional TRN row, the item
 * rows, an optional total, a rotated status stamp and a footer band. ReceiptDrawing supplies line
 * wrapping, dividers and the edges between sections, and invokeSuspend returns the finished
 * bitmap.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import app.misc.MathUtils;
import app.misc.ReceiptDrawing;
import app.misc.ResultUtils;

import receipt.ReceiptConfig;
import receipt.ReceiptItem;

import util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import androidx.datastore.core.State;

/**
 * One class serves two two-argument lambdas, so h, create and invokeSuspend each switch on variant
 * and cast their arguments to that lambda's types.
 */
public final class ReceiptBitmapRenderer extends kotlin.coroutines.jvm.internal.SuspendLambda implements gf.p_2<Object, Object, Object> {
    // 0 renders the receipt bitmap, any other value tests the captured state
    public final int variant;
    /**
     * Holds the ReceiptDialog for variant 0 and the State for variant 1. Variant 1 has no value
     * here until create assigns the argument it was given.
     */
    public Object captured;

    /**
     * Arity 2 matches the scope and continuation pair that h passes on for this variant.
     */
    public ReceiptBitmapRenderer(app.dialog.ReceiptDialog receiptDialog, kotlin.coroutines.Continuation cVar) {
        super(2, cVar);
        this.variant = 0;
        this.captured = receiptDialog;
    }

    /**
     * Only create calls this with arity 2. captured stays null until create assigns it, so an
     * instance made here is used only through the one create returns.
     */
    public ReceiptBitmapRenderer(int arity, kotlin.coroutines.Continuation cVar) {
        super(arity, cVar);
        this.variant = 1;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        // Each call builds a fresh instance through create and runs invokeSuspend on it at once,
        // so the instance h is called on is never itself run.
        switch (variant) {
            case 0:
                return ((ReceiptBitmapRenderer) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(se.m_2.a);
            default:
                return ((ReceiptBitmapRenderer) create((State) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(se.m_2.a);
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation cVar) {
        // Variant 0 ignores value and carries the same ReceiptDialog into the new instance;
        // variant 1 stores value, the State to test.
        switch (variant) {
            case 0:
                return new ReceiptBitmapRenderer((ReceiptDialog) this.captured, cVar);
            default:
                {
                    ReceiptBitmapRenderer renderer = new ReceiptBitmapRenderer(2, cVar);
                    renderer.captured = value;
                    return renderer;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (variant) {
            case 0:
                {
                    ResultUtils.throwOnFailure(obj);
                    ReceiptDialog receiptDialog = (ReceiptDialog) this.captured;
                    receiptDialog.Q();
                    ReceiptConfig receiptConfig = receiptDialog.config;
                    // Rendering needs config to be set on the dialog before it runs; when it is
                    // null the method ends by throwing and produces no bitmap.
                    if (receiptConfig == null) {
                        hf.i.j("config");
                        throw null;
                    }
                    int accentColor = receiptConfig.accentColor;
                    String totalValue = receiptConfig.totalValue;
                    String totalLabel = receiptConfig.totalLabel;
                    String billNo = receiptConfig.trnNumber;
                    ArrayList items = receiptConfig.items;

                    // items whose label mentions one of these keywords are left out
                    ArrayList visibleItems = new ArrayList<>();
                    // This first pass only builds visibleItems, which the height measurement below
                    // uses; the drawing pass filters the full items list again for itself.
                    int itemCount = items.size();
                    int index = 0;
                    while (index < itemCount) {
                        Object item = items.get(index);
                        index++;
                        String lowerLabel = ((ReceiptItem) item).label.toLowerCase(Locale.ROOT);
                        hf.i.d(lowerLabel, "toLowerCase(...)");
                        // The keyword set is rebuilt for every item here, and is built once before
                        // the drawing pass, with the same five words.
                        Set keywords = kotlin.collections.SetsKt.setOf(new String[]{"discount", "fee", "fees", "charge", "penalty"});
                        // Inside the labelled block, the loop asks about one keyword at a time.
                        // The first true result reaches continue and drops the item, and running
                        // out of keywords breaks out of the block so the item is added.
                        keywordCheck: {
                            if (!keywords.isEmpty()) {
                                Iterator iterator = keywords.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        break keywordCheck;
                                    }
                                } while (!qf.h.l(lowerLabel, (String) iterator.next(), false));
                                continue;
                            }
                        }
                        visibleItems.add(item);
                    }

                    // The 100 px reserved for a TRN number equals what the drawing pass uses for
                    // it: baseline area to y+72, divider, then y advances by 28 more.
                    float totalContentHeight = billNo.length() > 0 ? 100.0F : 0.0F;
                    int visibleCount = visibleItems.size();
                    int visibleIndex = 0;
                    while (visibleIndex < visibleCount) {
                        Object item = visibleItems.get(visibleIndex);
                        visibleIndex++;
                        ReceiptItem receiptItem = (ReceiptItem) item;
                        String label = receiptItem.label;
                        String value = receiptItem.value;
                        float rowHeight;
                        // Unlabelled notes wrap at 680 px with 42 px text, and every row gets at
                        // least 72 px; a note wrapping to 3 lines needs 3*48+20 = 164 px.
                        if (label.length() == 0) {
                            rowHeight = Math.max(72.0F, ReceiptDrawing.wrapText(value, 680.0F, 42.0F).size() * 48.0F + 20.0F);
                        } else {
                            // Labelled rows are measured from whichever of label or value wraps to
                            // more lines, each wrapped at 430 px with 36 px text.
                            rowHeight = Math.max(72.0F, Math.max(ReceiptDrawing.wrapText(label, 430.0F, 36.0F).size(),
                                    ReceiptDrawing.wrapText(value, 430.0F, 36.0F).size()) * 48.0F + 20.0F);
                        }
                        totalContentHeight = rowHeight + totalContentHeight;
                    }
                    // Items are followed by 224 px for a total row, kept only when both total
                    // label and value are non-empty, then a fixed 790 px (220+424+36+110). With a
                    // TRN number, two one-line labelled items (72 each) and a total:
                    // 100+72+72+224+790 = 1258 px.
                    int height = (int) ((totalLabel.length() > 0 && totalValue.length() > 0 ? totalContentHeight + 224.0F : totalContentHeight)
                            + 220.0F + 424.0F + 36.0F + 110.0F);

                    // ARGB_8888 uses 4 bytes per pixel, so the 900 x 1258 example takes about 4.5
                    // MB, and each extra row adds to it.
                    Bitmap bitmap = Bitmap.createBitmap(900, height, Bitmap.Config.ARGB_8888);
                    hf.i.d(bitmap, "createBitmap(...)");
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.parseColor("#EEEEEE"));
                    // The card is inset 64 px on every side, so it spans x 64 to 836 and is 772 px
                    // wide, with centerX at 450.
                    RectF cardRect = new RectF(64.0F, 64.0F, 836.0F, height - 64.0F);
                    float shadowOffsetX = 6;
                    float shadowOffsetY = 10;
                    // The shadow is offset 6 px right and 10 px down and is drawn first, so the
                    // card covers all of it except those offset strips.
                    RectF shadowRect = new RectF(cardRect.left + shadowOffsetX, cardRect.top + shadowOffsetY, cardRect.right + shadowOffsetX, cardRect.bottom + shadowOffsetY);
                    Paint shadowPaint = new Paint(1);
                    shadowPaint.setColor(Color.parseColor("#FFFFFF"));
                    canvas.drawRoundRect(shadowRect, 32.0F, 32.0F, shadowPaint);
                    Paint cardPaint = new Paint(1);
                    cardPaint.setColor(-1);
                    canvas.drawRoundRect(cardRect, 32.0F, 32.0F, cardPaint);
                    // This save pairs with the final restore before return; until then the clip
                    // keeps the header, edges and footer inside the card's 32 px rounded corners.
                    Path path = new Path();
                    path.addRoundRect(cardRect, 32.0F, 32.0F, Path.Direction.CW);
                    canvas.save();
                    canvas.clipPath(path);

                    // header band
                    float top = cardRect.top;
                    // The header fill runs 36 px past headerBottom, and the edge drawn from
                    // headerBottom below covers that overlap.
                    float headerBottom = 260.0F + top;
                    float left = cardRect.left;
                    float right = cardRect.right;
                    Paint headerPaint = new Paint(1);
                    headerPaint.setColor(accentColor);
                    canvas.drawRect(left, top, right, headerBottom + 36.0F, headerPaint);
                    String title = receiptConfig.title;
                    float titleX = cardRect.centerX();
                    float titleY = cardRect.top + 108.0F;
                    Paint titlePaint = new Paint(1);
                    titlePaint.setColor(-1);
                    titlePaint.setTextSize(76.0F);
                    Typeface typeface = Typeface.DEFAULT;
                    // Style 1 is Typeface.BOLD; the same call is used for every bold paint below.
                    titlePaint.setTypeface(Typeface.create(typeface, 1));
                    Paint.Align align = Paint.Align.CENTER;
                    titlePaint.setTextAlign(align);
                    titlePaint.setLetterSpacing(0.05F);
                    canvas.drawText(title, titleX, titleY, titlePaint);
                    // Locale.ROOT keeps the upper-casing the same on every device locale.
                    String subtitle = receiptConfig.subtitle.toUpperCase(Locale.ROOT);
                    hf.i.d(subtitle, "toUpperCase(...)");
                    float subtitleX = cardRect.centerX();
                    float subtitleY = cardRect.top + 162.0F;
                    Paint subtitlePaint = new Paint(1);
                    subtitlePaint.setColor(Color.parseColor("#90CAF9"));
                    subtitlePaint.setTextSize(34.0F);
                    subtitlePaint.setTextAlign(align);
                    subtitlePaint.setLetterSpacing(0.12F);
                    canvas.drawText(subtitle, subtitleX, subtitleY, subtitlePaint);

                    // status badge
                    float badgeTop = cardRect.top + 180.0F;
                    String status = receiptConfig.status;
                    String badgeText = StringUtils.concat("\u2713  ", status);
                    Paint badgeTextPaint = new Paint(1);
                    badgeTextPaint.setColor(-1);
                    badgeTextPaint.setTextSize(33.0F);
                    badgeTextPaint.setTextAlign(align);
                    badgeTextPaint.setTypeface(Typeface.create(typeface, 1));
                    // The badge is the measured text width plus 32 px padding on each side: text
                    // 200 px wide gives a badge 264 px wide, left edge at 450 - 132 = 318.
                    float badgeWidth = badgeTextPaint.measureText(badgeText) + 64.0F;
                    float badgeLeft = cardRect.centerX() - badgeWidth / 2.0F;
                    // The badge is 54 px tall with a 27 px corner radius, half its height, so both
                    // ends are fully rounded.
                    RectF badgeRect = new RectF(badgeLeft, badgeTop, badgeLeft + badgeWidth, badgeTop + 54.0F);
                    Paint badgePaint = new Paint(1);
                    // Each channel is scaled by 0.65 and clamped to 0..255 while alpha is kept: a
                    // red channel of 200 becomes 130, and 255 becomes 165.
                    int statusColor = receiptConfig.statusColor;
                    // status colour darkened to 65%
                    badgePaint.setColor(Color.argb(Color.alpha(statusColor), MathUtils.clamp((int) (Color.red(statusColor) * 0.65F), 0, 255),
                            MathUtils.clamp((int) (Color.green(statusColor) * 0.65F), 0, 255),
                            MathUtils.clamp((int) (Color.blue(statusColor) * 0.65F), 0, 255)));
                    canvas.drawRoundRect(badgeRect, 27.0F, 27.0F, badgePaint);
                    // 36.72 px below the badge top puts the 33 px text's baseline inside the 54 px
                    // badge.
                    canvas.drawText(badgeText, cardRect.centerX(), badgeTop + 36.72F, badgeTextPaint);

                    // The running y starts 48 px below the y that drawEdge returns for the
                    // header's lower edge.
                    float y = ReceiptDrawing.drawEdge(canvas, headerBottom, cardRect, true, accentColor) + 48.0F;
                    float xStart = cardRect.left + 64.0F;
                    float xEnd = cardRect.right - 64.0F;
                    Paint labelPaint = new Paint(1);
                    labelPaint.setColor(Color.parseColor("#78909C"));
                    labelPaint.setTextSize(36.0F);
                    Paint valuePaint = new Paint(1);
                    valuePaint.setColor(Color.parseColor("#263238"));
                    valuePaint.setTextSize(36.0F);
                    valuePaint.setTextAlign(Paint.Align.RIGHT);
                    valuePaint.setTypeface(Typeface.create(typeface, 1));
                    // The row's baseline sits 46.8 px down; the divider is at y+72 and y moves to
                    // y+100, matching the 100 px measured earlier.
                    if (billNo.length() > 0) {
                        float trnY = 46.8F + y;
                        canvas.drawText("TRN No.", xStart, trnY, labelPaint);
                        canvas.drawText(billNo, xEnd, trnY, valuePaint);
                        float dividerY = y + 72.0F;
                        ReceiptDrawing.drawDivider(canvas, xStart, xEnd, dividerY);
                        y = dividerY + 28.0F;
                    }

                    // The drawing loop walks the full items list and repeats the keyword test
                    // itself instead of reusing visibleItems.
                    Set keywords = kotlin.collections.SetsKt.setOf(new String[]{"discount", "fee", "fees", "charge", "penalty"});
                    int allCount = items.size();
                    int itemIndex = 0;
                    while (itemIndex < allCount) {
                        Object item = items.get(itemIndex);
                        itemIndex++;
                        ReceiptItem receiptItem = (ReceiptItem) item;
                        String label = receiptItem.label;
                        String value = receiptItem.value;
                        String lowerLabel = label.toLowerCase(Locale.ROOT);
                        hf.i.d(lowerLabel, "toLowerCase(...)");
                        // Same control flow as the first pass: a keyword match reaches continue
                        // and skips drawing the row, and running out of keywords falls through to
                        // draw it.
                        keywordCheck: {
                            if (!keywords.isEmpty()) {
                                Iterator iterator = keywords.iterator();
                                boolean matches;
                                do {
                                    if (!iterator.hasNext()) {
                                        break keywordCheck;
                                    }
                                    matches = qf.h.l(lowerLabel, (String) iterator.next(), false);
                                } while (!matches);
                                continue;
                            }
                        }
                        float rowHeight;
                        if (label.length() > 0) {
                            List valueLines = ReceiptDrawing.wrapText(value, 430.0F, 36.0F);
                            List labelLines = ReceiptDrawing.wrapText(label, 430.0F, 36.0F);
                            // A labelled row here advances by its taller wrapped column at 48 px
                            // per line plus 20: a 2-line label beside a 1-line value gives 116 px.
                            rowHeight = Math.max(labelLines.size() * 48.0F + 20.0F, valueLines.size() * 48.0F + 20.0F);
                            Iterator iterator = labelLines.iterator();
                            int line = 0;
                            while (iterator.hasNext()) {
                                Object text = iterator.next();
                                int nextLine = line + 1;
                                // line only counts up from 0, so this branch is reached only if
                                // the int counter overflows.
                                if (line < 0) {
                                    te.j_2.g();
                                    throw null;
                                }
                                // Label lines are left-aligned at xStart with baselines at y+34
                                // plus 48 px per line; value lines use the same baselines,
                                // right-aligned at xEnd through valuePaint.
                                canvas.drawText((String) text, xStart, line * 48.0F + (y + 34.0F), labelPaint);
                                line = nextLine;
                            }
                            Iterator valueIterator = valueLines.iterator();
                            int valueLine = 0;
                            while (valueIterator.hasNext()) {
                                Object text = valueIterator.next();
                                int nextLine = valueLine + 1;
                                if (valueLine < 0) {
                                    te.j_2.g();
                                    throw null;
                                }
                                canvas.drawText((String) text, xEnd, valueLine * 48.0F + (y + 34.0F), valuePaint);
                                valueLine = nextLine;
                            }
                        } else {
                            // an item without a label is drawn as a centred note
                            Paint notePaint = new Paint(1);
                            notePaint.setColor(Color.parseColor("#37474F"));
                            notePaint.setTextSize(42.0F);
                            notePaint.setTextAlign(Paint.Align.CENTER);
                            notePaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                            // Notes wrap at the same 680 px width and 42 px size the measurement
                            // pass used, and their baselines start 4 px lower than labelled rows,
                            // at y+38.
                            List noteLines = ReceiptDrawing.wrapText(value, 680.0F, 42.0F);
                            rowHeight = Math.max(72.0F, noteLines.size() * 48.0F + 20.0F);
                            Iterator iterator = noteLines.iterator();
                            int line = 0;
                            while (iterator.hasNext()) {
                                Object text = iterator.next();
                                int nextLine = line + 1;
                                if (line < 0) {
                                    te.j_2.g();
                                    throw null;
                                }
                                canvas.drawText((String) text, cardRect.centerX(), line * 48.0F + (y + 38.0F), notePaint);
                                line = nextLine;
                            }
                        }
                        // y advances by the row height even when the wrap returns no lines, so an
                        // empty labelled row still moves the next row down by 20 px.
                        y += rowHeight;
                    }

                    // The total is drawn under the same condition that added its height: label and
                    // value must both be non-empty.
                    if (totalLabel.length() > 0 && totalValue.length() > 0) {
                        float dividerY = y + 16.0F;
                        ReceiptDrawing.drawDivider(canvas, xStart, xEnd, dividerY);
                        float totalY = dividerY + 56.0F;
                        Paint totalLabelPaint = new Paint(1);
                        totalLabelPaint.setColor(Color.parseColor("#37474F"));
                        totalLabelPaint.setTextSize(46.0F);
                        Typeface totalTypeface = Typeface.DEFAULT;
                        totalLabelPaint.setTypeface(Typeface.create(totalTypeface, 1));
                        canvas.drawText(totalLabel, xStart, totalY, totalLabelPaint);
                        Paint totalValuePaint = new Paint(1);
                        totalValuePaint.setColor(accentColor);
                        totalValuePaint.setTextSize(54.0F);
                        totalValuePaint.setTextAlign(Paint.Align.RIGHT);
                        totalValuePaint.setTypeface(Typeface.create(totalTypeface, 1));
                        canvas.drawText(totalValue, xEnd, totalY, totalValuePaint);
                        // After the total, y sits 56 px below its baseline, 128 px below where the
                        // total section began.
                        y = totalY + 56.0F;
                    }

                    // rotated status stamp
                    float stampTop = y + 28.0F;
                    float stampX = cardRect.centerX();
                    // This save and the restore after the stamp text limit the rotation to the
                    // stamp; the clip saved earlier stays in effect.
                    canvas.save();
                    float stampY = stampTop + 78.0F;
                    // The stamp is rotated -12 degrees about its own centre, which sits 78 px
                    // below stampTop, one ring radius, so the outer ring's top touches stampTop
                    // before rotation.
                    canvas.rotate(-12.0F, stampX, stampY);
                    Paint ringPaint = new Paint(1);
                    ringPaint.setColor(statusColor);
                    ringPaint.setStyle(Paint.Style.STROKE);
                    ringPaint.setStrokeWidth(5.0F);
                    // The two rings have radii 78 and 65, leaving a 13 px band between them.
                    canvas.drawCircle(stampX, stampY, 78.0F, ringPaint);
                    canvas.drawCircle(stampX, stampY, 65.0F, ringPaint);
                    String stampText = status.toUpperCase(Locale.ROOT);
                    hf.i.d(stampText, "toUpperCase(...)");
                    Paint stampTextPaint = new Paint(1);
                    stampTextPaint.setColor(statusColor);
                    stampTextPaint.setTextSize(32.0F);
                    Paint.Align centerAlign = Paint.Align.CENTER;
                    stampTextPaint.setTextAlign(centerAlign);
                    stampTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                    stampTextPaint.setLetterSpacing(0.18F);
                    // The baseline is set 13 px below the centre so the 32 px capitals sit about
                    // mid-circle.
                    canvas.drawText(stampText, stampX, stampY + 13.0F, stampTextPaint);
                    canvas.restore();

                    // footer
                    float footerTop = ReceiptDrawing.drawEdge(canvas, stampTop + 180.0F, cardRect, false, Color.parseColor("#EEEEEE"));
                    // The footer edge is drawn at stampTop+180, 24 px below the outer ring's
                    // bottom at stampTop+156, and the footer band fills from the y drawEdge
                    // returns down to the card's bottom.
                    float bottom = cardRect.bottom;
                    float footerLeft = cardRect.left;
                    float footerRight = cardRect.right;
                    Paint footerPaint = new Paint(1);
                    footerPaint.setColor(Color.parseColor("#ECEFF1"));
                    canvas.drawRect(footerLeft, footerTop, footerRight, bottom, footerPaint);
                    String footer = receiptConfig.footer;
                    float footerX = cardRect.centerX();
                    Paint footerTextPaint = new Paint(1);
                    footerTextPaint.setColor(Color.parseColor("#90A4AE"));
                    footerTextPaint.setTextSize(30.0F);
                    footerTextPaint.setTextAlign(centerAlign);
                    // The footer text's baseline is 68 px below the top of the footer band.
                    canvas.drawText(footer, footerX, footerTop + 68.0F, footerTextPaint);
                    // This restore undoes the save made before the card clip, so the canvas ends
                    // with the same save count it began with.
                    canvas.restore();
                    return bitmap;
                }
            default:
                ResultUtils.throwOnFailure(obj);
                // Variant 1 returns true when the captured State is not a Final instance, and
                // false once it is.
                return !((State) this.captured instanceof androidx.datastore.core.Final);
        }
    }
}
