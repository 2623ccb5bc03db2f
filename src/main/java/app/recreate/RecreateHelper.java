package app.recreate;

import android.os.Bundle;

import app.provider.StateProvider;
import app.tagged.OtpReferenceAction;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Remembers the classes to recreate after the owner is restored: it registers itself with the
 * registry and saves their names under "classes_to_restore".
 */
public final class RecreateHelper implements StateProvider {
    public final LinkedHashSet classNames = new LinkedHashSet();

    public RecreateHelper(OtpReferenceAction registry) {
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("classes_to_restore", new ArrayList<String>(classNames));
        return bundle;
    }
}
