/*
 * Plain constants naming screens and features: login, many bill-payment kinds, home and account
 * screens, ledgers and reports, top-up and member actions, and two MTRANS groups where the second
 * repeats the first with a _2 suffix. With no fields, a constant is known only by name and
 * ordinal, so a valueOf lookup on stored text needs the exact spelling.
 */
package app.ui;

public enum ScreenType {
    LOGIN,
    PREPAID,
    POSTPAID,
    DTH,
    ELECTRICITY,
    FASTAG,
    LANDLINE,
    EDUCATION,
    GPLAY,
    GAS,
    INSURANCE,
    WATER,
    INTERNET,
    EMI_COL,
    TV,
    HOUSE,
    MUNICIPAL_TAX,
    HOSPITAL,
    LPG,
    SUBSCRIPTION,
    LOAN_REPAY,
    BROADBAND,
    CREDIT_CARD,
    MUNICIPAL_SER,
    ENTERTAINMENT,
    LOAN_INS,
    ENQUIRY,
    HOME,
    REGISTRATION,
    SETTING,
    PROFILE,
    KYC,
    SMS_PIN,
    PASSWORD,
    SELF_BANK,
    MORE,
    LOGOUT,

    LEDGER,
    MEM_LEDGER,
    DISC_LEDGER,
    TRN_REPORT,
    TRN_STATUS,
    MINI_STATEMENT,

    TOPUP_RECEIVE_LIST,
    TOPUP_LIST,
    TOPUP_REQ_LIST,
    MEM_LIST,
    COMPLAINT,
    COMPLAINT_STATUS,
    DISCOUNT,

    TOPUP_REQ,
    TOPUP_TRANS,
    MEM_DEBIT,
    VO_ENTRY,
    VO_SUMMARY,
    REDEEM,
    LIVE_SERVICE,
    LIVE_AEPS,
    LIVE_AEPS_REP,
    UPI_ATM,
    EARNING_REP,
    UPI_ATM_REPORT,
    ABOUT_US,

    MTRANS,
    MTRANS_LIST,
    MTRANS_ADD,
    MTRANS_REP,
    MTRANS_REFUND,

    MTRANS_2,
    MTRANS_LIST_2,
    MTRANS_ADD_2,
    MTRANS_REP_2,
    MTRANS_REFUND_2

    /** The H2H debit/credit report list (ComplaintStatusActivity's report rows). */
    , H2H_DEBIT_CREDIT
    ;

    /** The distributor (discount) ledger under the name MyLedgerActivity uses. */
    public static final ScreenType DIST_LEDGER = DISC_LEDGER;
}
