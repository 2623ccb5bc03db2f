/*
 * Adds no behaviour; it passes the login screen and mode unchanged to LoginActionHandler, which
 * does the work.
 */
package callbacks;

import app.callbacks2.LoginActionHandler;

import com.ralvilio.activity.LoginActivity;

/**
 * LoginActionHandler under the name LoginActivity uses.
 */
public final class LoginActionCallback extends LoginActionHandler {
    public LoginActionCallback(LoginActivity activity, int mode) {
        super(activity, mode);
    }
}
