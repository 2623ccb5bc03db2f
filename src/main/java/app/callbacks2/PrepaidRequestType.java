/*
 * Kinds of prepaid request. The response handler picks its parser from the constant stored on the
 * activity.
 */
package app.callbacks2;

// --- Callbacks ---
public enum PrepaidRequestType {
    IMAGE_DOWNLOAD,
    OPERATOR_CHECK,
    SIMPLE_PLAN,
    ROFFER,
    CIRCLE,
    RECHARGE
}
