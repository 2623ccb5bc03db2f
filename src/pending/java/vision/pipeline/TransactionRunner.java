/*
 * Runs a suspend block as part of a database transaction while picking the thread it runs on. If
 * the status parcel is already open, active and inside a transaction, or the caller's context
 * holds no EmptyContext element, the block runs inline on the current frame. Otherwise it uses a
 * transaction element's execution context when one is present. With no such context it hands the
 * block to the parcel's internal transaction executor and returns a pending result.
 */
package vision.pipeline;

import app.core.EmptyContext;
import app.core.StatusParcel;
import app.core.SuspendBlock;
import app.core.TaskRunner;
import app.core.TransactionElement;
import app.core.TransactionExecutor;

import app.misc.FrameSupport;

import checks.Checks;

import concurrent.CoroutineLauncher;
import concurrent.PendingResult;

import coroutines.ExecutionContext;
import coroutines.Frame;

import functions.Block;

import java.util.concurrent.RejectedExecutionException;

public abstract class TransactionRunner {
    public static ComponentFactory factory;

    public static final Object runTransaction(StatusParcel statusParcel, Block callable, Frame frame) {
        PendingResult executor;
        // All three checks must hold; an open and active parcel that is not inside a transaction
        // moves on to the context checks.
        if (statusParcel.isOpen() && statusParcel.isActive() && statusParcel.inTransaction()) {
            return callable.invoke(frame);
        } else if (frame.context().get(EmptyContext.INSTANCE) == null) {
            return callable.invoke(frame);
        } else {
            SuspendBlock block = new SuspendBlock(callable, 0);
            TransactionElement registrar = (TransactionElement) frame.context().get(TransactionElement.KEY);
            ExecutionContext externalInfo;
            // A missing TransactionElement is handled the same way as one that has no execution
            // context: both lead to the executor path.
            if (registrar != null) {
                externalInfo = registrar.executionContext;
            } else {
                externalInfo = null;
            }
            if (externalInfo == null) {
                executor = new PendingResult(1, FrameSupport.intercepted(frame));
                // prepare runs before the task is handed to the executor, so the pending result is
                // set up before the task can finish on another thread.
                executor.prepare();
                try {
                    TransactionExecutor dispatchThrottler = statusParcel.internalTransactionExecutor;
                    if (dispatchThrottler != null) {
                        dispatchThrottler.execute(new TaskRunner(executor, statusParcel, block, 0));
                    } else {
                        Checks.reportUninitialized("internalTransactionExecutor");
                        // reportUninitialized is called first; throw null itself then raises a
                        // NullPointerException.
                        throw null;
                    }
                } catch (RejectedExecutionException exception) {
                    // A rejected task does not propagate the exception; the pending result is
                    // cancelled with it as the cause, and result() is still returned below.
                    executor.cancel(new IllegalStateException("Unable to acquire a thread to perform the database transaction.", exception));
                }
                return executor.result();
            } else {
                return CoroutineLauncher.runWith(externalInfo, block, frame);
            }
        }
    }
}
