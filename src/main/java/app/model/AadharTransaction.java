/*
 * Holds one AEPS report row that may be filled under either of two field names; each getter
 * returns the first name's value and falls back to the second when the first is null.
 */
package app.model;

/** One row of the AEPS transaction report (the STMSG rows of the report request). */
public class AadharTransaction {
    public String transactionId;
    public String transactionDate;
    public String transactionType;
    public String aadhaarNo;
    public String customerMobile;
    /**
     * bankName, amount, status, firmName, convenienceFee, rrn and message have no second name or
     * getter, so they are read directly.
     */
    public String bankName;
    public String amount;
    public String bankRefNo;
    public String status;
    public String firmName;
    public String convenienceFee;
    public String availableBalance;
    public String rrn;
    public String message;

    /** The same values under the names the AEPS report answer of i0 sets. */
    public String trnId;
    public String trnDate;
    public String trnType;
    public String uidVid;
    public String balance;
    public String brNo;
    public String mobileNo;

    /**
     * Only null triggers the fallback: an empty transactionId is returned as is, even when trnId
     * is set.
     */
    public String getTransactionId() {
        return transactionId != null ? transactionId : trnId;
    }

    public String getTransactionDate() {
        return transactionDate != null ? transactionDate : trnDate;
    }

    public String getTransactionType() {
        return transactionType != null ? transactionType : trnType;
    }

    public String getAadhaarNo() {
        return aadhaarNo != null ? aadhaarNo : uidVid;
    }

    public String getAvailableBalance() {
        return availableBalance != null ? availableBalance : balance;
    }

    public String getBankRefNo() {
        return bankRefNo != null ? bankRefNo : brNo;
    }

    public String getCustomerMobile() {
        return customerMobile != null ? customerMobile : mobileNo;
    }
}
