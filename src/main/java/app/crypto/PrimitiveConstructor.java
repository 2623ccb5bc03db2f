package app.crypto;

/** Builds primitives from keys of keyClass; registered under that class. */
public class PrimitiveConstructor {
    public final Class keyClass;

    public PrimitiveConstructor(Class keyClass) {
        this.keyClass = keyClass;
    }
}
