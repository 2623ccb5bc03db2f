/*
 * Rejection handler whose reject always throws the error JsonUtils makes for the value.
 */
package app.misc;

import handler.RejectHandler;
import app.util.JsonUtils;
import registry.ClassRegistry;

public final class ThrowingHandlerSix implements RejectHandler {

    public static final ThrowingHandlerSix INSTANCE = new ThrowingHandlerSix();

    static {
        // At class initialization, after INSTANCE exists, this builds ClassMapper(1) in two
        // annotate layers with tag 2 between them.
        ClassRegistry.build(
            ClassRegistry.annotate(ClassMarker.class, ClassRegistry.withTag(
                ClassRegistry.annotate(ClassMarker.class, new ClassMapper(1)), 2)));
    }

    @Override
    public final void reject (final Object value, final Object cause) {
        throw JsonUtils.errorFor(value);
    }

}
