package androidx.lifecycle;

/**
 * A {@link MutableLiveData} under the short name the callers use, with its two calls under their
 * short names: d observes, f sets the value (on the main thread).
 */
public class c0_2<T> extends MutableLiveData<T> {

    public c0_2() {
        super();
    }

    /** observe */
    public final void d(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    /** setValue */
    public final void f(T value) {
        setValue(value);
    }
}
