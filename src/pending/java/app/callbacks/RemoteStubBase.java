/*
 * Service side of Binder callbacks: the remote process calls onTransact on this Binder, and the
 * constructor's type selects how the call is dispatched. Types 0, 3 and 4 check the call and pass
 * it to handleResultTransact, handleCallbackTransact or handleTransact, which subclasses override.
 * Types 2 and 5 decode the parcel inline and cast this to UpdateCallbackStub or
 * ReviewFlowCallback, so only those classes can use those types. Type 1 and unknown types leave
 * the call to Binder. asBinder returns this Binder itself for every type.
 */
package app.callbacks;

import android.app.PendingIntent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.reviewcore.BundleReader;
import app.reviewcore.ConnectorRunnable;
import app.reviewcore.ServiceConnector;
import app.reviews.ReviewFlowCallback;
import app.reviews.ReviewFlowResult;
import app.tasks.ResultSource;
import app.text.MessageFormatter;
import app.updatecore.BundleListener;
import app.updatecore.ParcelSupport;
import app.updates.UpdateCallbackStub;

public abstract class RemoteStubBase extends Binder implements IInterface {

    public final int type;

    /**
     * Attaches no interface descriptor, unlike the two-argument constructor.
     */
    public RemoteStubBase(final int type){
        this.type = type;
    }

    /**
     * Registers this object as the local interface for descriptor, so a same-process
     * queryLocalInterface returns it and incoming tokens are compared with it. Every type takes
     * the same branch.
     */
    public RemoteStubBase(final int type, final String descriptor){
        this.type = type;
        switch (type){
            case 3:
                this.attachInterface(this, descriptor);
                break;
            case 4:
                this.attachInterface(this, descriptor);
                break;
            default:
                this.attachInterface(this, descriptor);
                break;
        }
    }

    @Override
    public IBinder asBinder() {
        switch (type){
            case 5:
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                return this;
        }
    }


    // codes above LAST_CALL_TRANSACTION (0xFFFFFF) are left to Binder itself
    @Override
    public boolean onTransact(final int code, final Parcel parcel, final Parcel parcel2, final int flags) throws RemoteException {
        // Each typed branch uses the same gate. A code above 0xFFFFFF goes to Binder first and
        // returns true if Binder handled it; otherwise dispatch continues without a token check.
        // Any lower code runs enforceInterface, which throws on a token mismatch before any
        // argument is read.
        final boolean b = true;
        switch (type){
            case 2:{
                if (code > 16777215) {
                    if (super.onTransact(code, parcel, parcel2, flags)) {
                        return b;
                    }
                } else{
                    parcel.enforceInterface(this.getInterfaceDescriptor());
                }
                // Type 2 works only on an UpdateCallbackStub; any other class fails here with
                // ClassCastException.
                final BundleListener listener = (UpdateCallbackStub) this;
                // Code 2 delivers the bundle to onResult and code 3 to onUpdate; other codes
                // return false.
                switch(code) {
                    case 2 : {
                        final int marker = ParcelSupport.READY;
                        // A nullable Bundle is sent as an int presence flag followed by the
                        // Bundle, where 0 means null. Leftover bytes raise BadParcelableException
                        // with the unread size.
                        final Bundle bundle = (parcel.readInt() != 0) ? (Bundle)Bundle.CREATOR.createFromParcel(parcel) : null;
                        if (parcel.dataAvail() > 0) {
                            throw new BadParcelableException(MessageFormatter.format(parcel.dataAvail(), "Parcel data not fully consumed, unread size: "));
                        }
                        listener.onResult(bundle);
                        return true;
                    }
                    case 3 : {
                        final int marker = ParcelSupport.READY;
                        final Bundle bundle = (parcel.readInt() != 0) ? (Bundle)Bundle.CREATOR.createFromParcel(parcel) : null;
                        if (parcel.dataAvail() > 0) {
                            throw new BadParcelableException(MessageFormatter.format(parcel.dataAvail(), "Parcel data not fully consumed, unread size: "));
                        }
                        listener.onUpdate(bundle);
                        return true;
                    }
                    default: {
                        return false;
                    }
                }
            }
            case 5:{
                if (code > 16777215) {
                    if (super.onTransact(code, parcel, parcel2, flags)) {
                        return b;
                    }
                } else {
                    parcel.enforceInterface(this.getInterfaceDescriptor());
                }
                // Type 5 requires a ReviewFlowCallback and handles only code 2.
                final ReviewFlowCallback listener = (ReviewFlowCallback) this;
                if (code != 2) {
                    return false;
                }
                final int marker = BundleReader.READY;
                final Bundle bundle = (parcel.readInt() != 0) ? (Bundle)Bundle.CREATOR.createFromParcel(parcel) : null;
                // Once the parcel is fully consumed, the task is removed from the connector's
                // pending set under the connector's lock, and a ConnectorRunnable is posted to its
                // handler before the result is set. A null connector skips that step.
                if (parcel.dataAvail() <= 0) {
                    final ServiceConnector connector = listener.client.connector;
                    if (connector != null) {
                        final ResultSource taskSource = listener.taskSource;
                        synchronized (connector.lock) {
                            connector.pendingTasks.remove(taskSource);
                        }
                        connector.handler().post(new ConnectorRunnable(0, connector));
                    }
                    listener.logger.info("onGetLaunchReviewFlowInfo");
                    // Builds the result from the bundle's confirmation_intent and is_review_no_op
                    // entries.
                    final ReviewFlowResult result = new ReviewFlowResult((PendingIntent) bundle.get("confirmation_intent"), bundle.getBoolean("is_review_no_op"));
                    listener.taskSource.trySetResult(result);
                    return b;
                }
                throw new BadParcelableException(MessageFormatter.format(parcel.dataAvail(), "Parcel data not fully consumed, unread size: "));
            }
            case 4:{
                if (code > 16777215) {
                    if (super.onTransact(code, parcel, parcel2, flags)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(this.getInterfaceDescriptor());
                }
                // Type 4 passes the code first, matching handleTransact's parameter order.
                return this.handleTransact(code, parcel, parcel2);
            }
            case 3:{
                if (code > 16777215) {
                    if (super.onTransact(code, parcel, parcel2, flags)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(this.getInterfaceDescriptor());
                }
                return this.handleCallbackTransact(code, parcel, parcel2);
            }
            case 0:{
                if (code > 16777215) {
                    if (super.onTransact(code, parcel, parcel2, flags)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(this.getInterfaceDescriptor());
                }
                // handleResultTransact takes the parcel first and the code second, the reverse of
                // the other handlers.
                return this.handleResultTransact(parcel, code);
            }
            // No interface check and no custom dispatch: Binder.onTransact handles only its own
            // system codes.
            case 1:
            default:
                return super.onTransact(code, parcel, parcel2, flags);
        }
    }

    // overridden by the stubs created with type 0
    public boolean handleResultTransact(final Parcel paramParcel, final int paramInt) {
        return false;
    }

    // overridden by the stubs created with type 3
    public boolean handleCallbackTransact(final int paramInt, final Parcel paramParcel1, final Parcel paramParcel2) {
        return false;
    }

    /**
     * Overridden by stubs created with type 4; the default reports every code as unhandled.
     */
    public boolean handleTransact(final int paramInt, final Parcel paramParcel1, final Parcel paramParcel2) {
        return false;
    }
}
