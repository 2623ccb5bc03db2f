/*
 * Static holder for one reflected Method and an availability flag.
 */
package app.misc;

import java.lang.reflect.Method;

public abstract class ReflectionCache {

    public static Method  method;
    public static boolean available;

}
