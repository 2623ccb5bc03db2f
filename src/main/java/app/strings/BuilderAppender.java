package app.strings;

/**
 * registry.ClassRegistry under the name app.task.MultiCallback imports it by: appendAll adds the
 * parts to a message being built, appendAndBuild adds the last ones and returns the text.
 */
public final class BuilderAppender extends registry.ClassRegistry {
    private BuilderAppender() {
    }

    public static StringBuilder appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
