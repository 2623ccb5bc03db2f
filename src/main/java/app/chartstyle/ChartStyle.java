/*
 * A final ChartConfig subtype that adds nothing: its constructor passes all twelve arguments
 * (chart type, ten colours and the defaults mask) in order to ChartConfig, which keeps them as
 * final fields.
 */
package app.chartstyle;

/** ChartConfig under the name TrnReportCallback uses. */
public final class ChartStyle extends ChartConfig {
    public ChartStyle(ChartType type, int backgroundColor, int barStartColor, int barEndColor, int gridColor,
            int axisColor, int labelColor, int valueColor, int highlightColor, int titleColor, int subtitleColor,
            int defaultsMask) {
        super(type, backgroundColor, barStartColor, barEndColor, gridColor, axisColor, labelColor, valueColor,
                highlightColor, titleColor, subtitleColor, defaultsMask);
    }
}
