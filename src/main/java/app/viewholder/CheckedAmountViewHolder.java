package app.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralvilio.R;

import app.base.ItemViewHolder;

/** Bill amount option row: its text and the box that selects it. */
public final class CheckedAmountViewHolder extends ItemViewHolder {
    public final TextView amountText;
    public final CheckBox checkBox;

    public CheckedAmountViewHolder(View itemView) {
        super(itemView);
        amountText = itemView.findViewById(R.id.tvAmountOption);
        checkBox = itemView.findViewById(R.id.cbAmountOption);
    }
}
