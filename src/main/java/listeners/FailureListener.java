package listeners;

/**
 * ResultListener for a task's failure only, under the name LoginActivity uses.
 */
public final class FailureListener extends ResultListener {
    public FailureListener(int kind) {
        super(kind);
    }
}
