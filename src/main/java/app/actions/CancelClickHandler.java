package app.actions;

import app.tasks.ActionTask;

/** Button of a message dialog that only closes it (mode 23): nothing follows the dialog closing. */
public class CancelClickHandler implements ActionTask {
    public final int mode;

    public CancelClickHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            default:
                break;
        }
    }
}
