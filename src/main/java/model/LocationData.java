package model;

import app.ui.BiometricConfig;

/**
 * The device location the requests send (LT, LG, GAC): the same static latitude, longitude and
 * accuracy that ParentActivity.checkLocationAndRun stores in BiometricConfig.
 */
public abstract class LocationData extends BiometricConfig {
    private LocationData() {
    }
}
