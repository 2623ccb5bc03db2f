/*
 * Client side of a Binder interface. A caller gets a request parcel from obtainRequestParcel,
 * which already holds the interface token for descriptor, appends its arguments, and passes it to
 * one transact method with a transaction code. Every transact method recycles the request parcel,
 * so the caller must not use it afterwards. Methods that return a Parcel hand the reply to the
 * caller, who recycles it after reading; the void variants recycle the reply themselves. The type
 * field only picks a switch branch, and each branch performs the same steps.
 */
package app.callbacks;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxyBase implements IInterface {

    /**
     * Lets a checked exception such as RemoteException leave a method that declares no throws
     * clause. At the call sites T is inferred as RuntimeException and the cast is erased, so the
     * original throwable propagates unchanged. The return type exists only so callers can write
     * throw rethrowUnchecked(t); the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    public final int type;
    public final String descriptor;
    public final IBinder remote;

    public RemoteProxyBase(final IBinder remote, final String descriptor, final int type) {
        this.type = type;
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        switch (type) {
            case 0:
                return this.remote;
            case 1:
                return this.remote;
            case 2:
                return this.remote;
            case 3:
                return this.remote;
            default:
                return this.remote;
        }
    }

    /**
     * Each request must begin with the interface token so the receiving stub's enforceInterface
     * check accepts it; arguments are written after the token.
     */
    public Parcel obtainRequestParcel(){
        switch (type){
            case 1:
                final Parcel data1 = Parcel.obtain();
                data1.writeInterfaceToken(this.descriptor);
                return data1;
            case 2:
                final Parcel data2 = Parcel.obtain();
                data2.writeInterfaceToken(this.descriptor);
                return data2;
            default:
                final Parcel data = Parcel.obtain();
                data.writeInterfaceToken(this.descriptor);
                return data;
        }
    }

    /**
     * Synchronous call with flags 0: it blocks until the remote side replies, then readException
     * throws if the reply carries an exception header. On a RuntimeException the reply is recycled
     * before rethrowing, and data is recycled in every case by the finally block.
     */
    public Parcel transactForReply(Parcel data, int code)throws RemoteException{
        final Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * One-way call: it always uses transaction code 2 and flag 1 (FLAG_ONEWAY), so transact
     * returns without waiting and there is no reply to read or recycle.
     */
    public void transactOneway(Parcel data) throws RemoteException {
        try {
            remote.transact(2, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    /**
     * Same steps as transactForReply, but it declares no checked exception: any throwable,
     * including a RemoteException from transact, is rethrown unchanged through rethrowUnchecked.
     */
    public Parcel transactForResult(Parcel data, int code) {
        try {
            switch (type) {
                case 0: {
                    final Parcel reply = Parcel.obtain();
                    try {
                        this.remote.transact(code, data, reply, 0);
                        reply.readException(); // rethrows checked exceptions
                    } catch (RuntimeException e) {
                        reply.recycle();
                        throw e;
                    } finally {
                        data.recycle();
                    }
                    return reply;
                }

                default: {
                    final Parcel reply = Parcel.obtain();
                    try {
                        this.remote.transact(code, data, reply, 0);
                        reply.readException(); // rethrows checked exceptions
                    } catch (RuntimeException e) {
                        reply.recycle();
                        throw e;
                    } finally {
                        data.recycle();
                    }
                    return reply;
                }
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Switch-free form of transactForResult with the same ownership rule: the caller recycles the
     * returned reply.
     */
    public Parcel transactForReplyChecked(Parcel data, int code) {
        try {
            final Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(code, data, reply, 0);
                reply.readException(); // rethrows checked exceptions
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
            return reply;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * For calls whose reply carries no payload: once readException has passed, the finally block
     * recycles both the request and the reply, so nothing is returned and nothing is left for the
     * caller to release.
     */
    public void transactVoid(Parcel data, int code) {
        try {
            switch (type) {
                case 0: {
                    final Parcel reply = Parcel.obtain();
                    try {
                        remote.transact(code, data, reply, 0);
                        reply.readException();
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }
                    break;
                }
                case 1:
                    final Parcel reply1 = Parcel.obtain();
                    try {
                        this.remote.transact(code, data, reply1, 0);
                        reply1.readException(); // rethrows checked exceptions
                    } finally {
                        data.recycle();
                        reply1.recycle();
                    }
                    break;
                default: {
                    final Parcel reply2 = Parcel.obtain();
                    try {
                        this.remote.transact(code, data, reply2, 0);
                        reply2.readException(); // rethrows checked exceptions
                    } finally {
                        data.recycle();
                        reply2.recycle();
                    }
                    break;
                }
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Switch-free form of transactVoid; checked exceptions leave unchanged through
     * rethrowUnchecked.
     */
    public void transactVoidChecked(Parcel data, int code) {
        try {
            final Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
}
