package app.core

import app.dialog.ReceiptBitmapRenderer
import app.dialog.ReceiptDialog
import android.widget.ImageView
import android.graphics.Bitmap
import com.ralvilio.activity.DTHActivity
import com.ralvilio.activity.PostpaidActivity
import com.ralvilio.activity.Prepaid
import com.ralvilio.activity.TopupReqActivity
import com.ralvilio.preference.AppDatabase
import data.OperatorDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loading blocks of the recharge and top-up screens, launched in the screen's lifecycle scope;
 * [kind] selects the body. The database is read off the main thread, the screen is filled on it.
 * 7: the DTH operators, 9: the postpaid operators, 11: the payment modes of the top-up request,
 * 12: the prepaid operators.
 */
class DthLoadTask(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            7 -> {
                val activity = target as DTHActivity
                val operators = withContext(Dispatchers.IO) { activity.dao.getOperators(SERVICE_TYPE_DTH) }
                activity.operators.clear()
                activity.operators.addAll(operators)
            }
            9 -> {
                val activity = target as PostpaidActivity
                val operators = withContext(Dispatchers.IO) { activity.mDao.getOperators(SERVICE_TYPE_POSTPAID) }
                activity.filteredList.clear()
                activity.filteredList.addAll(operators)
            }
            11 -> {
                val activity = target as TopupReqActivity
                val dao = OperatorDao(AppDatabase.migrationHelper.getInstance(activity).getDao())
                val modes = withContext(Dispatchers.IO) { dao.getPaymentModes() }
                activity.binding.spTrnMode.setItems(modes[0], modes[1])
            }
            12 -> {
                val activity = target as Prepaid
                val operators = withContext(Dispatchers.IO) { activity.dao.getOperators(SERVICE_TYPE_PREPAID) }
                activity.operatorList.clear()
                activity.operatorList.addAll(operators)
            }
            4 -> {
                // The receipt sheet's content: the bitmap is drawn off the main thread, then shown
                // and revealed once the printer animation has also finished.
                val dialog = target as ReceiptDialog
                @Suppress("UNCHECKED_CAST")
                val render = ReceiptBitmapRenderer(dialog, null) as suspend CoroutineScope.() -> Any?
                val bitmap = withContext(Dispatchers.Default, render) as Bitmap
                dialog.previewBitmap = bitmap
                (dialog.binding!!.fifth as ImageView).setImageBitmap(bitmap)
                dialog.contentReady = true
                dialog.revealReceipt()
            }
            else -> throw IllegalArgumentException("DthLoadTask kind $kind")
        }
    }

    companion object {
        /** SERVICETYPE values of GetServiceList for the screens' operators. */
        const val SERVICE_TYPE_PREPAID = "PREPAID"
        const val SERVICE_TYPE_DTH = "DTH"
        const val SERVICE_TYPE_POSTPAID = "POSTPAID"
    }
}
