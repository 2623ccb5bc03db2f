package app.callbacks2;

import com.ralvilio.activity.TrnReportActivity;

/**
 * TrnReportCallback under the name TrnReportActivity uses, typed as the TransactionCallback the
 * dmr ObserverAdapter (kind 27) casts to: mode 0 the filter click, 1 the report answer, other the
 * applied filter.
 */
public final class TrnReportResultHandler implements TransactionCallback {
    public final TrnReportCallback callback;

    public TrnReportResultHandler(TrnReportActivity activity, int mode) {
        this.callback = new TrnReportCallback(activity, mode);
    }

    @Override
    public final Object i(Object value) {
        return callback.i(value);
    }
}
