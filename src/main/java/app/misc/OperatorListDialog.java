package app.misc;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.operator.OperatorLoadCallback;
import app.dialog.CloseClickListener;
import app.dmr.beneficiary.FieldChangeListener;
import com.ralvilio.R;
import com.ralvilio.activity.ParentActivity;
import com.ralvilio.customViews.SmartInputField;

import java.util.ArrayList;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public abstract class OperatorListDialog {

    /**
     * Shared across calls, so at most one operator dialog created here is tracked at a time.
     */
    public static BottomSheetDialog dialog;

    public static void showOperatorDialog(ParentActivity activity, ArrayList lisOperator, OperatorLoadCallback operatorLoadCallback, boolean isCancelable) {

        //inflating dialog view
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_oprator_list, null);

        //getting views
        RecyclerView recyclerView = dialogView.findViewById(R.id.rv_operator);
        // Views are looked up before the showing check. If the early return below happens, this
        // inflated layout is discarded.
        TextView noRecordFound = dialogView.findViewById(R.id.none);
        SmartInputField editTextSearch = dialogView.findViewById(R.id.dialog_et_operator);
        ImageView closeBtn = dialogView.findViewById(R.id.ivClose);

        //checks if dialog is already added or not
        if (dialog != null && dialog.isShowing())
            return;
        else
            //creates dialog
            dialog = new BottomSheetDialog(activity);

        //sets dialog view to custom layout
        dialog.setContentView(dialogView);
        // The same flag controls both the back button and taps outside, so either both dismiss the
        // dialog or neither does.
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);

        //clears the bottom sheet background
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        // The layout may not contain the bottom sheet container, so the background is cleared only
        // when it is found.
        if (bottomSheet!=null) {
            bottomSheet.setBackground(null);
        }

        //if there is no operator found then displays a none message
        //hides the recyclerview and vice versa
        if (lisOperator.isEmpty()) {
            // The empty check runs once, when the dialog opens. A null list throws
            // NullPointerException here.
            noRecordFound.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        else {
            noRecordFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        //sets up the recylerview
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));


        // The callback object is the adapter itself, so rows and loading share one instance.
        recyclerView.setAdapter(operatorLoadCallback);

        //listens for changes in the search field
        editTextSearch.addFieldChangeListener(new FieldChangeListener(4, lisOperator,operatorLoadCallback));

        //handles close button
        closeBtn.setOnClickListener(new CloseClickListener());

        //finally shows the dialog
        dialog.show();
    }
}
