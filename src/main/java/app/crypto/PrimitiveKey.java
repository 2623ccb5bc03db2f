/*
 * Pairs a key class with a primitive class so the pair can key a map: equals and hashCode both use
 * the two classes, so one key class can map to several primitives.
 */
package app.crypto;

import java.util.Objects;

/** A registry key: the key class together with the primitive class it yields. */
public final class PrimitiveKey {
    public final Class keyClass;
    public final Class primitiveClass;

    public PrimitiveKey(Class keyClass, Class primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null and for any other type, so the cast below cannot fail.
        if (!(other instanceof PrimitiveKey)) {
            return false;
        }
        PrimitiveKey key = (PrimitiveKey) other;
        return key.keyClass.equals(keyClass) && key.primitiveClass.equals(primitiveClass);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyClass, primitiveClass);
    }

    @Override
    public String toString() {
        return keyClass.getSimpleName() + " with primitive type: " + primitiveClass.getSimpleName();
    }
}
