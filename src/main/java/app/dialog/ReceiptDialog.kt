/*
 * Shows a receipt as a bottom sheet, first playing a printer animation and then fading the receipt
 * in. newInstance flattens a ReceiptConfig into arguments, and onViewCreated rebuilds it, starts
 * the 1800 ms printer animator and launches a load task on scope. revealReceipt does nothing until
 * both contentReady and animationDone are true, so calling it after either flag is set waits for
 * the other. The download, print and share buttons use ReceiptButtonListener, and
 * ReceiptExportAction reads config and calls showToast. onDestroyView cancels view animations and
 * scope before releasing binding.
 */
package app.dialog

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import anim.AnimatorUpdateHandler
import app.core.ActionRunner
import app.core.DthLoadTask
import app.ui.AnimatorCallbackAdapter
import bank.BankSpinnerAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralvilio.R
import com.ralvilio.receiptUtils.PrinterAnimationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import receipt.ReceiptConfig
import receipt.ReceiptItem

class ReceiptDialog : BottomSheetDialogFragment() {

    /**
     * Slots in constructor order: first the NestedScrollView root, second download, third print,
     * fourth share, fifth the preview image, sixth the receipt layout, seventh the printer view.
     */
    @JvmField
    var binding: BankSpinnerAdapter? = null

    /**
     * Reading this before onViewCreated throws UninitializedPropertyAccessException;
     * ReceiptExportAction reads config.number from it.
     */
    lateinit var config: ReceiptConfig

    /** The same config for Java readers; null until onViewCreated has built it. */
    @JvmField
    var receiptConfig: ReceiptConfig? = null
    @JvmField
    var previewBitmap: Bitmap? = null
    /**
     * Both contentReady and animationDone must be true before revealReceipt does any work.
     */
    @JvmField
    var contentReady   = false
    var animationDone  = false

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings; all run on the
     * main thread unless they switch dispatcher.
     */
    @JvmField
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * As in the other sheets, id is updated before each lookup so the exception names the first
     * view that is missing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_receipt, container, false)
        var id = R.id.btnDownload
        val btnDownload = ViewBindings.findChildViewById<Button>(view, R.id.btnDownload)
        if (btnDownload != null) {
            id = R.id.btnPrint
            val btnPrint = ViewBindings.findChildViewById<Button>(view, R.id.btnPrint)
            if (btnPrint != null) {
                id = R.id.btnShare
                val btnShare = ViewBindings.findChildViewById<Button>(view, R.id.btnShare)
                if (btnShare != null) {
                    id = R.id.imgReceiptPreview
                    val imgReceiptPreview = ViewBindings.findChildViewById<ImageView>(view, R.id.imgReceiptPreview)
                    if (imgReceiptPreview != null) {
                        id = R.id.layoutReceiptReady
                        val layoutReceiptReady = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layoutReceiptReady)
                        if (layoutReceiptReady != null) {
                            id = R.id.printerAnimationView
                            val printerAnimationView =
                                ViewBindings.findChildViewById<PrinterAnimationView>(view, R.id.printerAnimationView)
                            if (printerAnimationView != null) {
                                // Assumes the layout root is a NestedScrollView.
                                val root = view as NestedScrollView
                                this.binding = BankSpinnerAdapter(
                                    root,
                                    btnDownload,
                                    btnPrint,
                                    btnShare,
                                    imgReceiptPreview,
                                    layoutReceiptReady,
                                    printerAnimationView
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Running animations and coroutines are stopped while the views are still reachable through
     * binding; cancellation is cooperative, so coroutines end at their next suspension point.
     */
    override fun onDestroyView() {
        (this.binding!!.first as NestedScrollView).clearAnimation()
        (this.binding!!.seventh as PrinterAnimationView).animate().cancel()
        (this.binding!!.third as Button).animate().cancel()
        (this.binding!!.fourth as Button).animate().cancel()
        (this.binding!!.second as Button).animate().cancel()
        this.scope.cancel()
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog as BottomSheetDialog
        if (arguments == null) {
            throw IllegalStateException("Fragment $this does not have any arguments.")
        }
        // Missing arrays become empty, which yields an empty field list.
        val fieldLabels = requireArguments().getStringArray("arg_field_labels") ?: emptyArray()
        val fieldValues = requireArguments().getStringArray("arg_field_values") ?: emptyArray()
        // Each default applies when the key is absent or maps to null.
        val appName = requireArguments().getString("arg_app_name", "App")
        val title = requireArguments().getString("arg_title", "Receipt")
        val number = requireArguments().getString("arg_number", "")
        val status = requireArguments().getString("arg_status", "Completed")
        val footer = requireArguments().getString("arg_footer", "Thank you")
        val totalLabel = requireArguments().getString("arg_total_label", "")
        val totalValue = requireArguments().getString("arg_total_value", "")
        // The colour defaults come from app resources and apply only when the key is absent.
        val primaryColor =
            requireArguments().getInt("arg_primary_color", requireContext().getColor(R.color.colorPrimaryApp))
        val accentColor =
            requireArguments().getInt("arg_accent_color", requireContext().getColor(R.color.colorAccentApp))

        // zip stops at the shorter array: 3 labels with 2 values give 2 items, and the third label
        // is dropped.
        val fields = fieldLabels.zip(fieldValues).map { (label, value) ->
            ReceiptItem(
                label,
                value
            )
        }

        // Arguments are positional, so this order has to match the keys newInstance filled from
        // the config.
        config = ReceiptConfig(
            appName,
            title,
            number,
            status,
            footer,
            fields,
            totalLabel,
            totalValue,
            primaryColor,
            accentColor
        )
        receiptConfig = config

        // The receipt layout starts INVISIBLE (4) with alpha 0, keeping its space in the layout
        // while hidden, and the printer view starts visible.
        val b = this.binding!!
        (b.seventh as PrinterAnimationView).visibility = 0
        (b.sixth as LinearLayout).visibility = 4
        (b.sixth as LinearLayout).alpha = 0.0f

        (b.seventh as PrinterAnimationView).setPrinterColor(config.primaryColor)
        (b.seventh as PrinterAnimationView).setAccentColor(config.accentColor)

        // Runs the printing animation; the end callback triggers the reveal.
        val printerView = b.seventh as PrinterAnimationView
        val onPrinted = ActionRunner(10, this)
        // Cancels any animator left on the view from an earlier run, so two never drive it at
        // once.
        printerView.printAnimator?.cancel()
        // The animator runs 0 to 1 over 1800 ms, slowing toward the end, and feeds each frame to
        // the printer view through the update handler.
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.duration = 1800L
        animator.interpolator = DecelerateInterpolator(1.2f)
        animator.addUpdateListener(AnimatorUpdateHandler(7, printerView))
        animator.addListener(AnimatorCallbackAdapter(11, onPrinted))
        animator.start()
        // Stored on the view so the next run, and onDestroyView's cancel of the view, can stop it.
        printerView.printAnimator = animator

        // Runs on the main-thread scope, so it is cancelled together with the animations in
        // onDestroyView.
        this.scope.launch(block = DthLoadTask(this, null, 4))

        (b.third as Button).setOnClickListener(ReceiptButtonListener(this, 0))
        (b.fourth as Button).setOnClickListener(ReceiptButtonListener(this, 1))
        (b.second as Button).setOnClickListener(ReceiptButtonListener(this, 2))
    }

    /**
     * Printer fade runs 0–280 ms; the receipt starts at 160 ms and ends at 540 ms, so the two
     * overlap for 120 ms. The isAdded check keeps a late call after detach from touching a
     * released binding.
     */
    fun revealReceipt() {
        if (!contentReady || !animationDone) return
        if (!isAdded) return

        val b = this.binding!!

        (b.seventh as PrinterAnimationView).animate().alpha(0f)
            .setDuration(280)
            .withEndAction(PrinterAnimationTask(this, 0))
            .start()

        // Visibility, alpha and offset are reset first so the animation always starts from hidden
        // and 80 px low; the overshoot makes it pass its rest position slightly before settling at
        // 0.
        val receipt = b.sixth as LinearLayout
        receipt.visibility = 0
        receipt.alpha = 0f
        receipt.translationY = 80f

        receipt.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(380)
            .setStartDelay(160)
            .setInterpolator(OvershootInterpolator(1.1f))
            .withEndAction(PrinterAnimationTask(this, 1))
            .start()
    }

    /**
     * Throws if the fragment is detached, which is why ReceiptExportAction checks isAdded before
     * calling this.
     */
    fun showToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    /** Fragment.requireContext under the name the Java callers use. */
    fun Q(): android.content.Context = requireContext()

    companion object {
        /** A sheet showing config: its fields travel as the arguments onViewCreated reads. */
        @JvmStatic
        fun newInstance(config: ReceiptConfig): ReceiptDialog {
            // Only ReceiptItem entries are kept, so labels and values stay equal in length and
            // onViewCreated pairs every one.
            val items = config.items.filterIsInstance<ReceiptItem>()
            val args = Bundle()
            args.putStringArray("arg_field_labels", items.map { it.label }.toTypedArray())
            args.putStringArray("arg_field_values", items.map { it.value }.toTypedArray())
            // config.title goes under "arg_app_name" and config.subtitle under "arg_title";
            // onViewCreated passes them back in the first two positions.
            args.putString("arg_app_name", config.title)
            args.putString("arg_title", config.subtitle)
            args.putString("arg_number", config.number)
            args.putString("arg_status", config.status)
            args.putString("arg_footer", config.footer)
            args.putString("arg_total_label", config.totalLabel)
            args.putString("arg_total_value", config.totalValue)
            // Colours are always stored, so the resource defaults in onViewCreated never apply to
            // sheets made here.
            args.putInt("arg_primary_color", config.primaryColor)
            args.putInt("arg_accent_color", config.accentColor)
            val dialog = ReceiptDialog()
            // Fragment arguments are restored when the framework recreates the fragment, so the
            // receipt survives a configuration change.
            dialog.arguments = args
            return dialog
        }
    }
}
