package app.menu;

/** One amount a bill can be paid with, as the bill fetch offers it; checked when chosen. */
public final class AmountOption {
    public final double amount;
    public final String title;
    public boolean checked;

    public AmountOption(double amount, String title) {
        this.amount = amount;
        this.title = title;
    }
}
