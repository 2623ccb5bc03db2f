package da;

import registry.ClassRegistry;

/**
 * Request-text helper under the short name its caller uses; hands straight on to ClassRegistry.
 */
public final class k_2 {
    private k_2() {
    }

    public static String i(StringBuilder builder, Object a, Object b, Object c, Object d) {
        return ClassRegistry.appendAndBuild(builder, a, b, c, d);
    }
}
