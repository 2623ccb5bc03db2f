package app.misc;

import android.view.View;

/**
 * The required-view lookup under the short name HomeActivity uses; hands on to ViewFinder.
 */
public final class nb_2 {
    private nb_2() {
    }

    public static View a(View rootView, int id) {
        return ViewFinder.findChildViewById(rootView, id);
    }
}
