/*
 * Routes network, dialog and stream callbacks to the object held in target, and the integer type
 * chooses how a JSON reply is handled. Each callback casts target to the class it expects, so a
 * dispatcher must be built with the type and target that match the request it serves; a mismatch
 * fails at the cast with a ClassCastException. Most JSON branches read STCODE, treat 0 as success,
 * read STMSG as either one object or an array, and then fill lists, adapters, form fields or
 * dialogs on the host. The string reply handler turns NPAdharpay replies into alert dialogs,
 * onSubmit sends an OTP request, and encodeStream copies an input stream to a file through a
 * pooled buffer.
 */
package app.callback

import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.util.Log
import widgets.BankListAdapter
import app.alert.AlertBuilder
import app.callback2.AdharpayActionTask
import app.callback2.CallbackHolder
import app.callback2.ServiceHolder
import app.ui.base.BaseFragment
import app.dialog.Listener
import app.dialog.Provider2
import app.dialog.StatusListener
import app.errors.ErrorInfo
import app.misc.CotpFormatter
import api.ServiceType
import app.ui.MenuAction
import com.ralvilio.commonDMR.activities.DMRCMNSendActivity
import app.model.BankItem
import app.model.FieldItem
import app.model.NpReportItem
import app.jaltazo.callback.PaymentCallback
import app.measurement.FailureListener
import app.network.JsonResponseListener
import app.request.StringResponseListener
import com.ralvilio.R
import com.nornenix.MainActivity
import com.nornenix.NPAdharpay
import com.nornenix.NPAeps
import com.nornenix.NPAepsFundsettlemnt
import com.nornenix.NPHomePage
import com.nornenix.NPHomePage_test
import com.nornenix.NPOtherUtilityService
import com.nornenix.NPSelfBank
import com.nornenix.NPUtilityCategory
import com.nornenix.NPUtilityDetails
import com.nornenix.NPWallet
import com.nornenix.customEditTextView.NPCustomEditText
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A single class serves several listener interfaces at once; type only affects
 * onResponse(JSONObject), while every other callback relies on target alone being of the right
 * class.
 */
class CallbackDispatcher(
    @JvmField val type: Int,
    @JvmField val target: Any?
) :
    Provider2, JsonResponseListener, StatusListener, StringResponseListener, FailureListener {

    companion object {
        /**
         * Public and writable, so other code can replace or clear the shared dispatcher;
         * getInstance builds a new one only while this is null.
         */
        @JvmField
        var instance: CallbackDispatcher? = null

        @JvmStatic
        fun getInstance(): CallbackDispatcher? {
            // Double-checked: the outer test skips the lock once an instance exists, and the inner
            // test stops a second thread that was waiting on the lock from building another one.
            if (instance == null) {
                synchronized(CallbackDispatcher::class.java) {
                    if (instance == null) {
                        // The Byte argument makes this call use the secondary (type, marker)
                        // constructor. Type 0 is not in its table, so the shared instance is
                        // backed by an ArrayDeque.
                        instance = CallbackDispatcher(0, 0.toByte())
                    }
                }
            }
            return instance
        }
    }

    /**
     * Hides the progress dialog before showing the error text, so the spinner never stays over the
     * message; target must be an NPAdharpay.
     */
    override fun onError(error: ErrorInfo) {
        val host = target as NPAdharpay
        host.hideProgressDialog()
        MainActivity.showMessage(R.drawable.nperror, host, error.toString())
    }

    /**
     * The branch is picked by type, not by the reply, and target is cast to the matching screen; a
     * null response throws at the first !! in the branches that read it.
     */
    override fun onResponse(response: JSONObject?) {
        val host = target

        @Suppress("SpellCheckingInspection")
        when (type) {
            // Complaint reply: on STCODE 0 it shows the complaint id and assignee and resets the
            // complaint form; otherwise it shows STMSG as an error.
            8 -> {
                val host = host as CallbackHolder
                val report = host.reportActivity
                val activity = host.mainActivity
                var st: Int
                try {
                    st = response!!.getInt("STCODE")
                    if (st == 0) {
                        val obj = response["STMSG"]
                        var msg = ""
                        var id = ""
                        var iin_ = ""
                        // For an array, each pass overwrites msg, id and iin_, so only the last
                        // element's values reach the message; for any other STMSG type the three
                        // values stay empty strings.
                        if (obj is JSONArray) {
                            val arrays = response.getJSONArray("STMSG")
                            for (i in 0 until arrays.length()) {
                                val objSub = arrays.getJSONObject(i)
                                msg = objSub.getString("MSG")
                                id = objSub.getString("CMPID")
                                iin_ = objSub.getString("CASS")
                            }

                        } else if (obj is JSONObject) {
                            val objSub = response.getJSONObject("STMSG")
                            msg = objSub.getString("MSG")
                            id = objSub.getString("CMPID")
                            iin_ = objSub.getString("CASS")
                        }
                        // Throws NullPointerException before anything is shown if the host has no
                        // report activity; that exception is not a JSONException and is not caught
                        // below.
                        report!!
                        val msgGive = (msg + "\n" + "Complaint Id" + " : " + id + "\n"
                                + "Complaint Assigned" + " : " + iin_)
                        MainActivity.showMessage(R.drawable.npsuccess, report, msgGive)
                        // The dialog is dismissed and the inputs are cleared only on success, so a
                        // failed submit keeps what the user typed.
                        host.dialog!!.dismiss()
                        host.complaintTextView!!.setText("")
                        host.remarkTextView!!.setText("")
                        host.complaintSpinner!!.setSelection(0)
                    } else {
                        report!!
                        val msg = response.getString("STMSG")
                        MainActivity.showMessage(R.drawable.nperror, report, msg)
                    }
                } catch (e: JSONException) {
                    // Malformed replies are only logged; the user sees no message and the dialog
                    // stays open.
                    e.printStackTrace()
                }
            }

            // Ignores the response and leaves the screen; when c_2.d equals "6" the activity
            // finishes without opening NPHomePage.
            10 -> {
                val host = host as NPAeps
                val requestCode = NPAeps.DEFAULT_VALUE
                if (com.bumptech.glide.c_2.d == "6")
                    host.finish()
                else {
                    val intent = Intent(host, NPHomePage::class.java)
                    intent.putExtra("msg", host.responseMessage)
                    // In back mode c_2.d is cleared and an empty Sertype is sent, so the home page
                    // gets no service type to restore.
                    if (host.isBackMode) {
                        com.bumptech.glide.c_2.d = ""
                        intent.putExtra("Sertype", "")
                    } else
                        intent.putExtra("Sertype", com.bumptech.glide.c_2.d)
                    host.startActivity(intent)
                }
                // Runs on both paths, so the activity always finishes after this branch.
                host.finish()
            }

            // Bank list reply: builds bankDetails from STMSG and attaches a new BankListAdapter to
            // the sp_npbanklist spinner.
            11 -> {
                val host = host as NPAepsFundsettlemnt
                val noResult = NPAepsFundsettlemnt.NO_RESULT
                var stcode = 0
                try {
                    stcode = response!!.getInt("STCODE")
                    if (stcode == 0) {
                        // A fresh list on every success, so banks from an earlier reply are
                        // dropped rather than appended.
                        host.bankDetails = ArrayList<BankItem>()
                        val stmsg = response.get("STMSG")
                        if (stmsg is JSONArray) {
                            val array = response.getJSONArray("STMSG")
                            var i = 0
                            // The "Select" placeholder with id 0 goes in once, before the first
                            // bank, so two banks give three rows with "Select" at position 0. An
                            // empty array still adds the placeholder, then getJSONObject(0) throws
                            // and the catch below leaves the adapter unchanged.
                            do {
                                if (i == 0) {
                                    val b = BankItem()
                                    b.bankId = 0
                                    b.bankName = "Select"
                                    host.bankDetails!!.add(b)
                                }
                                val obj = array.getJSONObject(i)
                                val b = BankItem()
                                b.bankId = obj.getInt("BKID")
                                b.bankName = obj.getString("BKNM")
                                host.bankDetails!!.add(b)
                                i++
                            } while (i < array.length())
                        } else if (stmsg is JSONObject) {
                            val obj = response.getJSONObject("STMSG")
                            val b = BankItem()
                            b.bankId = obj.getInt("BKID")
                            b.bankName = obj.getString("BKNM")
                            host.bankDetails!!.add(b)
                        }
                        if (host.bankDetails != null) {
                            host.bankListAdapter = host.bankDetails?.let {
                                BankListAdapter(
                                    host, R.layout.np_listview_raw,
                                    it
                                )
                            }
                            // The adapter's resource, context and items are assigned again after
                            // construction, so the adapter holds these values whatever its
                            // constructor stores.
                            host.bankListAdapter!!.resource = R.layout.np_listview_raw
                            host.bankListAdapter!!.context = host
                            host.bankListAdapter!!.items = host.bankDetails!!
                            val sp = host.findViewCached(R.id.sp_npbanklist) as Spinner
                            sp.adapter = host.bankListAdapter
                        }
                    } else
                        MainActivity.showMessage(R.drawable.nperror, host, response.getString("STMSG"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // Ignores the reply and asks NPHomePage to refresh.
            12 -> {
                val host = host as NPHomePage
                val noResult = NPHomePage.NO_RESULT
                host.refresh()
            }

            // Returns the host's message to the calling activity; -1 is Activity.RESULT_OK.
            13 -> {
                val host = host as NPHomePage_test
                val defaultCode = NPHomePage_test.DEFAULT_CODE
                val intent1 = Intent()
                intent1.putExtra("msg", host.message)
                host.setResult(-1, intent1)
                host.finish()
            }

            // Service list: rows already in the local table win and the reply is parsed only when
            // the table is empty.
            14 -> {
                val host = host as NPOtherUtilityService
                val table = host.tableName
                val loader: ServiceHolder = host.serviceHolder
                var service_list: ArrayList<NpReportItem>? = null
                // loadFromDb runs a second time to fill the list, so the table is read twice when
                // it has rows.
                if (host.loadFromDb(table).size > 0)
                    service_list = host.loadFromDb(table)
                else {
                    val list = ArrayList<NpReportItem>()
                    try {
                        val stcode = response!!.getInt("STCODE")
                        if (stcode == 0) {
                            val stmsg = response["STMSG"]
                            if (stmsg is JSONArray) {
                                val array = response.getJSONArray("STMSG")
                                for (i in 0 until array.length()) {
                                    val obj = array.getJSONObject(i)
                                    val item = NpReportItem()
                                    item.serviceId = obj.getString("SERID")
                                    item.operatorId = obj.getString("OPRID")
                                    item.serviceMode = obj.getString("SERMODE")
                                    item.serviceName = obj.getString("SERNAME")
                                    item.serviceType = obj.getString("SERTYPE")
                                    item.serviceCode = obj.getString("SERCODE")
                                    item.remark = obj.getString("REM")
                                    item.ub = obj.getInt("UB")
                                    list.add(item)
                                }
                            } else {
                                // Anything that is not an array is read as an object; a
                                // plain-string STMSG makes getJSONObject throw, and the broad
                                // catch below handles it.
                                val obj = response.getJSONObject("STMSG")
                                val item = NpReportItem()
                                item.serviceId = obj.getString("SERID")
                                item.operatorId = obj.getString("OPRID")
                                item.serviceMode = obj.getString("SERMODE")
                                item.serviceName = obj.getString("SERNAME")
                                item.serviceType = obj.getString("SERTYPE")
                                item.serviceCode = obj.getString("SERCODE")
                                item.remark = obj.getString("REM")
                                item.ub = obj.getInt("UB")
                                list.add(item)
                            }
                            // Parsed rows are written through the ServiceHolder's own tableName,
                            // and the list is then reloaded from the host's table rather than
                            // taken from the parsed list.
                            if (list.size > 0) {
                                loader.createTable(loader.tableName)
                                loader.insertAll(loader.tableName, list)
                            }
                            service_list = host.loadFromDb(table)
                        } else
                            MainActivity.showMessage(R.drawable.nperror, host, response.getString("STMSG"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // items is set even when null, so a failed load clears what the host held before.
                host.items = service_list
                if (service_list != null)
                    host.showList(service_list)
                else
                    MainActivity.showMessage(R.drawable.nperror, host, "Empty Data")
            }

            // Delegates to NPSelfBank; a null response throws here before the handler runs.
            15 -> NPSelfBank.handleBankList(host as NPSelfBank, response!!)
            // Ignores the reply; unless finishOnExit is set, it returns c_2.d as Sertype with
            // RESULT_OK before finishing.
            16 -> {
                val host = host as NPUtilityCategory
                if (host.finishOnExit) {
                    host.finish()
                } else {
                    val intent1 = Intent()
                    intent1.putExtra("Sertype", com.bumptech.glide.c_2.d)
                    host.setResult(-1, intent1)
                    host.finish()
                }
            }

            // Builds the bill form: one FieldItem per STMSG entry, plus a label or an input field
            // for each in the detail_container, and then the button layout chosen by ISVBE.
            17 -> {
                val host = host as NPUtilityDetails
                val defaultValue = NPUtilityDetails.DEFAULT_INT
                // True after a field with ISAF 1 is read, and reset to false when the current
                // field is master or choice, so its final value depends on the order of the
                // fields.
                var hasCustomField = false
                try {
                    val stcode = response!!.getInt("STCODE")
                    if (stcode == 0) {
                        host.fieldList = ArrayList()
                        val stmsg = response.get("STMSG")
                        if (stmsg is JSONArray) {
                            val array = response.getJSONArray("STMSG")
                            for (i in 0 until array.length()) {
                                val obj = array.getJSONObject(i)
                                val f = FieldItem()
                                f.fieldId = obj.getString("FLDID")
                                f.fieldName = obj.getString("FLDNAME")
                                f.fieldType = obj.getString("FLDTYPE")
                                val maxLength = obj.getInt("MAXLEN")
                                f.pf = obj.getInt("ISPF")
                                f.af = obj.getInt("ISAF")
                                f.mandatory = obj.getInt("ISMND") == 1
                                host.fieldList!!.add(f)
                                if (obj.getString("FLDNAME") == "Customer Name") {
                                    val customerNameFieldId = obj.getString("FLDID")
                                }
                                // The tag is "FIELD" plus the id, so FLDID "12" gives "FIELD12"; a
                                // later ISAF field overwrites the tag, and the last one wins.
                                if (obj.getInt("ISAF") == 1) {
                                    host.customerFieldTag = "FIELD" + obj.getString("FLDID")
                                    hasCustomField = true
                                }
                                // Master and choice fields (case-insensitive) get a label through
                                // addLabel instead of a text input.
                                if (obj.getString("FLDTYPE").equals("master", ignoreCase = true)
                                    || obj.getString("FLDTYPE").equals("choice", ignoreCase = true)
                                ) {
                                    val label = obj.getString("FLDNAME")
                                    val id = obj.getString("FLDID")
                                    host.addLabel(label, id)
                                    hasCustomField = false
                                } else {
                                    val label = obj.getString("FLDNAME")
                                    val id = obj.getString("FLDID")
                                    val decimal =
                                        obj.getString("FLDTYPE").equals("Numeric", ignoreCase = true)
                                    // In the array branch a Numeric field gets TYPE_CLASS_NUMBER
                                    // without the decimal flag, whatever hasCustomField is.
                                    var inputType = InputType.TYPE_CLASS_TEXT
                                    if (decimal) inputType = InputType.TYPE_CLASS_NUMBER
                                    host.addField(
                                        inputType,
                                        obj.getInt("MAXLEN"),
                                        label,
                                        id
                                    )
                                }
                            }
                        } else {
                            val obj = response.getJSONObject("STMSG")
                            val f = FieldItem()
                            f.fieldId = obj.getString("FLDID")
                            f.fieldName = obj.getString("FLDNAME")
                            f.fieldType = obj.getString("FLDTYPE")
                            val maxLength = obj.getInt("MAXLEN")
                            f.pf = obj.getInt("ISPF")
                            f.af = obj.getInt("ISAF")
                            f.mandatory = obj.getInt("ISMND") == 1
                            host.fieldList!!.add(f)
                            if (obj.getInt("ISAF") == 1) {
                                host.customerFieldTag = "FIELD" + obj.getString("FLDID")
                                hasCustomField = true
                            }
                            if (obj.getString("FLDTYPE").equals("master", ignoreCase = true)
                                || obj.getString("FLDTYPE").equals("choice", ignoreCase = true)
                            ) {
                                val label = obj.getString("FLDNAME")
                                val id = obj.getString("FLDID")
                                host.addLabel(label, id)
                                hasCustomField = false
                            } else {
                                val label = obj.getString("FLDNAME")
                                val id = obj.getString("FLDID")
                                val decimal = obj.getString("FLDTYPE").equals("Numeric", ignoreCase = true)
                                var inputType = InputType.TYPE_CLASS_TEXT
                                // In the single-object branch a Numeric field also allows decimals
                                // when it carries ISAF 1; any other Numeric field is whole-number
                                // only.
                                if (decimal && hasCustomField) inputType =
                                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL else if (decimal) inputType =
                                    InputType.TYPE_CLASS_NUMBER
                                host.addField(
                                    inputType,
                                    obj.getInt("MAXLEN"),
                                    label,
                                    id
                                )
                            }
                        }
                        // Runs after every addField call, because the ISAF input is found by its
                        // tag among the views those calls added.
                        val view = host.findCachedViewById(R.id.detail_container) as LinearLayout
                        if (hasCustomField) {
                            // If no view carries the tag, or it is not an EditText, the cast
                            // throws and the catch below skips the ISVBE button setup.
                            val v = view.findViewWithTag<View>(host.customerFieldTag) as EditText
                            host.editText = v
                        }
                        // ISVBE 1 shows only the verify button and hides the container; 2 shows
                        // the recharge button and the container; any other value shows the
                        // recharge button and leaves the verify button and container as they were.
                        if (response.getInt("ISVBE") == 1) {
                            val b = host.findCachedViewById(R.id.npverify_btn) as Button
                            b.visibility = View.VISIBLE
                            val btn = host.findCachedViewById(R.id.nprecharge_btn) as Button
                            btn.visibility = View.GONE
                            host.containerView
                            host.containerView.visibility = View.GONE
                        } else if (response.getInt("ISVBE") == 2) {
                            val b = host.findCachedViewById(R.id.npverify_btn) as Button
                            b.visibility = View.GONE
                            val btn = host.findCachedViewById(R.id.nprecharge_btn) as Button
                            btn.visibility = View.VISIBLE
                            host.containerView
                            host.containerView.visibility = View.VISIBLE
                        } else {
                            val btn = host.findCachedViewById(R.id.nprecharge_btn) as Button
                            btn.visibility = View.VISIBLE
                        }
                    } else {
                        // On a failed reply the fields from an earlier reply are removed, and both
                        // action buttons are hidden so nothing can be submitted.
                        val ll = host.findCachedViewById(R.id.detail_container) as LinearLayout
                        if (ll.childCount > 0) {
                            val ll = host.findCachedViewById(R.id.detail_container) as LinearLayout
                            ll.removeAllViews()
                        }
                        MainActivity.showMessage(R.drawable.nperror, host, response.getString("STMSG"))
                        val b = host.findCachedViewById(R.id.npverify_btn) as Button
                        b.visibility = View.GONE
                        val btn = host.findCachedViewById(R.id.nprecharge_btn) as Button
                        btn.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    // Covers any exception, including missing keys and failed view casts; a partly
                    // built form stays on screen.
                    e.printStackTrace()
                }
            }

            else -> {
                // NPWallet
                val host = host as NPWallet
                // Every type not matched above ends up here, including type 0 used by getInstance.
                // STCODE is read outside any try, so a missing key throws to the caller.
                val walletCode = NPWallet.walletCode
                val stcode = response!!.getInt("STCODE")
                if (stcode == 0) {
                    MainActivity.showMessage(R.drawable.npsuccess, host, response.getString("STMSG"))
                    val etNumber = host.findCachedViewById(R.id.npet_walletmobile) as NPCustomEditText
                    etNumber.setText("")
                    val etAmount = host.findCachedViewById(R.id.npet_walletamount) as NPCustomEditText
                    etAmount.setText("")
                    // The entry fields are cleared and the OTP dialog is closed only on success,
                    // so after an error the user can correct the entry and try again.
                    host.otpdialog!!.dismiss()
                } else
                    MainActivity.showMessage(R.drawable.nperror, host, response.getString("STMSG"))
            }
        }
    }

    /**
     * Handles the string reply for NPAdharpay. Text containing "{" is parsed as JSON, and anything
     * else is shown as plain information; each dialog is not cancelable and passes its own code to
     * AdharpayActionTask for the button action.
     */
    override fun onResponse(sRresponse: String) {
        val host = target as NPAdharpay
        if (sRresponse.contains("{")) {
            host.hideProgressDialog()
            // Text that has a brace but does not parse is shown raw as an error, and the method
            // returns; the progress dialog is already hidden.
            val response = try {
                JSONObject(sRresponse)
            } catch (e: JSONException) {
                MainActivity.showMessage(R.drawable.nperror, host, sRresponse)
                return
            }
            if (response.has("Success")) {
                // A JSON null comes back from getString as the text "null", so this test sorts a
                // null Success value into the Error path.
                if (response.getString("Success") != "null") {
                    val getTxnId = response.getString("TrnID")
                    // These three values are kept on the host for the button action; each
                    // getString, including the TrnID and CTRNO reads, throws JSONException if its
                    // key is missing, and that exception is not caught here.
                    host.pendingTxnId = response.getString("TxnID")
                    host.pendingTxnRef = response.getString("UTRNO")
                    val reference = response.getString("CTRNO")
                    host.pendingTxnNote = response.getString("UIDAITxnID")
                    val showAlertDialog = AlertBuilder(host)
                    showAlertDialog.setTitle(com.bumptech.glide.c_2.g)
                    showAlertDialog.setMessage(response.getString("Success"))
                    showAlertDialog.setColoredCircle(R.color.dialogSuccessBackgroundColor)
                    showAlertDialog.setDialogIcon(R.drawable.succes)
                    showAlertDialog.dialogBuilder.setCancelable(false)
                    showAlertDialog.setPositiveButtonText(host.getString(R.string.dialog_yes_button))
                    showAlertDialog.setPositiveButtonBackground(R.color.dialogInfoBackgroundColor)
                    showAlertDialog.setPositiveButtonTextColor()
                    showAlertDialog.setPositiveButtonClick(AdharpayActionTask(host, 7))
                    showAlertDialog.show()
                } else {
                    // When Success is null and Error is missing or null, no dialog appears; only
                    // the progress dialog has been hidden.
                    if (response.has("Error")) {
                        if (response.getString("Error") != "null") {
                            val showAlertDialog = AlertBuilder(host)
                            showAlertDialog.setTitle(com.bumptech.glide.c_2.g)
                            showAlertDialog.setMessage(response.getString("Error"))
                            showAlertDialog.setColoredCircle(R.color.dialogErrorBackgroundColor)
                            showAlertDialog.setDialogIcon(R.drawable.ic_dialog_error)
                            showAlertDialog.dialogBuilder.setCancelable(false)
                            showAlertDialog.setPositiveButtonText(host.getString(R.string.dialog_ok_button))
                            showAlertDialog.setPositiveButtonBackground(R.color.dialogErrorBackgroundColor)
                            showAlertDialog.setPositiveButtonTextColor()
                            showAlertDialog.setPositiveButtonClick(AdharpayActionTask(host, 8))
                            showAlertDialog.show()
                        }
                    }
                }
            } else {
                // With neither Success nor Error, the raw text minus its braces is shown, so
                // {"Msg":"Done"} appears as "Msg":"Done" with the quotes left in.
                if (!response.has("Error")) {
                    val msg_response = sRresponse.replace("{", "").replace("}", "")
                    val showAlertDialog = AlertBuilder(host)
                    showAlertDialog.setTitle(com.bumptech.glide.c_2.g)
                    showAlertDialog.setMessage(msg_response)
                    showAlertDialog.setColoredCircle(R.color.dialogInfoBackgroundColor)
                    showAlertDialog.setDialogIcon(R.drawable.ic_dialog_info)
                    showAlertDialog.dialogBuilder.setCancelable(false)
                    showAlertDialog.setPositiveButtonText(host.getString(R.string.dialog_ok_button))
                    showAlertDialog.setPositiveButtonBackground(R.color.dialogInfoBackgroundColor)
                    showAlertDialog.setPositiveButtonTextColor()
                    showAlertDialog.setPositiveButtonClick(AdharpayActionTask(host, 10))
                    showAlertDialog.show()
                } else {
                    // An Error value of JSON null shows nothing.
                    if (response.getString("Error") != "null") {
                        val showAlertDialog = AlertBuilder(host)
                        showAlertDialog.setTitle(com.bumptech.glide.c_2.g)
                        showAlertDialog.setMessage(response.getString("Error"))
                        showAlertDialog.setColoredCircle(R.color.dialogErrorBackgroundColor)
                        showAlertDialog.setDialogIcon(R.drawable.ic_dialog_error)
                        showAlertDialog.dialogBuilder.setCancelable(false)
                        showAlertDialog.setPositiveButtonText(host.getString(R.string.dialog_ok_button))
                        showAlertDialog.setPositiveButtonBackground(R.color.dialogErrorBackgroundColor)
                        showAlertDialog.setPositiveButtonTextColor()
                        showAlertDialog.setPositiveButtonClick(AdharpayActionTask(host, 9))
                        showAlertDialog.show()
                    }
                }
            }
        } else {
            // Text without "{" skips parsing and is shown as an info dialog.
            host.hideProgressDialog()
            val showAlertDialog = AlertBuilder(host)
            showAlertDialog.setTitle(com.bumptech.glide.c_2.g)
            showAlertDialog.setMessage(sRresponse)
            showAlertDialog.setColoredCircle(R.color.dialogInfoBackgroundColor)
            showAlertDialog.setDialogIcon(R.drawable.ic_dialog_info)
            showAlertDialog.dialogBuilder.setCancelable(false)
            showAlertDialog.setPositiveButtonText(host.getString(R.string.dialog_ok_button))
            showAlertDialog.setPositiveButtonBackground(R.color.dialogInfoBackgroundColor)
            showAlertDialog.setPositiveButtonTextColor()
            showAlertDialog.setPositiveButtonClick(AdharpayActionTask(host, 11))
            showAlertDialog.show()
        }
    }

    /**
     * Handles string errors by doing nothing, so errors that reach onError(String) are not shown
     * to the user.
     */
    fun onErrorMessage(errorMessage: String) {
        // Errors reported here are ignored.
    }

    /**
     * OTP submit for DMRCMNSendActivity: marks the action as OTHER, then sends the agent code, the
     * selected bank, the account text and the OTP as one formatted payload.
     */
    override fun onSubmit(otp: String) {
        val host = target as DMRCMNSendActivity
        host.actionType = MenuAction.OTHER
        val agentCode = host.agentCode
        // Throws NullPointerException if the spinner has no selected value, so the request is not
        // sent.
        val bankId = host.formViews.spinner.selectedValue!!
        val acc = host.formViews.editText.getText()

        val payload = CotpFormatter.format(agentCode, bankId, acc, otp)

        // DMRCMN_SubmitCOTP is the service name the request goes out under, over the APP service
        // type.
        host.requestTag.send(
            host,
            payload,
            "DMRCMN_SubmitCOTP",
            ServiceType.APP
        )
    }

    /**
     * Only hides the host's loader.
     */
    fun onComplete(fragment: BaseFragment) {
        val host = target as DMRCMNSendActivity
        host.dismissLoader()
    }

    /**
     * Routes string errors to onErrorMessage.
     */
    override fun onError(message: String) = onErrorMessage(message)

    /**
     * Passes an empty string to the Listener's dismiss.
     */
    override fun onDismiss() {
        val host = target as Listener
        host.dismiss("")
    }

    /**
     * Copies the InputStream in data into file and returns true only if every byte was written and
     * the stream closed without IOException. target must be a Glide ArrayPool that lends the
     * buffer, and the input stream is never closed here, so its caller must close it.
     */
    fun encodeStream(data: Any?, file: File?, options: Options?): Boolean {
        val data_ = data as InputStream
        val host = target as ArrayPool
        // The 64 KiB buffer comes from the pool rather than a new allocation, and the finally
        // block puts it back.
        val buffer = host.get(65536, ByteArray::class.java) as ByteArray
        var os: OutputStream? = null
        var success = false
        try {
            os = FileOutputStream(file)
            var read: Int
            // read returns -1 at end of stream, and only the count actually read is written, so a
            // short last block writes no stale bytes.
            while ((data_.read(buffer).also { read = it }) != -1) {
                os.write(buffer, 0, read)
            }
            // Closing inside the try means a failure during close also counts as a failed copy,
            // and success is set only after it.
            os.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Closes the file if the copy failed partway; on success this second close of the same
            // FileOutputStream has no effect.
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            // Sits in finally, so the buffer returns to the pool on every path, including an
            // IOException.
            host.put(buffer)
        }
        // False after any IOException, which is logged only when the StreamEncoder tag is loggable
        // at DEBUG level.
        return success
    }

    /**
     * marker only picks this overload. type alone chooses the backing target: 25 (a small pool of
     * freed locks) gets an ArrayDeque.
     */
    constructor(type: Int, marker: Byte) : this(
        type,
        when (type) {
            // Type 2 gets an empty AtomicReference as its target.
            2 -> AtomicReference<Any>(null)
            // Type 26 gets a PaymentCallback built with 28.
            26 -> PaymentCallback(28)
            else -> ArrayDeque<Any>()
        }
    )

}
