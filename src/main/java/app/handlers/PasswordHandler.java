package app.handlers;

import app.ui.MenuAction;

import java.util.Map;

/**
 * Sends a password or SMS PIN change: values holds key_cur_pass and key_new_pass, funcType says
 * which of the two is changed.
 */
public interface PasswordHandler {
    void submit(Map values, MenuAction funcType);
}
