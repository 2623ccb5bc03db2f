package textutil;

import registry.ClassRegistry;

/** Appends request parts to a builder; close appends the last parts and gives the text. */
public final class Appender {
    private Appender() {
    }

    public static void append(StringBuilder builder, Object... parts) {
        ClassRegistry.appendAndBuild(builder, parts);
    }

    public static String close(StringBuilder builder, Object... parts) {
        return ClassRegistry.appendAndBuild(builder, parts);
    }
}
