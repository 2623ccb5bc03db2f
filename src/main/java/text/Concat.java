package text;

import registry.ClassRegistry;

/** Starts a request builder from its first parts (see registry.ClassRegistry). */
public final class Concat {
    private Concat() {
    }

    public static StringBuilder builder(Object... parts) {
        return ClassRegistry.builderOf(parts);
    }
}
