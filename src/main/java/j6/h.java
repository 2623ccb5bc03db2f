package j6;

import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * Play services' ListenerHolder.Notifier under the short name its implementers use: f is the
 * notification handed to the registered listener.
 */
public interface h extends ListenerHolder.Notifier<Object> {
    void f(Object listener);

    @Override
    default void notifyListener(Object listener) {
        f(listener);
    }
}
