package da;

/** registry.ClassRegistry under the name TaskRunner imports it by (appendAndBuild). */
public final class MessageFormatter extends registry.ClassRegistry {
    private MessageFormatter() {
    }
}
