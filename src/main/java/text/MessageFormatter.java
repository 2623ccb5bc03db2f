package text;

/** registry.ClassRegistry under the name this code imports it by; format is its appendAndBuild. */
public final class MessageFormatter extends registry.ClassRegistry {
    private MessageFormatter() {
    }

    public static String format(StringBuilder builder, Object... parts) {
        return appendAndBuild(builder, parts);
    }
}
