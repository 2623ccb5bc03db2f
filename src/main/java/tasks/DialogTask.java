/*
 * Adds nothing to MenuStateCallback; the kind, activity and views go straight to its constructor.
 */
package tasks;

import bindings.BillDialogViews;

import callbacks.MenuStateCallback;

import com.ralvilio.activity.ParentActivity;

/** MenuStateCallback under the name NPPSendActivity uses (kind 18). */
public final class DialogTask extends MenuStateCallback {
    public DialogTask(int kind, ParentActivity activity, BillDialogViews views) {
        super(kind, activity, views);
    }
}
