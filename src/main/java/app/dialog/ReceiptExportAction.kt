/*
 * Saves or shares a receipt bitmap as a coroutine body launched for a ReceiptDialog. Variant 0
 * saves to the gallery and any other variant shares. Both run the file work on Dispatchers.IO,
 * then check that the fragment is still added before showing a toast or starting an activity.
 */
package app.dialog

import android.content.Intent
import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReceiptExportAction(val receiptFragment: ReceiptDialog, val receiptBitmap: Bitmap, val variant: Int) : suspend (CoroutineScope) -> Unit {

    /** The form Java callers launch: the continuation slot is unused (null). */
    constructor(receiptFragment: ReceiptDialog, receiptBitmap: Bitmap, continuation: Continuation<*>?, variant: Int) : this(receiptFragment, receiptBitmap, variant)

    /**
     * The launching scope is ignored; the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        if (variant == 0) {
            val saved = withContext(Dispatchers.IO) { ImageSaver.saveReceipt(receiptFragment.requireContext(), receiptBitmap) }
            // The fragment may detach during the IO work, and showToast would then throw.
            if (!receiptFragment.isAdded) return
            receiptFragment.showToast(if (saved) "Receipt saved to Pictures/Receipts" else "Failed to save receipt")
        } else {
            val uri  = withContext(Dispatchers.IO) { ImageSaver.shareReceipt(receiptFragment.requireContext(), receiptBitmap) }
            if (!receiptFragment.isAdded) return
            // A null uri means no shareable file was produced, so a toast is shown and the share
            // stops.
            if (uri == null) { receiptFragment.showToast("Could not prepare file"); return }
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_TEXT, "Receipt ${receiptFragment.config.number}")
                // Lets the app chosen in the chooser read the image behind the uri.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            receiptFragment.startActivity(Intent.createChooser(shareIntent, "Share Receipt via"))
        }
    }
}
