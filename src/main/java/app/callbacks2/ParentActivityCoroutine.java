package app.callbacks2;

import com.ralvilio.activity.ParentActivity;
import com.ralvilio.preference.AppDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Block launched in a ParentActivity's lifecycle scope. Kind 0 empties the stored member list
 * (MemberModel) before a fresh GetMemberList answer is stored row by row.
 */
public final class ParentActivityCoroutine implements Function2<Object, Continuation<? super Unit>, Object> {
    public final ParentActivity activity;
    public final Continuation<? super Unit> completion;
    public final int kind;

    public ParentActivityCoroutine(ParentActivity activity, Continuation<? super Unit> completion, int kind) {
        this.activity = activity;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        AppDatabase.migrationHelper.getInstance(activity).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `MemberModel`");
        return Unit.INSTANCE;
    }
}
