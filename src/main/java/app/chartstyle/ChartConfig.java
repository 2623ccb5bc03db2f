package app.chartstyle;

/**
 * Look of a chart. A colour of 0 takes the default palette colour; the last argument is the
 * default-argument mask its callers pass along with those zeros.
 */
public class ChartConfig {
    public final ChartType type;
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
    public final int defaultsMask;

    public ChartConfig(ChartType type, int backgroundColor, int barStartColor, int barEndColor, int gridColor,
            int axisColor, int labelColor, int valueColor, int highlightColor, int titleColor, int subtitleColor,
            int defaultsMask) {
        this.type = type;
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
        this.defaultsMask = defaultsMask;
    }
}
