package formatting;

/** registry.ClassRegistry under the name this code imports it by; appendAllAndBuild is its appendAndBuild. */
public final class MessageFormatter extends registry.ClassRegistry {
    private MessageFormatter() {
    }

    public static String appendAllAndBuild(StringBuilder builder, Object... parts) {
        return appendAndBuild(builder, parts);
    }
}
