package app.chartstyle;

/**
 * How a chart draws its points.
 */
public enum ChartType {
    BAR
}
