package format;

import registry.ClassRegistry;

/** Appends the last message parts to a builder and gives the text. */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String join(StringBuilder builder, Object... parts) {
        return ClassRegistry.appendAndBuild(builder, parts);
    }
}
