package app.dialog

import android.content.Context

/** DialogUtils' status dialog as a top-level function for Kotlin callers. */
fun showStatusDialog(status: Int, context: Context, title: String, message: String) =
    DialogUtils.showStatusDialog(status, context, title, message)

/** DialogUtils' custom dialog as a top-level function for Kotlin callers. */
fun showCustomDialog(context: Context, status: Int, title: String, message: String, closeApp: Boolean, handlerAfter: () -> Any?) =
    DialogUtils.showCustomDialog(context, status, title, message, closeApp, handlerAfter)
