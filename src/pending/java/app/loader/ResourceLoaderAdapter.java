package app.loader;

import base.KindedHandler;

/**
 * Adds nothing to KindedHandler; the constructor only forwards both arguments.
 */
public final class ResourceLoaderAdapter extends KindedHandler {
  public ResourceLoaderAdapter(int i, Object obj) {
    super(i, obj);
  }
}
