package app.text;

/** registry.ClassRegistry under the name this code imports it by. */
public final class StringHelper extends registry.ClassRegistry {
    private StringHelper() {
    }
}
