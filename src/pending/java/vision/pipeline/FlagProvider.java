package vision.pipeline;

import android.graphics.Bitmap;
import android.os.SystemClock;

import androidx.lifecycle.y0_2;

import app.parcel.FlagRegistry;
import app.parcel.ValueSupplier;

import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.a5_2;
import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.c5_2;
import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.internal.measurement.d5_2;
import com.google.android.gms.internal.measurement.e5_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.f5_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.u4;
import com.google.android.gms.internal.measurement.w4_2;
import com.google.android.gms.internal.measurement.y3_2;
import com.google.android.gms.internal.measurement.z3;

import components.InstanceFactory;

import java.nio.ByteBuffer;
import java.util.List;

import proto.PipelineResult;

import sdk.Component;
import sdk.ComponentRegistry;

/**
 * One class in many roles: kind selects which flag get() returns. The pipeline methods are fixed
 * stubs. The initializers return 1 and the processing calls return a serialized default
 * PipelineResult.
 */
public class FlagProvider implements app.time.TimeSource, InstanceFactory, ValueSupplier,
        com.google.android.libraries.vision.visionkit.pipeline.alt.a {
    public static FlagProvider defaultInstance;
    public static volatile FlagProvider sharedInstance;
    public static final FlagProvider boolFlagUploadGate;
    public static final FlagProvider gbraidCampaignParamsFlag;
    public static final FlagProvider maxPublicEventsPerDayFlag;
    public static final FlagProvider sgtmServiceUploadAppsFlag;
    public static final FlagProvider sgtmBatchRetryMaxWaitFlag;
    public static final FlagProvider sgtmMinDelayAfterBackgroundFlag;
    public static final FlagProvider realtimeUploadIntervalFlag;
    public static final FlagProvider initialUploadDelayFlag;
    public static final FlagProvider maxCurrencyTrackedFlag;
    public static final FlagProvider configUrlAuthorityFlag;
    public static final FlagProvider maxItemScopedCustomParametersFlag;
    public static final FlagProvider minAdServicesVersionFlag;
    public static final FlagProvider attributionAppAllowlistFlag;
    public static final FlagProvider maxRetryDelaySecondsFlag;
    public static final FlagProvider notifyAppDelayFlag;
    public static final FlagProvider boolFlagAttributionJ;
    public static final FlagProvider boolFlagAttributionK;
    public static final FlagProvider uuidGenerationFlag;
    public static final FlagProvider boolFlagAttributionM;
    public static final FlagProvider boolFlagAttributionN;
    public final int kind;

    static {
        boolFlagUploadGate = new FlagProvider(8);
        gbraidCampaignParamsFlag = new FlagProvider(9);
        maxPublicEventsPerDayFlag = new FlagProvider(10);
        sgtmServiceUploadAppsFlag = new FlagProvider(11);
        sgtmBatchRetryMaxWaitFlag = new FlagProvider(12);
        sgtmMinDelayAfterBackgroundFlag = new FlagProvider(13);
        realtimeUploadIntervalFlag = new FlagProvider(14);
        initialUploadDelayFlag = new FlagProvider(15);
        maxCurrencyTrackedFlag = new FlagProvider(16);
        configUrlAuthorityFlag = new FlagProvider(17);
        maxItemScopedCustomParametersFlag = new FlagProvider(18);
        minAdServicesVersionFlag = new FlagProvider(19);
        attributionAppAllowlistFlag = new FlagProvider(20);
        maxRetryDelaySecondsFlag = new FlagProvider(21);
        notifyAppDelayFlag = new FlagProvider(22);
        boolFlagAttributionJ = new FlagProvider(23);
        boolFlagAttributionK = new FlagProvider(24);
        uuidGenerationFlag = new FlagProvider(25);
        boolFlagAttributionM = new FlagProvider(26);
        boolFlagAttributionN = new FlagProvider(27);
    }

    public FlagProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            // Kinds 8 and 27 unbox the flag value and box it again. A null value throws
            // NullPointerException during unboxing.
            case 8: {
                m3_2 holder = (m3_2) l3_2.s.r.r;
                boolean booleanValue = (Boolean) o3_2.a.get();
                return new Boolean(booleanValue);
            }
            case 9: {
                // Reading the registry makes sure its flags are loaded.
                List flags = FlagRegistry.ALL;
                // Called only for its side effect; the result is discarded.
                f3_2.s.get();
                return (String) h3_2.a.i(4, "measurement.gbraid_campaign.campaign_params_triggering_info_update",
                        "gclid,gbraid,gad_campaignid").get();
            }
            case 10: {
                List flags = FlagRegistry.ALL;
                f3_2.s.get();
                // The Long flag is narrowed with an int cast, so the default 50000L becomes 50000.
                // Values outside the int range would wrap.
                return (int) ((Long) h3_2.a.g(72, 50000L, "measurement.upload.max_public_events_per_day").get())
                        .longValue();
            }
            case 11: {
                List flags = FlagRegistry.ALL;
                f3_2.s.get();
                return (String) h3_2.a.i(44, "measurement.sgtm.service_upload_apps_list", "").get();
            }
            case 12: {
                List flags = FlagRegistry.ALL;
                f3_2.s.get();
                return (Long) h3_2.a.g(43, 21600000L, "measurement.sgtm.batch.retry_max_wait").get();
            }
            case 13: {
                List flags = FlagRegistry.ALL;
                f3_2.s.get();
                return (Long) h3_2.a.g(48, 600000L, "measurement.sgtm.upload.min_delay_after_background").get();
            }
            case 14: {
                List flags = FlagRegistry.ALL;
                f3_2.s.get();
                return (Long) h3_2.a.g(33, 10000L, "measurement.upload.realtime_upload_interval").get();
            }
            case 15: {
                List flags = FlagRegistry.ALL;
                f3_2.s.get();
                return (Long) h3_2.a.g(64, 15000L, "measurement.upload.initial_upload_delay_time").get();
            }
            case 16: {
                List flags = FlagRegistry.ALL;
                f3_2.s.get();
                // Narrowed to int the same way, so the default 4L becomes 4.
                return (int) ((Long) h3_2.a.g(17, 4L, "measurement.lifetimevalue.max_currency_tracked").get())
                        .longValue();
            }
            case 17: {
                List flags = FlagRegistry.ALL;
                f3_2.s.get();
                return (String) h3_2.a.i(7, "measurement.config.url_authority", "app-measurement.com").get();
            }
            case 18: {
                List flags = FlagRegistry.ALL;
                f3_2.s.get();
                return (int) ((Long) h3_2.a.g(23, 27L, "measurement.upload.max_item_scoped_custom_parameters").get())
                        .longValue();
            }
            case 19: {
                List flags = FlagRegistry.ALL;
                f3_2.s.get();
                return (int) ((Long) h3_2.a.g(26, 7L, "measurement.rb.attribution.client.min_ad_services_version")
                        .get()).longValue();
            }
            case 20: {
                List flags = FlagRegistry.ALL;
                f3_2.s.get();
                return (String) h3_2.a.i(32, "measurement.rb.attribution.app_allowlist", "").get();
            }
            case 21: {
                List flags = FlagRegistry.ALL;
                f3_2.s.get();
                return (int) ((Long) h3_2.a.g(54, 16L, "measurement.rb.attribution.max_retry_delay_seconds").get())
                        .longValue();
            }
            case 22: {
                List flags = FlagRegistry.ALL;
                f3_2.s.get();
                return (int) ((Long) h3_2.a.g(30, 3000L, "measurement.rb.attribution.notify_app_delay_millis").get())
                        .longValue();
            }
            // Kinds 23, 24 and 26 and the default branch read through their own holders and do not
            // call f3_2.s.get(). Kind 25 uses u4 instead.
            case 23: {
                List flags = FlagRegistry.ALL;
                c4_2 holder = (c4_2) b4_2.s.r.r;
                return (Boolean) d4_2.c.get();
            }
            case 24: {
                List flags = FlagRegistry.ALL;
                z3 holder = (z3) y3_2.s.r.r;
                return (Boolean) a4_2.b.get();
            }
            case 25: {
                List flags = FlagRegistry.ALL;
                u4.s.get();
                return (Boolean) w4_2.a.b("measurement.rb.attribution.uuid_generation", true, 8).get();
            }
            case 26: {
                List flags = FlagRegistry.ALL;
                b5_2 holder = (b5_2) a5_2.s.r.r;
                return (Boolean) c5_2.a.get();
            }
            // Also serves every kind not listed, including the 0 and 3 instances created
            // elsewhere. get() on those returns this same flag.
            default: {
                e5_2 holder = (e5_2) d5_2.s.r.r;
                boolean booleanValue = (Boolean) f5_2.a.get();
                return new Boolean(booleanValue);
            }
        }
    }

    @Override
    public long currentTime() {
        // Milliseconds since boot, including deep sleep. Unlike wall-clock time, it is unaffected
        // by changes to the system clock.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void reset() {}

    @Override
    public void close(long timestamp, long textAddress, long width, long height, long orientationBytes) {}

    /**
     * Always false, whatever the text.
     */
    public boolean matchesText(CharSequence text) { return false; }

    @Override
    public Object createRegistry(y0_2 container) {
        // Builds the registry from every Component the container provides.
        return new ComponentRegistry(container.d(Component.class));
    }

    @Override
    public long initialize(byte[] config, long first, long second, long third, long fourth, long fifth) {
        // Returns 1 whatever the arguments are; config is not read.
        return 1L;
    }

    @Override
    public long initializeFrameBufferReleaseCallback(long handle) {
        return 1L;
    }

    @Override
    public long initializeFrameManager() {
        return 1L;
    }

    @Override
    public long initializeIsolationCallback() {
        return 1L;
    }

    @Override
    public long initializeResultsCallback() {
        return 1L;
    }

    @Override
    public byte[] process(long timestamp, long id, long encodedLabel, byte[] data, int width, int height, int rotation, int format) {
        // Ignores all frame data and returns the bytes of the default message. The three process
        // variants behave the same.
        return PipelineResult.getDefaultInstance().toByteArray();
    }

    @Override
    public byte[] processBitmap(long timestamp, long id, Bitmap bitmap, int width, int height, int rotation, int format) {
        return PipelineResult.getDefaultInstance().toByteArray();
    }

    @Override
    public byte[] processYuvFrame(long timestamp, long id, ByteBuffer y, ByteBuffer u, ByteBuffer v, int yStride, int uStride, int vStride, int width, int height, int format) {
        return PipelineResult.getDefaultInstance().toByteArray();
    }

    @Override
    public void start(long timestamp) {}

    /**
     * Always reports success.
     */
    @Override
    public boolean stop(long timestamp) { return true; }

    @Override
    public void waitUntilIdle(long timestamp) {}
}
