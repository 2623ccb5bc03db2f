package app.extras;

import androidx.lifecycle.viewmodel.CreationExtras;

/** View-model creation extras; EMPTY holds none (the lifecycle library's empty extras). */
public final class ExtrasHolder extends CreationExtras {
    public static final ExtrasHolder EMPTY = new ExtrasHolder();

    private ExtrasHolder() {
    }

    @Override
    public <T> T get(CreationExtras.Key<T> key) {
        return CreationExtras.Empty.INSTANCE.get(key);
    }
}
