/*
 * Routes the utility bill screen's UI events and API replies through one function object whose
 * constructor number picks the branch and fixes what the argument must be. Branch 0 reads an
 * ApiResponse and interprets MRRESP according to the activity's uploadType, which the
 * request-sending branches set just before each call so the reply is read the right way. Branches
 * 2 and 3 send logo and master-list requests. The reply side then advances fetchCounter or calls
 * fetchNextMaster, and branch 2 compares that counter with the service item count to stop. The
 * other numbers clear, refresh, select an operator or submit the form, all by changing state held
 * on UtilityBillActivity.
 */
package app.callbacks2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.BillDialogViews

import com.ralvilio.R
import com.ralvilio.activity.ParentActivity
import com.ralvilio.activity.UtilityBillActivity
import com.ralvilio.customViews.CommonSpinnerView
import com.ralvilio.customViews.SmartInputField

import adapter.MultiViewAdapter
import app.misc.OperatorListDialog
import app.misc.ProgressDialogHelper
import app.dmr.beneficiary.FieldChangeListener
import app.dmr.beneficiary.MultiActionLambda
import viewmodel.ApiViewModel
import app.dialog.showCustomDialog
import app.dialog.showStatusDialog
import app.menu.AmountOption
import app.menu.ApiResponse
import app.menu.ServiceField
import app.menu.ServiceItem
import app.dialog.AppBottomSheetDialog
import api.ServiceType

import java.io.File
import java.io.FileOutputStream

import org.json.JSONArray

/**
 * Implements (Any?) -> Unit so one instance can be handed wherever such a callback is expected.
 * The type is fixed at construction, and each branch casts p1, so the wrong kind of argument
 * throws ClassCastException; for example, type 2 needs an Int index and type 6 a ServiceItem.
 */
class UtilityBillCallback(
    private val activity: UtilityBillActivity, private val type: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {

                val res = p1 as ApiResponse
                when {
                    // Progress handling is skipped for IMAGE replies, so logo fetches neither show
                    // nor hide the spinner here. Every other type shows it while loading and
                    // dismisses it otherwise.
                    activity.uploadType != UploadType.IMAGE -> {
                        if (res.loading) ProgressDialogHelper.showProgress(activity)
                        else {
                            val progressDialog = ProgressDialogHelper.dialog
                            if (progressDialog != null && progressDialog.isShowing) {
                                progressDialog.dismiss()
                            }
                        }
                    }
                }
                res.error?.let {
                    Log.e("TAG", "Error: $it")
                    showStatusDialog(2, activity, "Error!", it)
                    // An error without a body still counts as a finished fetch for non-FIELD
                    // types, so the counter that branch 2 compares against the service item count
                    // keeps moving even when a request fails.
                    if (res.body == null && activity.uploadType != UploadType.FIELD) {
                        activity.fetchCounter.value = activity.fetchCounter.value!! + 1
                    }
                    val progressDialog = ProgressDialogHelper.dialog
                    if (progressDialog != null && progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                }
                res.body?.let {
                    val mrResp = it.getJSONObject("MRRESP")
                    // Only the exact string "0" is success; any other STCODE goes to the failure
                    // path at the end of this block.
                    if (mrResp.getString("STCODE") == "0") {
                        if (activity.uploadType == UploadType.FIELD) {
                            // The list is rebuilt on every FIELD reply, so fields from a
                            // previously selected service never linger.
                            activity.serviceFields.clear()
                            val jsonResponse = ParentActivity.toJsonArray(mrResp.get("STMSG"))
                            for (i in 0 until jsonResponse.length()) {
                                val itemObj = jsonResponse.getJSONObject(i)
                                // An empty object shows the no-data message but does not stop the
                                // loop. Later non-empty entries are still added, and the check
                                // after the loop sets the final message.
                                if (itemObj.length() > 0) {
                                    // Safely extract field data with fallback values
                                    val fieldId = itemObj.optString("FLDID", "")
                                    val fieldName = itemObj.optString("FLDNAME", "")
                                    val fieldType = itemObj.optString("FLDTYPE", "")
                                    // Missing keys fall back to blanks, zero length and false
                                    // flags; a flag counts as set only when its value is exactly
                                    // 1, so a value of 2 reads as false.
                                    val maxLen = itemObj.optInt("MAXLEN", 0)
                                    val isPf = itemObj.optInt("ISPF", 0) == 1
                                    val isAf = itemObj.optInt("ISAF", 0) == 1
                                    val isMandatory = itemObj.optInt("ISMND", 0) == 1

                                    val field = ServiceField(
                                        fieldId = fieldId,
                                        fieldName = fieldName,
                                        fieldType = fieldType,
                                        maxLen = maxLen,
                                        isFetch = isPf,
                                        isFetchAfter = isAf,
                                        isMandatory = isMandatory
                                    )

                                    activity.serviceFields.add(field)
                                } else {
                                    // Handle empty response
                                    val resp = activity.getString(R.string.no_data_found)
                                    activity.showMessage(resp, false)
                                }
                            }

                            // Check if we have any fields to display
                            if (activity.serviceFields.isNotEmpty()) {
                                activity.showMessage("", true)

                                // ISVBE is read from MRRESP, not from the STMSG entries, and only
                                // matters when vbeEnabled is off.
                                val isVbe = mrResp.optInt("ISVBE", 0)

                                // Priority: vbeEnabled on the activity shows the primary button
                                // and passes true to setAmountField. Otherwise ISVBE 1 or 2 shows
                                // the secondary button and passes false. Any other ISVBE,
                                // including the default 0, behaves like the first case.
                                if (activity.vbeEnabled) {
                                    activity.binding.btnPrimary.visibility = View.VISIBLE
                                    activity.binding.btnSecondary.visibility = View.GONE
                                    activity.setAmountField("", true)
                                } else if (isVbe == 1 || isVbe == 2) {
                                    activity.binding.btnPrimary.visibility = View.GONE
                                    activity.binding.btnSecondary.visibility = View.VISIBLE
                                    activity.setAmountField("", false)
                                    activity.binding.btnSecondary.setOnClickListener {
                                        // No branch matches 7, so this new callback runs the else
                                        // branch at the end, which validates the form and starts
                                        // UtilityBillAction.
                                        val fetchType = 7
                                        UtilityBillCallback(activity, fetchType)(it)
                                    }
                                } else {
                                    activity.binding.btnPrimary.visibility = View.VISIBLE
                                    activity.binding.btnSecondary.visibility = View.GONE
                                    activity.setAmountField("", true)
                                }
                            } else {
                                // Show no data message
                                val resp = activity.getString(R.string.no_data_found)
                                activity.showMessage(resp, false)
                            }
                        } else if (activity.uploadType == UploadType.FETCH) {
                            // The do/while(false) runs exactly once so that break can leave after
                            // the bill sheet is shown. This skips the key listing and amount
                            // lookup below, which apply only when BILLRESP is absent.
                            do {
                                // STMSG must be an object here; getJSONObject throws JSONException
                                // otherwise, and nothing in this method catches it.
                                val fetchObj = mrResp.getJSONObject("STMSG")
                                if (fetchObj.has("BILLRESP")) {
                                    val billRespObj = fetchObj.getJSONObject("BILLRESP")
                                    val reqId = fetchObj.optString("REQID")

                                    // AMTOPT is optional; an empty array hides the option list
                                    // further down.
                                    val amountArray = when {
                                        fetchObj.has("AMTOPT") -> fetchObj.getJSONArray("AMTOPT")
                                        else -> JSONArray()
                                    }
                                    val dlgAmountOpt =
                                        activity.layoutInflater.inflate(
                                            R.layout.dialog_billevenue, null, false
                                        )

                                    // Every view of the dialog layout must be present
                                    fun <T : View> requireView(id: Int): T =
                                        dlgAmountOpt.findViewById<T>(id) ?: throw NullPointerException(
                                            "Missing required view with ID: " +
                                                dlgAmountOpt.resources.getResourceName(id)
                                        )

                                    // Each lookup throws with the resource name if the layout
                                    // lacks that id, so a broken layout fails before any view is
                                    // filled.
                                    val btnProceed = requireView<Button>(R.id.btnProceed)
                                    val etAmount = requireView<SmartInputField>(R.id.etAmountCCF)
                                    val etTotal = requireView<SmartInputField>(R.id.etTotalAmt)
                                    val rvAmtOpt = requireView<RecyclerView>(R.id.rvCheckedAmt)
                                    val tvAmtAfterCcf = requireView<TextView>(R.id.tvAmtAfterCCF)
                                    val tvBillDate = requireView<TextView>(R.id.tvBillDate)
                                    val tvBillNo = requireView<TextView>(R.id.tvBillNo)
                                    val tvBillPeriod = requireView<TextView>(R.id.tvBillPeriod)
                                    val tvBillerName = requireView<TextView>(R.id.tvBillerName)
                                    val tvCustName = requireView<TextView>(R.id.tvCustName)
                                    val tvDueDate = requireView<TextView>(R.id.tvDueDate)

                                    val views = BillDialogViews()
                                    // The dialog_billevenue root must be a CoordinatorLayout; any
                                    // other root throws ClassCastException before the sheet is
                                    // built.
                                    views.root = dlgAmountOpt as CoordinatorLayout
                                    views.btnProceed = btnProceed
                                    views.etAmount = etAmount
                                    views.etTotal = etTotal
                                    views.tvAmtAfterCcf = tvAmtAfterCcf
                                    views.tvBillDate = tvBillDate
                                    views.tvBillNo = tvBillNo
                                    views.tvBillPeriod = tvBillPeriod
                                    views.tvBillerName = tvBillerName
                                    views.tvCustName = tvCustName
                                    views.tvDueDate = tvDueDate

                                    val amountOptionsBottomSheet = AppBottomSheetDialog(activity)

                                    val amountOptList = ArrayList<AmountOption>()
                                    // A non-object AMTOPT entry stops parsing at that index and
                                    // shows a dialog. Options read before it stay in the list, and
                                    // the sheet is still shown with them.
                                    try {
                                        for (i in 0 until amountArray.length()) {
                                            val obj = amountArray.getJSONObject(i)
                                            val amtVal = obj.optDouble("AMTVAL", 0.0)
                                            val amtName = obj.optString("AMTNM", "")
                                            amountOptList.add(AmountOption(amtVal, amtName))
                                        }
                                    } catch (e: Exception) {
                                        showStatusDialog(
                                            2, activity, "Exception!", "${e.message}"
                                        )
                                    }

                                    amountOptionsBottomSheet.setContentView(views.root)
                                    // Both cancel routes are off, so the user cannot dismiss the
                                    // sheet by back press or outside touch; the sheet itself is
                                    // handed to proceedBill on Proceed. ColorDrawable(0) makes the
                                    // window background transparent.
                                    amountOptionsBottomSheet.setCancelable(false)
                                    amountOptionsBottomSheet.setCanceledOnTouchOutside(false)
                                    amountOptionsBottomSheet.window!!.setBackgroundDrawable(
                                        ColorDrawable(0)
                                    )

                                    // Bill details come from BILLRESP with blank fallbacks; the
                                    // total field uses BILLRESP's BAMT, not the BAMT on MRRESP
                                    // checked below.
                                    views.tvCustName.text =
                                        billRespObj.optString("Customer-Name", "")
                                    views.tvBillerName.text =
                                        billRespObj.optString("Biller-Name", "")
                                    views.tvBillDate.text = billRespObj.optString("Bill-Date", "")
                                    views.tvBillPeriod.text =
                                        billRespObj.optString("Bill-Period", "")
                                    views.tvBillNo.text = billRespObj.optString("Bill-Number", "")
                                    views.tvDueDate.text = billRespObj.optString("DueDate", "")
                                    views.etTotal.setText(billRespObj.optString("BAMT", ""))

                                    if (amountArray.length() > 0) {
                                        rvAmtOpt.visibility = View.VISIBLE
                                        // The option adapter's MultiActionLambda and the amount
                                        // field's FieldChangeListener both get type 6 and the same
                                        // views holder, so option taps and typed amounts act on
                                        // the same dialog views.
                                        val action = MultiActionLambda(billRespObj, views, activity, 6)
                                        val adapter = MultiViewAdapter(amountOptList,action)
                                        rvAmtOpt.setHasFixedSize(false)
                                        rvAmtOpt.layoutManager = LinearLayoutManager(
                                            activity, LinearLayoutManager.VERTICAL, false
                                        )
                                        rvAmtOpt.adapter = adapter
                                    } else {
                                        rvAmtOpt.visibility = View.GONE
                                    }
                                    views.etAmount.setOnFieldChangeListener(
                                        FieldChangeListener(6, views, activity)
                                    )
                                    views.btnProceed.setOnClickListener {
                                        // Proceed closes the sheet and makes the bill payable.
                                        activity.proceedBill(amountOptionsBottomSheet, views)
                                    }
                                    amountOptionsBottomSheet.show()
                                    break
                                }
                                // Without BILLRESP, every STMSG key is listed in tvStatus. For
                                // example, key Customer-Name with value X becomes label Customer
                                // Name and the line "Customer Name : X". Because that label
                                // contains "name" (ignoring case), X is also written into every
                                // SmartInputField whose hint contains "name".
                                val builder = StringBuilder()
                                val keys = fetchObj.keys()
                                while (keys.hasNext()) {
                                    val key = keys.next()
                                    val value = fetchObj.getString(key)
                                    val label = key.replace("-", " ")
                                    builder.append(label).append(" : ").append(value).append("\n")

                                    if (label.contains("name", true)) {
                                        for (i in 0 until activity.binding.layoutFields.childCount) {
                                            val view = activity.binding.layoutFields.getChildAt(i)
                                            if (view is SmartInputField) {
                                                if (view.hint.length > 0 && view.hint
                                                        .contains("name", true)
                                                ) {
                                                    view.setText(value)
                                                }
                                            }
                                        }

                                    }
                                    // Values with mobile-like labels go only to inputs whose
                                    // fieldType is 7, whatever their hint. A label holding both
                                    // words fills both sets.
                                    if (label.contains("mobile", true)) {
                                        for (i in 0 until activity.binding.layoutFields.childCount) {
                                            val view = activity.binding.layoutFields.getChildAt(i)
                                            if (view is SmartInputField) {
                                                if (view.fieldType == 7) {
                                                    view.setText(value)
                                                }
                                            }
                                        }
                                    }
                                }
                                activity.binding.tvStatus.visibility = View.VISIBLE
                                activity.binding.tvStatus.text = builder.toString()
                                // amount fetch logic
                                when {
                                    mrResp.has("BAMT") -> {
                                        val amt = mrResp.optString("BAMT", "0")
                                        activity.setAmountField(amt, true)
                                    }

                                    mrResp.has("Due-Amount") -> {
                                        val amt = mrResp.optString("Due-Amount", "0")
                                        activity.setAmountField(amt, true)
                                    }

                                    mrResp.has("Net-amount") -> {
                                        val amt = mrResp.optString("Net-amount", "0")
                                        activity.setAmountField(amt, true)
                                    }

                                    else -> {
                                        showStatusDialog(
                                            2, activity, "Not Found!", "Amount Details Not Found!"
                                        )
                                    }
                                }
                            } while (false)
                        } else if (activity.uploadType == UploadType.MASTER) {
                            val jsonResponseObject = ParentActivity.toJsonArray(mrResp.get("STMSG"))
                            val displayList = ArrayList<String>()
                            val valueList = ArrayList<String>()
                            for (i in 0 until jsonResponseObject.length()) {
                                val dfvfObject = jsonResponseObject.getJSONObject(i)
                                // loop through each object
                                if (dfvfObject.length() > 0) {
                                    displayList.add(dfvfObject.optString("DF"))
                                    valueList.add(dfvfObject.optString("VF"))
                                } else {
                                    showStatusDialog(2, activity, "Error!", "Master Data Not Found!")
                                }
                            }

                            val layout = activity.binding.layoutFields as LinearLayout

                            // The spinner is found by tag fieldPrefix plus the masterLiveData
                            // value; the !! below throws if no child carries that tag. After
                            // populating, masterIndex is advanced before fetchNextMaster is
                            // called.
                            val spinner = layout.findViewWithTag<CommonSpinnerView>(
                                activity.fieldPrefix + activity.masterLiveData.value
                            )
                            spinner!!.populate(displayList, valueList)
                            activity.masterIndex++
                            activity.fetchNextMaster()
                        } else if (activity.uploadType == UploadType.PAY) {
                            val resp = mrResp.optString("STMSG", "App : No Response!!")
                            // refreshView is passed as the dialog's callback instead of being
                            // called here, so the screen resets through the success dialog.
                            showCustomDialog(
                                activity,
                                1,
                                "Success!",
                                resp,
                                false,
                                activity::refreshView
                            )
                        } else if (activity.uploadType == UploadType.IMAGE) {
                            val jsonResponseObject = mrResp.optJSONObject("STMSG")
                            val logoBase64 = jsonResponseObject.optString("LOGO")
                            // A blank LOGO writes nothing. A decodable logo is saved under
                            // filesDir/operator_images as opr_ plus selectedServiceId plus .png,
                            // so service id 12 gives opr_12.png and overwrites any earlier copy.
                            // Branch 2 sets selectedServiceId just before the request, so the name
                            // matches the service asked for.
                            if (logoBase64.isNotEmpty()) {
                                val imageBytes = Base64.decode(logoBase64, Base64.DEFAULT)
                                val bmp = imageBytes?.let {
                                    BitmapFactory.decodeByteArray(
                                        it, 0, it.size
                                    )
                                }
                                // BitmapFactory returns null for bytes it cannot decode, in which
                                // case no file is written.
                                if (bmp != null) {
                                    val operatorLogoDir = File(activity.filesDir, "operator_images")
                                    if (!operatorLogoDir.exists()) {
                                        operatorLogoDir.mkdirs()
                                    }
                                    val file = File(operatorLogoDir, "opr_" + activity.selectedServiceId + ".png")
                                    val fos = FileOutputStream(file)
                                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
                                    fos.flush()
                                    fos.close()
                                }
                            }
                        } else {
                            val resp = mrResp.optString("STMSG", "App : No Response!!")
                            showStatusDialog(2, activity, "Unknown Call!", resp)
                        }
                    } else {
                        // On failure the progress dialog closes for every type. FIELD shows the
                        // STMSG text inline after the no_data_emoji string, IMAGE failures stay
                        // silent, and every other type gets a Failed dialog.
                        val progressDialog = ProgressDialogHelper.dialog
                        if (progressDialog != null && progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                        if (activity.uploadType == UploadType.FIELD) {
                            val resp = mrResp.optString("STMSG", "App : No Response!!")
                            val resp2=activity.getString(R.string.no_data_emoji)+resp
                            activity.showMessage(resp2, false)
                        } else if (activity.uploadType != UploadType.IMAGE) {
                            val resp = mrResp.optString("STMSG", "App : No Response!!")
                            showStatusDialog(2, activity, "Failed!", resp)
                        }
                    }
                    // Each reply with a body counts once for non-FIELD types, success or not, so
                    // MASTER, PAY and FETCH replies advance fetchCounter as well as logo replies.
                    if (activity.uploadType != UploadType.FIELD) {
                        activity.fetchCounter.value = activity.fetchCounter.value!! + 1
                    }
                }
            }

            1 -> {
                // Types 1 and 5 both clear the form, and type 4 refreshes the view; each expects a
                // View argument.
                val view = p1 as View
                activity.clearForm()
            }

            2 -> {
                // Expects an Int index into serviceItems. When fetchCounter equals the item count
                // (3 for three items), the spinner closes, observers on fetchCounter are removed
                // and the view refreshes. Otherwise the logo for the item at index is requested; a
                // non-ServiceItem entry or null serviceId throws.
                val index = p1 as Int
                val i = activity.fetchCounter.value
                val j = activity.serviceItems.size
                if (i != null && i == j) {
                    val progressDialog = ProgressDialogHelper.dialog
                    if (progressDialog != null && progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    activity.fetchCounter.removeObservers(activity)
                    activity.refreshView()
                } else {
                    val serviceId = (activity.serviceItems[index] as ServiceItem).serviceId!!
                    activity.selectedServiceId = serviceId

                    // uploadType is set to IMAGE before sending, so branch 0 saves the reply as a
                    // logo and skips progress handling.
                    activity.uploadType = UploadType.IMAGE
                    val body = "<REQTYPE>GSLOGO</REQTYPE>" + "<SID>$serviceId</SID>"
                    ApiViewModel.request(
                        sessionInfo = activity.sessionInfo(),
                        context = activity,
                        requestText = body,
                        methodName = "GetServiceLogo",
                        serviceType = ServiceType.SERVICE,
                        false
                    )
                }
            }

            3 -> {
                val fId = p1 as String
                // MASTER routes the reply to the spinner-filling code in branch 0; fId is placed
                // into the request text exactly as given.
                activity.uploadType = UploadType.MASTER
                val body = "<REQTYPE>UBGML</REQTYPE>" + "<FID>$fId</FID>"
                ApiViewModel.request(
                    activity.sessionInfo(),
                    activity,
                    body,
                    "UB_GetMasterList",
                    ServiceType.SERVICE,
                    true
                )
            }

            4 -> {
                val view = p1 as View
                activity.refreshView()
            }

            5 -> {
                val view = p1 as View
                activity.clearForm()
            }

            6 -> {
                // Selecting an operator makes it selectedService and loads its fields. It also
                // wipes the previous fetch status and amounts, and dismisses the operator list
                // dialog if it is showing.
                val svcItem = p1 as ServiceItem
                activity.selectedService = svcItem
                activity.loadFieldsForService()
                activity.binding.tvStatus.text = ""
                activity.binding.tvStatus.visibility = View.GONE
                activity.clearAmountFields()
                if (OperatorListDialog.dialog != null && OperatorListDialog.dialog!!.isShowing) {
                    OperatorListDialog.dialog!!.dismiss()
                }
            }

            else -> {
                // Reached by type 7 and any other number without a case. It submits only when an
                // operator is selected: collectFields runs with isValidate true and forFetch
                // false. A null result ends the branch with no further call; otherwise the data
                // goes through checkLocationAndRun inside UtilityBillAction type 1.
                val view = p1 as View
                if (activity.selectedService != null) {
                    val data = activity.collectFields(isValidate = true, forFetch = false)
                    if (data != null) {
                        activity.checkLocationAndRun(
                            UtilityBillAction(activity, data, 1)
                        )
                    }
                } else {
                    showStatusDialog(
                        2, activity, "Field Missing!", "Please select operator first"
                    )
                }
            }
        }
    }
}
