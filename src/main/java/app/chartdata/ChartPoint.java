package app.chartdata;

/**
 * One bar of a chart: its label, its value and the group (service) it belongs to.
 */
public class ChartPoint {
    public final String label;
    public final float value;
    public final String group;

    public ChartPoint(String label, float value, String group) {
        this.label = label;
        this.value = value;
        this.group = group;
    }
}
