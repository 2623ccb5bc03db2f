/*
 * Holds ten ARGB colours used to draw a chart. createDefault gives fixed colours with a
 * transparent background. from copies a ChartConfig and falls back to the default for each colour
 * the config leaves at 0.
 */
package charts;

import app.chartstyle.ChartConfig;

/**
 * Colours a chart draws with.
 */
public final class ChartPalette {
    public final int backgroundColor;
    public final int barStartColor;
    public final int barEndColor;
    public final int gridColor;
    public final int axisColor;
    public final int labelColor;
    public final int valueColor;
    public final int highlightColor;
    public final int titleColor;
    public final int subtitleColor;

    public ChartPalette(int backgroundColor, int barStartColor, int barEndColor, int gridColor, int axisColor,
            int labelColor, int valueColor, int highlightColor, int titleColor, int subtitleColor) {
        this.backgroundColor = backgroundColor;
        this.barStartColor = barStartColor;
        this.barEndColor = barEndColor;
        this.gridColor = gridColor;
        this.axisColor = axisColor;
        this.labelColor = labelColor;
        this.valueColor = valueColor;
        this.highlightColor = highlightColor;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
    }

    public static ChartPalette createDefault() {
        // The colours are ARGB ints. Alpha 0xFF makes every colour opaque except the background,
        // which is 0 and so fully transparent.
        return new ChartPalette(0x00000000, 0xFF1565C0, 0xFF64B5F6, 0xFFE0E0E0, 0xFF9E9E9E, 0xFF616161,
                0xFF212121, 0xFFFF8F00, 0xFF212121, 0xFF757575);
    }

    /**
     * The config's colours, with the default palette's colour wherever the config gives 0.
     */
    public static ChartPalette from(ChartConfig config) {
        ChartPalette base = createDefault();
        // The background is taken as given with no fallback, since 0 is also the default
        // background. Every other config colour of 0 is replaced, so barStartColor 0 becomes
        // 0xFF1565C0 while 0xFFFF0000 stays red.
        return new ChartPalette(config.backgroundColor, pick(config.barStartColor, base.barStartColor),
                pick(config.barEndColor, base.barEndColor), pick(config.gridColor, base.gridColor),
                pick(config.axisColor, base.axisColor), pick(config.labelColor, base.labelColor),
                pick(config.valueColor, base.valueColor), pick(config.highlightColor, base.highlightColor),
                pick(config.titleColor, base.titleColor), pick(config.subtitleColor, base.subtitleColor));
    }

    private static int pick(int color, int fallback) {
        // Only the int 0 counts as unset. A non-zero colour with zero alpha, such as 0x00FF0000,
        // is kept as given.
        return color != 0 ? color : fallback;
    }
}
