package l3;

import android.content.Context;

import com.airbnb.lottie.network.LottieNetworkCacheProvider;

import java.io.File;

/** Lottie's network cache directory provider: lottie_network_cache under the app's cache dir. */
public final class d_2 implements LottieNetworkCacheProvider {
    public final Context r;

    public d_2(Context context) {
        this.r = context;
    }

    @Override
    public File getCacheDir() {
        return new File(r.getCacheDir(), "lottie_network_cache");
    }
}
