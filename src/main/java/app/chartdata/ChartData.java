package app.chartdata;

import java.util.List;

/**
 * What a chart shows: its points, a title, a subtitle and how many of the last points fit.
 */
public class ChartData {
    public final List<ChartPoint> points;
    public final String title;
    public final String subtitle;
    public final int maxBars;

    public ChartData(List<ChartPoint> points, String title, String subtitle, int maxBars) {
        this.points = points;
        this.title = title;
        this.subtitle = subtitle;
        this.maxBars = maxBars;
    }
}
