package app.chart;

import java.util.List;

/** app.chartdata.ChartData under the name TrnReportCallback uses. */
public final class ChartData extends app.chartdata.ChartData {
    public ChartData(List points, String title, String subtitle, int maxBars) {
        super(points, title, subtitle, maxBars);
    }
}
