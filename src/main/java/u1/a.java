package u1;

import registry.ClassRegistry;

/**
 * Request-text helper under the short name its callers use; hands straight on to ClassRegistry.
 */
public final class a {
    private a() {
    }

    public static StringBuilder s(Object... parts) {
        return ClassRegistry.start(parts);
    }

    public static String p(String first, String second, String third) {
        return ClassRegistry.concat(first, second, third);
    }
}
