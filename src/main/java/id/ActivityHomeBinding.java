/*
 * Carries the home screen's views as final references set in a single constructor call, with no
 * logic of its own. Several views sit under more than one field name. The balance text is both
 * regularBalance and textMaskedFirst, the commission text is dmrBalance and textMaskedSecond, and
 * the news text is remark, tvNews and textNews. Code written against either naming therefore reads
 * and writes the very same view objects.
 */
package id;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ralvilio.chartView.view.AnimatedTransactionChartView;

/**
 * View binding of the home screen (layout activity_home), filled by HomeActivity.onCreate.
 * imageEyeFirst/imageEyeSecond are ivBalanceMask/ivCommMask, regularBalance/dmrBalance are
 * tvBalance/tvCommission, remark is tvNews, chart is transactionChart, outstanding is tvOutstanding.
 */
public final class ActivityHomeBinding {
    public final NestedScrollView root;
    public final Button btnEarning;
    public final ImageView imageEyeFirst;
    public final ImageView imageEyeSecond;
    public final LinearLayout llCall;
    public final LinearLayout llEarningFilter;
    public final LinearLayout llReports;
    public final LinearLayout llWhatsapp;
    public final RecyclerView rvFundMenus;
    public final RecyclerView rvMenus;
    public final AnimatedTransactionChartView chart;
    public final TextView regularBalance;
    public final TextView dmrBalance;
    public final TextView remark;
    public final TextView outstanding;
    public final ViewPager2 viewPager;
    /** The same views under the names HomeActivity and HomeClickHandler use. */
    public final ImageView ivBalanceMask;
    public final ImageView ivCommMask;
    public final TextView tvNews;
    public final TextView textNews;
    public final TextView textMaskedFirst;
    public final TextView textMaskedSecond;

    /**
     * After root, the parameters follow the alphabetical order of the layout ids. Four are
     * LinearLayout, four are TextView, two are ImageView and two are RecyclerView. A swapped pair
     * would compile and silently attach the wrong view, so callers must keep this order.
     */
    public ActivityHomeBinding(NestedScrollView root, Button btnEarning, ImageView ivBalanceMask, ImageView ivCommMask,
            LinearLayout llCall, LinearLayout llEarningFilter, LinearLayout llReports, LinearLayout llWhatsapp,
            RecyclerView rvFundMenus, RecyclerView rvMenus, AnimatedTransactionChartView transactionChart,
            TextView tvBalance, TextView tvCommission, TextView tvNews, TextView tvOutstanding, ViewPager2 viewPager) {
        this.root = root;
        this.btnEarning = btnEarning;
        this.imageEyeFirst = ivBalanceMask;
        this.imageEyeSecond = ivCommMask;
        this.llCall = llCall;
        this.llEarningFilter = llEarningFilter;
        this.llReports = llReports;
        this.llWhatsapp = llWhatsapp;
        this.rvFundMenus = rvFundMenus;
        this.rvMenus = rvMenus;
        this.chart = transactionChart;
        this.regularBalance = tvBalance;
        this.dmrBalance = tvCommission;
        this.remark = tvNews;
        this.outstanding = tvOutstanding;
        this.viewPager = viewPager;
        // From here on each field repeats a reference already assigned above, so there are no
        // extra views.
        this.ivBalanceMask = ivBalanceMask;
        this.ivCommMask = ivCommMask;
        this.tvNews = tvNews;
        // textNews, tvNews and remark all point to one TextView.
        this.textNews = tvNews;
        // textMaskedFirst and textMaskedSecond are the balance and commission views themselves.
        // Masked text written through them replaces what regularBalance and dmrBalance display.
        this.textMaskedFirst = tvBalance;
        this.textMaskedSecond = tvCommission;
    }
}
