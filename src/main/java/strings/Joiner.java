package strings;

import registry.ClassRegistry;

/** Appends the last request parts to a builder and gives the text. */
public final class Joiner {
    private Joiner() {
    }

    public static String finish(StringBuilder builder, Object... parts) {
        return ClassRegistry.appendAndBuild(builder, parts);
    }
}
