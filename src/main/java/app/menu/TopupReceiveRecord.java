/*
 * Plain mutable holder for one received top-up's values, all kept as text.
 */
package app.menu;

/** One received top-up (GetTopupReceiveList STMSG entry). */
public final class TopupReceiveRecord {
    /**
     * Each field starts as "", so an unset field reads as empty text, never null.
     */
    public String orderDate = "";
    public String orderAmount = "";
    public String paymentMode = "";
    public String topupDate = "";
    public String topupAmount = "";
    public String topupBy = "";
    public String wtn = "";
    public String status = "";
    public String remarks = "";
    public String payer = "";
}
