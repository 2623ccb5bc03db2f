package app.loader;

import accessibility.AccessibilityNodeInfoCompat;
import accessibility.NodeProviderWrapper;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import api.ServiceType;

import app.callbacks2.ApiCallConsumer;
import app.callbacks2.MemberFetchBlock;
import app.callbacks2.ProfileDataSupplier;
import app.dialog.DialogUtils;
import app.dialog.Listener;
import app.dialog.OtpDialogFragment;
import app.dialog.Provider2;
import app.dialog.ResultHandler;
import app.dialog.StatusListener;
import app.misc.DefaultLogger;
import app.notification.NotificationParams;
import app.notification.NppRefreshAction;
import app.ui.MenuAction;
import app.ui.UserSession;

import binding.MemberListActivityBinding;

import bottomsheet.BaseFragment;

import builders.ClassRegistry;

import checks.Intrinsics;

import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.gms.internal.measurement.ee_2;
import com.ralvilio.activity.ComplaintActivity;
import com.ralvilio.activity.LoginActivity;
import com.ralvilio.activity.ProfileActivity;
import com.ralvilio.activity.VoucherEntryActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.customViews.SmartInputField;
import com.ralvilio.nppDMR.activities.NPPBeneListActivity;

import coroutines.CoroutineLauncher;

import crypto.EnginePolicy;
import crypto.EngineWrapper;

import http.AsyncCall;
import http.CallAdapter;
import http.CancellableFuture;

import imagecache.ImageUtils;
import imagecache.LruCache;

import inject.Factory;

import logging.BeneEntry;
import logging.LogSink;

import recycler.ItemAnimator;
import recycler.ItemViewHolder;

import scoped.Scoped;
import scoped.ScopedProvider;

import supply.Supplier;

import app.util.JsonUtils;

import viewcompat.ParentCallback;

import viewmodel.ApiViewModel;

import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/**
 * One object serves many interfaces. `kind` picks the branch in methods that switch on it, and
 * `target` is cast to whatever type each method expects. Calling a method on an instance built
 * with a different target type throws ClassCastException.
 */
public class MultiDispatcher implements ModelLoaderFactory, UriFetcherFactory, Listener, CallAdapter, Factory,
        EnginePolicy, Provider2, StatusListener, ApiCallConsumer {
    public final int kind;
    public final Object target;

    public MultiDispatcher(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    /**
     * Exposes no virtual accessibility nodes. findFocus and performAction below likewise report
     * nothing and handle nothing.
     */
    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int i2) {
        return null;
    }

    @Override
    public Object getInstance(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return ((EngineWrapper) this.target).getInstance(str, null);
    }

    @Override
    public DataFetcher createFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a((ContentResolver) this.target, uri, 1);
    }

    public AccessibilityNodeInfoCompat findFocus(int i2) {
        return null;
    }

    public boolean performAction(int i2, int i3, Bundle bundle) {
        return false;
    }

    /**
     * The holder is kept from recycling until its animation ends. A null preInfo means there was
     * no pre-layout position, so the item is treated as newly added; postInfo must be non-null.
     */
    public void processAppeared(ItemViewHolder holder, ee_2 preInfo, ee_2 postInfo) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        holder.setIsRecyclable(false);
        ItemAnimator animator = (ItemAnimator) recyclerView.mItemAnimator;
        boolean scheduled;
        // The item is animated as a move only when its top-left corner changed between layouts.
        if (preInfo != null && (preInfo.b != postInfo.b || preInfo.c != postInfo.c)) {
            scheduled = animator.animateMove(holder, preInfo.b, preInfo.c, postInfo.b, postInfo.c);
        } else {
            // Plain appearance: fade the view in from fully transparent
            animator.resetAnimation(holder);
            holder.itemView.setAlpha(0.0F);
            animator.pendingAdditions.add(holder);
            scheduled = true;
        }
        // The animation runner is posted only when the animator queued something.
        if (scheduled) {
            recyclerView.postAnimationRunner();
        }
    }

    @Override
    public Object get() {
        // Kind 6 hands back the stored object unchanged. Every other kind treats `target` as a
        // Context supplier and returns its package name.
        switch (this.kind) {
            case 6:
                return this.target;
            default:
                String packageName = ((Context) ((Supplier) this.target).get()).getPackageName();
                // A null package name fails here at once rather than reaching callers that expect
                // a value.
                if (packageName == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return packageName;
        }
    }

    /**
     * The future is returned before the call completes; the enqueued callback completes it later.
     */
    @Override
    public Object adapt(AsyncCall call) {
        CancellableFuture future = new CancellableFuture(call);
        call.enqueue(new NppRefreshAction(3, future));
        return future;
    }

    /**
     * preInfo must be non-null. When postInfo is null, the view's current bounds are used as the
     * end position, which yields no move.
     */
    public void processDisappeared(ItemViewHolder holder, ee_2 preInfo, ee_2 postInfo) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        // The view is taken out of the scrap list and tracked as animating, so it stays attached
        // while it animates out.
        recyclerView.mRecycler.unscrapView(holder);
        recyclerView.addAnimatingView(holder);
        holder.setIsRecyclable(false);
        ItemAnimator animator = (ItemAnimator) recyclerView.mItemAnimator;
        int left = preInfo.b;
        int top = preInfo.c;
        View view = holder.itemView;
        int left2 = postInfo == null ? view.getLeft() : postInfo.b;
        int top2 = postInfo == null ? view.getTop() : postInfo.c;
        boolean scheduled;
        // Removed items always fade out, even when their position also changed.
        if (!holder.isRemoved() && (left != left2 || top != top2)) {
            // The view is laid out at its final bounds first, so animateMove can run from the old
            // offset back to zero.
            view.layout(left2, top2, view.getWidth() + left2, view.getHeight() + top2);
            scheduled = animator.animateMove(holder, left, top, left2, top2);
        } else {
            animator.resetAnimation(holder);
            animator.pendingRemovals.add(holder);
            scheduled = true;
        }
        if (scheduled) {
            recyclerView.postAnimationRunner();
        }
    }

    @Override
    public Type responseType() {
        return (Type) this.target;
    }

    @Override
    public ModelLoader createLoader(MultiModelLoaderFactory multiFactory) {
        return new UriModelLoader(this);
    }

    @Override
    public void onError(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        ProfileActivity profileActivity = (ProfileActivity) this.target;
        DialogUtils.showCustomDialog(profileActivity, 2, "Biometric Error!", errorMessage, false, new ProfileDataSupplier(profileActivity, 2));
    }

    @Override
    public void onDismiss() {
        // Throws until DefaultLogger has been initialised.
        LogSink logSink = DefaultLogger.logger;
        if (logSink == null) {
            throw new IllegalStateException("Call init() first");
        }
        if (logSink == null) {
            throw new IllegalStateException("Call init() first");
        }
        // Flips the stored biometric-lock flag each time this runs.
        logSink.putBoolean("key_bio_lock", !logSink.isBioLock());
    }

    @Override
    public void onSubmit(String str) {
        switch (this.kind) {
            case 1:
                // Deletes the currently selected bank. Any failure is shown in a dialog instead of
                // propagating; a null message appears as "null".
                NPPBeneListActivity nPPBeneListActivity = (NPPBeneListActivity) this.target;
                try {
                    nPPBeneListActivity.deleteBank(nPPBeneListActivity.selectedBene, nPPBeneListActivity.selectedBank);
                } catch (Exception e) {
                    DialogUtils.showStatusDialog(2, nPPBeneListActivity, "Exception!", String.valueOf(e.getMessage()));
                }
                return;
            default:
                ComplaintActivity complaintActivity = (ComplaintActivity) this.target;
                // The details are the selected subject, ".\n", then the typed text. Subject
                // "Refund" with text "late" gives "Refund.\nlate".
                String details = JsonUtils.concatItem(((CommonSpinnerView) complaintActivity.getBinding().subjectSpinner).getSelectedItem(), ".\n",
                        ((SmartInputField) complaintActivity.getBinding().detailsInput).getText());
                // The complaint type sent is the spinner's selected position, not its label.
                String valueOf = String.valueOf(((CommonSpinnerView) complaintActivity.getBinding().typeSpinner).getSelectedPosition());
                Intrinsics.checkNotNullParameter(valueOf, "compType");
                Intrinsics.checkNotNullParameter(details, "compDetails");
                String str2 = "<REQTYPE>CMP</REQTYPE><CTYPE>" + valueOf + "</CTYPE><CDTL>" + details + "</CDTL>";
                ApiViewModel.sendTransaction$default((ApiViewModel) complaintActivity.viewModel.getValue(), complaintActivity, str2, "ComplaintRegister", ServiceType.SERVICE, false, 48);
                return;
        }
    }

    @Override
    public void onOtpEntered(String data) {
        LoginActivity loginActivity = (LoginActivity) this.target;
        loginActivity.loginType = MenuAction.SUBMIT;
        UserSession session = UserSession.instance;
        String request = JsonUtils.concat(ClassRegistry.start("<REQTYPE>VOTP</REQTYPE><MOBILENO>", session.getMobNo2(), "</MOBILENO><SMSPWD>", session.getSmsPass2(),
                "</SMSPWD><OTP>"), data, "</OTP>");
        ((ApiViewModel) loginActivity.viewModel.getValue()).sendRequest(loginActivity, request, "ValidateOTP", true);
    }

    @Override
    public void onApiCall(MenuAction menuAction) {
        Intrinsics.checkNotNullParameter(menuAction, "funcType");
        if (menuAction != MenuAction.MEM_LIST && menuAction != MenuAction.MEM_LIST_PROGRESS) {
            return;
        }
        VoucherEntryActivity activity = (VoucherEntryActivity) this.target;
        ResultHandler callback = new ResultHandler(13, activity);
        CoroutineLauncher.launch$default(LifecycleOwnerKt.getLifecycleScope(activity), null, new MemberFetchBlock(activity, callback, null, 0), 3);
    }

    @Override
    public void onResendOtp(OtpDialogFragment baseFragment) {
    }

    public MultiDispatcher(Context context) {
        // Memory cache sized from the device memory class. A class of 256 gives 256 × 1048576 / 7
        // ≈ 38,347,922 bytes. The multiplication is done in long.
        this.kind = 2;
        StringBuilder keyBuilder = ImageUtils.keyBuilder;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // A seventh of the app's memory class, using the large heap class when the app requests it
        int maxSize = (int) (((context.getApplicationInfo().flags & 0x100000) != 0 ? activityManager.getLargeMemoryClass()
                : activityManager.getMemoryClass()) * 1048576L / 7L);
        this.target = new LruCache(maxSize);
    }

    public MultiDispatcher(ContextModule module) {
        // Each scoped provider is built before the providers that take it, so this order must be
        // kept.
        this.kind = 7;
        NotificationParams params = new NotificationParams(module);
        ScopedProvider first = Scoped.of(new NppRefreshAction(6, params));
        ScopedProvider second = Scoped.of(new MemberListActivityBinding(23, params, first));
        ScopedProvider third = Scoped.of(new CacheProvider(7, params));
        ScopedProvider fourth = Scoped.of(new LogSink(second, third, params, 28));
        this.target = Scoped.of(new ParentCallback(5, fourth));
    }

    public MultiDispatcher() {
        this.kind = 3;
        // The wrapper receives this instance, so it exists only once the fields above are set.
        this.target = new NodeProviderWrapper(this);
    }

    public MultiDispatcher(NPPBeneListActivity activity, BeneEntry entry) {
        this.kind = 1;
        this.target = activity;
    }
}
