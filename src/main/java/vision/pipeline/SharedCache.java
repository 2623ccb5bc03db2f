/*
 * One process-wide raw HashMap in a static field; HashMap itself does no locking.
 */
package vision.pipeline;

import java.util.HashMap;

public abstract class SharedCache {
  public static final HashMap cache = new HashMap();
}
