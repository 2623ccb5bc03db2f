/*
 * Gives one type, tagged by an int kind, three uses: a time source, a set of shared named
 * instances, and a pipeline and initializer surface whose methods return fixed values. The named
 * static instances differ only in kind, and kind is set once at construction. BarcodeModule fills
 * defaultInstance lazily, and ComponentFactory makes its own instance with kind 3. currentTime is
 * the one member whose result changes from call to call.
 */
package vision.pipeline;

import android.graphics.Bitmap;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * One class in many roles. The pipeline methods are fixed stubs; the initializers return 1.
 */
public class FlagProvider implements app.time.TimeSource {
    /**
     * Assigned lazily with kind 0 by BarcodeModule's constructor, which checks and sets it while
     * holding the FlagProvider class lock, so concurrent constructors create at most one.
     */
    public static FlagProvider defaultInstance;
    /**
     * Marked volatile, so a reference written on one thread is seen by readers on other threads
     * without taking a lock.
     */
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
    /**
     * Final and set only in the constructor, so an instance's kind cannot change after creation.
     */
    public final int kind;

    static {
        // Kinds run consecutively from 8 through 27 in field order, so none of these collide with
        // kind 0 for defaultInstance or kind 3 in ComponentFactory.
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
    public long currentTime() {
        // elapsedRealtime counts milliseconds since boot, including deep sleep, so intervals taken
        // from two calls are not affected when the wall clock is changed.
        return SystemClock.elapsedRealtime();
    }

    public void reset() {}

    public void close(long timestamp, long textAddress, long width, long height, long orientationBytes) {}

    /**
     * Returns false for every input, including null and empty text.
     */
    public boolean matchesText(CharSequence text) { return false; }

    /**
     * Neither config nor any of the five longs affects the result, so 1 comes back even for a null
     * config.
     */
    public long initialize(byte[] config, long first, long second, long third, long fourth, long fifth) {
        return 1L;
    }

    public long initializeFrameBufferReleaseCallback(long handle) {
        return 1L;
    }

    public long initializeFrameManager() {
        return 1L;
    }

    public long initializeIsolationCallback() {
        return 1L;
    }

    public long initializeResultsCallback() {
        return 1L;
    }

    public void start(long timestamp) {}

    /**
     * Returns true for any timestamp, including zero or negative values.
     */
    public boolean stop(long timestamp) { return true; }

    public void waitUntilIdle(long timestamp) {}
}
