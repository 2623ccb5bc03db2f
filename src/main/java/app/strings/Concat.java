package app.strings;

import registry.ClassRegistry;

/** Joins request and label parts (see registry.ClassRegistry) under the package this code imports. */
public final class Concat {
    private Concat() {
    }

    /** A builder holding the given parts, to be continued by the caller. */
    public static StringBuilder start(Object... parts) {
        return ClassRegistry.builderOf(parts);
    }

    /** Appends the parts to the builder and returns its text. */
    public static String build(StringBuilder builder, Object... parts) {
        return ClassRegistry.appendAndBuild(builder, parts);
    }
}
