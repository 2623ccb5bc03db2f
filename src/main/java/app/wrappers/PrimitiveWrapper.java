package app.wrappers;

/** Wraps a set of primitives; registered under the class of primitive it takes. */
public interface PrimitiveWrapper {
    Class getInputClass();
}
