/*
 * Ten field-less menu grouping constants, ending with UNKNOWN.
 */
package app.ui;

public enum MenuCategory {
    BILLPAY, RECHARGE, MEMBER, MEMBER_BUSS, FUND, REPORT, SUPPORT, SETTINGS, BANKING, UNKNOWN;
}
