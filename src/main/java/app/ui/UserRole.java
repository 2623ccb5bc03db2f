/*
 * Three member tiers plus UNKNOWN. UserSession.getUserRole maps stored names onto these constants.
 */
package app.ui;

public enum UserRole {
    SUPER_DISTRIBUTOR,
    DISTRIBUTOR,
    RETAILER,
    UNKNOWN;
}
