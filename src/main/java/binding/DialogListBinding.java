/*
 * inflate builds the dialog_list layout with no parent and wraps its root, list and close button,
 * while the constructor only holds the views it is given.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.R;

/** View binding of a list sheet (layout dialog_list): a close button over a list. */
public final class DialogListBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final ImageView closeButton;

    public DialogListBinding(LinearLayout root, RecyclerView recyclerView, ImageView closeButton) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.closeButton = closeButton;
    }

    public static DialogListBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root's layout params are ignored and the view stays detached until
        // the caller attaches it.
        View view = inflater.inflate(R.layout.dialog_list, null, false);
        // The cast requires a LinearLayout root, and a missing rvList or ivClose id gives a null
        // field rather than an error.
        return new DialogListBinding((LinearLayout) view, view.findViewById(R.id.rvList), view.findViewById(R.id.ivClose));
    }
}
