/*
 * Packs many unrelated behaviours into one class: each constructor fixes kind and fills payload
 * and extra, and each method then casts those two fields to the types its own behaviour expects. A
 * method called on an instance built for a different kind fails with ClassCastException. The
 * behaviours include reference-counted write locks
 * keyed by string, saved-state registration and restore, gradient colour and stop arrays,
 * primitive registries, and a beneficiary-verification request sent from an OTP sheet.
 * Apart from the
 * lazily created shared instance, all state lives in the two untyped fields, so field order and
 * constructor choice decide which methods work.
 */
package app.tagged;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.ApiViewModel;
import app.cache.WriteLock;
import app.callback.CallbackDispatcher;
import app.callbacks2.ApiCallConsumer;
import app.collection.IntSparseArray;
import app.common.ModelProvider;
import app.concurrent.AsyncCallable;
import app.concurrent.CancelledFuture;
import app.concurrent.ExecutorState;
import app.concurrent.RunState;
import app.core.Blocker;
import app.crypto.PrimitiveConstructor;
import app.crypto.PrimitiveKey;
import app.crypto.PrimitiveRegistry;
import app.decoder.DecoderListener;
import app.dialog.Provider2;
import app.dialog.ResultHandler;
import com.bumptech.glide.load.engine.Resource;
import app.escape.JsonEscapes;
import app.extras.ExtrasHolder;
import retrofit2.Callback;
import app.http.Errors;
import app.http.HttpCall;
import retrofit2.Response;
import com.bumptech.glide.load.Options;
import app.image.ResourceEncoder;
import app.input.RecentsCallback;
import app.io.Buffer;
import app.io.ByteString;
import app.listeners.ListenerRegistry;
import app.loader.LoaderViewModel;
import app.misc.SelectOptions;
import app.misc.StateEvent;
import app.nav.EventSource;
import app.nav.ItemEvent;
import app.nav.ValueEvent;
import app.net.RawResponse;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import app.primitives.Primitive;
import app.provider.StateProvider;
import app.record.EventRecorder;
import app.recreate.RecreateHelper;
import app.resource.AnimatedDrawableResource;
import app.resource.BitmapEncoder;
import app.resource.BitmapResource;
import app.savedstate.RegistryState;
import api.ServiceType;
import app.sheets.OtpSheet;
import app.state.Bundles;
import app.strings.Concat;
import app.task.SuccessListener;
import app.task.Task;
import app.task.TaskListener;
import app.util.JsonUtils;
import app.time.TimeSource;
import app.ui.LocationInfo;
import app.ui.MenuAction;
import app.util.Preconditions;
import app.widget.WidgetHost;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import databinding.EditProfileBinding;
import com.google.common.util.concurrent.ListenableFuture;
import com.ralvilio.R;
import com.ralvilio.activity.ParentActivity;
import com.ralvilio.activity.ProfileActivity;
import com.ralvilio.customViews.SmartInputField;
import com.ralvilio.nppDMR.activities.NPPAddActivity;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.channels.FileChannel;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Shared implementation whose behaviour depends on {@code kind}; {@code payload} and
 * {@code extra} hold the state used by the selected behaviour.
 */
public final class OtpReferenceAction implements AsyncCallable, Provider2, ResourceEncoder, SuccessListener, ApiCallConsumer, EventSource {

    /**
     * Created lazily by getSharedInstance with kind 0, so it takes the constructor's default
     * branch: a concurrent set in payload and an AtomicInteger in extra.
     */
    public static volatile OtpReferenceAction sharedInstance;

    /**
     * Read by toString to choose its output; the methods themselves never check it and rely on
     * payload and extra having the right types.
     */
    public final int kind;
    /**
     * Its runtime type depends on the constructor used; every method casts it without a type
     * check.
     */
    public Object payload;
    /**
     * Like payload, typed only by the constructor; several constructors leave it null, so methods
     * that dereference it need an instance built for them.
     */
    public Object extra;

    /**
     * Kind 16 pairs a map of WriteLock by key with a dispatcher whose target deque release uses as
     * a small pool. Kind 19 starts two empty maps for the primitive registries. Kind 27 sets up an
     * event sink and recorder. Every other kind gets a concurrent set and a counter.
     */
    public OtpReferenceAction(int kind) {
        this.kind = kind;
        switch (kind) {
            case 16:
                payload = new HashMap();
                extra = new CallbackDispatcher(25, (byte) 0);
                return;
            case 19:
                payload = new HashMap();
                extra = new HashMap();
                return;
            case 27:
                payload = new c0_2();
                extra = new EventRecorder();
                // handleWindowEvent reads both payload and extra, so both must be assigned before
                // this call; the recorder therefore holds the initial event before any caller sees
                // the instance.
                handleWindowEvent(EventSource.INITIAL);
                return;
            default:
                // Backing the set with a ConcurrentHashMap gives a set that several threads can
                // add to and remove from without outside locking.
                payload = Collections.newSetFromMap(new ConcurrentHashMap());
                extra = new AtomicInteger();
        }
    }

    /**
     * Shares kind 12 with the Animator constructor; exactly one of payload and extra is non-null,
     * which is how the two forms differ.
     */
    public OtpReferenceAction(Animation animation) {
        this.kind = 12;
        payload = animation;
        extra = null;
    }

    /**
     * Kind 15: addParam appends "name=value" strings to payload, and toString prefixes them with
     * the simple class name of extra.
     */
    public OtpReferenceAction(Object obj) {
        this.kind = 15;
        extra = obj;
        payload = new ArrayList();
    }

    /**
     * Copies both registry maps, so the register methods on this instance add to the copies and
     * leave the registry's own maps as they were.
     */
    public OtpReferenceAction(PrimitiveRegistry registry) {
        this.kind = 19;
        payload = new HashMap(registry.constructors);
        extra = new HashMap(registry.wrappers);
    }

    /**
     * The LinearLayout is accepted but not stored; only the input field and the list are kept.
     */
    public OtpReferenceAction(LinearLayout linearLayout, SmartInputField smartInputField, RecyclerView recyclerView) {
        this.kind = 11;
        payload = smartInputField;
        extra = recyclerView;
    }

    /**
     * Kind 20: keeps the owner for toString and loads a LoaderViewModel from the given store
     * through a ModelProvider, using the default-key prefix joined to the model class name.
     */
    public OtpReferenceAction(LifecycleOwner owner, ViewModelStore store) {
        this.kind = 20;
        payload = owner;

        Intrinsics.checkNotNullParameter(store, "store");

        ExtrasHolder defaultExtras = ExtrasHolder.EMPTY;
        Intrinsics.checkNotNullParameter(defaultExtras, "defaultCreationExtras");

        ModelProvider provider = new ModelProvider(store, LoaderViewModel.FACTORY, defaultExtras);

        // The qualified name becomes part of the lookup key; a null name makes the
        // constructor throw instead of building a key.
        kotlin.reflect.KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoaderViewModel.class);
        String canonicalName = modelClass.getQualifiedName();
        if (canonicalName == null)
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");

        extra = provider.getModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
    }

    /**
     * Builds parallel colour and stop arrays sized by colors; positions must have at least as many
     * entries, and a null element fails on unboxing. Example: colours [c1, c2, c3] with positions
     * [0.0, 0.3, 1.0] give int[3] and float[3] at the same indexes.
     */
    public OtpReferenceAction(ArrayList colors, ArrayList positions) {
        this.kind = 6;
        int size = colors.size();
        payload = new int[size];
        extra = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) payload)[i] = (Integer) colors.get(i);
            ((float[]) extra)[i] = (Float) positions.get(i);
        }
    }

    /**
     * Kind 9: payload is the preferences file read by getStringList, opened with mode 0, the
     * private mode.
     */
    public OtpReferenceAction(Context context, RecentsCallback callback) {
        this.kind = 9;
        payload = context.getSharedPreferences("smart_input_recents", 0);
        extra = callback;
    }

    public OtpReferenceAction(Animator animator) {
        this.kind = 12;
        payload = null;
        extra = animator;
    }


    /**
     * Kind 2: the Blocker is not stored; extra counts holders for tryAcquire and unblock2, and
     * payload is the flag that makes tryAcquire refuse.
     */
    public OtpReferenceAction(Blocker blocker) {
        this.kind = 2;
        extra = new AtomicInteger(0);
        payload = new AtomicBoolean(false);
    }

    /**
     * Two-stop gradient: the start colour at 0.0 and the end colour at 1.0.
     */
    public OtpReferenceAction(int startColor, int endColor) {
        this.kind = 6;
        payload = new int[]{startColor, endColor};
        extra = new float[]{0.0f, 1.0f};
    }

    public OtpReferenceAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public OtpReferenceAction(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Three-stop gradient with the centre colour placed exactly halfway, at 0.5.
     */
    public OtpReferenceAction(int startColor, int centerColor, int endColor) {
        this.kind = 6;
        payload = new int[]{startColor, centerColor, endColor};
        extra = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Takes extra before payload, the reverse of the three-argument constructor; the boolean is
     * never read and only gives this overload a distinct signature.
     */
    public OtpReferenceAction(Object extra, Object payload, int kind, boolean ignored) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Kind 17 keeps only the host; payload stays null.
     */
    public OtpReferenceAction(WidgetHost host) {
        this.kind = 17;
        extra = host;
    }

    /**
     * Leaves payload and extra null, for kinds whose methods need neither field.
     */
    public OtpReferenceAction(int kind, boolean ignored) {
        this.kind = kind;
    }


    /**
     * Decodes with a listener given the target width, height and options, and accepts only an
     * AnimatedImageDrawable; any other drawable, such as a still image, produces an IOException
     * that names the drawable.
     */
    public static AnimatedDrawableResource decodeAnimatedImage(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new DecoderListener(width, height, options));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource(2, (AnimatedImageDrawable) decodeDrawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: ".concat(String.valueOf(decodeDrawable)));
    }

    /**
     * The first null check skips locking once the instance exists, and the second check inside the
     * class lock stops two racing threads from each creating one.
     */
    public static OtpReferenceAction getSharedInstance() {
        if (sharedInstance == null) {
            synchronized (OtpReferenceAction.class) {
                if (sharedInstance == null) {
                    sharedInstance = new OtpReferenceAction(0);
                }
            }
        }
        return sharedInstance;
    }

    /**
     * The owner must also be a d1_2; its g() result is passed as the store to the kind 20
     * constructor.
     */
    public static OtpReferenceAction forViewModelStore(LifecycleOwner owner) {
        return new OtpReferenceAction(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }

    /**
     * Wraps each string in quote bytes and escapes it into a shared buffer, then stores the
     * original strings together with SelectOptions built from the encoded byte strings. Characters
     * below 0x80 are looked up in the replacement table, where null means copy as is. U+2028 and
     * U+2029 always get escapes, and all other non-ASCII characters pass through.
     */
    public static OtpReferenceAction escapeJsonStrings(String... strings) {
        try {
            ByteString[] encodedArray = new ByteString[strings.length];
            Buffer buffer = new Buffer();
            for (int index = 0; index < strings.length; index++) {
                String value = strings[index];
                String[] replacements = JsonEscapes.REPLACEMENTS;
                buffer.writeByte(34);
                int length = value.length();
                int last = 0;
                // Copies unchanged runs in one range write instead of char by char. Example: in a
                // 5-character string where only index 2 has a replacement, range 0-2 is copied,
                // the replacement is written and last becomes 3, then range 3-5 is copied after
                // the loop.
                for (int i = 0; i < length; i++) {
                    char charAt = value.charAt(i);
                    String replacement;
                    if (charAt < '\u0080') {
                        replacement = replacements[charAt];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (charAt == '\u2028') {
                        replacement = "\\u2028";
                    } else {
                        if (charAt != '\u2029') {
                            continue;
                        }
                        replacement = "\\u2029";
                    }
                    if (last < i) {
                        buffer.writeUtf8Range(last, i, value);
                    }
                    buffer.writeUtf8(replacement);
                    last = i + 1;
                }
                if (last < length) {
                    buffer.writeUtf8Range(last, length, value);
                }
                buffer.writeByte(34);
                buffer.readByte();
                encodedArray[index] = buffer.readByteString(buffer.size);
            }
            // Cloning the array means later changes to the caller's array do not reach the stored
            // strings.
            return new OtpReferenceAction(25, (String[]) strings.clone(), SelectOptions.of(encodedArray));
        } catch (IOException e) {
            // Any IOException from the buffer is rethrown as an AssertionError, so callers never
            // handle a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Kind 16 release: under this instance's monitor it lowers the key's interested-thread count,
     * and at zero it removes the entry and offers it to the pool. The lock itself is unlocked only
     * after the monitor is left. Example: a count of 2 becomes 1 and the entry stays; a count of 1
     * becomes 0, the entry is removed and is pooled if fewer than 10 are waiting.
     */
    public void release(String key) {
        WriteLock acquired;
        synchronized (this) {
            acquired = (WriteLock) ((HashMap) payload).get(key);
            Preconditions.checkNotNull(acquired, "Argument must not be null");
            // Releasing a key whose count is already below 1 is an unbalanced release and throws
            // before anything changes.
            if (acquired.interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key + ", interestedThreads: " + acquired.interestedThreads);
            }
            acquired.interestedThreads = acquired.interestedThreads - 1;

            if (acquired.interestedThreads == 0) {
                WriteLock removed = (WriteLock) ((HashMap) payload).remove(key);
                // The removed entry must be the very lock that was just decremented; otherwise the
                // map and the counts disagree, and the method throws.
                if (!removed.equals(acquired)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + acquired + ", but actually removed: " + removed + ", safeKey: " + key);
                }

                CallbackDispatcher value = (CallbackDispatcher) extra;
                // The pool deque is locked on itself while its size is checked and the lock is
                // offered, so the check and the offer happen together.
                synchronized (((ArrayDeque) value.target)) {
                    // Caps the pool at 10 entries; beyond that, freed locks are simply dropped.
                    if (((ArrayDeque) value.target).size() < 10) {
                        ((ArrayDeque) value.target).offer(removed);
                    }
                }
            }
        }
        // Reached only after the bookkeeping succeeded; if a check above threw, the lock stays
        // held.
        acquired.lock.unlock();
    }

    /**
     * Allowed only while the registry still permits saving. Creates the RecreateHelper on first
     * use, confirms by reflection that j_2 has a no-argument constructor, then adds j_2's class
     * name to the helper's ordered set. Repeated calls add no duplicate name.
     */
    public void registerAutoRecreate() {
        if (!((RegistryState) payload).allowingSave) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        } else {
            RecreateHelper value = (RecreateHelper) extra;
            if (value == null) {
                value = new RecreateHelper(this);
            }
            extra = value;

            try {
                // Passing null as the parameter-type array looks up the constructor that takes no
                // arguments; if there is none, the call fails with IllegalArgumentException.
                j_2.class.getDeclaredConstructor(null);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException("Class " + j_2.class.getSimpleName() + " must have default constructor in order to be automatically recreated", e);
            }

            RecreateHelper value2 = (RecreateHelper) extra;

            if (value2 != null) {
                String canonicalName = j_2.class.getName();
                ((LinkedHashSet) value2.classNames).add(canonicalName);
            }
        }
    }

    /**
     * payload must be a ParentActivity, and extra is the previous status dialog or null. If a
     * dialog exists, its decor view slides up and a delayed action is posted 250 ms later. In
     * every case a new top dialog is then built, filled with the icon, title and message, shown,
     * and slid down.
     */
    public void showStatusDialog(int iconResId, String title, String message) {
        ParentActivity activity = (ParentActivity) payload;
        if (extra != null) {
            Dialog dialog = (Dialog) extra;

            Window window = dialog.getWindow();

            View view = window != null ? window.getDecorView() : null;

            Animation slideUpAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
            if (view != null) {
                view.startAnimation(slideUpAnimation);
            }
            if (view != null) {
                view.postDelayed(new f0_2(12, this), 250L);
            }
        }
        // From here extra refers only to the new dialog; the delayed action posted above receives
        // this instance, not the old dialog.
        extra = new Dialog(activity, R.style.TopDialogTheme);

        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_status_connectivity, (ViewGroup) null);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.txtTitle);
        TextView tvMessage = (TextView) inflate.findViewById(R.id.txtMessage);
        ImageView imgStatus = (ImageView) inflate.findViewById(R.id.imgStatus);

        tvTitle.setText(title);
        tvMessage.setText(message);
        imgStatus.setImageResource(iconResId);

        Dialog dialog2 = (Dialog) extra;
        if (dialog2 != null) {
            dialog2.setContentView(inflate);
        }

        Dialog dialog3 = (Dialog) extra;
        if (dialog3 != null) {
            Window window2 = dialog3.getWindow();
            if (window2 != null) {
                // The window is pinned at the top with y offset 0, spans the full width (-1) and
                // is as tall as its content (-2).
                window2.setGravity(49);
                WindowManager.LayoutParams layoutParams = window2.getAttributes();
                layoutParams.width = -1;
                layoutParams.height = -2;
                layoutParams.y = 0;
                window2.setAttributes(layoutParams);
            }
        }

        Dialog dialog4 = (Dialog) extra;

        if (dialog4 != null) {
            dialog4.show();
        }

        Animation slideDownAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
        // The slide-down animation starts on the content view after show, so it plays inside the
        // visible window.
        inflate.startAnimation(slideDownAnimation);
    }

    /**
     * Pairs with tryAcquire: each call removes one holder. A count below zero means more releases
     * than acquisitions and throws, though the decrement has already happened.
     */
    public void unblock2() {
        synchronized (this) {
            ((AtomicInteger) extra).decrementAndGet();

            boolean result = ((AtomicInteger) extra).get() < 0;

            if (result) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }

    /**
     * Appends a "name=value" entry for toString, sizing the builder to the exact length. Example:
     * name "id" with param 7 gives "id=7" and capacity 2 + 1 + 1 = 4; a null param appears as
     * "null".
     */
    public void addParam(Object param, String name) {
        int nameSize = name.length();
        String paramStr = String.valueOf(param);
        int paramSize = paramStr.length();
        String entry = Concat.build(new StringBuilder(nameSize + 1 + paramSize), name, "=", paramStr);
        ((ArrayList) payload).add(entry);
    }



    /**
     * Only the first caller moves the state from NOT_RUN to STARTED and gets the wrapped
     * callable's future. Every later or concurrent caller gets the shared CancelledFuture, or a
     * new one if none exists.
     */
    @Override
    public ListenableFuture call() throws ExecutionException {
        AtomicReference state = (ExecutorState) payload;
        int generation = ExecutorState.generation;
        if (!state.compareAndSet(RunState.NOT_RUN, RunState.STARTED)) {
            CancelledFuture cancelled = CancelledFuture.INSTANCE;
            if (cancelled != null) {
                return cancelled;
            }
            return new CancelledFuture();
        }
        return ((AsyncCallable) extra).call();
    }

    /**
     * Shares this instance's monitor with unblock2. Once the flag in payload is set, it always
     * refuses; otherwise it counts one more holder and returns true.
     */
    public boolean tryAcquire() {
        synchronized (this) {
            if (!((AtomicBoolean) payload).get()) {
                ((AtomicInteger) extra).incrementAndGet();
                return true;
            }
            return false;
        }
    }

    /**
     * Reports the failure to the callback for the call held in extra. A Throwable raised by the
     * callback goes to Errors.throwIfFatal and, if that returns, is printed rather than passed on.
     */
    public void handleError(Throwable error) {
        try {
            ((Callback) payload).onFailure((HttpCall) extra, error);
        } catch (Throwable callbackError) {
            Errors.throwIfFatal(callbackError);
            callbackError.printStackTrace();
        }
    }

    /**
     * Valid only after the registry has restored state. Each key can be consumed once because it
     * is removed after reading, and when the last key goes the whole bundle is dropped, so later
     * calls return null. A missing key also gives null.
     */
    public Bundle consumeRestoredState(String key) {
        RegistryState state = (RegistryState) payload;

        if (!state.restored) {
            throw new IllegalStateException("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state");
        }

        Bundle bundle = state.restoredState;

        if (bundle == null) {
            return null;
        }

        Bundle obj = bundle.containsKey(key) ? Bundles.getBundle(bundle, key) : null;

        bundle.remove(key);

        if (bundle.isEmpty()) {
            state.restoredState = null;
        }
        return obj;
    }


    /**
     * Writes the "Loaders:" header only when the LoaderViewModel holds at least one entry.
     */
    public void dumpLoaders(String prefix, PrintWriter printWriter) {
        IntSparseArray loaders = ((LoaderViewModel) extra).loaders;
        if (loaders.size > 0) {
            printWriter.print(prefix);
            printWriter.println("Loaders:");
            if (loaders.size > 0) {
                if (loaders.valueAt(0) != null) {
                    throw new ClassCastException();
                }
                printWriter.print(prefix);
                printWriter.print("  #");
                printWriter.print(loaders.keys[0]);
                printWriter.print(": ");
                throw null;
            }
        }
    }

    @Override
    public int getSize(Options options) {
        return 2;
    }

    /**
     * OTP callback: reads bank, name, account and IFSC from the activity's form and the OTP
     * reference from extra, which must be non-null. It marks the activity's action as VERIFY and
     * builds a tagged request string. The request is sent under the NPP_VerifyBeneficiary method
     * with the DMR service type.
     */
    @Override
    public void verifyBeneficiary(String oneTimePassword) {
        NPPAddActivity activity = (NPPAddActivity) payload;

        String bankId = activity.getBinding().bankSelector.getSelectedValue();

        String beneficiaryName = activity.getBinding().nameInput.getText();
        Intrinsics.checkNotNullExpressionValue(beneficiaryName, "getText(...)");

        String accountNo = activity.getBinding().accountInput.getText();
        Intrinsics.checkNotNullExpressionValue(accountNo, "getText(...)");

        String ifscCode = activity.getBinding().ifscInput.getText();
        Intrinsics.checkNotNullExpressionValue(ifscCode, "getText(...)");

        String paramOtpRef = (String) extra;
        Intrinsics.checkNotNull(paramOtpRef);
        Intrinsics.checkNotNullParameter(bankId, "bankID");
        activity.apiCallType = MenuAction.VERIFY;

        String mobileNo = activity.mobileNo;
        String bankGateway = activity.bankGateway;

        Intrinsics.checkNotNullParameter(mobileNo, "mobNo");
        Intrinsics.checkNotNullParameter(bankGateway, "bankGateway");

        String lt = LocationInfo.latitude;
        String lg = LocationInfo.longitude;
        String gac = LocationInfo.accuracy;

        // Only the typed form values and the OTP are escaped before being placed between tags; the
        // bank id, gateway, mobile number and location values go in as they are.
        beneficiaryName = escapeXmlText(beneficiaryName);
        accountNo = escapeXmlText(accountNo);
        ifscCode = escapeXmlText(ifscCode);
        oneTimePassword = escapeXmlText(oneTimePassword);

        // The tags are written in a fixed order, with constant tags such as TMOD and KYCTYPE
        // placed between the values, and the GAC value closes the string.
        StringBuilder paramsBuilder = Concat.start("<REQTYPE>NVB</REQTYPE><BNKPP>", bankGateway, "</BNKPP><BKID>", bankId,
                "</BKID><CM>");
        JsonUtils.appendParts(paramsBuilder, mobileNo, "</CM><BN>", beneficiaryName, "</BN><ACNO>");
        JsonUtils.appendParts(paramsBuilder, accountNo, "</ACNO><IFSC>", ifscCode, "</IFSC><TMOD>APP</TMOD><PID></PID><OTPREF>");
        JsonUtils.appendParts(paramsBuilder, paramOtpRef, "</OTPREF><OTP>", oneTimePassword, "</OTP><KYCTYPE>2</KYCTYPE><LT>");
        JsonUtils.appendParts(paramsBuilder, lt, "</LT><LG>", lg, "</LG><GAC>");
        String requestData = JsonUtils.finish(paramsBuilder, gac, "</GAC>");

        // 48 is the mask of arguments left at their default values
        ApiViewModel.callApi(activity.getApiClient(), activity, requestData, "NPP_VerifyBeneficiary", ServiceType.DMR, false, 48);
    }

    /** The OTP confirmed in the verify dialog goes the same way (kind 18). */
    @Override
    public void onSubmit(String input) {
        verifyBeneficiary(input);
    }

    /**
     * Closes the sheet before telling the activity, so the activity's handler runs once the sheet
     * is already closed.
     */
    @Override
    public void onDismiss(OtpSheet sheet) {
        sheet.close();
        ((NPPAddActivity) payload).onSheetDismissed();
    }

    /**
     * The task argument is ignored; the listener stored in extra is removed under the registry's
     * own lock.
     */
    @Override
    public void removeListener(Task task) {
        ListenerRegistry registry = (ListenerRegistry) payload;
        TaskListener listener = (TaskListener) extra;
        synchronized (registry.lock) {
            registry.listeners.remove(listener);
        }
    }

    /**
     * Reads a comma-joined list and skips empty pieces. Example: "a,,b" gives [a, b]; a missing
     * key reads as "" and gives an empty list. A stored value containing a comma comes back split
     * in two.
     */
    public ArrayList getStringList(String key) {
        SharedPreferences pref = (SharedPreferences) payload;
        String existing = pref.getString(key, "");
        if (existing.isEmpty()) {
            return new ArrayList();
        } else {
            ArrayList values = new ArrayList();
            for (String name : existing.split(",")) {
                if (!name.isEmpty()) {
                    values.add(name);
                }
            }

            return values;
        }
    }

    /**
     * Scans the providers under the registry lock and returns the one registered under the
     * SavedStateHandlesProvider key, or null when no entry has that key.
     */
    public StateProvider findSavedStateProvider() {
        RegistryState state = (RegistryState) payload;
        synchronized (state.lock) {
            Iterator iterator = state.providers.entrySet().iterator();
            StateProvider provider;
            do {
                if (!iterator.hasNext()) {
                    provider = null;
                    break;
                }
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                StateProvider value = (StateProvider) entry.getValue();
                provider = Intrinsics.areEqual(key, "androidx.lifecycle.internal.SavedStateHandlesProvider") ? value : null;
            } while (provider == null);
            return provider;
        }
    }

    /**
     * data must be a Resource holding a BitmapDrawable. Its bitmap is wrapped with the pool from
     * payload, and the encoder in extra writes it to the file.
     */
    @Override
    public boolean encodeBitmap(Object data, File file, Options options) {
        Resource resource = (Resource) data;
        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource.get();

        return ((BitmapEncoder) extra).encodeBitmap(new BitmapResource(bitmapDrawable.getBitmap(), (BitmapPool) payload), file, options);
    }

    /**
     * Every event goes to the payload sink first; item events and value events are also recorded,
     * while other event types are only forwarded.
     */
    public void handleWindowEvent(StateEvent event) {
        EventRecorder recorder = (EventRecorder) extra;
        ((c0_2) payload).f(event);

        if (event instanceof ItemEvent) {
            recorder.record((ItemEvent) event);
        } else if (event instanceof ValueEvent) {
            recorder.recordValue(((ValueEvent) event).value);
        }
    }


    @Override
    public String toString() {

        // Kind 8 delegates to the wrapped callable. Kind 15 prints the simple class name of extra
        // and its params, for example "String{id=7, n=x}". Kind 20 prints identity hashes of this
        // instance and its owner. Any other kind uses Object's default.
        switch (kind) {
            case 8:
                return ((AsyncCallable) extra).toString();
            case 15:
                StringBuilder sb = new StringBuilder(100);
                sb.append(extra.getClass().getSimpleName());
                sb.append('{');
                ArrayList entries = (ArrayList) payload;
                int size = entries.size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) entries.get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            case 20:
                StringBuilder sb2 = new StringBuilder(128);
                sb2.append("LoaderManager{");
                sb2.append(Integer.toHexString(System.identityHashCode(this)));
                sb2.append(" in ");
                LifecycleOwner owner = (LifecycleOwner) payload;
                if (owner == null) {
                    sb2.append("null");
                } else {
                    String simpleName = owner.getClass().getSimpleName();
                    // Anonymous classes have an empty simple name, so the full class name is
                    // shortened to its last segment instead.
                    if (simpleName.length() <= 0) {
                        simpleName = owner.getClass().getName();
                        int lastIndexOf = simpleName.lastIndexOf(46);
                        if (lastIndexOf > 0) {
                            simpleName = simpleName.substring(lastIndexOf + 1);
                        }
                    }
                    sb2.append(simpleName);
                    sb2.append('{');
                    sb2.append(Integer.toHexString(System.identityHashCode(owner)));
                }
                sb2.append("}}");
                return sb2.toString();
            default:
                return super.toString();

        }
    }

    /**
     * Parses the raw response for the call in extra. A parse failure goes to handleError and
     * onResponse is skipped. A Throwable from onResponse is checked by Errors.throwIfFatal and, if
     * that returns, printed.
     */
    public void completeCall(RawResponse rawResponse) {
        HttpCall call = (HttpCall) this.extra;
        Response response;
        try {
            response = call.parseResponse(rawResponse);
        } catch (Throwable error) {
            Errors.throwIfFatal(error);

            handleError(error);

            return;
        }
        try {
            ((Callback) this.payload).onResponse(call, response);
        } catch (Throwable error) {
            Errors.throwIfFatal(error);
            error.printStackTrace();
        }
    }

    /**
     * funcType is only null-checked; whatever its value, the ProfileActivity runs a ResultHandler
     * built with 10 and the picker from extra.
     */
    @Override
    public void onApiCall(MenuAction funcType) {
        Intrinsics.checkNotNullParameter(funcType, "funcType");
        ParentActivity activity = (ProfileActivity) this.payload;
        EditProfileBinding picker = (EditProfileBinding) this.extra;
        activity.launchCoroutine(new ResultHandler(10, picker));
    }


    /**
     * Keys the constructor by its key class and Primitive. Registering an object that is equal in
     * both directions to the existing one changes nothing. A non-equal object for an existing key
     * raises GeneralSecurityException, which escapes through sneakyThrow without a throws clause.
     */
    public void registerPrimitiveConstructor(PrimitiveConstructor constructor) {
        try {
            HashMap constructors = (HashMap) payload;
            PrimitiveKey newPrimitiveKey = new PrimitiveKey(constructor.keyClass, Primitive.class);
            if (constructors.containsKey(newPrimitiveKey)) {
                PrimitiveConstructor existing = (PrimitiveConstructor) constructors.get(newPrimitiveKey);
                if (!existing.equals(constructor) || !constructor.equals(existing)) {
                    throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + newPrimitiveKey);
                }
                return;
            }
            constructors.put(newPrimitiveKey, constructor);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same rule as the constructor registry, keyed by the wrapper's input class; a null wrapper is
     * rejected before the map is touched.
     */
    public void registerPrimitiveWrapper(app.wrappers.PrimitiveWrapper wrapper) {
        try {
            HashMap wrappers = (HashMap) extra;
            if (wrapper == null) {
                throw new NullPointerException("wrapper must be non-null");
            }
            Class inputClass = wrapper.getInputClass();
            if (wrappers.containsKey(inputClass)) {
                app.wrappers.PrimitiveWrapper existing = (app.wrappers.PrimitiveWrapper) wrappers.get(inputClass);
                if (!existing.equals(wrapper) || !wrapper.equals(existing)) {
                    throw new GeneralSecurityException("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type" + inputClass);
                }
                return;
            }
            wrappers.put(inputClass, wrapper);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each key can be registered once; a second registration throws, and the check and insert
     * happen together under the registry lock.
     */
    public void registerSavedStateProvider(String key, StateProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        RegistryState state = (RegistryState) payload;

        synchronized (state.lock) {
            if (state.providers.containsKey(key)) {
                throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
            } else {
                state.providers.put(key, provider);
            }
        }
    }

    // Encodes the characters that XML element content reserves.
    private static String escapeXmlText(String value) {
        // Null passes through unchanged. Quotes are kept as they are, because only &, < and > are
        // replaced; for example "A&B<1>" becomes "A&amp;B&lt;1&gt;".
        if (value == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':
                    out.append("&amp;");
                    break;
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, and the cast is erased, so the
        // original Throwable is rethrown as is. Callers write "throw sneakyThrow(e)" so the
        // compiler sees that the path ends.
        throw (T) thrown;
    }
}
