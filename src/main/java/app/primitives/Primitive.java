package app.primitives;

/** The type the registered constructors produce; PrimitiveKey pairs it with a key class. */
public abstract class Primitive {
}
