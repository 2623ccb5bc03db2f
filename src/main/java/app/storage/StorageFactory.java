/*
 * Zero-argument provider whose id picks what it builds from two stored objects. Id 0 opens the
 * SharedPreferences file named by second on the Context in first. Id 1 resolves a
 * ViewModelProvider.Factory from an owner held in a Lazy, and falls back to the activity's own
 * factory. Every other id throws, so the constructor's id must be 0 or 1.
 */
package app.storage;

import androidx.activity.ComponentActivity;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import hf.i;
import kotlin.jvm.internal.Lambda;

import java.io.File;

import se.m_2;

public final class StorageFactory extends Lambda implements gf.a {
    public final int id;
    public final Object first;
    public final Object second;

    public StorageFactory(int id, Object first, Object second) {
        // Arity 0 matches the no-argument a().
        super(0);
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object a() {
        int id = this.id;
        Object second = this.second;
        Object first = this.first;
        switch (id) {
            case 0:
                Context context = (Context) first;
                String prefsName = (String) second;
                // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
                SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
                i.d(sharedPreferences, "context.getSharedPrefere…me, Context.MODE_PRIVATE)");
                return sharedPreferences;
            case 1:
                ComponentActivity fallbackOwner = (ComponentActivity) first;
                // Reading the Lazy here creates the owner on first use, so each call to a() sees
                // the same owner.
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) second).getValue();
                // An owner without a default factory becomes null and goes straight to the
                // activity fallback.
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner != null) {
                    ViewModelProvider.Factory factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                // Also reached when the owner's own factory is null.
                ViewModelProvider.Factory defaultViewModelProviderFactory = fallbackOwner.getDefaultViewModelProviderFactory();
                i.d(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            default:
                // Cases 2 (DataStore's preferencesDataStore file) and the old default (WorkManager's
                // ConstraintTracker listener removal) copied library internals; see docs/left-out.md.
                throw new IllegalArgumentException("StorageFactory id " + id);
        }
    }
}
