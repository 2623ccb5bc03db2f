/*
 * Bottom-sheet fragment that shows five screens in one ViewFlipper: merchant onboarding, biometric
 * KYC capture, amount and mobile input, a QR code with an expiry countdown, and a mobile-number
 * change form. onViewCreated binds every view once and locks the dialog open. It then reads the
 * "sheet_type" argument and turns it into a number from 1 to 5; showSheetType maps that number to
 * a flipper child and wires that screen's listeners. Click and selection listeners are built from
 * this fragment plus an integer code. The QR screen reads qrContent, displayAmount, expirySeconds
 * and expiryDateTime, so these must be filled before changeSheetType switches to it.
 * sendKycRequest builds an XML request from stored credentials and device details, encrypts it and
 * posts it, and ApiResponseCallback receives the reply.
 */
package adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper
import data.OperatorDao
import app.misc.HttpClient
import app.util.SoapRequestBuilder
import app.misc.DefaultLogger
import app.misc.ProgressDialogHelper
import app.ui.BiometricConfig
import app.ui.UserSession
import app.ui.ScreenType
import app.navigation.Navigator
import androidx.appcompat.app.AppCompatActivity
import app.dialog.AppBottomSheetDialog
import app.ui.base.BaseFragment
import app.ui.sheet.BottomSheetStateMapper
import app.util.CountdownManager
import app.util.QrCodeGenerator
import com.ralvilio.R
import com.ralvilio.customViews.CommonSpinnerView
import com.ralvilio.customViews.SmartInputField
import com.ralvilio.preference.AppDatabase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UpiFragment : BaseFragment() {

    /**
     * Holds the 1-based sheet number set in onViewCreated or changeSheetType, from 1 for ONBOARD
     * to 5 for CHANGE_MOB; it stays 0 until then.
     */
    var sheetType = 0

    // Common
    var closeImageView: ImageView? = null

    // KYC Sheet
    var kycTypeSpinner: CommonSpinnerView? = null
    var deviceSpinner: CommonSpinnerView? = null
    var captureButton: Button? = null

    // Onboard Sheet
    var firmNameField: SmartInputField? = null
    var firstNameField: SmartInputField? = null
    var lastNameField: SmartInputField? = null
    var onboardMobileField: SmartInputField? = null
    var emailField: SmartInputField? = null
    var genderSpinner: CommonSpinnerView? = null
    /**
     * Parallel to genderCodes by index, so label i is shown and code i is the spinner value, e.g.
     * "Female" pairs with "F".
     */
    val genderLabels = arrayOf("Male", "Female", "Other")
    val genderCodes = arrayOf("M", "F", "O")
    var addressField: SmartInputField? = null
    var cityField: SmartInputField? = null
    var stateSpinner: CommonSpinnerView? = null
    var pincodeField: SmartInputField? = null
    var aadhaarField: SmartInputField? = null
    var panNoField: SmartInputField? = null
    var panNameField: SmartInputField? = null
    var dobTextView: TextView? = null
    var submitButton: Button? = null
    var changeMobButton: Button? = null

    // CHANGE_MOB Sheet
    var oldMobileField: SmartInputField? = null
    var newMobileField: SmartInputField? = null
    var otpField : SmartInputField? = null
    var changeMobSubmitButton: Button? = null
    var resetButton: Button? = null

    // QR Sheet
    var timerTextView:TextView? = null
    var mobileNumberTextView:TextView? = null
    var amountTextView:TextView? = null
    var qrCodeImageView:ImageView? = null
    var progressLayout:LinearLayout? = null
    var generateNewButton:Button? = null
    var backText: TextView? = null

    // Input sheet
    var viewFlipper: ViewFlipper? = null
    var amountField: SmartInputField? = null
    var mobileField: SmartInputField? = null
    var generateButton: Button? = null

    /**
     * Assigned in onViewCreated before showSheetType runs; the ONBOARD screen needs it for the
     * state list, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var upiRepository: OperatorDao
    /**
     * Text encoded into the QR bitmap on the QR screen; it must be set before that screen is
     * shown.
     */
    var qrContent: String = ""
    var pendingAddress: String = ""
    /**
     * Allowed lifetime of the QR in seconds, kept as text; the QR screen parses it with toLong
     * outside any try, so it must hold a whole number when that screen is shown.
     */
    var expirySeconds = ""
    /**
     * Absolute expiry in "yyyy-MM-dd HH:mm:ss" form, read by the QR screen's countdown.
     */
    var expiryDateTime = ""
    /**
     * When empty, the QR screen shows the amount typed in amountField instead.
     */
    var displayAmount = ""
    @JvmField
    var pendingCode = ""
    var pendingTag = ""
    /**
     * Overwritten with the pid passed to sendKycRequest and sent back inside the PID element.
     */
    var requestId = ""
    var pendingName = ""
    var verifyTransTextView: TextView? = null

    var secondaryRepository: OperatorDao? = null
    var pendingPayload  : String = ""
    @JvmField
    var pendingRef      : String = ""

    /** pendingCode (the WADH for the RD capture) and pendingRef under the click handler's names. */
    var wadh: String
        get() = pendingCode
        set(value) { pendingCode = value }
    var refKey: String
        get() = pendingRef
        set(value) { pendingRef = value }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        return inflater.inflate(R.layout.dialog_upi_collect, container, false)
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetTheme
    }

    /**
     * Cancels the shared countdown first, so a running timer stops before its text view goes away.
     * It then resets the QR and request strings and drops view references, so a re-created view
     * starts from empty values.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        CountdownManager.cancel()
        qrContent = ""
        pendingAddress = ""
        expirySeconds = ""
        expiryDateTime = ""
        displayAmount = ""
        pendingCode = ""
        pendingTag = ""
        requestId = ""
        pendingName = ""
        viewFlipper = null
        kycTypeSpinner = null
        deviceSpinner = null
        captureButton = null
        mobileNumberTextView = null
        amountTextView = null
        qrCodeImageView = null
        progressLayout = null
        amountField = null
        mobileField = null
        generateButton = null
        closeImageView = null
    }

    /**
     * Binds all screens' views at once because they live in one layout; every later step
     * dereferences these fields with !!, so the ids must exist in dialog_upi_collect.
     */
    override fun onViewCreated(view: View) {

        val database = AppDatabase.migrationHelper.getInstance(requireActivity())
        upiRepository = OperatorDao(database.getDao())
        viewFlipper = view.findViewById(R.id.viewFlipper)
        kycTypeSpinner = view.findViewById(R.id.spinnerKycType) // kyc
        deviceSpinner = view.findViewById(R.id.spinnerDevice) // kyc
        captureButton = view.findViewById(R.id.btnCapture) // kyc
        submitButton = view.findViewById(R.id.btnSubmit) // onboard
        oldMobileField = view.findViewById(R.id.etOldMobile) // mobile change
        changeMobSubmitButton = view.findViewById(R.id.btnChangeMobSubmit) // mobile change
        backText = view.findViewById(R.id.tvBack) // mobile change
        newMobileField = view.findViewById(R.id.etNewMobile) // mobile change
        otpField = view.findViewById(R.id.etOTP) // mobile change
        resetButton = view.findViewById(R.id.btnReset) // mobile change
        changeMobButton = view.findViewById(R.id.btnChangeMob) // onboard
        firmNameField = view.findViewById(R.id.etFirmName) // onboard
        firstNameField = view.findViewById(R.id.etFirstName) // onboard
        lastNameField = view.findViewById(R.id.etLastName) // onboard
        onboardMobileField = view.findViewById(R.id.etOnboardMobile) // onboard
        emailField = view.findViewById(R.id.etEmail) // onboard
        genderSpinner = view.findViewById(R.id.spGender) // onboard
        addressField = view.findViewById(R.id.etAddress) // onboard
        cityField = view.findViewById(R.id.etCity) // onboard
        stateSpinner = view.findViewById(R.id.sState) // onboard
        pincodeField = view.findViewById(R.id.etPincode) // onboard
        aadhaarField = view.findViewById(R.id.etAadhaar) // onboard
        panNoField = view.findViewById(R.id.etPanNo) // onboard
        panNameField = view.findViewById(R.id.etPanName) // onboard
        dobTextView = view.findViewById(R.id.tvDOB) // onboard
        timerTextView = view.findViewById(R.id.txtTimer) // QR
        verifyTransTextView = view.findViewById(R.id.tvVerifyTrans)
        progressLayout = view.findViewById(R.id.llTrnProgress) // QR
        mobileNumberTextView = view.findViewById(R.id.tvMobileNumber) // QR
        amountTextView = view.findViewById(R.id.tvAmount) // QR
        qrCodeImageView = view.findViewById(R.id.imgQrCode) // QR
        closeImageView = view.findViewById(R.id.ivClose)
        generateNewButton = view.findViewById(R.id.btnGenerateNew) // QR
        amountField = view.findViewById(R.id.etAmount) // input
        mobileField = view.findViewById(R.id.etMobile) // input
        generateButton = view.findViewById(R.id.btnGenerate) // input
        val reportButton = view.findViewById<Button>(R.id.btnReport)
        // the amount input's Report opens the UPI ATM report over the sheet
        reportButton!!.setOnClickListener { Navigator.open(requireActivity() as AppCompatActivity, "UPI ATM Report", ScreenType.UPI_ATM_REPORT, null, 24) }
        closeImageView!!.setOnClickListener(ActionClickListener(this, 0))

        // A single Calendar is passed to the date-of-birth click handler and reused on every tap.
        val calendar = Calendar.getInstance()
        dobTextView!!.setOnClickListener(ClickHandler(0,this,  calendar))


        // The dialog can be null when the fragment is not shown as a dialog, and then the sheet
        // setup is skipped.
        val sheet = dialog as AppBottomSheetDialog?
        if (sheet != null) {
            val behavior = sheet.behavior
            behavior.state = 3
            behavior.skipCollapsed = true
            // Back presses and taps outside do not dismiss the sheet; it can only be left through
            // the listeners wired in this file.
            sheet.setCancelable(false)
            sheet.setCanceledOnTouchOutside(false)
        }

        val args = arguments
        // With no arguments at all the KYC screen is shown. If arguments exist but lack
        // "sheet_type", getString gives null and the next check throws.
        val typeName: String? = if (args != null) args.getString("sheet_type") else "KYC"
        if (typeName == null) {
            throw NullPointerException("Name is null")
        }
        // Sheet types are numbered from 1 in declaration order
        sheetType = when (typeName) {
            "ONBOARD"    -> 1
            "KYC"        -> 2
            "INPUT"      -> 3
            "QR"         -> 4
            "CHANGE_MOB" -> 5
            else         -> throw IllegalArgumentException(
                "No enum constant com.ralvilio.upiCollectDialog.UPICollectBottomSheet.BottomSheetType.$typeName"
            )
        }

        // Passes the 1-based number, which showSheetType converts before choosing a flipper child.
        showSheetType(sheetType)
    }
    /**
     * Every branch sets displayedChild to the same index it matched, so the flipper's children
     * must be laid out in that order. Each call re-attaches listeners, so showing a screen again
     * replaces its earlier handlers.
     */
    fun showSheetType(bottomSheetType: Int) {
        // Zero-based position of the sheet type
        when (BottomSheetStateMapper.map(bottomSheetType)) {
            4 -> {
                // CHANGE_MOB sheet
                viewFlipper!!.displayedChild = 4
                // Copies the trimmed mobile from the ONBOARD form. If that form was never filled,
                // the old-mobile field ends up empty.
                oldMobileField!!.setText("" + onboardMobileField!!.text.toString().trim { it <= ' ' })
                backText!!.setOnClickListener(NavigationClickListener(0,this))
                changeMobSubmitButton!!.setOnClickListener(ActionClickListener(this,5))
                resetButton!!.setOnClickListener(ActionClickListener(this,6))
            }

            1 -> {
                // KYC sheet
                viewFlipper!!.displayedChild = 1
                // Labels come from biometricModes and values from authTypeCodes, which must have
                // matching lengths. The first entry is then selected by default.
                kycTypeSpinner!!.setItems(ArrayList(BiometricConfig.biometricModes), ArrayList(BiometricConfig.authTypeCodes), "")
                kycTypeSpinner!!.setOnItemSelectedListener(SpinnerSelectListener(this,0))
                kycTypeSpinner!!.setDefaultSelection(0)
                deviceSpinner!!.setItems(ArrayList(BiometricConfig.biometricDeviceNames), ArrayList(BiometricConfig.biometricPackageNames), "")
                deviceSpinner!!.setOnItemSelectedListener(SpinnerSelectListener(this,1))
                captureButton!!.setOnClickListener(ActionClickListener(this,1))
            }

            0 -> {
                // ONBOARD sheet
                firmNameField!!.setText(UserSession.INSTANCE.firmName + "")
                firstNameField!!.setText(UserSession.INSTANCE.fName + "")
                lastNameField!!.setText(UserSession.INSTANCE.lName + "")
                onboardMobileField!!.setText(UserSession.INSTANCE.mobNo + "")
                emailField!!.setText(UserSession.INSTANCE.firmEmail + "")
                addressField!!.setText(UserSession.INSTANCE.firmAddress + "")
                cityField!!.setText(UserSession.INSTANCE.firmCity + "")
                pincodeField!!.setText(UserSession.INSTANCE.pinCode + "")
                aadhaarField!!.setText(UserSession.INSTANCE.aadhaarNo + "")
                panNoField!!.setText(UserSession.INSTANCE.panCarNo + "")
                // The state spinner is filled asynchronously once the list arrives. Its values are
                // the list positions, so three states give ids 0, 1 and 2, not state codes.
                upiRepository.observeStateList(requireActivity()) { states ->
                    val stringStates = java.util.ArrayList(listOf(*states))
                    val stateIds = stringStates.indices.toCollection(
                        java.util.ArrayList()
                    )
                    // The selection listener is attached only after items arrive, so no state can
                    // be picked before the list loads.
                    stateSpinner!!.setItems(stringStates, stateIds.map { it.toString() }, "")
                    stateSpinner!!.setOnItemSelectedListener(SpinnerSelectListener(this,2))
                }
                genderSpinner!!.setItems(
                    ArrayList(genderLabels.toList()),
                    ArrayList(genderCodes.toList()),
                    ""
                    )
                genderSpinner!!.setDefaultSelection(0)
                viewFlipper!!.displayedChild = 0
                submitButton!!.setOnClickListener(ActionClickListener(this,3))
                changeMobButton!!.setOnClickListener(ActionClickListener(this,4))
            }

            3 -> {
                // QR sheet
                ApiResponseCallback.shared.activeSheet = this
                viewFlipper!!.displayedChild = 3
                // Reads the INPUT screen's mobile field, so that field must already hold the
                // number when the QR screen opens.
                mobileNumberTextView!!.text = "+91 " + mobileField!!.text.toString().trim { it <= ' ' }
                amountTextView!!.text = "₹" + if (displayAmount.isEmpty()) amountField!!.text else displayAmount
                var qrBitmap: Bitmap? = null
                try {
                    // A null bitmap or any exception leaves qrBitmap null, and the user then sees
                    // the failure toast.
                    val raw = QrCodeGenerator.generate(qrContent)
                    if (raw != null) {
                        val logo = QrCodeGenerator.loadLogo(requireActivity())
                        if (logo != null) {
                            // Draws on a mutable copy because the generated bitmap is drawn on
                            // directly. Both offsets use the width, e.g. a 300-pixel code with a
                            // 60-pixel logo places it at 120,120.
                            val mutable = raw.copy(raw.config ?: Bitmap.Config.ARGB_8888, true)
                            Canvas(mutable).drawBitmap(
                                logo,
                                ((raw.width  - logo.width)  / 2).toFloat(),
                                ((raw.width  - logo.width)  / 2).toFloat(),
                                null
                            )
                            qrBitmap = mutable
                        } else {
                            qrBitmap = raw
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // The progress row is hidden and the timer shown whether or not the QR was built.
                progressLayout!!.visibility = View.GONE
                timerTextView!!.visibility = View.VISIBLE
                if (qrBitmap != null) {
                    qrCodeImageView!!.visibility = View.VISIBLE
                    qrCodeImageView!!.setImageBitmap(qrBitmap)
                } else {
                    Toast.makeText(requireActivity(), "Failed to generate QR Code", Toast.LENGTH_SHORT).show()
                }

                val expiry = expiryDateTime
                val seconds = expirySeconds.toLong()
                val timerView = timerTextView!!
                // One callback object is built with code 5 and run on every expiry path: a null
                // parse result, a past expiry, a parse exception, or the end of the timer.
                val onExpired = ApiResponseCallback(5, this)
                // Stops any earlier countdown so that re-showing the QR screen never leaves two
                // timers running.
                CountdownManager.cancel()
                try {
                    val date: Date? = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(expiry)
                    if (date == null) {
                        onExpired.run()
                    } else {
                        // Milliseconds left until the absolute expiry. The device clock decides
                        // this, so a clock ahead of the server shortens or skips the countdown.
                        val remaining = date.time - System.currentTimeMillis()
                        if (remaining <= 0L) {
                            timerView.text = "Expired"
                            onExpired.run()
                        } else {
                            // Count down to whichever comes first: the expiry time or the allowed duration
                            val duration = minOf(seconds * 1000L, remaining)
                            val timer = ExpiryCountDownTimer(duration, timerView, onExpired, date)
                            // Stored in CountdownManager so that onDestroyView and the next QR
                            // showing can cancel it.
                            CountdownManager.timer = timer
                            timer.start()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onExpired.run()
                }

                generateNewButton!!.setOnClickListener(
                    NavigationClickListener(1,this)
                )

            }

            2 -> {
                // INPUT sheet
                viewFlipper!!.displayedChild = 2
                // The INPUT screen only wires its generate button; its fields keep whatever text
                // they already hold.
                generateButton!!.setOnClickListener(ActionClickListener(this, 2))
            }

            else -> { /* noop */ }
        }
    }


    /**
     * Stores pid first, so requestId is updated even when the request is not sent. All failures
     * are caught and printed, so the caller gets no error back.
     */
    fun sendKycRequest(pid: String) {
        this.requestId = pid
        try {
            val cm = requireActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val net = cm.activeNetwork
            val caps = if (net != null) cm.getNetworkCapabilities(net) else null
            // With no active network or no internet capability, it returns silently, before
            // showing progress and without any message.
            if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return
            }
            // Shown before the payload is built, so later failures in this method happen while the
            // dialog is up.
            ProgressDialogHelper.show(requireActivity())

            val payload     = buildString {
                append("<MRREQ><REQTYPE>NPPUK</REQTYPE><MOBILENO>")
                // PrefsStore must be initialised first. Otherwise the exception thrown here is
                // caught below and nothing is sent.
                val userPrefs = DefaultLogger.logger ?: throw IllegalStateException("Call init() first")
                append(userPrefs.prefs.getString("key_username", ""))
                append("</MOBILENO><SMSPWD>")
                val passPrefs = DefaultLogger.logger ?: throw IllegalStateException("Call init() first")
                append(passPrefs.prefs.getString("key_sms_pass", ""))
                append("</SMSPWD><PID>")
                append(requestId)
                append("</PID><KYCTYP>")
                // The value chosen on the KYC screen, whose values came from
                // BiometricConfig.authTypeCodes, so that screen must have been set up first.
                append(kycTypeSpinner!!.selectedValue)
                append("</KYCTYP><LT>")
                // Device details are read from BiometricConfig as they stand at call time, not
                // from deviceSpinner directly.
                append(BiometricConfig.lastDeviceName)
                append("</LT><LG>")
                append(BiometricConfig.lastDevicePackage)
                append("</LG><GAC>")
                append(BiometricConfig.lastDeviceCode)
                append("</GAC></MRREQ>")
            }
            // Only the encrypted text leaves the device; the plain XML is never sent.
            val encDataConfig    = SoapRequestBuilder.build(payload, "NPP_UPIATMKYC")
            val request = HttpClient.create("https://www.payments.example/mRechargeWSA/AppService.asmx")
            request.contentType = "application/soap+xml"
            // The request body is the UTF-8 bytes of the encrypted string.
            request.body = encDataConfig.toByteArray(Charsets.UTF_8)
            request.priority = 3
            // The reply is handled by ApiResponseCallback with code 6 and this fragment.
            request.build().enqueue(ApiResponseCallback(6, this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes the same 1-based number as onViewCreated uses, not the zero-based flipper index. It
     * records the number before re-rendering so that sheetType always matches the visible screen.
     */
    fun changeSheetType(bottomSheetType: Int) {
        sheetType = bottomSheetType
        showSheetType(bottomSheetType)
    }

    /** changeSheetType under the names the activity's answer handlers call. */
    fun showStep(bottomSheetType: Int) = changeSheetType(bottomSheetType)

    fun refresh(bottomSheetType: Int) = changeSheetType(bottomSheetType)

}
