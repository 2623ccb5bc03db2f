package l3;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;

/** Lottie's LottieResult of a composition under the name used: a is the value, b the failure. */
public final class a0_2 {
    public final LottieComposition a;
    public final Throwable b;

    public a0_2(LottieResult<LottieComposition> result) {
        this.a = result.getValue();
        this.b = result.getException();
    }
}
