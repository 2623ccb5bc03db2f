/*
 * Copies a UPI ATM row's copy text to the system clipboard when the view is clicked, then confirms
 * with a short toast; kind and holder are stored by the constructor, but onClick reads only the
 * item.
 */
package app.click;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import adapter.UpiAtmItem;
import adapter.UpiAtmViewHolder;

/** Click listener chosen by kind: 2 is a UPI ATM row's action button, which copies the row's copy text. */
public final class UpiAtmClickListener implements View.OnClickListener {
    public final int kind;
    public final UpiAtmViewHolder holder;
    public final UpiAtmItem item;

    public UpiAtmClickListener(int kind, UpiAtmViewHolder holder, UpiAtmItem item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // The clipboard service is looked up from the clicked view's context on each click.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // This replaces whatever the clipboard held before with a plain-text clip labelled "UPI
        // ATM".
        clipboard.setPrimaryClip(ClipData.newPlainText("UPI ATM", item.copy));
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
    }
}
