/*
 * Rejection handler that throws the error JsonUtils builds for every rejected value.
 */
package app.misc;

import handler.RejectHandler;
import app.util.JsonUtils;
import registry.ClassRegistry;

public final class ThrowingHandlerTwo implements RejectHandler {

    public static final ThrowingHandlerTwo INSTANCE = new ThrowingHandlerTwo();

    static {
        // This runs once, after INSTANCE exists, and builds ClassMapper(1) wrapped in three
        // annotate layers tagged 2 and 3.
        ClassRegistry.build(
            ClassRegistry.annotate(ClassMarker.class, ClassRegistry.withTag(
                ClassRegistry.annotate(ClassMarker.class, ClassRegistry.withTag(
                    ClassRegistry.annotate(ClassMarker.class, new ClassMapper(1)), 2)), 3)));
    }

    @Override
    public final void reject (final Object value, final Object cause) {
        throw JsonUtils.errorFor(value);
    }

}
