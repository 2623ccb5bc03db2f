/*
 * Routes network and dialog callbacks for several screens through one class, where an integer type
 * selects the behaviour and an untyped target holds the object that behaviour acts on. Each branch
 * of onResponse casts target to the screen or view model it expects, parses the common
 * STCODE/STMSG reply shape, and then updates that screen, replaces stored rows, or opens a report
 * screen. The OTP listener methods build tagged request strings for the beneficiary screen and
 * send them through its view model. The one-letter methods count down a latch or build a Glide
 * loader, and static fields on c_2 and NewsStore carry data to other screens.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Parcel
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.work.impl.WorkDatabase


import app.alert.AlertBuilder
import viewmodel.ApiViewModel
import dialogs.OtpDialogListener
import app.ui.BiometricConfig
import app.ui.MenuAction
import app.callback2.SelectionStore
import news.NewsStore
import app.model.AadharTransaction
import app.model.NpReportItem
import app.model.WalletTransaction
import api.ServiceType
import transactions.CMNTransactionsviewmodel
import app.dialog.OtpDialogFragment as BaseFragment
import app.network.JsonResponseListener

import com.bumptech.glide.c_2
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import com.ralvilio.R
import com.ralvilio.commonDMR.activities.DMRCMNBeneListActivity
import com.ralvilio.customViews.SmartInputField
import com.nornenix.MainActivity
import com.nornenix.NPAadharpayrptlist
import com.nornenix.NPAdharPayReport
import com.nornenix.NPAeps
import com.nornenix.NPAepsFAAuthentication
import com.nornenix.NPEditeProfile
import com.nornenix.NPHomePage
import com.nornenix.NPHomePage_test
import com.nornenix.NPOtherUtilitytransactionReport
import com.nornenix.NPSelfBank
import com.nornenix.NPUtilityCategory
import com.nornenix.NPUtilityDetails
import com.nornenix.NPUtilityService
import com.nornenix.NPWalletReport
import com.nornenix.NPWalletrptlist


import java.io.InputStream
import java.util.Objects
import java.util.concurrent.CountDownLatch

import org.json.JSONArray
import org.json.JSONObject


/**
 * The type must match the class of target: each branch casts target without a check, so a
 * mismatched pair throws ClassCastException at the first cast.
 */
class CallbackHandler(
    val type: Int,
    @JvmField var target: Any?
) : OtpDialogListener, JsonResponseListener {



    /**
     * Picks a default target from the type alone, so a caller can create the handler before it has
     * a screen to pass in.
     */
    constructor(type: Int) : this(
        type = type,
        target = when (type) {
            // Types 7 and 26 start with no target.
            7, 26 -> null
            // A latch with count 1 is released by the first call to d, o or a.
            28   -> CountDownLatch(1)
            else -> LinkedHashSet<Any?>()
        }
    )


    /**
     * The database is kept as target under the fixed type 8.
     */
    constructor(workDatabase: WorkDatabase) : this(type = 8, target = workDatabase)

    /**
     * Only inputField is kept as target under type 23; the layout, buttons and text view are not
     * stored.
     */
    constructor(layout: LinearLayout, button: Button, button1: Button, button2: Button, inputField: SmartInputField, view: TextView) :
            this(type = 23, target = inputField)

    /**
     * Handles type 19. If the screen already returns services for its categoryId, those are shown
     * as is and the response is not read. Otherwise STMSG is parsed into NpReportItem rows, the
     * stored table is replaced, and the list is read back through getServices. A non-zero STCODE
     * shows the server text, and any parse exception is only printed. Both of these leave services
     * null, so "Empty Data" is shown as well.
     */
    private fun loadUtilityServices(rsp: JSONObject) {

        val activity = target as NPUtilityService
        val serType  = activity.categoryId
        val holder   =activity.serviceHolder

        // Services already cached for this type are used before parsing the response
        val services: ArrayList<Any?>? =
            if (activity.getServices(serType).size > 0) {
                // getServices is called a second time here instead of reusing the size check's
                // result.
                activity.getServices(serType)
            } else {
                val tmp = ArrayList<Any?>()
                try {
                    // STCODE 0 marks success. Any other code carries an error text in STMSG.
                    if (rsp.getInt("STCODE") == 0) {
                        val any = rsp.get("STMSG")
                        // STMSG is an array when there are several rows and a single object when
                        // there is one. Both branches fill the same eight fields.
                        if (any is JSONArray) {
                            val arr = rsp.getJSONArray("STMSG")
                            for (i in 0 until arr.length()) {
                                val node = arr.getJSONObject(i)
                                tmp.add(
                                    NpReportItem().apply {
                                        serviceId = node.getString("SERID")
                                        operatorId = node.getString("OPRID")
                                        serviceMode = node.getString("SERMODE")
                                        serviceName = node.getString("SERNAME")
                                        serviceType = node.getString("SERTYPE")
                                        serviceCode = node.getString("SERCODE")
                                        remark = node.getString("REM")
                                        // UB is read as an int, so a non-numeric value throws and
                                        // the catch turns the result into null.
                                        ub = node.getInt("UB")
                                    }
                                )
                            }
                        } else {
                            val single = rsp.getJSONObject("STMSG")
                            tmp.add(
                                NpReportItem().apply {
                                    serviceId = single.getString("SERID")
                                    operatorId = single.getString("OPRID")
                                    serviceMode = single.getString("SERMODE")
                                    serviceName = single.getString("SERNAME")
                                    serviceType = single.getString("SERTYPE")
                                    serviceCode = single.getString("SERCODE")
                                    remark = single.getString("REM")
                                    ub = single.getInt("UB")
                                }
                            )
                        }
                        // An empty STMSG array parses no rows, so the stored rows stay and are
                        // read back below. For example, STMSG = [] shows whatever the table
                        // already held.
                        if (tmp.isNotEmpty()) {
                            // Old rows are deleted before the insert, so the table never mixes
                            // rows from two responses.
                            holder.deleteAll(holder.tableName)
                            holder.insertAll(holder.tableName, tmp)
                        }
                        // The result comes from the table through getServices(serType), not from
                        // tmp.
                        activity.getServices(serType)
                    } else {
                        MainActivity.showMessage(
                            R.drawable.nperror,
                            activity,
                            rsp.getString("STMSG")
                        )
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

        // allServices is assigned even when it is null.
        activity.allServices=services
        if (services != null)

        {
        activity.showServices(services)
        }
        else
        {
            MainActivity.showMessage(R.drawable.nperror, activity, "Empty Data")
        }
    }

    /**
     * Handles type 20. It parses STMSG, as an array or a single object, into WalletTransaction
     * rows. If the list is non-empty afterwards, it hands the list to c_2.n, opens NPWalletrptlist
     * and closes this screen. Because the size is checked after appending, rows left over from
     * earlier still cause navigation. For example, 3 existing rows and STMSG = [] opens the list
     * with those 3 rows.
     */
    @Suppress("NestedBlockDepth")
    private fun loadWalletReport(rsp: JSONObject) {

        val walletReport = target as NPWalletReport
        // Parsed rows are appended to the screen's existing reportList, which is not cleared
        // first. A parse error part way through removes the rows added by this response, shows an
        // error, and the screen does not navigate.
        val generatedList = walletReport.reportList
        // Recorded so the rollback below removes only rows from this response. For example, with 3
        // old rows, 2 parsed and a failure on the third, subList(3, 5) is cleared and 3 rows
        // remain.
        val startSize = generatedList.size
        try {
            if (rsp.getInt("STCODE") == 0) {
                val msg = rsp.get("STMSG")
                if (msg is JSONArray) {
                    val array = rsp.getJSONArray("STMSG")
                    for (i in 0 until array.length()) {
                        val jsonRsp = array.getJSONObject(i)
                        val obj = WalletTransaction().apply {
                            this.transactionId = jsonRsp.getString("TRNID")
                            transactionDate = jsonRsp.getString("TRNDATE")
                            customerMobile = jsonRsp.getString("CMOBNO")
                            amount = jsonRsp.getString("AMT")
                            bankRefNo = jsonRsp.getString("BRNO")
                            status = jsonRsp.getString("STATUS")
                            statusMessage = jsonRsp.getString("STATUSMSG")
                        }
                        generatedList.add(obj)
                    }
                } else {
                    val jsonRsp = rsp.getJSONObject("STMSG")
                    val obj = WalletTransaction().apply {
                        this.transactionId = jsonRsp.getString("TRNID")
                        transactionDate = jsonRsp.getString("TRNDATE")
                        customerMobile = jsonRsp.getString("CMOBNO")
                        amount = jsonRsp.getString("AMT")
                        bankRefNo = jsonRsp.getString("BRNO")
                        status = jsonRsp.getString("STATUS")
                        statusMessage = jsonRsp.getString("STATUSMSG")
                    }
                    generatedList.add(obj)
                }
                if (generatedList.size > 0) {
                    // The list object itself is stored in c_2.n, where the next screen can pick it
                    // up after this one finishes.
                    c_2.n=generatedList
                    walletReport.startActivity(
                        Intent(walletReport, NPWalletrptlist::class.java)
                    )
                    // The slide transition must be set right after startActivity to apply to this
                    // change of screen.
                    walletReport.overridePendingTransition(
                        R.anim.pull_in_right, R.anim.push_out_left
                    )
                    // Finishing takes the report form off the back stack, so Back from the list
                    // skips it.
                    walletReport.finish()
                }
            } else {
                MainActivity.showMessage(
                    R.drawable.nperror,
                    walletReport,
                    rsp.getString("STMSG")
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Removes the partial rows added before the exception, so a retry does not show
            // duplicates.
            generatedList.subList(startSize, generatedList.size).clear()
            MainActivity.showMessage(R.drawable.nperror, walletReport, "Data Parsing Error")
        }
    }




    /**
     * Builds a Glide ModelLoader for Int resource ids that reads through target as Resources.
     * Glide's ResourceLoader maps an id to a resource Uri and hands it to the Uri-to-InputStream
     * loader taken from the factory. Target must be a Resources instance.
     */
    fun k(requestData: MultiModelLoaderFactory): ModelLoader<Int, InputStream> {
        return ResourceLoader(target as Resources, requestData.build(Uri::class.java, InputStream::class.java))
    }

    /**
     * Sends the entered OTP for the beneficiary selected on the target screen. selectedBeneficiary
     * must be set, because the !! throws otherwise. menuAction is set to DELETE before the request
     * goes out, so it is already in place when the reply arrives.
     */
    override fun submitDmrOtp(otp: String) {

        val activity = target as DMRCMNBeneListActivity

        val refno = activity.selectedBeneficiary!!.recipientNo
        activity.menuAction = MenuAction.DELETE

        // The customer mobile is taken from the input field's current text at the moment of the
        // call.
        val cmn :String =  activity.getViewBinding().mobileNumberInput.text.toString()
        val sptp  :String =  activity.senderType
        val bnkpp  :String =  activity.bankId

        // Request type DMRSDBO, with sender type, bank, customer mobile, recipient number and OTP,
        // followed by the last device name, package and code stored in BiometricConfig.
        val actualData: String =
            "<REQTYPE>DMRSDBO</REQTYPE><SPTP>$sptp</SPTP><BNKPP>$bnkpp</BNKPP><CM>$cmn</CM><RNO>$refno</RNO><OTP>$otp</OTP>" +
                    "<LT>${BiometricConfig.lastDeviceName}</LT><LG>${BiometricConfig.lastDevicePackage}</LG><GAC>${BiometricConfig.lastDeviceCode}</GAC>"


        // The reply comes back through the activity's view model under the name
        // DMRCMN_SubmitDBOTP.
        activity.getApiViewModel().callApi(
            activity, actualData,
            "DMRCMN_SubmitDBOTP",
            ServiceType.APP)
    }

    /**
     * Asks for a new OTP for the same beneficiary. It builds the same request as submitDmrOtp, but
     * without the OTP tag, with request type DMRDBO, and with menuAction set to OTHER.
     * selectedBeneficiary must be non-null here too.
     */
    override fun resendDmrOtp(callback: BaseFragment) {

        val activity = target as DMRCMNBeneListActivity

        val refno = activity.selectedBeneficiary!!.recipientNo
        activity.menuAction = MenuAction.OTHER

        val cmn :String =  activity.getViewBinding().mobileNumberInput.text.toString()
        val sptp  :String =  activity.senderType
        val bnkpp  :String =  activity.bankId

        val actualData: String =
            "<REQTYPE>DMRDBO</REQTYPE><SPTP>$sptp</SPTP><BNKPP>$bnkpp</BNKPP><CM>$cmn</CM><RNO>$refno</RNO>" +
                    "<LT>${BiometricConfig.lastDeviceName}</LT><LG>${BiometricConfig.lastDevicePackage}</LG><GAC>${BiometricConfig.lastDeviceCode}</GAC>"


        // Sent under the name DMRCMN_ResendDBOTP, so the reply can be told apart from the submit
        // call.
        activity.getApiViewModel().callApi(
            activity, actualData,
            "DMRCMN_ResendDBOTP",
            ServiceType.APP)

    }


    /**
     * Dispatches on type: 9, 10, 14, 15 and 18 are parsed inline. Types 19 and 20 go to the
     * private loaders, 13, 16 and 17 go to static handlers on their screens, and 11 and 12 ignore
     * the response content. Every other type, including those with no branch, falls to the
     * CMNTransactionsviewmodel case.
     */
    override fun onResponse(response: JSONObject) {
        when(type)
        {
            // Type 10 prints an AEPS receipt from a single STMSG object.
            10->
            {
                val aeps = target as NPAeps
                try {

                    if (response.getInt("STCODE") == 0) {

                        if (response.get("STMSG") is JSONObject) {
                            val msgcomntjson = response.getJSONObject("STMSG")
                           // The total is AMT plus CCF as doubles. For example, "100" and "5.5"
                           // give 105.5, and "100" and "0" give the text "100.0". A non-numeric
                           // amount throws and is reported as "Data Parsing Error".
                           val totalamt= (msgcomntjson.getString("AMT").toDouble()+msgcomntjson.getString("CCF").toDouble())
                            // The second receipt field joins TRNID and ARNO with " | ", and the
                            // other string fields are trimmed.
                            aeps.printReceipt(
                                msgcomntjson.getString("FRNM").trim(),
                                 msgcomntjson.getString("TRNID").trim()+" | "+msgcomntjson.getString("ARNO").trim(),
                                msgcomntjson.getString("TRNTYP").trim(),
                                msgcomntjson.getString("TRNDATE").trim(),
                                msgcomntjson.getString("BKNM").trim(),
                                msgcomntjson.getString("CMOBNO").trim(),
                                msgcomntjson.getString("UIDVID").trim(),
                                msgcomntjson.getString("BRNO").trim(),
                                msgcomntjson.getString("STATUS").trim(),
                                msgcomntjson.getString("AMT").trim(),
                                msgcomntjson.getString("CCF").trim(),
                                totalamt.toString(),
                                msgcomntjson.getString("ABL").trim()

                            )
                        } else {
                            // A success code with an STMSG that is not an object shows STMSG as
                            // text. An array is shown as its JSON text.
                            MainActivity.showMessage(
                                R.drawable.nperror,
                                aeps,
                                response.getString("STMSG")
                            )
                        }
                    } else {
                          MainActivity.showMessage(
                              R.drawable.nperror,
                              aeps,
                              response.getString("STMSG")
                          )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    MainActivity.showMessage(R.drawable.nperror, aeps, "Data Parsing Error")
                }
            }

            // Type 9 is the Aadhaar Pay report. Like loadWalletReport, it appends to the screen's
            // reportList, rolls back on a parse error, and navigates whenever the list is
            // non-empty.
            9->{
                val adhar = target as NPAdharPayReport
                val genlist =adhar.reportList
                // Start size for the rollback at the catch. Only rows appended by this response
                // are removed.
                val startSize = genlist.size
                try {

                    if (response.getInt("STCODE") == 0) {

                        val msg = response.get("STMSG")
                        val listitems: JSONArray
                        if(msg is JSONArray) {
                            listitems = response.getJSONArray("STMSG")
                            for (i in 0 until listitems.length()) {
                                val jsonrsp = listitems.getJSONObject(i)
                                val obj = AadharTransaction()
                                obj.transactionId = jsonrsp.getString("TRNID")
                                obj.transactionDate = jsonrsp.getString("TRNDATE")
                                obj.transactionType = jsonrsp.getString("TRNTYP")
                                obj.aadhaarNo = jsonrsp.getString("UIDVID")
                                obj.customerMobile = jsonrsp.getString("CMOBNO")
                                obj.bankName = jsonrsp.getString("BKNM")
                                obj.amount = jsonrsp.getString("AMT")
                                obj.bankRefNo = jsonrsp.getString("BRNO")
                                obj.status = jsonrsp.getString("STATUS")
                                obj.firmName = jsonrsp.getString("FRNM")
                                obj.convenienceFee = jsonrsp.getString("CCF")
                                obj.availableBalance = jsonrsp.getString("ABL")
                                genlist.add(obj)

                            }
                        }
                        else
                        {
                            val jsonrsp = response.getJSONObject("STMSG")

                            val obj = AadharTransaction()
                            obj.transactionId = jsonrsp.getString("TRNID")
                            obj.transactionDate = jsonrsp.getString("TRNDATE")
                            obj.transactionType = jsonrsp.getString("TRNTYP")
                            obj.aadhaarNo = jsonrsp.getString("UIDVID")
                            obj.customerMobile = jsonrsp.getString("CMOBNO")
                            obj.bankName = jsonrsp.getString("BKNM")
                            obj.amount = jsonrsp.getString("AMT")
                            obj.bankRefNo = jsonrsp.getString("BRNO")
                            obj.status = jsonrsp.getString("STATUS")
                            obj.firmName = jsonrsp.getString("FRNM")
                            obj.convenienceFee = jsonrsp.getString("CCF")
                            obj.availableBalance = jsonrsp.getString("ABL")
                            genlist.add(obj)
                        }

                        if(genlist.size >0) {
                            // The list is handed over through c_2.p, a different field from the
                            // wallet report's c_2.n.
                            c_2.p = genlist
                            val intent = Intent(adhar, NPAadharpayrptlist::class.java)
                            // page_type "aeps" goes with the intent to the list screen.
                            intent.putExtra("page_type","aeps")
                            adhar.startActivity(intent)
                            adhar.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                            adhar.finish()
                        }
                    }
                    else {
                        MainActivity.showMessage(
                            R.drawable.nperror,
                            adhar,
                            response.getString("STMSG")
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    genlist.subList(startSize, genlist.size).clear()
                    MainActivity.showMessage(R.drawable.nperror, adhar, "Data Parsing Error")
                }

            }

            16->
            {
                // Type 16 passes the whole response to the bank screen's static handler.
                NPSelfBank.handleBankList(target as NPSelfBank, response)

            }
            17->{
                // The full response is logged at error level before being handled.
                Log.e("TAG", "WebCallback: ${response}", )
                NPUtilityCategory.handleCategoryList(target as NPUtilityCategory, response)

            }

            // Type 18 shows bill details. STMSG must be an object. If it has BILLRESP and AMTOPT,
            // amount choices are shown. If it has BILLRESP only, its fields are listed in a
            // dialog. Without BILLRESP, STMSG's own fields are listed.
            18->{
                val updata=response
                val utdetil =target as NPUtilityDetails
                try {

                    if (updata.getInt("STCODE") == 0) {

                        val jsonRespDetails = updata.getJSONObject("STMSG")


                        if(jsonRespDetails.has("BILLRESP"))
                        {
                            val bresp = jsonRespDetails.getJSONObject("BILLRESP")

                            if(jsonRespDetails.has("AMTOPT")) {
                                val amtArray = JSONArray()


                                // AMTOPT may be one object or an array, so it is passed on
                                // untyped, and showAmountOptions has to accept both forms.
                                val amtopt: Any = if(jsonRespDetails.get("AMTOPT") is JSONObject)
                                {
                                    jsonRespDetails.getJSONObject("AMTOPT")
                                }
                                else
                                {
                                    jsonRespDetails.getJSONArray("AMTOPT")
                                }
                                val stmsgRID = jsonRespDetails.getString("REQID")

                                utdetil.showAmountOptions(bresp, amtopt, stmsgRID,jsonRespDetails)


                            }else
                            {

                                // Each key becomes "key : value" on its own line, with hyphens in
                                // the key turned into spaces. For example, "Due-Date": "10" gives
                                // "Due Date : 10". Non-string values are written as their text.
                                val utildet = java.lang.StringBuilder()

                                val itrutil = bresp.keys()

                                while (itrutil.hasNext()) {
                                    val key = itrutil.next()
                                    val value = bresp.getString(key)

                                    utildet.append(key.replace("-", " "))
                                        .append(" : ").append(value).append("\n")
                                }

                                val container =
                                    utdetil.findCachedViewById(R.id.detail_container) as LinearLayout
                                // The amount field is found by tag inside detail_container. If no
                                // view has the tag, the cast fails and the catch shows "Data
                                // Parsing Error".
                                val inputView =
                                    container.findViewWithTag<View>(utdetil.amountFieldTag) as EditText

                                // BAMT is read from BILLRESP, and "0" is used when it is absent.
                                inputView.setText(bresp.optString("BAMT", "0"))
                                AlertBuilder(utdetil).apply {
                                    setTitle(c_2.g)
                                    setMessage(utildet.toString())
                                    setColoredCircle(R.color.dialogInfoBackgroundColor)
                                    setDialogIcon(R.drawable.ic_dialog_info)
                                    dialogBuilder.setCancelable(true)
                                    setPositiveButtonText(utdetil.getString(R.string.dialog_ok_button))
                                    // This path passes 3 to SelectionStore, while the path without
                                    // BILLRESP passes 4.
                                    setPositiveButtonClick(SelectionStore(3))
                                    setPositiveButtonBackground(R.color.dialogInfoBackgroundColor)
                                    setPositiveButtonTextColor()
                                    show()
                                }


                            }


                        }
                        else {
                            val utildet = java.lang.StringBuilder()

                            val itrutil = jsonRespDetails.keys()

                            while (itrutil.hasNext()) {
                                val key = itrutil.next()
                                val value = jsonRespDetails.getString(key)

                                utildet.append(key.replace("-", " "))
                                    .append(" : ").append(value).append("\n")
                            }

                            val container =
                                utdetil.findCachedViewById(R.id.detail_container) as LinearLayout
                            val inputView =
                                container.findViewWithTag<View>(utdetil.amountFieldTag) as EditText

                            // On this path BAMT is read from the top-level response, not from
                            // STMSG, and defaults to "0".
                            inputView.setText(updata.optString("BAMT", "0"))

                            AlertBuilder(utdetil).apply {
                                setTitle(c_2.g)
                                setMessage(utildet.toString())
                                setColoredCircle(R.color.dialogInfoBackgroundColor)
                                setDialogIcon(R.drawable.ic_dialog_info)
                                dialogBuilder.setCancelable(true)
                                setPositiveButtonText(utdetil.getString(R.string.dialog_ok_button))
                                setPositiveButtonClick(SelectionStore(4))
                                setPositiveButtonBackground(R.color.dialogInfoBackgroundColor)
                                setPositiveButtonTextColor()
                                show()
                            }



                        }

                        // The recharge button and MPIN layout are made visible after all three
                        // success paths. They stay as they were on an error code or a parse
                        // failure.
                        val btn = utdetil.findCachedViewById(R.id.nprecharge_btn) as Button
                        btn.visibility = View.VISIBLE

                        utdetil.getMpinLayout().visibility = View.VISIBLE

                    } else {

                        // optString gives an empty string instead of throwing when STMSG is
                        // missing.
                        MainActivity.showMessage(
                            R.drawable.nperror,
                            utdetil,
                            updata.optString("STMSG")
                        )
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    MainActivity.showMessage(
                        R.drawable.nperror,
                        utdetil,
                        "Data Parsing Error"
                    )
                }

            }

            // Type 14 fills the home screen news ticker. newsBuilder and newsTicker must be
            // non-null, because of the !! operators.
            14->{
                val updata=response
                val homepage =target as NPHomePage_test
                try {
                    if (updata.getInt("STCODE") == 0) {

                        // The progress dialog is dismissed on both the success and the error code
                        // before the ticker is updated.
                        homepage.dismissProgressDialog()
                        val msg =updata.get("STMSG")
                        val jsonarray: JSONArray
                        if (msg is JSONArray) {

                            jsonarray=updata.getJSONArray("STMSG")

                            for (i in 0 until jsonarray.length()) {
                                val jsonrsp = jsonarray.getJSONObject(i)
                                // NEWSID is not kept, but getString throws if it is missing, so it
                                // is still required.
                                jsonrsp.getString("NEWSID")
                                homepage.currentNews = jsonrsp.getString("NEWS")
                                // Each item is followed by "..". For example, items "A" and "B"
                                // give "A..B..". Text already in newsBuilder is kept in front.
                                homepage.newsBuilder!!.append(homepage.currentNews).append("..")
                                NewsStore.newsList.add(homepage.currentNews!!)

                            }

                        } else if (msg is JSONObject){
                            val jsonrsp = updata.getJSONObject("STMSG")

                            jsonrsp.getString("NEWSID")
                            homepage.currentNews = jsonrsp.getString("NEWS")
                            homepage.newsBuilder!!.append(homepage.currentNews).append("..")
                            NewsStore.newsList.add(homepage.currentNews!!)
                        }
                        // If STMSG is neither an array nor an object, the builder's current text
                        // is published unchanged.
                        NewsStore.newsText = homepage.newsBuilder.toString()

                        homepage.newsTicker!!.visibility=View.VISIBLE
                        // A TextView only runs a marquee while it is selected and on a single
                        // line, so both settings are needed for the ticker to scroll.
                        homepage.newsTicker!!.isSelected=true
                        homepage.newsTicker!!.setSingleLine(true)
                        homepage.newsTicker!!.text=NewsStore.newsText

                    } else {
                        homepage.dismissProgressDialog()
                        homepage.newsTicker!!.visibility=View.GONE
                        // The shared news text is cleared so other readers of NewsStore do not
                        // show stale news.
                        NewsStore.newsText = ""
                    }
                }
                catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    MainActivity.showMessage(R.drawable.nperror, homepage, "Something goes wrong")
                }
            }
            13->
            {


                // Type 13 passes the response to the home page's static handler.
                NPHomePage.handleResponse(target as NPHomePage,response)
            }

            12->
            {
                // Type 12 only reports that the profile was updated; the response content is not
                // read.
                NPEditeProfile.onProfileUpdated(target as NPEditeProfile)
            }

            11->{
                val aepsfa = target as NPAepsFAAuthentication
                // When c_2.d is "6" the screen just closes. Otherwise it returns RESULT_OK with
                // the screen's message and c_2.d as Sertype to the activity that started it.
                if (c_2.d.equals("6")) {
                    aepsfa.finish()

                } else {
                    val intent = Intent()
                    intent.putExtra("msg", aepsfa.message)
                    intent.putExtra("Sertype", c_2.d)
                    aepsfa.setResult(Activity.RESULT_OK, intent)
                    aepsfa.finish()
                }
            }

            // Type 15 works like loadUtilityServices without the cache check. It stores rows in
            // otherUtilityTable and then calls showServices with no arguments. A parse exception
            // is only printed.
            15->{
                val txrptlist = target as NPOtherUtilitytransactionReport
                val outler_holder =txrptlist.serviceHolder
                val tmpList = ArrayList<Any?>()

                try {
                    if (response.getInt("STCODE") == 0) {
                        val any = response.get("STMSG")
                        if (any is JSONArray) {
                            val arr = response.getJSONArray("STMSG")
                            for (i in 0 until arr.length()) {
                                val node = arr.getJSONObject(i)
                                tmpList.add(
                                    NpReportItem().apply {
                                        serviceId = node.getString("SERID")
                                        operatorId = node.getString("OPRID")
                                        serviceMode = node.getString("SERMODE")
                                        serviceName = node.getString("SERNAME")
                                        serviceType = node.getString("SERTYPE")
                                        serviceCode = node.getString("SERCODE")
                                        remark = node.getString("REM")
                                        ub = node.getInt("UB")
                                    }
                                )
                            }
                        } else {
                            val single = response.getJSONObject("STMSG")
                            tmpList.add(
                                NpReportItem().apply {
                                    serviceId = single.getString("SERID")
                                    operatorId = single.getString("OPRID")
                                    serviceMode = single.getString("SERMODE")
                                    serviceName = single.getString("SERNAME")
                                    serviceType = single.getString("SERTYPE")
                                    serviceCode = single.getString("SERCODE")
                                    remark = single.getString("REM")
                                    ub = single.getInt("UB")
                                }
                            )
                        }
                        // An empty STMSG array leaves the stored rows in place, and showServices
                        // still runs.
                        if (tmpList.isNotEmpty()) {
                            outler_holder.deleteAll(outler_holder.otherUtilityTable)
                            outler_holder.insertAll(outler_holder.otherUtilityTable, tmpList)
                        }
                        txrptlist.showServices()
                    } else {
                        MainActivity.showMessage(
                            R.drawable.nperror,
                            txrptlist,
                            response.getString("STMSG")
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // This check runs after every outcome, including an error code, so an error can
                // show both the server text and "Empty Data".
                if (txrptlist.reportData==null){
                    MainActivity.showMessage(
                        R.drawable.nperror,
                        txrptlist,
                        "Empty Data"

                    )
                }

            }

            19->
            {
                loadUtilityServices(response)
            }

            20->{
                loadWalletReport(response)
            }

            else->{
                // The fallback needs a CMNTransactionsviewmodel whose context is a MainActivity.
                // The title comes from the aadharpay string resource.
                val viewmodel = target as CMNTransactionsviewmodel
                val title = (viewmodel.context as MainActivity).resources.getString(R.string.aadharpay)
                CMNTransactionsviewmodel.handleResponse(viewmodel, response, title)
            }
        }


    }


    /**
     * d, o and a all ignore their arguments and count down the latch made for type 28. The first
     * call releases any waiters, and later calls leave the count at zero.
     */
    fun d(result: Any?) =
        (target as CountDownLatch).countDown()

    fun o(e: Exception) =
        (target as CountDownLatch).countDown()

    fun a() =
        (target as CountDownLatch).countDown()



}
