package hf;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

/**
 * A reference to a mutable member property, made from its name and getter signature, under the
 * short name the callers use; Kotlin's {@link MutablePropertyReference1Impl} does the work. The
 * callers name no owner class, so none is recorded.
 */
public class k_2 extends MutablePropertyReference1Impl {
    public k_2(String name, String signature) {
        super((Class) null, name, signature, 0);
    }
}
