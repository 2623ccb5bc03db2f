package le;

import app.tasks.ActionTask;

/** A dialog button action under the method name (p) its merged implementors use. */
public interface a extends ActionTask {
    void p();

    @Override
    default void run() {
        p();
    }
}
