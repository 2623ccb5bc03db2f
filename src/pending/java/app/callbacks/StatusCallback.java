/*
 * Completes a pending task from a status callback sent by the remote side. As a type 3 stub, it
 * takes transaction code 1 carrying a Status and passes it with the fixed result value to
 * TaskResults.complete. Other codes return false.
 */
package app.callbacks;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import app.dialog.StatusListener;
import app.common.ParcelReader;
import app.misc.TaskResults;
import app.tasks.ResultSource;

public final class StatusCallback extends RemoteStubBase implements StatusListener {

    /**
     * Value passed to TaskResults.complete with the status: LocationClientImpl gives null when
     * registering and Boolean.TRUE when removing.
     */
    public final Object result;
    public final ResultSource taskSource;

    public StatusCallback(final Boolean result, final ResultSource taskSource) {
        super(3, "com.google.android.gms.common.api.internal.IStatusCallback");
        this.result = result;
        this.taskSource = taskSource;
    }

    @Override
    public final void onStatus(final Status status) {
        TaskResults.complete(status, result, taskSource);
    }

    @Override
    public final boolean handleCallbackTransact(final int i, final Parcel parcel, final Parcel parcel2) {
        if (i == 1) {
            final Status status = (Status) ParcelReader.readTyped(parcel, Status.CREATOR);
            ParcelReader.checkFullyConsumed(parcel);
            onStatus(status);
            return true;
        }
        return false;
    }
}
