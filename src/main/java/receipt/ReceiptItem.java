package receipt;

/** One label/value line of a receipt. */
public final class ReceiptItem {
    public final String label;
    public final String value;

    public ReceiptItem(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
