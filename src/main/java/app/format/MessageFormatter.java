package app.format;

/** registry.ClassRegistry under the name this code imports it by. */
public final class MessageFormatter extends registry.ClassRegistry {
    private MessageFormatter() {
    }
}
