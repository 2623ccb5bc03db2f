/*
 * Wraps a function reference so that a two-argument call runs a block inside a Room database
 * transaction. The stored receiver is the database, and the call passes along the given
 * continuation; h does this for every id.
 */
package app.core;

import app.core.b0_2;

public final class ContinuationAdapter extends kotlin.jvm.internal.FunctionReferenceImpl implements gf.p_2 {
    /**
     * Selects the switch branch in h, but both branches make the same withTransaction call.
     */
    public final int id;

    public ContinuationAdapter(int arity, Object receiver, Class ownerClass, String name, String signature, int flags, int extraFlags, int id) {
        super(arity, receiver, ownerClass, name, signature, flags);
        this.id = id;
    }

    @Override
    public final Object h(Object block, Object continuation) {
        int id = this.id;
        Object receiver = this.receiver;
        switch (id) {
            case 0:
                return androidx.room.RoomDatabaseKt.withTransaction((b0_2) receiver, (gf.l_2) block, (kotlin.coroutines.Continuation) continuation);
            default:
                return androidx.room.RoomDatabaseKt.withTransaction((b0_2) receiver, (gf.l_2) block, (kotlin.coroutines.Continuation) continuation);
        }
    }
}
