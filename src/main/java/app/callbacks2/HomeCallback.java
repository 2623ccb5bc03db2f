/*
 * Collects flow emissions for the home screen, with the int type fixed at construction deciding
 * how each emitted value is read. Type 0 takes a balance string and fills the wallet header. That
 * means the regular balance text, the dmrBalance and outstanding values read from UserSession, the
 * masked-text state of both balance views, and an optional news remark. Any other type takes a
 * list of TransactionItem and, when it is non-empty, turns it into chart points and draws them as
 * a bar chart on the activity's chart view. Both paths return Unit.INSTANCE straight away.
 */
package app.callbacks2;

import android.graphics.Color;
import android.widget.TextView;

import app.chartdata.ChartData;
import app.chartdata.ChartPoint;
import app.chartstyle.ChartConfig;
import app.chartstyle.ChartType;
import app.menu.TransactionItem;
import app.notification.NotificationParams;
import app.ui.UserSession;
import app.util.JsonUtils;
import com.ralvilio.R;
import com.ralvilio.activity.HomeActivity;
import com.ralvilio.activity.ParentActivity;
import com.ralvilio.chartView.view.AnimatedTransactionChartView;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow collector whose role is chosen by type. Type 0 receives the balance string and refreshes
 * the wallet header. Any other value receives a list of TransactionItem and draws the earnings chart.
 */
public final class HomeCallback implements FlowCollector {
    /**
     * Picks the emit branch: 0 is the balance path and any other value is the chart path. Each
     * branch casts the emitted object to its own type, so pairing a type with the wrong flow
     * throws ClassCastException.
     */
    public final int type;
    public final HomeActivity activity;

    public HomeCallback(HomeActivity homeActivity, int i) {
        this.type = i;
        this.activity = homeActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // The work runs synchronously and the continuation is never used, so emit never suspends
        // and always returns this Unit.
        Unit unit = Unit.INSTANCE;
        HomeActivity homeActivity = this.activity;
        switch (this.type) {
            case 0:
                String balance = (String) obj;
                // A null balance throws here, before any view is touched.
                Intrinsics.checkNotNull(balance);
                // When this check passes, the split parts fill two lines. For example, parts
                // ["120.50", "30.00"] give "<rupee> 120.50 (Regular)" and "<rupee> 30.00 (DMR)" on
                // the next line. Otherwise the raw balance is shown after the rupee string and a
                // space.
                if (qf.h.l(balance, "|", false)) {
                    List parts = qf.h.B(balance, new String[]{"|"});
                    TextView textView = (TextView) homeActivity.getBinding().regularBalance;
                    String string = homeActivity.getString(R.string.app_rupees);
                    Object regularPart = parts.size() > 0 ? parts.get(0) : "0";
                    String string2 = homeActivity.getString(R.string.app_rupees);
                    // A missing second part shows "0" instead of throwing. A one-element list
                    // therefore shows "<rupee> 0 (DMR)".
                    Object dmrPart = 1 < parts.size() ? parts.get(1) : "0";
                    textView.setText(string + " " + regularPart + " (Regular)\n" + string2 + " " + dmrPart + " (DMR)");
                } else {
                    ((TextView) homeActivity.getBinding().regularBalance).setText(homeActivity.getString(R.string.app_rupees) + " " + balance);
                }
                // This runs on both paths. dmrBalance shows the session's commission2 value joined
                // to the rupee string with no space, unlike regularBalance.
                TextView textView2 = (TextView) homeActivity.getBinding().dmrBalance;
                String string3 = homeActivity.getString(R.string.app_rupees);
                UserSession userSession = UserSession.instance;
                textView2.setText(string3 + userSession.getCommission2());
                TextView textView3 = (TextView) homeActivity.getBinding().outstanding;
                String string4 = homeActivity.getString(R.string.app_rupees);
                NotificationParams notificationParams = UserSession.outstanding;
                KProperty<?>[] properties = UserSession.properties;
                // The outstanding text comes from the preference delegate read with properties[37]
                // and is cast to String.
                textView3.setText(string4 + ((String) notificationParams.getPreferenceValue(userSession, properties[37])));
                ((TextView) homeActivity.getBinding().regularBalance).setTag(null);
                // Each balance view's tag is cleared just before its toggleMaskedText call, so
                // every emission starts that call from the same null tag.
                ParentActivity.toggleMaskedText((TextView) homeActivity.getBinding().regularBalance);
                ((TextView) homeActivity.getBinding().dmrBalance).setTag(null);
                ParentActivity.toggleMaskedText((TextView) homeActivity.getBinding().dmrBalance);
                NotificationParams notificationParams2 = UserSession.newsTicket;
                // The remark is only made visible when the newsTicket preference is non-empty. An
                // empty value leaves the remark's current visibility unchanged rather than hiding
                // it.
                if (((String) notificationParams2.getPreferenceValue(userSession, properties[63])).length() != 0) {
                    ((TextView) homeActivity.getBinding().remark).setVisibility(0);
                    ((TextView) homeActivity.getBinding().remark).setSelected(true);
                    ((TextView) homeActivity.getBinding().remark).setSingleLine(true);
                    ((TextView) homeActivity.getBinding().remark).setText((String) notificationParams2.getPreferenceValue(userSession, properties[63]));
                }
                return unit;
            default:
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(arrayList, "reportList");
                // An empty list returns without touching the chart, so the previously drawn data
                // stays.
                if (!arrayList.isEmpty()) {
                    // The subtitle is built by JsonUtils.join from the activity's
                    // lastResponseCode, the separator " - ", and lastRequestId.
                    String subtitle = JsonUtils.join(homeActivity.lastResponseCode, " - ", homeActivity.lastRequestId);
                    List<TransactionItem> list = arrayList;
                    // collectionSizeOrDefault returns the list's size because it is a Collection,
                    // so the target list is presized to one slot per item.
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (TransactionItem chartEntry : list) {
                        // Points keep the input order, and each one pairs sname and sid with the
                        // parsed amount. An amount that is not valid float text throws here and
                        // ends the emission before anything is drawn.
                        arrayList2.add(new ChartPoint(chartEntry.sname, Float.parseFloat(chartEntry.amount), chartEntry.sid));
                    }
                    ChartData chartData = new ChartData(arrayList2, "Earning Report", subtitle, 20);
                    AnimatedTransactionChartView animatedTransactionChartView = (AnimatedTransactionChartView) homeActivity.getBinding().chart;
                    int parseColor = Color.parseColor("#FF5F6D");
                    int parseColor2 = Color.parseColor("#FFC371");
                    int parseColor3 = Color.parseColor("#6C5CE7");
                    // The bar configuration with the three parsed colors is applied before
                    // showData, so the new data is drawn with this style.
                    animatedTransactionChartView.applyConfig(homeActivity, new ChartConfig(ChartType.BAR, 0, parseColor, parseColor2, 0, 0, 0, 0, parseColor3, 0, 0, 8387570), true);
                    AnimatedTransactionChartView.showData((AnimatedTransactionChartView) homeActivity.getBinding().chart, chartData);
                }
                return unit;
        }
    }
}
