package util;

/** registry.ClassRegistry under the package this code imports it from. */
public final class ClassRegistry extends registry.ClassRegistry {
    private ClassRegistry() {
    }
}
