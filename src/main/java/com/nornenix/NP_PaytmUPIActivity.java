package com.nornenix;

import android.widget.TextView;

/** UPI payment link request: customer name, mobile and amount fields, cleared once the link is sent. */
public final class NP_PaytmUPIActivity extends MainActivity {
    public TextView customerNameText;
    public TextView customerMobileText;
    public TextView amountText;
}
