package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.chartView.view.AnimatedTransactionChartView;

/** View binding of the mini statement: the list of last recharges, their chart and the error text. */
public final class MiniStatementActivityBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final AnimatedTransactionChartView chartView;
    public final TextView errorText;

    public MiniStatementActivityBinding(LinearLayout root, RecyclerView recyclerView, AnimatedTransactionChartView chartView, TextView errorText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.chartView = chartView;
        this.errorText = errorText;
    }
}
