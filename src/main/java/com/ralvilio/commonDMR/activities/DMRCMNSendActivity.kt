/*
 * Runs the money-transfer send screen: it logs a customer in by mobile number, resends the OTP and
 * shows the confirmation and biometric-device dialogs. All requests go through the one
 * ApiViewModel, and a single ActionCallback observer handles every response. Before each request,
 * operation is set to the MenuAction for that request kind. SPTP from NavData decides whether the
 * bank-gateway spinner is shown and its list requested, and whether the confirm dialog shows the
 * COTP field. encrefnum, encOTP and deviceCM are per-customer state that fetchCustomer resets.
 * Both dialogs pre-fill their COTP fields from deviceCM.
 */
package com.ralvilio.commonDMR.activities

import adapter.ClickListener
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ScrollView
import androidx.activity.viewModels
import api.ServiceType
import app.dmr.beneficiary.ClientRequestSettings as ActionCallback
import app.dmr.beneficiary.BankSpinnerListener
import app.dmr.beneficiary.CaptureResultCallback
import app.dmr.beneficiary.DialogCallback
import app.dmr.beneficiary.GatewaySpinnerListener
import app.dmr.beneficiary.ObserverAdapter
import app.dmr.beneficiary.SpinnerOrSelectionHandler
import app.menu.NavData
import app.misc.CotpFormatter
import app.dialog.DialogUtils
import app.misc.ProgressDialogHelper
import app.misc.ViewFinder
import app.ui.BiometricConfig
import app.ui.MenuAction
import app.ui.ScreenType
import app.ui.UserSession
import callbacks.MenuStateCallback
import com.ralvilio.R
import com.ralvilio.activity.ParentActivity
import com.ralvilio.customViews.CommonSpinnerView
import com.ralvilio.customViews.SmartInputField
import contract.ResultContract
import databinding.SendBinding
import bindings.BankSpinnerAdapter
import bindings.BillDialogViews
import launcher.ActivityLauncher
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import viewmodel.ApiViewModel
import app.dialog.AppBottomSheetDialog

class DMRCMNSendActivity : ParentActivity() {

    private var navData: NavData? = null
    lateinit var binding: SendBinding

    @JvmField var operation: MenuAction? = null
    val viewModel: ApiViewModel by viewModels()
    @JvmField var sptp = ""
    private var isPayout = false

    @JvmField var wadh = "18f4CEiXeXcfGXvgWA/blxD+w2pw7hfQPY45JMytkPw="
    private val items = ArrayList<Any>()

    /**
     * Each show call replaces these references with the dialog it just created.
     */
    private var confirmDialog: AppBottomSheetDialog? = null
    private var gatewayDialog: AppBottomSheetDialog? = null
    /**
     * fetchCustomer clears these three fields. deviceCM pre-fills the COTP field in both dialogs,
     * and that field is editable only while deviceCM is empty.
     */
    private var encrefnum = ""
    private var encOTP = ""
    private var deviceCM = ""

    /**
     * Both launchers use ResultContract(3). They differ only in the CaptureResultCallback index (0
     * or 1), which keeps the two results apart.
     */
    private val resultLauncher: ActivityLauncher =
        registerForResult(CaptureResultCallback(this, 0), ResultContract(3)) as ActivityLauncher
    @JvmField val captureLauncher: ActivityLauncher =
        registerForResult(CaptureResultCallback(this, 1), ResultContract(3)) as ActivityLauncher


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bind the layout's views; a missing one is reported by its resource name
        val view = layoutInflater.inflate(R.layout.activity_dmrcmnsend, null, false)
        // The same missingId pattern as in other screens: the last id set names the view whose
        // lookup returned null.
        var missingId = R.id.btnRefund
        val btnRefund = ViewFinder.findChildViewById<Button>(view, R.id.btnRefund)
        if (btnRefund != null) {
            missingId = R.id.btnReport
            val btnReport = ViewFinder.findChildViewById<Button>(view, R.id.btnReport)
            if (btnReport != null) {
                missingId = R.id.btnSubmit
                val btnSubmit = ViewFinder.findChildViewById<Button>(view, R.id.btnSubmit)
                if (btnSubmit != null) {
                    missingId = R.id.etMobNo
                    val etMobNo = ViewFinder.findChildViewById<SmartInputField>(view, R.id.etMobNo)
                    if (etMobNo != null) {
                        missingId = R.id.spBankGate
                        val spBankGate = ViewFinder.findChildViewById<CommonSpinnerView>(view, R.id.spBankGate)
                        if (spBankGate != null) {
                            binding = SendBinding(view as ScrollView, btnRefund, btnReport, btnSubmit, etMobNo, spBankGate)
                            setContentView(binding.root)

                            navData = if (Build.VERSION.SDK_INT >= 33) {
                                intent.getSerializableExtra("NAV_DATA", NavData::class.java)
                            } else {
                                intent.getSerializableExtra("NAV_DATA") as? NavData
                            }
                            // is_payout must be present and Boolean, or the cast throws. An absent
                            // SPTP becomes the text "null".
                            sptp = navData!!.extras["SPTP"].toString()
                            isPayout = navData!!.extras["is_payout"] as Boolean

                            setToolbarTitle("${navData?.title}")

                            //api response observer
                            viewModel.responseData.observe(this, ObserverAdapter(ActionCallback(this, 5), 3))

                            // Only SPTP "2" shows the gateway spinner and requests the bank
                            // gateway list right away. For any other value the spinner is hidden,
                            // yet fetchCustomer and resendOtp still read its selectedValue.
                            if(sptp == "2"){
                                binding.spBankGate.visibility = View.VISIBLE

                                operation = MenuAction.BANK
                                val reqXML="<REQTYPE>DMRBGL</REQTYPE><SPTP>${sptp}</SPTP><BNKPP></BNKPP>"
                                viewModel.request(this@DMRCMNSendActivity, reqXML,"DMRCMN_BankGatewayList",ServiceType.APP)
                            }else{
                                binding.spBankGate.visibility = View.GONE
                            }

                            // Payout mode hides the refund button, so its ActionCallback index 3
                            // can't be reached there.
                            if(isPayout){
                                binding.btnRefund.visibility = View.GONE
                            }else{
                                binding.btnRefund.visibility = View.VISIBLE
                            }

                            //ui apply
                            binding.btnReport.setOnClickListener(ClickListener (1, ActionCallback(this, 2)))
                            // The ActionCallback indices map the buttons to actions: 2 for report,
                            // 3 for refund, 4 for submit. Index 0 is the confirm dialog's cancel
                            // and 1 is the gateway dialog's close.
                            binding.btnRefund.setOnClickListener(ClickListener (1, ActionCallback(this, 3)))
                            binding.spBankGate.setOnItemSelectedListener(GatewaySpinnerListener(this, 1))
                            binding.btnSubmit.setOnClickListener(ClickListener (1, ActionCallback(this, 4)))
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Starts the customer login. The per-customer fields are cleared first so values from an
     * earlier customer don't pre-fill the dialogs. With deviceCM emptied, a dialog opened next
     * leaves its COTP field editable.
     */
    fun fetchCustomer() {
        //api call
        encrefnum = ""
        encOTP = ""
        deviceCM = ""
        operation = MenuAction.FETCH
        // CotpFormatter builds the login request from the typed mobile number, SPTP and the
        // gateway spinner's selected value.
        val reqXML = CotpFormatter.loginRequest(binding.etMobNo.text, sptp, binding.spBankGate.selectedValue);
        viewModel.request(this@DMRCMNSendActivity,reqXML,"DMRCMN_CustomerLogin",ServiceType.APP)
    }

    /**
     * Asks for the customer OTP again. The request carries the last biometric device name, package
     * and code held in BiometricConfig, so it reflects whatever device was picked most recently.
     */
    fun resendOtp() {
        //api call
        operation = MenuAction.RESEND
        val reqXML =
            "<REQTYPE>DMRCO</REQTYPE><SPTP>${sptp}</SPTP><BNKPP>${binding.spBankGate.selectedValue}</BNKPP><CM>${
                binding.etMobNo.text
            }</CM><LT>${BiometricConfig.lastDeviceName}</LT><LG>${BiometricConfig.lastDevicePackage}</LG><GAC>${BiometricConfig.lastDeviceCode}</GAC>"

        viewModel.request(this@DMRCMNSendActivity,reqXML,"DMRCMN_ResendCOTP",ServiceType.APP)
    }


    /**
     * Builds a fresh confirmation bottom sheet each time and keeps it in confirmDialog. The sheet
     * copies the mobile number, firm address, city and pin code from UserSession. OK is handled by
     * DialogCallback 2 and cancel by ActionCallback 0.
     */
    fun showConfirmDialog() {
        val dialogBinding = BillDialogViews.inflate(layoutInflater)
        val dialog = AppBottomSheetDialog(this)
        confirmDialog = dialog

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(dialogBinding.root)
        // With both flags false, back presses and outside taps can't dismiss the sheet.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialogBinding.etMobNo.setText(binding.etMobNo.text)

        // The COTP field appears only for SPTP "2". It holds deviceCM and is locked once deviceCM
        // has a value.
        if(sptp == "2"){
            dialogBinding.etCOTP.visibility = View.VISIBLE
            dialogBinding.etCOTP.setText(deviceCM)

            dialogBinding.etCOTP.isEnabled = deviceCM.isEmpty()

        }else{
            dialogBinding.etCOTP.visibility = View.GONE

        }

        dialogBinding.etAdd1.setText(UserSession.INSTANCE.firmAddress)
        dialogBinding.etCity.setText(UserSession.INSTANCE.firmCity)

        // pendingCallback is assigned before launchTask runs SpinnerOrSelectionHandler, and both
        // are given the same dialog views.
        pendingCallback = MenuStateCallback(5, this, dialogBinding)
        launchTask(SpinnerOrSelectionHandler(this, dialogBinding, 0))

        // Address, city and pin are written again after launchTask, so these UserSession values
        // are what the fields hold when the sheet opens.
        dialogBinding.etPin.setText(UserSession.INSTANCE.pinCode)
        dialogBinding.etCity.setText(UserSession.INSTANCE.firmCity)
        dialogBinding.etAdd1.setText(UserSession.INSTANCE.firmAddress)

        dialogBinding.btnCancel.setOnClickListener(ClickListener (1, ActionCallback(this, 0)))

        dialogBinding.btnOk.setOnClickListener(ClickListener (1, DialogCallback(2, this, dialogBinding)))

        dialog.show()
    }

    /**
     * Builds the biometric-device sheet and keeps it in gatewayDialog. It copies the mobile number
     * and deviceCM, and it fills the device and validation-mode spinners. Submit goes to
     * DialogCallback 3, and the close icon goes to ActionCallback 1.
     */
    fun showGatewayDialog() {

        val dialogBinding = BankSpinnerAdapter.inflate(layoutInflater)
        val dialog = AppBottomSheetDialog(this)
        gatewayDialog = dialog

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(dialogBinding.root)

        dialogBinding.etMobNo.setText(binding.etMobNo.text)
        dialogBinding.etCOTP.setText(deviceCM)
        // The lock rule matches the confirm dialog: COTP can be edited only while deviceCM is
        // empty.
        dialogBinding.etCOTP.isEnabled = deviceCM.isEmpty()

        //ui
        val items = BiometricConfig.biometricDeviceNames.toCollection(ArrayList())
        val itemCodes = BiometricConfig.biometricDeviceCodes.toCollection(ArrayList())
        // Names and codes are passed as two separate lists taken from BiometricConfig arrays,
        // matched by position.
        dialogBinding.spDevice.setItems(items, itemCodes)

        val itemsBiometric = BiometricConfig.biometricModes.toCollection(ArrayList())
        val itemsBiometricCodes = BiometricConfig.biometricModeCodes.toCollection(ArrayList())
        dialogBinding.spValidation.setItems(itemsBiometric, itemsBiometricCodes)

        // Validation-mode changes go to BankSpinnerListener 0 with this sheet's views. Device
        // changes use GatewaySpinnerListener 0, while the main gateway spinner uses index 1.
        dialogBinding.spValidation.setOnItemSelectedListener(BankSpinnerListener(this, dialogBinding, 0))
        dialogBinding.spDevice.setOnItemSelectedListener(GatewaySpinnerListener(this, 0))

        dialogBinding.btnSubmit.setOnClickListener(ClickListener (1, DialogCallback(3, dialogBinding, this)))
        dialogBinding.ivCancel.setOnClickListener(ClickListener (1, ActionCallback(this, 1)))

        // Unlike the confirm sheet, no setCancelable(false) call is made here.
        dialog.show()

    }

    /** Aadhaar number and KYC type (validation mode) of the pending customer eKYC. */
    @JvmField var aadhaarNo = ""
    @JvmField var kycType = ""

    /** operation under the name the COTP dialog callback sets it by. */
    var actionType: MenuAction?
        get() = operation
        set(value) {
            operation = value
        }

    /** The login reference (encrefnum) under the names the COTP callbacks read. */
    val referenceId: String
        get() = encrefnum
    val agentCode: String
        get() = encrefnum
    val formViews: SendBinding
        get() = binding
    val requestTag: ApiViewModel
        get() = viewModel

    fun dismissLoader() {
        ProgressDialogHelper.progressDialog?.dismiss()
    }

    /** Keeps the per-customer values of a login answer; the dialogs pre-fill COTP from deviceCM. */
    fun setCustomerState(refNo: String, otp: String, cm: String) {
        encrefnum = refNo
        encOTP = otp
        deviceCM = cm
    }

    fun closeConfirmDialog() {
        confirmDialog?.dismiss()
    }

    fun closeGatewayDialog() {
        gatewayDialog?.dismiss()
    }

    /** Registers the customer with the confirm sheet's values (DialogCallback 2). */
    fun registerCustomer(dialogBinding: BillDialogViews) {
        if (!dialogBinding.etAdd1.validate(true) || !dialogBinding.etCity.validate(true) || !dialogBinding.etPin.validate(true)) {
            return
        }
        val state = dialogBinding.spState.validatedValue ?: return
        operation = MenuAction.SUBMIT
        val reqXML =
            "<REQTYPE>DMRCR</REQTYPE><SPTP>${sptp}</SPTP><BNKPP>${binding.spBankGate.selectedValue}</BNKPP><CM>${
                binding.etMobNo.text
            }</CM><RNO>${encrefnum}</RNO><ENCOTP>${encOTP}</ENCOTP><COTP>${dialogBinding.etCOTP.text}</COTP><ADD>${
                dialogBinding.etAdd1.text
            }</ADD><CITY>${dialogBinding.etCity.text}</CITY><PIN>${dialogBinding.etPin.text}</PIN><STATEID>${state}</STATEID>"
        viewModel.callApi(this@DMRCMNSendActivity, reqXML, "DMRCMN_CustomerRegistration", ServiceType.APP)
    }

    /**
     * Asks the chosen RD service for its device info (DialogCallback 3); CaptureResultCallback 0
     * then starts the capture and 1 sends the eKYC.
     */
    fun startDeviceCapture(dialogBinding: BankSpinnerAdapter) {
        if (kycType.isEmpty()) {
            dialogBinding.spValidation.showError("Please select validation type")
            return
        }
        val device = dialogBinding.spDevice.validatedValue ?: return
        rdServicePackage = device
        deviceCM = dialogBinding.etCOTP.text
        val intent = Intent("in.gov.uidai.rdservice.fp.INFO")
        intent.setPackage(device)
        try {
            resultLauncher.a(intent)
        } catch (e: ActivityNotFoundException) {
            DialogUtils.showStatusDialog(2, this, "Device Error!", "RD Service not found, please install it")
        }
    }

    /** Opens the transaction report, or the refund list (ActionCallback 2 and 3). */
    fun openReport(refund: Boolean) {
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Date())
        val extras = hashMapOf<String, Any?>(
            "SPTP" to sptp, "KEY_IS_REFUND" to refund, "KEY_FROM_DT" to today, "KEY_TO_DT" to today,
            "KEY_STATUS" to "", "KEY_SENDER" to binding.etMobNo.text, "KEY_TRN_NO" to "", "KEY_RECIPIENT" to ""
        )
        navigateTo(this, if (refund) "Refund" else "Report", ScreenType.MTRANS_REP, extras, null)
    }

    /** Opens the beneficiary list of the logged-in customer with the login answer. */
    fun openBeneList(answer: JSONObject) {
        val extras = hashMapOf<String, Any?>(
            "SPTP" to sptp, "BNKPP" to binding.spBankGate.selectedValue, "CM" to binding.etMobNo.text,
            "is_payout" to isPayout, "CUSTOMER" to answer.toString()
        )
        val intent = Intent(this, DMRCMNBeneListActivity::class.java)
        intent.putExtra("NAV_DATA", NavData("${navData?.title}", ScreenType.MTRANS, extras))
        startActivity(intent)
    }

    companion object {
        const val REQUEST_CODE_DEFAULT = 0
    }
}
