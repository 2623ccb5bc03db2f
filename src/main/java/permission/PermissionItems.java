package permission;

import menu.MenuItem;

/**
 * The permission HomeActivity asks for when it is not granted: notifications, for the pushed
 * news and transaction alerts.
 */
public final class PermissionItems {
    public static final MenuItem ITEM = new MenuItem("android.permission.POST_NOTIFICATIONS", "Notifications",
            "Allow notifications to receive transaction alerts and news.");

    private PermissionItems() {
    }
}
