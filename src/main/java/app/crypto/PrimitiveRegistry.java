package app.crypto;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered primitive constructors by PrimitiveKey and primitive wrappers by input class;
 * OtpReferenceAction kind 19 copies both maps and adds to the copies.
 */
public final class PrimitiveRegistry {
    public final Map constructors;
    public final Map wrappers;

    public PrimitiveRegistry(Map constructors, Map wrappers) {
        this.constructors = new HashMap(constructors);
        this.wrappers = new HashMap(wrappers);
    }
}
