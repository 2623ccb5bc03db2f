package app.misc;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Looks up a view binding's child views by id; null when the root has no view with that id. */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** The same lookup as {@link #findChildViewById}, typed View for callers that cast. */
    public static View find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
