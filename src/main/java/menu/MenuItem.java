package menu;

/**
 * A permission the app asks for, with the text shown for it in PermissionDialog.
 */
public final class MenuItem {
    public final String permission;
    public final String title;
    public final String description;

    public MenuItem(String permission, String title, String description) {
        this.permission = permission;
        this.title = title;
        this.description = description;
    }
}
