/*
 * Builds an alert that shows the title and description of each MenuItem in items. Allow passes
 * their permission strings to the activity's requestPermissions under REQUEST_CODE, so the
 * activity receives the result in onRequestPermissionsResult. items must be filled before the
 * dialog is created. The message and the permission array are stored in the fragment arguments on
 * the first build.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import menu.MenuItem;

/**
 * Lists the permissions the app still needs; Allow asks the system for all of them.
 */
public final class PermissionDialog extends DialogFragment {
    /**
     * The activity compares this code in onRequestPermissionsResult to tell this request apart
     * from its others.
     */
    public static final int REQUEST_CODE = 101;

    /**
     * Raw list; onCreateDialog casts every element to MenuItem, so any other element type throws
     * ClassCastException.
     */
    public List items = new ArrayList();

    /** show under the name HomeActivity calls. */
    public final void d0(androidx.fragment.app.FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The system recreates the dialog with items empty; the arguments keep what it showed.
        Bundle kept = items.isEmpty() ? getArguments() : null;
        StringBuilder message = new StringBuilder(kept != null ? kept.getString("message", "") : "");
        // Example: two items give an array of length 2 and the message "T1\nD1\n\nT2\nD2". If
        // items is empty and there are no arguments, both the message and the array are empty.
        String[] permissions = kept != null ? kept.getStringArray("permissions") : new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem) items.get(i);
            permissions[i] = item.permission;
            if (message.length() != 0) {
                message.append("\n\n");
            }
            message.append(item.title).append("\n").append(item.description);
        }
        if (kept == null) {
            Bundle arguments = new Bundle();
            arguments.putString("message", message.toString());
            arguments.putStringArray("permissions", permissions);
            setArguments(arguments);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("Permissions Required")
                .setMessage(message.toString())
                .setPositiveButton("Allow", (dialog, which) -> requireActivity().requestPermissions(permissions, REQUEST_CODE))
                .setNegativeButton("Not Now", null)
                .create();
    }
}
