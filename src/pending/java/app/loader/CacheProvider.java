package app.loader;

import accessibility.AccessibilityViewCommand;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.StatFs;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import api.ServiceType;
import api.ApiService;

import app.callbacks2.ApiCallConsumer;
import app.callbacks2.RegistrationSpinnerFiller;
import app.core.DiscMatrixCallbackAdapter;
import app.core.SuspendBlock;
import app.dialog.Listener;
import app.dialog.OtpDialogFragment;
import app.dialog.Provider2;
import app.menu.ServiceItem;
import app.misc.CotpFormatter;
import app.misc.ResultUtils;
import app.notification.NotificationParams;
import app.ui.MenuAction;

import bottomsheet.AppBottomSheetDialog;
import bottomsheet.BaseFragment;
import bottomsheet.EdgeToEdgeCallback;

import builders.ClassRegistry;

import checks.Intrinsics;

import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralvilio.activity.DTHActivity;
import com.ralvilio.activity.MemberListActivity;
import com.ralvilio.activity.RegistrationActivity;
import com.ralvilio.customViews.SmartInputField;
import com.ralvilio.nppDMR.activities.NPPSendActivity;

import coroutines.Continuation;
import coroutines.CoroutineLauncher;

import crypto.EnginePolicy;
import crypto.EngineWrapper;

import errors.SuspendException;

import failures.NullBodyException;

import http.Call;
import http.Callback;
import http.Invocation;
import http.Response;

import imagecache.ImageUtils;

import inject.Factory;

import java.io.File;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import okclient.ClientBuilder;
import okclient.DiskCache;
import okclient.HttpClient;

import remote.RemoteCall;

import requests.SettingRowBinding;

import scoped.ScopedProvider;

import services.ContextHolder;

import smsretriever.ParcelCodec;
import smsretriever.SmsClient;
import smsretriever.SmsResultCallback;
import smsretriever.SmsRetrieverClient;
import smsretriever.SmsRetrieverService;

import storage.SchemaManager;

import supply.Supplier;

import taskapi.TaskSource;

import viewcompat.OnApplyWindowInsetsListener;
import viewcompat.ViewCompat;
import viewcompat.WindowInsetsCompat;

import viewmodel.ApiViewModel;

/**
 * Same pattern as MultiDispatcher: `kind` selects the branch where a method switches, and `target`
 * must be of the type each method casts it to.
 */
public final class CacheProvider implements ModelLoaderFactory, UriFetcherFactory, Provider2, Callback,
        AccessibilityViewCommand, ScopedProvider, OnApplyWindowInsetsListener, EnginePolicy, RemoteCall, Listener,
        ApiCallConsumer, Factory {
    public final int kind;
    public final Object target;

    public CacheProvider(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public Object provide() {
        // `target` must be a NotificationParams whose payload is a ContextModule.
        Context context = ((ContextModule) ((NotificationParams) this.target).payload).context;
        return new ContextHolder(context);
    }

    @Override
    public void accept(Object obj, Object obj2) {
        try {
            TaskSource taskSource = (TaskSource) obj2;
            SmsRetrieverService service = (SmsRetrieverService) ((SmsClient) obj).getService();
            SmsResultCallback callback = new SmsResultCallback((SmsRetrieverClient) this.target, taskSource);
            // Both parcels are recycled in the finally block, even when transact throws.
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
            int marker = ParcelCodec.marker;
            obtain.writeStrongBinder(callback);
            Parcel obtain2 = Parcel.obtain();
            try {
                service.remote.transact(1, obtain, obtain2, 0);
                // Rethrows any exception the remote side wrote into the reply.
                obtain2.readException();
            } finally {
                obtain.recycle();
                obtain2.recycle();
            }
        } catch (Throwable thrown) {
            // Rethrown unwrapped, so checked exceptions such as RemoteException reach the caller
            // as they are.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object getInstance(String str) throws GeneralSecurityException {
        // Providers are tried in this order, and the first that yields an instance wins.
        String[] names = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        ArrayList list = new ArrayList<>();
        for (int i2 = 0; i2 < 3; i2++) {
            Provider provider = Security.getProvider(names[i2]);
            if (provider != null) {
                list.add(provider);
            }
        }
        int size = list.size();
        Exception firstError = null;
        int i3 = 0;
        while (i3 < size) {
            Provider provider = (Provider) list.get(i3);
            i3++;
            try {
                return ((EngineWrapper) this.target).getInstance(str, provider);
            } catch (Exception e3) {
                // Only the first failure is kept as the cause. If none of the providers is
                // installed, the cause is null.
                if (firstError == null) {
                    firstError = e3;
                }
            }
        }
        throw new GeneralSecurityException("No good Provider found.", firstError);
    }

    @Override
    public DataFetcher createFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.n_2(1, uri, (ContentResolver) this.target);
    }

    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
        // Returning false leaves the accessibility action unhandled.
        if (!behavior.canSwipeDismissView(view)) {
            return false;
        }
        boolean isRtl = view.getLayoutDirection() == 1;
        int direction = behavior.swipeDirection;
        // Slide the view off screen towards the side it would be swiped to
        int width = direction == 0 && isRtl || direction == 1 && !isRtl ? -view.getWidth() : view.getWidth();
        WeakHashMap weakHashMap = ViewCompat.viewPropertyAnimatorMap;
        view.offsetLeftAndRight(width);
        view.setAlpha(0.0f);
        return true;
    }

    public void removeChildAt(int i2) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        View childAt = recyclerView.getChildAt(i2);
        // The detach callback runs while the child is still attached. A null child skips it, and
        // removeViewAt still runs.
        if (childAt != null) {
            recyclerView.dispatchChildDetached(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i2);
    }

    @Override
    public Object get() {
        Context context = (Context) ((Supplier) this.target).get();
        int version = Integer.valueOf(SchemaManager.SCHEMA_VERSION);
        return new SchemaManager(version, context, "com.google.android.datatransport.events");
    }

    /**
     * The failure is handed to the waiting coroutine, not thrown.
     */
    @Override
    public void onFailure(Call call, Throwable th) {
        ((Continuation) this.target).resumeWith(ResultUtils.failure(th));
    }

    @Override
    public ModelLoader createLoader(MultiModelLoaderFactory multiFactory) {
        return new UriModelLoader(this);
    }

    @Override
    public void onOtpEntered(String str) {
        NPPSendActivity activity = (NPPSendActivity) this.target;
        activity.requestType = MenuAction.OTP;
        // Requires a non-null number field; the entered OTP is appended by CotpFormatter.
        String selectedValue = activity.getBinding().typeSelector.getSelectedValue();
        String text = activity.getBinding().numberInput.getText();
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        String request = CotpFormatter.format(selectedValue, text, str);
        ApiViewModel.sendTransaction$default(activity.getViewModel(), activity, request, "NPP_VerifyCustomer", ServiceType.DMR, false, 48);
    }

    @Override
    public void onResendOtp(OtpDialogFragment baseFragment) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        Continuation continuation = (Continuation) this.target;
        // A success with a null body still resumes with a failure. The request must carry an
        // Invocation tag, or checkNotNull throws.
        if (response.raw.isSuccessful()) {
            Object body = response.body;
            if (body == null) {
                SettingRowBinding request = call.request();
                Object invocation = Invocation.class.cast(((Map) request.tags).get(Invocation.class));
                Intrinsics.checkNotNull(invocation);
                Method method = ((Invocation) invocation).method;
                continuation.resumeWith(ResultUtils.failure(new NullBodyException("Response from " + ApiService.class.getName() + "." + method.getName()
                        + " was null but response body type was declared as non-null")));
                return;
            }
            continuation.resumeWith(body);
            return;
        }
        // A non-success status resumes with an exception that carries the whole response.
        continuation.resumeWith(ResultUtils.failure(new SuspendException(response)));
    }

    @Override
    public void onSubmit(String str) {
        DTHActivity activity = (DTHActivity) this.target;
        // An operator with a non-null code must be selected, or the checks below throw.
        activity.requestMode = MenuAction.SUBMIT;
        String customerId = ((SmartInputField) activity.getBinding().customerIdInput).getText();
        Intrinsics.checkNotNullExpressionValue(customerId, "getText(...)");
        String amount = activity.getBinding().amountInput.getText();
        Intrinsics.checkNotNullExpressionValue(amount, "getText(...)");
        ServiceItem operator = activity.selectedOperator;
        Intrinsics.checkNotNull(operator);
        String code = operator.code;
        Intrinsics.checkNotNull(code);
        String request = ClassRegistry.complete(new StringBuilder("<REQTYPE>DRCH</REQTYPE><CID>").append(customerId).append("</CID><OPCODE>")
                .append(code), "</OPCODE><AMT>", amount, "</AMT><STV>0</STV>");
        ApiViewModel.sendTransaction$default((ApiViewModel) activity.viewModel.getValue(), activity, request, "DTHRecharge", ServiceType.SERVICE, false, 48);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        AppBottomSheetDialog dialog = (AppBottomSheetDialog) this.target;
        // The previous callback is removed first, so each dialog keeps only one edge-to-edge
        // callback across repeated inset passes.
        EdgeToEdgeCallback oldCallback = dialog.edgeToEdgeCallback;
        if (oldCallback != null) {
            dialog.behavior.callbacks.remove(oldCallback);
        }
        (dialog.edgeToEdgeCallback = new EdgeToEdgeCallback(dialog.bottomSheet, insets)).setWindow(dialog.getWindow());
        BottomSheetBehavior behavior = dialog.behavior;
        EdgeToEdgeCallback newCallback = dialog.edgeToEdgeCallback;
        ArrayList list = behavior.callbacks;
        // The contains check stops the same callback from being added twice.
        if (!list.contains(newCallback)) {
            list.add(newCallback);
        }
        // The insets are returned unchanged, so they are not consumed here.
        return insets;
    }

    @Override
    public void onApiCall(MenuAction menuAction) {
        switch (this.kind) {
            // Kind 13 starts the member fetch for any non-null action. Other kinds react only to
            // STATE.
            case 13: {
                Intrinsics.checkNotNullParameter(menuAction, "funcType");
                MemberListActivity activity = (MemberListActivity) this.target;
                DiscMatrixCallbackAdapter callback = new DiscMatrixCallbackAdapter(12, activity);
                CoroutineLauncher.launch$default(LifecycleOwnerKt.getLifecycleScope(activity), null, new SuspendBlock(activity, callback, null, 18), 3);
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(menuAction, "funcType");
                if (menuAction == MenuAction.STATE) {
                    RegistrationActivity activity = (RegistrationActivity) this.target;
                    activity.launchTask(new RegistrationSpinnerFiller(activity, 1));
                }
                return;
        }
    }

    public CacheProvider(Context context) {
        this.kind = 2;
        StringBuilder keyBuilder = ImageUtils.keyBuilder;
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // Starts at 5 MiB, which is used if StatFs rejects the path.
        long size = 5242880L;
        try {
            StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
            // Two percent of the total space on the cache's file system
            size = statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 50L;
        } catch (IllegalArgumentException ignored) {
        }
        // Kept between 5 MiB and 50 MiB. A 64 GB volume gives about 1.28 GB, capped to 50 MiB; a
        // 100 MiB volume gives 2 MiB, raised to 5 MiB.
        long maxSize = Math.max(Math.min(size, 52428800L), 5242880L);
        ClientBuilder builder = new ClientBuilder();
        builder.cache = new DiskCache(cacheDir, maxSize);
        this.target = new HttpClient(builder);
    }

    /**
     * Throws any Throwable without wrapping it, bypassing checked-exception rules.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
