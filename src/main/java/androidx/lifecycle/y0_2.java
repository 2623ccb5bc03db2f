package androidx.lifecycle;

/**
 * A holder of five values under the short names the screens read them by: the view binding of the
 * report screens (TrnReportActivity: root, filter button, list, chart, error text; DiscMatrixActivity:
 * root, search field, list, pattern spinner, error text). Callers cast each field to its view type.
 */
public final class y0_2 {
    public final Object r;
    public final Object s;
    public final Object t;
    public final Object u;
    public final Object v;
    /** t and u under the names the transaction report's answer handler reads (list, chart). */
    public final Object transactionRecycler;
    public final Object transactionChart;

    public y0_2(Object r, Object s, Object t, Object u, Object v) {
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.transactionRecycler = t;
        this.transactionChart = u;
    }
}
