package app.callback

import android.content.Intent
import android.content.pm.PackageManager
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import app.adapter.BankListAdapter
import app.alert.AlertBuilder
import app.base.BaseFragment
import app.callback2.AdharpayActionTask
import app.callback2.CallbackHolder
import app.callback2.ServiceHolder
import app.callbacks.Callbacks
import app.compat.DelegateImpl
import app.context.AppContext
import app.core.FlowCollector
import app.coroutine.CodedException
import app.decode.Decoder
import app.defaults.Defaults
import app.dialog.Listener
import app.dialog.Provider2
import app.dialog.StatusListener
import app.dispose.Disposable
import app.encode.Encoder
import app.encode.Options
import app.errors.ErrorInfo
import app.fallback.Fallback
import app.flow.ArrayFactory
import app.flow.TableDatabase
import app.fragment.RequestManager
import app.loader.LoaderTask
import app.loader.Pool
import app.loader.Request
import app.loader.Result
import app.loader.ResultListener
import app.menu.MenuBuilder
import app.menu.MenuCallback
import app.misc.CotpFormatter
import app.model.BankItem
import app.model.FieldItem
import app.model.NpReportItem
import app.observe.Observer
import app.parcel.LogManager
import app.parcel.SettingKey
import app.parcel.SettingValue
import app.parcel.SettingsBuilder
import app.jaltazo.callback.PaymentCallback
import app.pool.ArrayPool
import app.presenter.Presenter
import app.network.JsonResponseListener
import app.result.Handler2
import api.ServiceType
import app.state.ViewState
import app.ui.MenuAction
import com.ralvilio.R
import com.ralvilio.commonDMR.activities.DMRCMNSendActivity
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
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import vision.pipeline.Holder

/**
 * Behaviour depends on type, and target is cast to a different host class in each method. Calling
 * a method whose cast does not match target throws ClassCastException.
 */
class CallbackDispatcher(
    val type: Int,
    val target: Any?
) :
    Provider2, MenuCallback, JsonResponseListener, Observer, Handler2, StatusListener, Decoder,
    Disposable, ResultListener, Encoder {

    companion object {
        @JvmField
        var instance: CallbackDispatcher? = null

        @JvmStatic
        fun getInstance(): CallbackDispatcher? {
            if (instance == null) {
                synchronized(CallbackDispatcher::class.java) {
                    if (instance == null) {
                        // The Byte argument makes this call use the secondary (type, marker)
                        // constructor. Type 0 is not in its table, so the shared instance is
                        // backed by a DefaultStore.
                        instance = CallbackDispatcher(0, 0.toByte())
                    }
                }
            }
            return instance
        }
    }

    override fun onMenuClosed(menuBuilder: MenuBuilder, allMenusAreClosing: Boolean) {
        // target must be a DelegateImpl.
        val host = target as DelegateImpl
        val rootMenu = menuBuilder.rootMenu
        // A submenu has a different rootMenu from itself. Its panel is found through the root
        // menu, reopened with that root menu, then closed with true.
        val isSubMenu = rootMenu !== menuBuilder
        val menu = if (isSubMenu) rootMenu else menuBuilder
        val panels = host.panels
        if (panels != null) {
            // Panels are matched by menu identity, and only the first match is used.
            val panel = panels.firstOrNull { it != null && it.menu === menu }
            if (panel != null) {
                if (isSubMenu) {
                    host.openPanel(panel.featureId, panel, rootMenu)
                    host.closePanel(panel, true)
                } else {
                    host.closePanel(panel, allMenusAreClosing)
                }
            }
        }
    }

    override fun onPermissionsResult(o: Any) {
        val resultMap = o as Map<String, Boolean>
        val host = target as RequestManager
        val permissions = resultMap.keys.toTypedArray()
        val resultValues = resultMap.values.toList()

        // Keys and values come from the same map, so grantResults[i] belongs to permissions[i]. A
        // true value maps to PERMISSION_GRANTED, anything else to PERMISSION_DENIED.
        val grantResults = IntArray(resultValues.size) { index ->
            if (resultValues[index] == true) PackageManager.PERMISSION_GRANTED
            else PackageManager.PERMISSION_DENIED
        }
        // Results are matched to the oldest pending request. If the queue is empty, only a warning
        // is logged and nothing else happens.
        val requestedPermissions = host.pendingRequests.pollFirst()
        if (requestedPermissions == null) {
            Log.w("FragmentManager", "No permissions were requested for $this")
            return
        }
        val whoList = requestedPermissions.who
        val fragment = host.fragmentStore.findFragmentByWho(whoList)
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment $whoList")
        }
    }

    fun reset() {
        val host = target as PaymentCallback
        val presenter_ = host.target as Presenter
        // Detaches the presenter held by the payment callback, passing null.
        presenter_.detach(null)
    }

    suspend fun collect(collector: FlowCollector<Any?>) {
        val host = target as TableDatabase
        host.collectInto(collector)
        // This always throws after collectInto returns, so collect never completes normally.
        throw CodedException(8)
    }

    override fun onError(error: ErrorInfo) {
        val host = target as NPAdharpay
        // The progress dialog is hidden before the error is shown, so the error is not left behind
        // it.
        host.hideProgressDialog()
        MainActivity.showMessage(R.drawable.nperror, host, error.toString())
    }

    override fun buildModel(): Any {
        val host = target as Holder
        val appContext1 = host.appContext as AppContext
        val cb1 = host.callbacks as Callbacks
        // Builds a new ViewState on every call from the holder's context and callbacks.
        return ViewState(appContext1, cb1)
    }

    override fun onResponse(response: JSONObject?) {
        val host = target

        @Suppress("SpellCheckingInspection")
        when (type) {
            8 -> {
                val host = host as CallbackHolder
                val report = host.reportActivity
                val activity = host.mainActivity
                var st: Int
                try {
                    // response must be non-null. Only JSONException is caught here, and it is
                    // printed without showing any message.
                    st = response!!.getInt("STCODE")
                    if (st == 0) {
                        val obj = response["STMSG"]
                        var msg = ""
                        var id = ""
                        var iin_ = ""
                        // STMSG can be an array or a single object. With an array, each element
                        // overwrites msg, id and iin_, so only the last element is shown. An empty
                        // array leaves all three as empty strings.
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
                        report!!
                        val msgGive = (msg + "\n" + "Complaint Id" + " : " + id + "\n"
                                + "Complaint Assigned" + " : " + iin_)
                        MainActivity.showMessage(R.drawable.npsuccess, report, msgGive)
                        // Success closes the complaint dialog and resets its text fields and
                        // spinner for the next entry.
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
                    e.printStackTrace()
                }
            }

            10 -> {
                val host = host as NPAeps
                val requestCode = NPAeps.NP_ActivityResult_AEPS
                // When the shared value is "6", the activity just finishes. Otherwise NPHomePage
                // is started, and back mode clears the shared value before passing it on as
                // Sertype.
                if (com.bumptech.glide.c_2.d == "6")
                    host.finish()
                else {
                    val intent = Intent(host, NPHomePage::class.java)
                    intent.putExtra("msg", host.message)
                    if (host.isBackMode) {
                        com.bumptech.glide.c_2.d = ""
                        intent.putExtra("Sertype", "")
                    } else
                        intent.putExtra("Sertype", com.bumptech.glide.c_2.d)
                    host.startActivity(intent)
                }
                host.finish()
            }

            11 -> {
                val host = host as NPAepsFundsettlemnt
                val noResult = NPAepsFundsettlemnt.NO_RESULT
                var stcode = 0
                try {
                    stcode = response!!.getInt("STCODE")
                    if (stcode == 0) {
                        host.bankDetails = ArrayList<BankItem>()
                        val stmsg = response.get("STMSG")
                        if (stmsg is JSONArray) {
                            val array = response.getJSONArray("STMSG")
                            var i = 0
                            do {
                                // The "Select" entry with id 0 goes in before the first bank of an
                                // array, so it stays at spinner position 0. The single-object
                                // branch adds no such entry. An empty array fails at index 0 and
                                // is caught below.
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
                            // construction. The spinner is bound only after that.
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

            12 -> {
                val host = host as NPHomePage
                val noResult = NPHomePage.NO_RESULT
                // This type ignores response and only refreshes the home page.
                host.refresh()
            }

            13 -> {
                val host = host as NPHomePage_test
                val defaultCode = NPHomePage_test.DEFAULT_CODE
                val intent1 = Intent()
                intent1.putExtra("msg", host.message)
                // Returns the message with result code -1 before finishing.
                host.setResult(-1, intent1)
                host.finish()
            }

            14 -> {
                val host = host as NPOtherUtilityService
                val table = host.tableName
                val loader: ServiceHolder = host.serviceHolder
                var service_list: ArrayList<NpReportItem>? = null
                // Rows already in the table take priority, and the response is parsed only when
                // the table is empty. After parsing and inserting, the list is reread from the
                // table, so what is shown is always the stored rows.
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
                // service_list stays null when STCODE is nonzero or parsing throws, and that shows
                // "Empty Data".
                host.items = service_list
                if (service_list != null)
                    host.showList(service_list)
                else
                    MainActivity.showMessage(R.drawable.nperror, host, "Empty Data")
            }

            15 -> NPSelfBank.handleBankList(host as NPSelfBank, response)
            16 -> {
                val host = host as NPUtilityCategory
                // When finishOnExit is set, the activity finishes without a result. Otherwise the
                // shared value goes back as Sertype.
                if (host.finishOnExit) {
                    host.finish()
                } else {
                    val intent1 = Intent()
                    intent1.putExtra("Sertype", com.bumptech.glide.c_2.d)
                    host.setResult(-1, intent1)
                    host.finish()
                }
            }

            17 -> {
                val host = host as NPUtilityDetails
                val defaultValue = NPUtilityDetails.DEFAULT_INT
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
                                // An ISAF value of 1 marks this field's tag, "FIELD" followed by
                                // FLDID, as the one to attach to host.editText.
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
                                    // A master or choice field resets hasCustomField. A later
                                    // master or choice field therefore cancels an ISAF mark set by
                                    // an earlier one.
                                    hasCustomField = false
                                } else {
                                    val label = obj.getString("FLDNAME")
                                    val id = obj.getString("FLDID")
                                    val decimal =
                                        obj.getString("FLDTYPE").equals("Numeric", ignoreCase = true)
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
                                // In the single-object branch the decimal flag is added only when
                                // the same field also set hasCustomField.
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
                        val view = host.findCachedViewById(R.id.detail_container) as LinearLayout
                        if (hasCustomField) {
                            // The view carrying customerFieldTag is cast to EditText.
                            val v = view.findViewWithTag<View>(host.customerFieldTag) as EditText
                            host.editText = v
                        }
                        // ISVBE 1 shows verify and hides recharge and the container. 2 does the
                        // opposite. Any other value only makes recharge visible. A missing ISVBE
                        // throws and is caught below.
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
                        // A failed lookup clears earlier fields and hides both buttons, so no
                        // stale form can be submitted.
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
                    e.printStackTrace()
                }
            }

            else -> {
                // NPWallet
                val host = host as NPWallet
                val walletCode = NPWallet.walletCode
                // Nothing in this branch catches JSONException, so a missing STCODE or STMSG goes
                // up to the caller. response must be non-null.
                val stcode = response!!.getInt("STCODE")
                if (stcode == 0) {
                    MainActivity.showMessage(R.drawable.npsuccess, host, response.getString("STMSG"))
                    val etNumber = host.findCachedViewById(R.id.npet_walletmobile) as NPCustomEditText
                    etNumber.setText("")
                    val etAmount = host.findCachedViewById(R.id.npet_walletamount) as NPCustomEditText
                    etAmount.setText("")
                    // Success clears both inputs before dismissing, so reopening starts empty.
                    host.otpdialog!!.dismiss()
                } else
                    MainActivity.showMessage(R.drawable.nperror, host, response.getString("STMSG"))
            }
        }
    }

    override fun onResponse(sRresponse: String) {
        val host = target as NPAdharpay
        // Only text containing "{" is parsed as JSON. Any other text is shown as-is in an info
        // dialog with action 11.
        if (sRresponse.contains("{")) {
            host.hideProgressDialog()
            val response = JSONObject(sRresponse)
            if (response.has("Success")) {
                // org.json returns "null" from getString for a JSON null, so that literal counts
                // as no result.
                if (response.getString("Success") != "null") {
                    val getTxnId = response.getString("TrnID")
                    // The transaction fields are kept on the host before the dialog opens, so the
                    // action-7 callback can read them.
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
                    // Success equal to "null" shows a dialog only when Error is present and not
                    // "null". Otherwise nothing is shown, although the progress dialog is already
                    // hidden.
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
                if (!response.has("Error")) {
                    // Braces are stripped only for display. The parsed object is not used on this
                    // path.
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

    override fun onErrorMessage(errorMessage: String) {
        // Errors reported here are ignored.
    }

    override fun invoke(menuBuilder: MenuBuilder): Boolean {
        val host = target as DelegateImpl
        // Only the root menu, and only with an action bar, is reported to the window callback, and
        // nothing is sent once the host is destroyed. true is returned in every case.
        if (menuBuilder === menuBuilder.rootMenu && host.hasActionBar) {
            val callback = host.window.callback
            if (callback != null && !host.destroyed) {
                // 108 is the support action bar feature id
                callback.onMenuOpened(108, menuBuilder)
            }
        }
        return true
    }

    override fun onSubmit(otp: String) {
        val host = target as DMRCMNSendActivity
        host.actionType = MenuAction.OTHER
        val agentCode = host.agentCode
        // A bank must be selected, because a null selectedValue throws here.
        val bankId = host.formViews.spinner.selectedValue!!
        val acc = host.formViews.editText.getText()

        val payload = CotpFormatter.format(agentCode, bankId, acc, otp)

        host.requestTag.send(
            host,
            payload,
            "DMRCMN_SubmitCOTP",
            ServiceType.APP
        )
    }

    override fun onComplete(fragment: BaseFragment) {
        val host = target as DMRCMNSendActivity
        host.dismissLoader()
    }

    override fun onDismiss() {
        val host = target as Listener
        // Dismissal is forwarded with an empty string.
        host.dismiss("")
    }

    // Bumps the version of every invalidated table and retries until the swap succeeds.
    fun bridge(tableIds: Set<*>) {
        if (!tableIds.isEmpty()) {
            val host = target as TableDatabase
            var current: Any?
            var next: IntArray
            do {
                current = host.ids
                val prev = current as IntArray
                next = IntArray(prev.size) {
                    if (tableIds.contains(it)) prev[it] + 1 else prev[it]
                }
                val placeholder: Fallback = Defaults.NULL_MARKER
                if (current == null) {
                    current = placeholder
                }
            } while (!host.compareAndSetIds(current, next))
        }
    }

    fun isLoggable(): Boolean {
        val logger = (target as LogManager).logger
        // The logger is initialized before its tag is read.
        LogManager.ensureInitialized(logger)
        return Log.isLoggable(logger.tag, Log.DEBUG)
    }

    override fun newRequest(request: Request): Result {
        // The request is ignored, and every call returns a new LoaderTask of type 1 on this pool.
        return LoaderTask(1, target as Pool)
    }

    override fun encodeStream(data: Any?, file: File?, options: Options?): Boolean {
        val data_ = data as InputStream
        val host = target as ArrayPool
        // One 64 KiB buffer is borrowed from the pool and returned in finally on every path.
        val buffer = host.get(65536, ByteArray::class.java) as ByteArray
        var os: OutputStream? = null
        var success = false
        try {
            // file must be non-null. Only IOException is caught, and it is logged only when DEBUG
            // logging is enabled for the StreamEncoder tag.
            os = FileOutputStream(file)
            var read: Int
            // Each read writes just the bytes it filled, so a short final read is copied exactly.
            // The input stream is left open for the caller.
            while ((data_.read(buffer).also { read = it }) != -1) {
                os.write(buffer, 0, read)
            }
            os.close()
            // success becomes true only after the whole stream is copied and the output is closed.
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            host.release(buffer)
        }
        return success
    }

    fun set(key: SettingKey, value: SettingValue) {
        // target must be the EnumMap built for type 19. A put replaces any earlier value for the
        // key.
        val host = target as EnumMap<SettingKey, SettingValue>
        host.put(key, value)
    }

    fun setFromCode(key: SettingKey, code: Int) {
        val value: SettingValue
        // Several codes map to the same value: -20 and 0 both give API. Any code not listed stores
        // UNSET instead of failing.
        value = when (code) {
            -30 -> SettingValue.TCF
            -20 -> SettingValue.API
            -10 -> SettingValue.MANIFEST
            0 -> SettingValue.API
            30 -> SettingValue.INITIALIZATION
            else -> SettingValue.UNSET
        }
        (target as EnumMap<SettingKey, SettingValue>).put(key, value)
    }

    /**
     * Type 20 dispatches on the log manager. builder is not stored.
     */
    constructor(builder: SettingsBuilder, logManager: LogManager) : this(
        20, logManager
    )

    /**
     * The entries are copied into a new EnumMap, so later changes to map do not reach this
     * dispatcher.
     */
    constructor(map: EnumMap<SettingKey, SettingValue>) : this(
        19,
        EnumMap<SettingKey, SettingValue>(SettingKey::class.java).also { it.putAll(map) }
    )

    /**
     * Type 1 wraps an array of size zeros.
     */
    constructor(size: Int) : this(
        1,
        ArrayFactory.create(IntArray(size))
    )

    /**
     * marker only picks this overload. type alone chooses the backing target, and unknown types
     * get a DefaultStore.
     */
    constructor(type: Int, marker: Byte) : this(
        type,
        when (type) {
            2 -> AtomicReference<Any>(null)
            19 -> EnumMap<SettingKey, SettingValue>(SettingKey::class.java)
            25 -> ArrayDeque<Any>()
            26 -> PaymentCallback(28)
            28 -> Pool(7)
            else -> DefaultStore()
        }
    )

    override fun toString(): String {
        when (type) {
            19 -> {
                // For type 19 this is "1" followed by one code for each SettingKey, in declaration
                // order. A key with no entry is written as UNSET's code, so N keys always give N
                // codes after the leading 1.
                val builder = StringBuilder("1")
                for (key in SettingKey.values()) {
                    var value = (target as EnumMap<SettingKey, SettingValue>)[key]
                    if (value == null) {
                        value = SettingValue.UNSET
                    }
                    builder.append(value.code)
                }
                return builder.toString()
            }

            else -> return super.toString()
        }
    }
}
