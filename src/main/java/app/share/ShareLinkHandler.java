package app.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import kotlin.jvm.internal.Ref;

/** "Share" of the UPI payment link dialog (mode 1): offers the link to the apps that share text. */
public final class ShareLinkHandler implements DialogInterface.OnClickListener {
    public final int mode;
    public final Ref.ObjectRef link;
    public final Activity activity;

    public ShareLinkHandler(int mode, Ref.ObjectRef link, Activity activity) {
        this.mode = mode;
        this.link = link;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, String.valueOf(link.element));
        activity.startActivity(Intent.createChooser(send, "Share payment link"));
    }
}
