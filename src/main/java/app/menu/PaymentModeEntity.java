package app.menu;

/**
 * A payment mode row of the PaymentMode table. pID is given by the database when the row is
 * inserted.
 */
public final class PaymentModeEntity {
    public Integer pID;
    public String id = "";
    public String name = "";
}
