package app.callbacks2;

import kotlin.jvm.functions.Function1;

/**
 * The login screen's handler of clicks and of the login request's responses (LoginActionHandler);
 * ObserverAdapter kind 15 hands it each response.
 */
public interface ServiceCallback extends Function1<Object, Object> {
}
