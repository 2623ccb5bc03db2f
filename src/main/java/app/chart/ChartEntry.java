package app.chart;

import app.chartdata.ChartPoint;

/** ChartPoint under the name TrnReportCallback uses. */
public final class ChartEntry extends ChartPoint {
    public ChartEntry(String label, float value, String group) {
        super(label, value, group);
    }
}
