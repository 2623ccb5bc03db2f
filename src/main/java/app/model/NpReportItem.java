package app.model;

/**
 * One row of the AEPS-side lists: a utility transaction (TRNNO ... STTMSG), an operator or service
 * (SERID ... UB, or the operator cache columns), or a service type (SERTYPEID, SERTYPENAME).
 * Each list fills only the fields of its kind.
 */
public class NpReportItem {
    public String transactionNo;
    public String transactionDate;
    public String serviceId;
    public String providerId;
    public String serviceName;
    public String serviceType;
    public String serviceMode;
    public String serviceCode;
    public String customerNo;
    public String amount;
    public String operatorId;
    public String operatorCode;
    public String operatorName;
    public String operatorImage;
    public String operatorType;
    public String statusDescription;
    public String statusMessage;
    public String remark;
    public int ub;
    /** remark and ub under the names the NP transaction-report answer sets. */
    public String remarks;
    public int ubFlag;
    public String code;
    public String image;
    public int flag;
    public String displayCode;
    public String displayName;
    public String logoUrl;
    public String utilityType;
    public int utilityTypeId;
    public String serviceTypeId;
    public String serviceTypeName;

    /* The names the AEPS service report rows (MultiViewAdapter kind 1) read. */

    public String getTranId() { return transactionNo; }

    public String getTrnDate() { return transactionDate; }

    public String getCustNo() { return customerNo; }

    public String getStatus() { return statusDescription; }

    public String getStatusMsg() { return statusMessage; }

    public String getUserName() { return serviceName; }

    public String getSerType() { return serviceType; }

    public String getProId() { return providerId; }

    public String getSerId() { return serviceId; }

    public String getOprId() { return operatorId; }

    public String getRemark() {
        return remark != null ? remark : remarks;
    }

    public int getUb() {
        return ub != 0 ? ub : ubFlag;
    }
}
