package app.document;

/**
 * Which document a scan or upload is for. KYCActivity.showDocument compares the ordinals of
 * AADHAAR, AADHAAR_BACK, PAN and SHOP, so their positions stay fixed.
 */
public enum UploadState {
    AADHAAR,
    AADHAAR_BACK,
    PAN,
    CHEQUE,
    PASSBOOK,
    SHOP,
    BANK_STATEMENT,
    OTHER,
    GST
}
