package app.common;

/** registry.ClassRegistry under the name app.task.MultiCallback imports it by (newBuilder). */
public final class BuilderUtils extends registry.ClassRegistry {
    private BuilderUtils() {
    }
}
