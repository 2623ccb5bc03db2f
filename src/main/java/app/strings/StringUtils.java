package app.strings;

import registry.ClassRegistry;

/** Text building under the names PrepaidCallback uses; hands on to ClassRegistry. */
public final class StringUtils {
    private StringUtils() {
    }

    /** A builder holding the parts, to be finished by the caller. */
    public static StringBuilder concat(Object... parts) {
        return ClassRegistry.builderOf(parts);
    }

    /** The parts joined into one string. */
    public static String join(Object... parts) {
        return ClassRegistry.concat(parts);
    }
}
