package com.ralvilio.activity

import android.app.Dialog
import app.dialog.DialogUtils
import app.misc.ProgressDialogHelper
import com.ralvilio.R

/** Results a Kotlin screen reports through toggleLoader and its menuState callback. */
const val ACTION_RESULT_ADDED = 1
const val ACTION_RESULT_FAILED = 2
const val ACTION_RESULT_RETRY = 3

/** The colour a result is shown in, with the DialogUtils status kind that draws it. */
enum class ToastColor(@JvmField val kind: Int, @JvmField val colorRes: Int) {
    SUCCESS(1, R.color.green),
    FAILED(2, R.color.red),
    IN_PROCESS(3, R.color.colorAccent);

    companion object {
        @JvmStatic
        fun of(result: Int): ToastColor = when (result) {
            ACTION_RESULT_ADDED -> SUCCESS
            ACTION_RESULT_RETRY -> IN_PROCESS
            else -> FAILED
        }
    }
}

/** The same colours under the name the report lists use. */
typealias SnackbarColor = ToastColor

/** The group a row's status text falls in, by the words ClickBinder.getStatusColor reads. */
enum class ActionGroup(private vararg val words: String) {
    SUCCESS("success"),
    FAILED("fail", "reject"),
    PENDING("pending", "process");

    companion object {
        @JvmStatic
        fun of(status: CharSequence?): ActionGroup? {
            val text = status?.toString()?.lowercase() ?: return null
            return values().firstOrNull { group -> group.words.any { text.contains(it) } }
        }
    }
}

/** The colour of each status group. */
object ActionColor {
    @JvmField
    val group: Map<ActionGroup, SnackbarColor> = mapOf(
        ActionGroup.SUCCESS to ToastColor.SUCCESS,
        ActionGroup.FAILED to ToastColor.FAILED,
        ActionGroup.PENDING to ToastColor.IN_PROCESS
    )
}

/**
 * The loader of the Kotlin screens. State 1 shows the progress dialog. State 2 takes it down and
 * shows the result in a status dialog: ACTION_RESULT_ADDED as a success, ACTION_RESULT_RETRY as
 * pending, anything else as an error, drawn in color.
 */
fun ParentActivity.toggleLoader(state: Int, result: Int, message: String?, color: ToastColor = ToastColor.of(result)) {
    if (state == 1) {
        ProgressDialogHelper.showProgress(this)
        return
    }
    val progress: Dialog? = ProgressDialogHelper.progressDialog
    if (progress != null && progress.isShowing) {
        progress.dismiss()
    }
    val title = when (result) {
        ACTION_RESULT_ADDED -> "Success!"
        ACTION_RESULT_RETRY -> "Pending!"
        else -> "Error!"
    }
    DialogUtils.showStatusDialog(color.kind, this, title, message ?: "")
}

/** The same with the message as a string resource. */
fun ParentActivity.toggleLoader(state: Int, result: Int, messageRes: Int, color: ToastColor) {
    toggleLoader(state, result, getString(messageRes), color)
}
