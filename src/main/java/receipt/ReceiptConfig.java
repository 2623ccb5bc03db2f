package receipt;

import java.util.ArrayList;
import java.util.List;

/**
 * What a receipt shows: the app name as title, the receipt kind as subtitle, the transaction
 * number, status, footer, the label/value items and the total, drawn in the given colours.
 */
public final class ReceiptConfig {
    public final String title;
    public final String subtitle;
    public final String number;
    /** The transaction number under the names the renderer and the exporter read. */
    public final String trnNumber;
    public final String transactionId;
    public final String status;
    public final String footer;
    public final ArrayList items;
    public final String totalLabel;
    public final String totalValue;
    public final int primaryColor;
    public final int accentColor;
    public final int statusColor;

    public ReceiptConfig(String title, String subtitle, String number, String status, String footer, List items,
                         String totalLabel, String totalValue, int primaryColor, int accentColor) {
        this.title = title;
        this.subtitle = subtitle;
        this.number = number;
        this.trnNumber = number;
        this.transactionId = number;
        this.status = status;
        this.footer = footer;
        this.items = new ArrayList(items);
        this.totalLabel = totalLabel;
        this.totalValue = totalValue;
        this.primaryColor = primaryColor;
        this.accentColor = accentColor;
        this.statusColor = accentColor;
    }

    /** A receipt whose total is labelled "Total" and drawn, like the status, in statusColor. */
    public ReceiptConfig(String title, String subtitle, String number, String status, String footer, List items,
                         String totalValue, int statusColor) {
        this(title, subtitle, number, status, footer, items, "Total", totalValue, statusColor, statusColor);
    }
}
