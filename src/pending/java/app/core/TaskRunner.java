/*
 * Runs one of many small deferred jobs as a Runnable. The job is chosen by the final taskId, and
 * its inputs are read from three untyped argument fields, so the casts in run() only hold when the
 * constructor used matches that case's expectations. Several cases drive measurement work:
 * fetching the app instance id, routing events and user properties to a scheduler, and recording
 * the outcome of a client-side batch upload in the upload_queue table. Other cases release a
 * broadcast after passing on constraint proxy flags, build a recognition log event, post a
 * callable's result to a Handler, start animators, and cycle icons in a slideshow that reposts
 * itself. Any throwable escaping a case is rethrown unchecked.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Service;
import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import c7.k9_2;
import c7.l7_2;
import c7.m9_2;
import c7.ma_2;
import c7.r2_2;
import c7.ra_2;
import c7.ta_2;
import c7.va_2;

import com.google.android.gms.internal.measurement.bg_2;
import com.google.android.gms.internal.measurement.dg_2;
import com.google.android.gms.internal.measurement.e7_2;
import com.google.android.gms.internal.measurement.q6_2;
import com.google.android.gms.internal.measurement.rg_2;
import com.google.android.gms.internal.measurement.sg_2;
import com.google.android.gms.internal.measurement.vf_2;
import com.google.android.gms.internal.measurement.y6_2;
import com.google.android.gms.internal.measurement.ya_2;
import com.ralvilio.R;
import com.ralvilio.activity.AllReportActivity;

import app.misc.n1;

import app.parcel.c4_2;
import app.parcel.d4_2;
import app.parcel.e1_2;
import app.parcel.f4;
import app.parcel.g3_2;
import app.parcel.g4_2;
import app.parcel.h4_2;
import app.parcel.j3;
import app.parcel.k1_2;
import app.parcel.k4_2;
import app.parcel.m2_2;
import app.parcel.m4_2;
import app.parcel.q1_2;
import app.parcel.v1_2;
import app.parcel.x1_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The argument fields are mutable and untyped, while taskId is final, so one instance always runs
 * the same branch but can be handed new arguments before running.
 */
public final class TaskRunner implements Runnable {
   /**
    * Selects the branch in run(): 0 to 17 have their own cases, and any other value falls to the
    * default slideshow branch; toString() also checks for 4.
    */
   public final int taskId;
   public Object firstArg;
   public Object secondArg;
   public Object thirdArg;

   /**
    * Sets taskId 16 and leaves all three arguments null, so firstArg, secondArg and thirdArg must
    * be assigned before run(), or case 16's casts and calls fail.
    */
   public TaskRunner() {
      this.taskId = 16;
   }

   /**
    * Serves case 13. It checks analytics storage consent first; when consent is denied it clears
    * the cached id in both the identity holder and the settings and never calls the remote.
    * Otherwise it asks the remote for the id of the app in firstArg and caches a non-null answer
    * in both places. A missing remote or a RemoteException is only logged, leaving the id null.
    */
   private final void fetchAppInstanceId() {
      y6_2 receiver = (y6_2) this.secondArg;
      g3_2 service = (g3_2) this.thirdArg;
      String appInstanceId = null;
      try {
         try {
            if (false) {
               throw (RemoteException) null;
            }
            k1_2 measurement = (k1_2) service.s;
            i7.b1_2 settings = measurement.v;
            i7.r0_2 logger = measurement.w;
            k1_2.j(settings);
            // Consent is read from the settings on every call, so withdrawing consent takes effect
            // on the next fetch rather than relying on an earlier cached id.
            if (!settings.A().i(v1_2.ANALYTICS_STORAGE)) {
               k1_2.l(logger);
               logger.C.b("Analytics storage consent denied; will not get app instance id");
               m2_2 identity = measurement.D;
               k1_2.k(identity);
               // The identity holder and the settings value are both reset, so neither keeps an id
               // that the other has dropped.
               identity.y.set(null);
               k1_2.j(settings);
               settings.y.w(null);
            } else {
               i7.f0_2 remote = service.v;
               // With no remote connection, nothing is fetched and appInstanceId stays null for
               // the final answer to the receiver.
               if (remote != null) {
                  appInstanceId = remote.A((m4_2) this.firstArg);
                  // A null answer from the remote leaves the cached values untouched instead of
                  // overwriting them with null.
                  if (appInstanceId != null) {
                     m2_2 identity = measurement.D;
                     k1_2.k(identity);
                     identity.y.set(appInstanceId);
                     k1_2.j(settings);
                     settings.y.w(appInstanceId);
                  }
                  service.G();
               } else {
                  k1_2.l(logger);
                  logger.x.b("Failed to get app instance id");
               }
            }
         } catch (RemoteException e) {
            i7.r0_2 logger = ((k1_2) service.s).w;
            k1_2.l(logger);
            logger.x.c(e, "Failed to get app instance id");
         }
      } finally {
         // The receiver is always answered, with null when no id could be fetched.
         k4_2 reporter = ((k1_2) service.s).z;
         k1_2.j(reporter);
         reporter.g0(appInstanceId, receiver);
      }
   }

   /**
    * Serves case 17: passes the view and callback from the constructor to q0.w0_2.h, then starts
    * the ValueAnimator from thirdArg; the insets animation given to that constructor is not kept.
    */
   private final void startAnimator() {
      q0.w0_2.h((View) this.firstArg, (g3.r_2) this.secondArg);
      ((ValueAnimator) this.thirdArg).start();
   }

   @Override
   public final void run() {
      // Wraps the whole switch so every throwable, checked or not, leaves through rethrow without
      // a throws clause on run().
      try {
         switch (this.taskId) {
            // Starts a new block from the coroutine's context with the continuation interceptor
            // key removed. Any throwable while starting it cancels the coroutine with that cause
            // instead of escaping run().
            case 0: {
               kotlinx.coroutines.CancellableContinuation coroutine = (kotlinx.coroutines.CancellableContinuation) this.firstArg;
               try {
                  kotlin.coroutines.CoroutineContext context = coroutine.getContext().minusKey(kotlin.coroutines.ContinuationInterceptor.Key);
                  b0_2 owner = (b0_2) this.secondArg;
                  e0_2 block = (e0_2) this.thirdArg;
                  sf.v_2.u(context, new c0_2(owner, coroutine, block, null, 0));
               } catch (Throwable e) {
                  coroutine.cancel(e);
               }
               return;
            }
            // Each of the four extras defaults to false when absent, so a bare intent turns every
            // proxy flag off.
            case 1: {
               BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.thirdArg;
               Context context = (Context) this.secondArg;
               Intent intent = (Intent) this.firstArg;
               try {
                  boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                  boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                  boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                  boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                  String message = "Updating proxies: (BatteryNotLowProxy (" + batteryNotLow
                        + "), BatteryChargingProxy (" + batteryCharging + "), StorageNotLowProxy ("
                        + storageNotLow + "), NetworkStateProxy (" + networkState + "), ";
                  // The log message lists the four flags in the same order in which they are
                  // passed on below.
                  x2.o_2.d().a(ConstraintProxyUpdateReceiver.a, message);
                  h3.l_2.a(context, ConstraintProxy$BatteryNotLowProxy.class, batteryNotLow);
                  h3.l_2.a(context, ConstraintProxy$BatteryChargingProxy.class, batteryCharging);
                  h3.l_2.a(context, ConstraintProxy$StorageNotLowProxy.class, storageNotLow);
                  h3.l_2.a(context, ConstraintProxy$NetworkStateProxy.class, networkState);
               } finally {
                  // finish() runs in finally, so the pending broadcast result is released even
                  // when a proxy update throws.
                  pendingResult.finish();
               }
               return;
            }
            // Fills a log event for the recognizer's request. The holder stage is set to
            // INPUT_IMAGE_CONSTRUCTION, and the language code comes from the options: a null
            // options object, or a null or empty code, gives "NA", while "en" stays "en".
            case 2: {
               ma_2 recognizer = (ma_2) this.firstArg;
               e4.a request = (e4.a) this.secondArg;
               l7_2 stage = l7_2.INPUT_IMAGE_CONSTRUCTION;
               String requestTag = (String) this.thirdArg;
               g3.m_2 holder = (g3.m_2) request.s;
               holder.t = stage;
               m9_2 options = (m9_2) holder.s;
               String languageCode;
               if (options != null) {
                  languageCode = options.d;
                  int sharedFlag = r2_2.a;
                  if (languageCode == null || languageCode.isEmpty()) {
                     languageCode = "NA";
                  }
               } else {
                  languageCode = "NA";
               }
               k9_2 event = new k9_2();
               event.a = recognizer.a;
               event.b = recognizer.b;
               va_2 languages;
               // The system locale tags are collected once and cached.
               synchronized (ma_2.class) {
                  languages = ma_2.j;
                  if (languages == null) {
                     LocaleList localeList = Resources.getSystem().getConfiguration().getLocales();
                     m0.f_2 locales = new m0.f_2(new m0.g_2(localeList));
                     Object[] tags = new Object[4];
                     int count = 0;
                     int index = 0;
                     // The tag array starts with 4 slots. When a fifth tag arrives, capacity grows
                     // to 4 + 2 + 1 = 7, and an eighth tag grows it to 7 + 3 + 1 = 11. The
                     // highestOneBit fallback applies only if that formula falls short, and a
                     // negative result from overflow is clamped to Integer.MAX_VALUE.
                     while (index < locales.b()) {
                        Locale locale = locales.a.a.get(index);
                        g3.r_2 sharedInstance = lb.c_2.a;
                        String tag = locale.toLanguageTag();
                        // getClass() makes a null tag fail here with a NullPointerException before
                        // it is stored.
                        tag.getClass();
                        int newCount = count + 1;
                        int capacity = tags.length;
                        if (capacity < newCount) {
                           int newCapacity = capacity + (capacity >> 1) + 1;
                           if (newCapacity < newCount) {
                              int highestOneBit = Integer.highestOneBit(count);
                              newCapacity = highestOneBit + highestOneBit;
                           }
                           if (newCapacity < 0) {
                              newCapacity = Integer.MAX_VALUE;
                           }
                           tags = Arrays.copyOf(tags, newCapacity);
                        }
                        tags[count] = tag;
                        index++;
                        count = newCount;
                     }
                     ra_2 emptyBuilder = ta_2.s;
                     // An empty locale list reuses the shared va_2.v instance; otherwise only the
                     // first count entries of tags are wrapped.
                     languages = count == 0 ? va_2.v : new va_2(count, tags);
                     ma_2.j = languages;
                  }
               }
               event.k = languages;
               event.g = Boolean.TRUE;
               event.d = languageCode;
               event.c = requestTag;
               // The value from recognizer.f is used when its k() is true; otherwise recognizer.d
               // supplies it.
               event.e = recognizer.f.k() ? (String) recognizer.f.i() : recognizer.d.a();
               event.i = 10;
               event.j = recognizer.h;
               // The event is attached to the request before the request is passed to
               // recognizer.c, so the consumer receives it already filled.
               request.t = event;
               recognizer.c.a(request);
               return;
            }
            // Computes a result from the input. If that throws, the original input is handed to
            // target and nothing is stored. On success the result is stored into source.g, and
            // that object is handed to target instead.
            case 3: {
               p9.o_2 source = (p9.o_2) this.firstArg;
               g9.z0 input = (g9.z0) this.secondArg;
               g9.s_2 target = (vf_2) this.thirdArg;
               Object result;
               try {
                  result = g9.n0_2.b(input);
               } catch (Throwable e) {
                  target.o(input);
                  return;
               }
               g9.s_2 output = (g9.z0) source.g;
               output.m(result);
               target.o(output);
               return;
            }
            // Proceeds only when the ObjectRef's element is null; any other element throws
            // ClassCastException before any context is touched.
            case 4: {
               if (((kotlin.jvm.internal.Ref.ObjectRef) this.firstArg).element != null) {
                  throw new ClassCastException();
               }
               sg_2 context = (sg_2) this.secondArg;
               ya_2 task = (ya_2) this.thirdArg;
               // The previous context returned by dg_2.b is restored in finally, so the context
               // installed for this task is scoped to it even when task.run() throws; a thrown
               // error also passes through bg_2.a before being rethrown.
               rg_2 storage = dg_2.c();
               sg_2 previous = dg_2.b(storage, context);
               try {
                  task.run();
               } catch (Throwable e) {
                  bg_2.a(e);
                  throw e;
               } finally {
                  dg_2.b(storage, previous);
               }
               return;
            }
            // The message id is read from "google.message_id", falling back to "message_id". When
            // both are null or empty, nothing is sent and n1.e(null) supplies the task. Otherwise
            // a bundle with the id, the optional product id and supports_message_handled is sent
            // with a fresh request id.
            case 5: {
               g6.a cloudMessage = (g6.a) this.secondArg;
               Intent intent = cloudMessage.r;
               String messageId = intent.getStringExtra("google.message_id");
               m7.m_2 task;
               if (TextUtils.isEmpty(messageId == null ? intent.getStringExtra("message_id") : messageId)) {
                  task = n1.e(null);
               } else {
                  Bundle bundle = new Bundle();
                  Intent messageIntent = cloudMessage.r;
                  String id = messageIntent.getStringExtra("google.message_id");
                  bundle.putString("google.message_id",
                        id == null ? messageIntent.getStringExtra("message_id") : id);
                  Intent productIntent = cloudMessage.r;
                  Integer productId;
                  // hasExtra separates an absent product id from a stored 0: 0 is forwarded when
                  // present, and the key is omitted when absent.
                  if (productIntent.hasExtra("google.product_id")) {
                     productId = productIntent.getIntExtra("google.product_id", 0);
                  } else {
                     productId = null;
                  }
                  if (productId != null) {
                     bundle.putInt("google.product_id", productId);
                  }
                  Context context = (Context) this.firstArg;
                  bundle.putBoolean("supports_message_handled", true);
                  g6.l_2 messenger = g6.l_2.e(context);
                  int requestId;
                  // Incrementing under the messenger's monitor gives concurrent senders distinct
                  // ids; the post-increment uses the old value, so s = 5 gives id 5 and leaves 6.
                  synchronized (messenger) {
                     requestId = messenger.s++;
                  }
                  task = messenger.f(new g6.k_2(requestId, 2, bundle, 0));
               }
               // The latch is attached in both branches, so whoever waits on it is handled the
               // same way whether or not a message was sent.
               CountDownLatch latch = (CountDownLatch) this.thirdArg;
               task.a(e5.f_2.t, new androidx.lifecycle.i0(7, latch));
               return;
            }
            case 6: {
               ((y2.d_2) this.firstArg).g((y2.j_2) this.secondArg, (x2.p_2) this.thirdArg);
               return;
            }
            // The scheduler's V() is called before the user property is used. A null value from
            // t.b() routes to a0, and any other value routes to Z.
            case 7: {
               m4_2 app = (m4_2) this.secondArg;
               d4_2 scheduler = ((q1_2) this.thirdArg).c;
               scheduler.V();
               i7.e_2 userProperty = (i7.e_2) this.firstArg;
               if (userProperty.t.b() == null) {
                  scheduler.a0(userProperty, app);
               } else {
                  scheduler.Z(userProperty, app);
               }
               return;
            }
            // Events pass through an optional engine before the scheduler's j() logs them.
            // Campaign events are renamed first, an empty app id or an unloaded engine logs the
            // event unchanged, and an engine that rejects the event or throws e7_2 also leads to
            // the unchanged event being logged.
            case 8: {
               i7.v_2 event = (i7.v_2) this.firstArg;
               m4_2 app = (m4_2) this.secondArg;
               q1_2 service = (q1_2) this.thirdArg;
               service.getClass();
               d4_2 scheduler = service.c;
               // Campaign events from the install referrer are logged under another name.
               if ("_cmp".equals(event.r)) {
                  i7.u_2 params = event.s;
                  if (params != null) {
                     BaseBundle bundle = params.r;
                     if (bundle.size() != 0) {
                        String source = bundle.getString("_cis");
                        // Only the two referrer sources are renamed; a "_cmp" event with any other
                        // "_cis" value, or with empty params, keeps its name.
                        if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                           scheduler.c().D.c(event.toString(), "Event has been filtered ");
                           // The replacement keeps the same params and the remaining fields; only
                           // the name changes to "_cmpx".
                           event = new i7.v_2("_cmpx", params, event.t, event.u, event.v);
                        }
                     }
                  }
               }
               String eventName = event.r;
               e1_2 configStore = scheduler.r;
               g4_2 utils = scheduler.x;
               d4_2.T(configStore);
               String appId = app.r;
               q6_2 engine;
               if (TextUtils.isEmpty(appId)) {
                  engine = null;
               } else {
                  engine = (q6_2) configStore.C.h(appId);
               }
               if (engine != null) {
                  g3.m_2 state;
                  // The labeled block lets an accepted event jump past the fallback: break applied
                  // is reached only when engine.a returns true, while a false result or an e7_2
                  // falls through to logging the original event and returning.
                  applied: {
                     try {
                        state = engine.c;
                        d4_2.T(utils);
                        HashMap map = g4_2.h0(event.s.h(), true);
                        // Looks up a mapped name for the event; when x1_2.g gives null, the
                        // original event name is used.
                        String mappedName = x1_2.g(eventName, x1_2.f, x1_2.a_2);
                        String name = mappedName == null ? eventName : mappedName;
                        if (engine.a(new com.google.android.gms.internal.measurement.b_2(name, event.u, map))) {
                           break applied;
                        }
                     } catch (e7_2 e) {
                        scheduler.c().x.d("EES error. appId, eventName", app.s, eventName);
                     }
                     scheduler.c().F.c(eventName, "EES was not applied to event");
                     scheduler.V();
                     scheduler.j(event, app);
                     return;
                  }
                  // state was taken from engine.c before the call, but its t and s fields are read
                  // only after engine.a returns. When they differ, the edited event is converted
                  // and logged in place of the original.
                  if (!((com.google.android.gms.internal.measurement.b_2) state.t)
                        .equals((com.google.android.gms.internal.measurement.b_2) state.s)) {
                     scheduler.c().F.c(eventName, "EES edited event");
                     d4_2.T(utils);
                     i7.v_2 edited = g4_2.x((com.google.android.gms.internal.measurement.b_2) state.t);
                     scheduler.V();
                     scheduler.j(edited, app);
                  } else {
                     scheduler.V();
                     scheduler.j(event, app);
                  }
                  // Each created event is logged after the main one, in list order, with V()
                  // called before every j().
                  if (!((ArrayList) state.u).isEmpty()) {
                     ArrayList created = (ArrayList) state.u;
                     int size = created.size();
                     int index = 0;
                     while (index < size) {
                        Object item = created.get(index);
                        index++;
                        com.google.android.gms.internal.measurement.b_2 createdEvent = (com.google.android.gms.internal.measurement.b_2) item;
                        scheduler.c().F.c(createdEvent.a, "EES logging created event");
                        d4_2.T(utils);
                        i7.v_2 converted = g4_2.x(createdEvent);
                        scheduler.V();
                        scheduler.j(converted, app);
                     }
                  }
               } else {
                  scheduler.c().F.c(app.r, "EES not loaded for");
                  scheduler.V();
                  scheduler.j(event, app);
               }
               return;
            }
            // Calls V() on the scheduler before passing the event and the string to h().
            case 9: {
               q1_2 service = (q1_2) this.thirdArg;
               service.c.V();
               service.c.h((i7.v_2) this.firstArg, (String) this.secondArg);
               return;
            }
            case 10: {
               // Same routing as case 7, for an attribute: a null b() goes to X with only the
               // attribute's s field, and any other value goes to W with the whole attribute.
               m4_2 app = (m4_2) this.secondArg;
               d4_2 scheduler = ((q1_2) this.thirdArg).c;
               scheduler.V();
               h4_2 attribute = (h4_2) this.firstArg;
               if (attribute.b() == null) {
                  scheduler.X(attribute.s, app);
               } else {
                  scheduler.W(attribute, app);
               }
               return;
            }
            // Applies a client-side upload result to the queued batch identified by
            // uploadResult.r. A missing row or an SQLite error gives a null batch, which is only
            // logged. Status 1 deletes the row and may promote a paired pending row; any other
            // status increments the retry count, and status 3 also puts the destination into
            // backoff.
            case 11: {
               q1_2 service = (q1_2) this.firstArg;
               m4_2 app = (m4_2) this.secondArg;
               i7.d_2 uploadResult = (i7.d_2) this.thirdArg;
               d4_2 scheduler = service.c;
               scheduler.V();
               String appId = app.r;
               k6.c0_2.g(appId);
               // Backoff entries live in a map on the scheduler, keyed by batch destination, so
               // they persist across runs of this case.
               HashMap backoffByDestination = scheduler.V;
               scheduler.d().t();
               scheduler.l0();
               i7.n_2 store = scheduler.t;
               d4_2.T(store);
               long rowId = uploadResult.r;
               long signalRowId = uploadResult.t;
               store.t();
               store.u();
               Cursor cursor = null;
               f4 batch;
               try {
                  // The query is limited to "1" row by rowId, and column indexes 0 to 9 below
                  // follow the order of the projection array.
                  cursor = store.k0()
                        .query("upload_queue",
                        new String[]{"rowId", "app_id", "measurement_batch", "upload_uri",
                        "upload_headers", "upload_type", "retry_count",
                        "creation_timestamp", "associated_row_id", "last_upload_timestamp"},
                        "rowId=?", new String[]{String.valueOf(rowId)}, null, null, null, "1");
                  if (!cursor.moveToFirst()) {
                     batch = null;
                  } else {
                     String batchAppId = cursor.getString(1);
                     k6.c0_2.g(batchAppId);
                     byte[] data = cursor.getBlob(2);
                     String uploadUri = cursor.getString(3);
                     String uploadHeaders = cursor.getString(4);
                     int uploadType = cursor.getInt(5);
                     int retryCount = cursor.getInt(6);
                     long creationTimestamp = cursor.getLong(7);
                     long associatedRowId = cursor.getLong(8);
                     long lastUploadTimestamp = cursor.getLong(9);
                     batch = store.W(batchAppId, rowId, data, uploadUri, uploadHeaders, uploadType, retryCount,
                           creationTimestamp, associatedRowId, lastUploadTimestamp);
                  }
               } catch (SQLiteException e) {
                  i7.r0_2 logger = ((k1_2) store.s).w;
                  k1_2.l(logger);
                  logger.x.d("Error to querying MeasurementBatch from upload_queue. rowId", rowId, e);
                  batch = null;
               } finally {
                  // The cursor is closed in finally, whether the row was found, missing or the
                  // query threw.
                  if (cursor != null) {
                     cursor.close();
                  }
               }
               if (batch == null) {
                  scheduler.c().A.d("[sgtm] Queued batch doesn't exist. appId, rowId", appId, rowId);
               } else {
                  String destination = batch.c;
                  int status = uploadResult.s;
                  if (status == 1) {
                     // A successful upload removes any backoff for its destination, so the next
                     // failure starts from a fresh c4_2.
                     if (backoffByDestination.containsKey(destination)) {
                        backoffByDestination.remove(destination);
                     }
                     i7.n_2 queueStore = scheduler.t;
                     d4_2.T(queueStore);
                     Long deletedRowId = rowId;
                     queueStore.A(deletedRowId);
                     scheduler.c().F.d("[sgtm] queued batch deleted after successful client upload. appId, rowId",
                           appId, deletedRowId);
                     // A positive signalRowId marks a paired row. Only a row with that rowid, the
                     // same appId and upload_type 4 is updated to upload_type 1 with the current
                     // time as its creation timestamp, and any update count other than 1 is
                     // logged.
                     if (signalRowId > 0L) {
                        i7.n_2 signalStore = scheduler.t;
                        d4_2.T(signalStore);
                        k1_2 measurement = (k1_2) signalStore.s;
                        signalStore.t();
                        signalStore.u();
                        Long pendingRowId = signalRowId;
                        ContentValues values = new ContentValues();
                        values.put("upload_type", Integer.valueOf(1));
                        q6.a clock = measurement.B;
                        i7.r0_2 logger = measurement.w;
                        clock.getClass();
                        values.put("creation_timestamp", Long.valueOf(System.currentTimeMillis()));
                        try {
                           if (signalStore.k0()
                                 .update("upload_queue", values,
                                 "rowid=? AND app_id=? AND upload_type=?",
                                 new String[]{String.valueOf(signalRowId), appId, String.valueOf(4)}) != 1L) {
                              k1_2.l(logger);
                              logger.A.d("Google Signal pending batch not updated. appId, rowId", appId, pendingRowId);
                           }
                        } catch (SQLiteException e) {
                           k1_2.l(logger);
                           logger.x.e("Failed to update google Signal pending batch. appid, rowId", appId, signalRowId, e);
                           // An SQLite error here is logged and rethrown, so scheduler.t(appId) is
                           // skipped and the exception leaves run() through rethrow.
                           throw e;
                        }
                        scheduler.c().F.d("[sgtm] queued Google Signal batch updated. appId, signalRowId", appId,
                              signalRowId);
                        scheduler.t(appId);
                     }
                  } else {
                     if (status == 3) {
                        // A first failure creates a c4_2 with its constructor values. A repeated
                        // failure increments b and recomputes the next retry time c from a().
                        c4_2 backoff = (c4_2) backoffByDestination.get(destination);
                        if (backoff == null) {
                           backoff = new c4_2(scheduler);
                           backoffByDestination.put(destination, backoff);
                        } else {
                           backoff.b++;
                           backoff.c = backoff.a();
                        }
                        scheduler.g().getClass();
                        long currentTimeMillis = System.currentTimeMillis();
                        // Delay is the next retry time minus now, logged in whole seconds: a c
                        // 45,999 ms ahead logs 45, because the division truncates.
                        long delay = backoff.c - currentTimeMillis;
                        scheduler.c().F.e("[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds",
                              appId, destination, delay / 1000L);
                     }
                     i7.n_2 queueStore = scheduler.t;
                     d4_2.T(queueStore);
                     Long failedRowId = uploadResult.r;
                     // The retry count is incremented for every non-success status, after any
                     // backoff update.
                     queueStore.F(failedRowId);
                     scheduler.c().F.d("[sgtm] increased batch retry count after failed client upload. appId, rowId",
                           appId, failedRowId);
                  }
               }
               return;
            }
            // Same consent and fetch steps as fetchAppInstanceId, but the id is published through
            // the AtomicReference while holding its monitor. Consent denial sets the reference to
            // null, and a missing remote or a RemoteException leaves it unchanged.
            case 12: {
               AtomicReference reference = (AtomicReference) this.firstArg;
               synchronized (reference) {
                  try {
                     try {
                        if (false) {
                           throw (RemoteException) null;
                        }
                        g3_2 service = (g3_2) this.thirdArg;
                        k1_2 measurement = (k1_2) service.s;
                        i7.b1_2 settings = measurement.v;
                        k1_2.j(settings);
                        if (!settings.A().i(v1_2.ANALYTICS_STORAGE)) {
                           i7.r0_2 logger = measurement.w;
                           k1_2.l(logger);
                           logger.C.b("Analytics storage consent denied; will not get app instance id");
                           m2_2 identity = ((k1_2) service.s).D;
                           k1_2.k(identity);
                           identity.y.set(null);
                           i7.b1_2 currentSettings = measurement.v;
                           k1_2.j(currentSettings);
                           currentSettings.y.w(null);
                           reference.set(null);
                        } else {
                           i7.f0_2 remote = service.v;
                           if (remote != null) {
                              // The remote answer is stored before it is checked, so even a null
                              // answer replaces the reference's previous value.
                              reference.set(remote.A((m4_2) this.secondArg));
                              String appInstanceId = (String) reference.get();
                              if (appInstanceId != null) {
                                 m2_2 identity = ((k1_2) service.s).D;
                                 k1_2.k(identity);
                                 identity.y.set(appInstanceId);
                                 i7.b1_2 currentSettings = measurement.v;
                                 k1_2.j(currentSettings);
                                 currentSettings.y.w(appInstanceId);
                              }
                              service.G();
                           } else {
                              i7.r0_2 logger = measurement.w;
                              k1_2.l(logger);
                              logger.x.b("Failed to get app instance id");
                           }
                        }
                     } catch (RemoteException e) {
                        i7.r0_2 logger = ((k1_2) ((g3_2) this.thirdArg).s).w;
                        k1_2.l(logger);
                        logger.x.c(e, "Failed to get app instance id");
                     }
                  } finally {
                     // Wakes the thread waiting for the app instance id.
                     ((AtomicReference) this.firstArg).notify();
                  }
               }
               return;
            }
            case 13:
               fetchAppInstanceId();
               return;
            // Passes the upload result to the remote for the given app. Without a remote, the
            // result is dropped and logged. A RemoteException is logged with the batch rowId.
            case 14: {
               g3_2 service = (g3_2) this.firstArg;
               m4_2 app = (m4_2) this.secondArg;
               i7.d_2 uploadResult = (i7.d_2) this.thirdArg;
               k1_2 measurement = (k1_2) service.s;
               i7.f0_2 remote = service.v;
               if (remote == null) {
                  i7.r0_2 logger = measurement.w;
                  k1_2.l(logger);
                  logger.x.b("[sgtm] Discarding data. Failed to update batch upload status.");
               } else {
                  try {
                     if (false) {
                        throw (RemoteException) null;
                     }
                     remote.v(app, uploadResult);
                     service.G();
                  } catch (RemoteException e) {
                     i7.r0_2 logger = measurement.w;
                     k1_2.l(logger);
                     logger.x.d("[sgtm] Failed to update batch upload status, rowId, exception", uploadResult.r, e);
                  }
               }
               return;
            }
            // Logs completion, then hands the job parameters to the service held in handler.s,
            // which must also implement j3 for the cast to succeed.
            case 15: {
               a7.e_2 handler = (a7.e_2) this.firstArg;
               i7.r0_2 logger = (i7.r0_2) this.secondArg;
               JobParameters params = (JobParameters) this.thirdArg;
               logger.F.b("AppMeasurementJobService processed last upload request.");
               ((j3) (Service) handler.s).c(params);
               return;
            }
            // The callable runs on the thread executing run(); its result, or null after an
            // exception, is posted as a new runnable on the Handler's thread together with the
            // callback.
            case 16: {
               Object result = null;
               try {
                  result = ((n0.e_2) this.firstArg).call();
               } catch (Exception e) {
                  // A failed call is delivered as a null result.
               }
               n0.f_2 callback = (n0.f_2) this.secondArg;
               ((Handler) this.thirdArg).post(new j6.o_2(callback, result, 17, false));
               return;
            }
            case 17:
               startAnimator();
               return;
            // Advances the slideshow index before checking it and wraps to 0 at the end: with 3
            // icons and v = 2, next is 3, so v becomes 0 and icon 0 is shown. An empty icon array
            // would make icons[0] throw, so at least one icon is required.
            default: {
               yc.o_2 slideshow = (yc.o_2) this.firstArg;
               g3.i binding = slideshow.u;
               int next = ++slideshow.v;
               Integer[] icons = (Integer[]) this.secondArg;
               if (next >= icons.length) {
                  slideshow.v = 0;
               }
               // Pulses the image to 1.12 times its size and back over 200 ms. A repeat count of 2
               // plays it three times in total.
               ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder((ImageView) binding.s,
                     PropertyValuesHolder.ofFloat("scaleX", 1.0F, 1.12F, 1.0F),
                     PropertyValuesHolder.ofFloat("scaleY", 1.0F, 1.12F, 1.0F));
               animator.setDuration(200L);
               animator.setRepeatCount(2);
               animator.start();
               ((ImageView) binding.s).setImageTintList(androidx.core.content.ContextCompat.getColorStateList((AllReportActivity) ((fd.e_2) this.thirdArg).f, R.color.white));
               ((ImageView) binding.s).setImageResource(icons[slideshow.v]);
               // Reposts this same instance after 2000 ms, so each run schedules the next, and the
               // cycle continues until the callback is removed from slideshow.x.
               slideshow.x.postDelayed(this, 2000L);
               return;
            }
         }
      } catch (Throwable thrown) {
         // rethrow always throws, so this throw statement is never reached; writing it lets the
         // compiler treat the catch as ending run().
         throw rethrow(thrown);
      }
   }

   @Override
   public String toString() {
      // Only case 4 has its own text; every other task uses Object's default form.
      if (this.taskId != 4) {
         return super.toString();
      } else {
         ya_2 task = (ya_2) this.thirdArg;
         int length = task.toString().length();
         // "propagating=[" is 13 characters and "]" is 1, so length + 14 sizes the builder
         // exactly, provided task.toString() returns the same text both times it is called.
         return new StringBuilder(length + 14).append("propagating=[").append(task).append("]").toString();
      }
   }

   /**
    * Builds case 2 with the recognizer, the request whose holder and event are filled, and the
    * request tag.
    */
   public TaskRunner(ma_2 recognizer, e4.a request, String requestTag) {
      this.taskId = 2;
      this.firstArg = recognizer;
      this.secondArg = request;
      this.thirdArg = requestTag;
   }

   /**
    * Generic form: the caller picks the taskId and must pass arguments in the order and types that
    * case casts them to.
    */
   public TaskRunner(Object firstArg, Object secondArg, Object thirdArg, int taskId) {
      this.taskId = taskId;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
   }

   /**
    * Takes thirdArg as the first parameter; the l6.a type on the second parameter separates this
    * signature from the generic constructor's.
    */
   public TaskRunner(Object thirdArg, l6.a firstArg, Object secondArg, int taskId) {
      this.taskId = taskId;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
   }

   /**
    * Builds case 12. requireNonNull rejects a null service here, before the task is queued, rather
    * than inside run().
    */
   public TaskRunner(g3_2 service, AtomicReference reference, m4_2 app) {
      this.taskId = 12;
      this.firstArg = reference;
      this.secondArg = app;
      Objects.requireNonNull(service);
      this.thirdArg = service;
   }

   /**
    * Builds case 6, whose run() passes the token and runtime extras to the processor's g().
    */
   public TaskRunner(y2.d_2 processor, y2.j_2 token, x2.p_2 runtimeExtras) {
      this.taskId = 6;
      hf.i.e(processor, "processor");
      this.firstArg = processor;
      this.secondArg = token;
      this.thirdArg = runtimeExtras;
   }

   /**
    * Builds case 17. Only the view, the callback and the animator are stored; the insets animation
    * argument is dropped.
    */
   public TaskRunner(View view, q0.a1_2 insetsAnimation, g3.r_2 callback, ValueAnimator valueAnimator) {
      this.taskId = 17;
      this.firstArg = view;
      this.secondArg = callback;
      this.thirdArg = valueAnimator;
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is erased at runtime, so this cast never fails and the original throwable is thrown
      // unchanged, whatever its type.
      throw (T) thrown;
   }
}
