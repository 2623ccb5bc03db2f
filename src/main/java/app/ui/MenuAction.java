/*
 * Plain action constants with no fields or methods. ordinal() follows declaration order, so
 * inserting a constant mid-list renumbers every constant after it.
 */
package app.ui;

public enum MenuAction {

    UPI,
    REPORT,
    CHANGE_SMS,
    FORGET_SMS,
    MEM_OS,
    CHANGE_PASS,
    BANK,
    ADMIN_BANK,
    SUBMIT,
    UPDATE,
    REFRESH,
    OTP,
    RESEND,
    SELF_BANK,
    EDIT_SELF_BANK,
    SELF_BANK_LIST,
    FORGET_PASS,

    MEM_LIST,
    MEM_LIST_PROGRESS,

    BALANCE,
    COUNTER,
    CALL,
    STATE,

    EARNING,
    SDK,
    NEWS,

    REDEEM,
    PATTERN,
    GROUP,
    SCHEME,

    CHECK,
    DELETE,
    VERIFY,
    FETCH,
    OTHER,
    /** A member code the server does not know (menuState callbacks of the member screens). */
    ERROR_INVALID_MEMBER;

}
