package app.model;

/**
 * One input field of a utility biller (NPWA service field list): id, label, type (text, Numeric,
 * master, choice), whether it is part of the payment (pf) or the customer-name field (af), and
 * whether it must be filled.
 */
public final class FieldItem {
    public String fieldId = "";
    public String fieldName = "";
    public String fieldType = "";
    public int pf;
    public int af;
    public boolean mandatory;
}
