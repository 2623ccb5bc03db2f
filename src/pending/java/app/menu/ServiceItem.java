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
}
