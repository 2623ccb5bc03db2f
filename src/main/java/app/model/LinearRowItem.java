package app.model;

/** One row of the AEPS home menu: its label and icon. */
public class LinearRowItem {
    public String text;
    public int iconRes;
}
