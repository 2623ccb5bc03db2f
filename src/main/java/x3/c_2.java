package x3;

import com.airbnb.lottie.utils.Logger;

/** Lottie's Logger under the names the animation fetch uses. */
public final class c_2 {
    private c_2() {
    }

    /** Debug line; the build dropped its text, so it is logged empty. */
    public static void a() {
        Logger.debug("");
    }

    public static void b(String message) {
        Logger.warning(message);
    }
}
