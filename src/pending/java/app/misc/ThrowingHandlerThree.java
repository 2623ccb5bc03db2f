/*
 * Rejection handler that throws JsonUtils' error for each rejected value.
 */
package app.misc;

import handler.RejectHandler;
import app.util.JsonUtils;
import registry.ClassRegistry;

public final class ThrowingHandlerThree implements RejectHandler {

    public static final ThrowingHandlerThree INSTANCE = new ThrowingHandlerThree();

    static {
        // This builds one annotated ClassMapper(1) when the class is first initialized, after
        // INSTANCE is set.
        ClassRegistry.build(ClassRegistry.annotate(ClassMarker.class, new ClassMapper(1)));
    }

    @Override
    public final void reject (final Object value, final Object cause) {
        throw JsonUtils.errorFor(value);
    }

}
