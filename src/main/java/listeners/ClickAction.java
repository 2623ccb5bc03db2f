package listeners;

import app.actions.CancelClickHandler;

/** CancelClickHandler under the name the AEPS answer dialogs use (mode 23: the button only closes). */
public final class ClickAction extends CancelClickHandler {
    public ClickAction(int mode) {
        super(mode);
    }
}
