package app.ui;

/**
 * The device location the requests send (LT, LG, GAC): the same static latitude, longitude and
 * accuracy that ParentActivity stores in BiometricConfig.
 */
public abstract class LocationInfo extends BiometricConfig {
    private LocationInfo() {
    }
}
