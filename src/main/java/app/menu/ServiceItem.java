package app.menu;

/**
 * One operator/service row of the `operators` table, as the service list (GetServiceList) sends
 * it: SERVICEID, SERVICENAME, SMSCODE, SERVICETYPE, SERVICEMODE, OPERATORID, LINK (plans), UB and
 * the operator image.
 */
public final class ServiceItem {
    public Integer id;
    public String serviceID;
    public String serviceName;
    public String smsCode;
    public String serviceType;
    public String serviceMode;
    public String oprID;
    public String plansLink;
    public String ubTag;
    public String oprImage;

    /**
     * The same values under the names the recharge and bill screens read; syncNames fills them
     * from the columns above when a row is read from the table.
     */
    public String serviceId;
    public String name;
    public String code;
    public String opCode;
    public String operatorId;
    public String link;
    public String ub;
    public String extra;
    public String imageUrl;

    public ServiceItem syncNames() {
        serviceId = serviceID;
        name = serviceName;
        code = smsCode;
        opCode = smsCode;
        operatorId = oprID;
        link = plansLink;
        ub = ubTag;
        extra = oprImage;
        imageUrl = oprImage;
        return this;
    }
}
