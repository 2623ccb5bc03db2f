/*
 * Single-method callback that receives a MenuAction together with one string.
 */
package app.callbacks2;

import app.ui.MenuAction;

public interface ResultCallback {
    void onResult(MenuAction menuAction, String str);
}
