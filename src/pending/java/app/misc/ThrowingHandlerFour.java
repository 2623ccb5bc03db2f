/*
 * Rejection handler whose reject throws the error JsonUtils builds for the value it is given.
 */
package app.misc;

import handler.RejectHandler;
import app.util.JsonUtils;
import registry.ClassRegistry;

public final class ThrowingHandlerFour implements RejectHandler {

    public static final ThrowingHandlerFour INSTANCE = new ThrowingHandlerFour();

    static {
        // When the class is first initialized, after INSTANCE is set, this builds ClassMapper(1)
        // inside four annotate layers with tags 2, 3 and 4 between them.
        ClassRegistry.build(
            ClassRegistry.annotate(ClassMarker.class, ClassRegistry.withTag(
                ClassRegistry.annotate(ClassMarker.class, ClassRegistry.withTag(
                    ClassRegistry.annotate(ClassMarker.class, ClassRegistry.withTag(
                        ClassRegistry.annotate(ClassMarker.class, new ClassMapper(1)), 2)), 3)), 4)));
    }

    @Override
    public final void reject (final Object value, final Object cause) {
        throw JsonUtils.errorFor(value);
    }

}
