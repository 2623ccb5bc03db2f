/*
 * Adds nothing to PaymentCallback; it only forwards the int code and target to the superclass
 * constructor.
 */
package app.loader;

import app.jaltazo.callback.PaymentCallback;

public final class ResourceLoaderAdapter extends PaymentCallback {
  public ResourceLoaderAdapter(int i, Object obj) {
    super(i, obj);
  }
}
