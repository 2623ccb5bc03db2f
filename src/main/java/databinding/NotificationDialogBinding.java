/*
 * Inflates the notification sheet and finds its list, title and close icon by id. The public
 * constructor also accepts views found some other way.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.R;

/**
 * Views of the notification sheet (layout notification_dialog).
 */
public final class NotificationDialogBinding {
    public final LinearLayout root;
    /**
     * The three child fields are typed View, so callers must cast to RecyclerView, TextView or
     * ImageView to use those classes' methods.
     */
    public final View recyclerView;
    public final View titleView;
    public final View closeButton;

    public NotificationDialogBinding(LinearLayout root, RecyclerView recyclerView, TextView titleView, ImageView closeButton) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.closeButton = closeButton;
    }

    public static NotificationDialogBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.notification_dialog, null, false);
        // For an id absent from the layout, findViewById returns null and that field stays null.
        return new NotificationDialogBinding(root, root.findViewById(R.id.rvNotifications), root.findViewById(R.id.tvNotificationTitle), root.findViewById(R.id.ivNotificationClose));
    }
}
