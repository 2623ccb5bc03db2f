package app.callbacks2;

import com.ralvilio.activity.TrnReportActivity;

/**
 * TrnReportProvider under the name TrnReportActivity's view-model lazy uses: mode 0 the factory,
 * 1 the store, any other the creation extras of the screen.
 */
public final class TrnReportDataSupplier implements gf.a {
    public final TrnReportProvider provider;

    public TrnReportDataSupplier(TrnReportActivity activity, int mode) {
        this.provider = new TrnReportProvider(activity, mode);
    }

    @Override
    public final Object a() {
        return provider.a();
    }
}
