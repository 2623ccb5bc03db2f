/*
 * Runs one action on the PostpaidActivity it holds each time a() is called, picked by the kind
 * fixed at construction, and returns the unit value.
 */
package app.callbacks2;

import app.dialog.SheetFragment;
import app.misc.ActivityLauncher;
import app.notification.NppRefreshAction;

import com.ralvilio.activity.PostpaidActivity;

import gf.a;

public final class PostpaidActionSource implements a {

    public final int kind;
    public final PostpaidActivity activity;

    public PostpaidActionSource(PostpaidActivity postpaidActivity, int kind) {
        this.kind = kind;
        this.activity = postpaidActivity;
    }

    @Override // gf.a
    public final Object a() {
        int kind = this.kind;
        kotlin.Unit unit = se.m_2.a;
        PostpaidActivity postpaidActivity = this.activity;
        switch (kind) {
            // Kind 0 hands a new NppRefreshAction, built with 10 and this activity, to
            // ActivityLauncher.launch.
            case 0: {
                int defaultCode = PostpaidActivity.DEFAULT_CODE;
                int sheetCode = SheetFragment.DEFAULT_CODE;
                ActivityLauncher.launch(postpaidActivity, new NppRefreshAction(10, postpaidActivity));
                return unit;
            }
            // Kinds 1 and 2 and any kind that no case matches, negative ones included, all call
            // loadOperators, so only kind 0 behaves differently.
            case 1: {
                int defaultCode = PostpaidActivity.DEFAULT_CODE;
                postpaidActivity.loadOperators();
                return unit;
            }
            case 2: {
                int defaultCode = PostpaidActivity.DEFAULT_CODE;
                postpaidActivity.loadOperators();
                return unit;
            }
            default: {
                int defaultCode = PostpaidActivity.DEFAULT_CODE;
                postpaidActivity.loadOperators();
                return unit;
            }
        }
    }
}
