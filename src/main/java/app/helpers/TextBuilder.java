package app.helpers;

/** registry.ClassRegistry under the name app.task.MultiCallback imports it by (start). */
public final class TextBuilder extends registry.ClassRegistry {
    private TextBuilder() {
    }
}
