package registry;

import java.util.Iterator;

/**
 * The string-building steps the request and message code shares: a builder started from several
 * parts, parts appended before the text is taken, and the error for an element met where a list is
 * expected to be empty.
 */
public class ClassRegistry {
    protected ClassRegistry() {
    }

    /** A builder holding the parts in order. */
    public static StringBuilder builderOf(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static StringBuilder newBuilder(Object... parts) {
        return builderOf(parts);
    }

    public static StringBuilder startRequest(Object... parts) {
        return builderOf(parts);
    }

    public static StringBuilder start(Object... parts) {
        return builderOf(parts);
    }

    public static StringBuilder buildMessage(Object... parts) {
        return builderOf(parts);
    }

    /** The parts joined into one string. */
    public static String concat(Object... parts) {
        return builderOf(parts).toString();
    }

    /** Appends the parts to builder and returns its text. */
    public static String appendAndBuild(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String complete(StringBuilder builder, Object... parts) {
        return appendAndBuild(builder, parts);
    }

    /** The error for a listener list that holds an element no listener type accepts. */
    public static RuntimeException failOnNext(Iterator iterator) {
        return new IllegalStateException("Unexpected listener: " + iterator.next());
    }

    public static RuntimeException unexpectedElement(Iterator iterator) {
        return failOnNext(iterator);
    }
}
