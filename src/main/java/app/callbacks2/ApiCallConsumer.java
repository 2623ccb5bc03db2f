/*
 * Callback contract that receives the MenuAction naming which API call to run or handle.
 */
package app.callbacks2;

import app.ui.MenuAction;

public interface ApiCallConsumer {
    void onApiCall(MenuAction apiCallType);
}
