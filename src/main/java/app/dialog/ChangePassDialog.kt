/*
 * Shows a bottom sheet for changing either the password or the SMS PIN, with the section picked by
 * the MenuAction passed under "nav_type". onCreateView looks up seven required views and stores
 * them in a BankSpinnerAdapter held as binding. onViewCreated then reads those views back by slot,
 * so it must run after onCreateView and before onDestroyView clears binding. The forgot-PIN link
 * closes the sheet and hands control to ParentActionRunner on the host activity.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import adapter.ClickListener
import androidx.viewbinding.ViewBindings
import app.core.DiscMatrixCallbackAdapter
import bank.BankSpinnerAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralvilio.R
import com.ralvilio.customViews.SmartInputField
import app.ui.MenuAction

class ChangePassDialog : BottomSheetDialogFragment() {
    /**
     * Slot order set in onCreateView: first submit button, second to fifth the four input fields,
     * sixth the password section, seventh the SMS section; null outside the view's lifetime.
     */
    var binding: BankSpinnerAdapter? = null
    /**
     * Set only in onViewCreated from the "nav_type" argument.
     */
    var funcType: MenuAction? = null
    /** Sends the change when the sheet is submitted through a PasswordChangeListener; none is set by default. */
    @JvmField var passwordHandler: app.handlers.PasswordHandler? = null
    /**
     * Each lookup sets id before it runs, so the exception names the first missing view; for
     * example, if etNewPass is absent, id is R.id.etNewPass when the throw is reached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_change_pass_sms, container, false)
        var id = R.id.btnSubmit
        val btnSubmit = ViewBindings.findChildViewById<Button>(view, R.id.btnSubmit)
        if (btnSubmit != null) {
            id = R.id.etCurrPass
            val etCurrPass = ViewBindings.findChildViewById<SmartInputField>(view, R.id.etCurrPass)
            if (etCurrPass != null) {
                id = R.id.etCurrSMSPin
                val etCurrSMSPin = ViewBindings.findChildViewById<SmartInputField>(view, R.id.etCurrSMSPin)
                if (etCurrSMSPin != null) {
                    id = R.id.etNewPass
                    val etNewPass = ViewBindings.findChildViewById<SmartInputField>(view, R.id.etNewPass)
                    if (etNewPass != null) {
                        id = R.id.etNewSMSPin
                        val etNewSMSPin = ViewBindings.findChildViewById<SmartInputField>(view, R.id.etNewSMSPin)
                        if (etNewSMSPin != null) {
                            id = R.id.llChangePass
                            val llChangePass = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llChangePass)
                            if (llChangePass != null) {
                                id = R.id.llChangeSMS
                                val llChangeSMS = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llChangeSMS)
                                if (llChangeSMS != null) {
                                    // Assumes the layout root is a LinearLayout; any other root
                                    // throws ClassCastException.
                                    val root = view as LinearLayout
                                    val inflate = BankSpinnerAdapter(0)
                                    inflate.first = btnSubmit
                                    inflate.second = etCurrPass
                                    inflate.third = etCurrSMSPin
                                    inflate.fourth = etNewPass
                                    inflate.fifth = etNewSMSPin
                                    inflate.sixth = llChangePass
                                    inflate.seventh = llChangeSMS
                                    this.binding = inflate
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed views are not kept alive by the fragment.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast has no null fallback, so missing arguments or a missing "nav_type" entry throw
        // here.
        val obj = arguments?.getSerializable("nav_type") as MenuAction
        this.funcType = obj
        // Ordinal 2 makes the SMS section (seventh) visible and 5 the password section (sixth), 0
        // being View.VISIBLE; any other ordinal shows an error status dialog and leaves both
        // sections as the layout set them.
        when (obj.ordinal) {
            2 -> (this.binding!!.seventh as LinearLayout).visibility = 0
            5 -> (this.binding!!.sixth as LinearLayout).visibility = 0
            else -> DialogUtils.showStatusDialog(2, requireActivity(), "Error!", "Unknown Type")
        }
        (this.binding!!.first as Button).setOnClickListener(ClickListener(1, DiscMatrixCallbackAdapter(4, this)))
        // Forgot SMS PIN (shown with the SMS section): the sheet closes and ParentActionRunner's
        // modes above 4 send ForgotSMSPin; its answer shows on the screen.
        view.findViewById<View>(R.id.tvForgotSMSPin)!!.setOnClickListener {
            // The sheet is dismissed before the action starts, so its answer shows on the screen
            // beneath.
            dismiss()
            // Throws ClassCastException if the host activity is not a ParentActivity.
            app.callbacks2.ParentActionRunner(requireActivity() as com.ralvilio.activity.ParentActivity, 5).a()
        }
    }
}
