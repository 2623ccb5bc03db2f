/*
 * Runs one of three actions on a bound receiver, chosen by the opcode fixed at construction.
 * Opcode 0 copies the values of a map guarded by the receiver's lock, opcode 1 handles an option
 * for a CropImageActivity, and any other opcode hands a Throwable to the receiver's l method.
 * Completed actions return Unit, and any exception leaves i() unchanged.
 */
package app.core;

import app.core.j_2;
import app.core.p_2;

import android.net.Uri;

import c7.ga;

import com.canhub.cropper.CropImageActivity;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The bound receiver comes from the superclass field s; opcode picks which action i() runs.
 */
public final class CropHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements gf.l_2 {
    public final int opcode;

    /**
     * extra is accepted but not stored; the first six arguments go to the superclass.
     */
    public CropHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra, int opcode) {
        super(arity, receiver, owner, name, signature, flags);
        this.opcode = opcode;
    }

    @Override
    public final Object i(Object value) {
        try {
            int opcode = this.opcode;
            kotlin.Unit unit = se.m_2.a;
            Object receiver = this.receiver;
            switch (opcode) {
                case 0: {
                    j_2 holder = (j_2) receiver;
                    ReentrantLock reentrantLock = holder.d;
                    reentrantLock.lock();
                    Iterable iterable;
                    try {
                        // The lock is held only while the values are read; the iteration below
                        // runs after the unlock.
                        iterable = kotlin.collections.CollectionsKt.toList(holder.c.values());
                    } finally {
                        reentrantLock.unlock();
                    }
                    Iterator iterator = iterable.iterator();
                    if (iterator.hasNext()) {
                        ((p_2) iterator.next()).getClass();
                        throw null;
                    }
                    return unit;
                }
                case 1: {
                    g5.l_2 option = (g5.l_2) value;
                    CropImageActivity activity = (CropImageActivity) receiver;
                    int code = CropImageActivity.Z;
                    int ordinal = option.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            activity.X.a("image/*");
                        }
                    } else {
                        // Creates a uniquely named .png file in the activity's cache directory;
                        // deleteOnExit asks the JVM to remove it on normal exit.
                        File file = File.createTempFile("tmp_image_file", ".png", activity.getCacheDir());
                        file.createNewFile();
                        file.deleteOnExit();
                        // The Uri is stored in W before Y is called, so it is already set while Y
                        // runs.
                        Uri uri = activity.W = ga.a(activity, file);
                        activity.Y.a(uri);
                    }
                    return unit;
                }
                default: {
                    // Reached for every opcode other than 0 and 1, so the argument must be a
                    // Throwable or the cast fails.
                    Throwable throwable = (Throwable) value;
                    ((sf.v0_2) receiver).l(throwable);
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked at run time and the original Throwable keeps its
        // own type.
        throw (T) thrown;
    }
}
