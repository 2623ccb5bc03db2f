package adapter

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ralvilio.customViews.CommonSpinnerView
import com.ralvilio.customViews.SmartInputField
import data.OperatorDao

/*
 * The UPI ATM sheet's views and values under the names ActionClickListener reads. The sheet keeps
 * its views nullable until onViewCreated; the click handler only runs on a shown sheet.
 */

/** The sheet step shown (1 onboarding, 2 KYC, 3 amount input, 4 QR, 5 mobile change). */
val UpiFragment.state: Int get() = sheetType

fun UpiFragment.finishFlow() = dismiss()

/** Capture type (position 0 fingerprint, otherwise face). */
val UpiFragment.providerSelector: CommonSpinnerView get() = kycTypeSpinner!!

/** The fingerprint RD device app. */
val UpiFragment.providerIdField: CommonSpinnerView get() = deviceSpinner!!

/** Package of the chosen fingerprint RD app. */
val UpiFragment.fingerRdPackage: String get() = deviceSpinner!!.getSelectedValue()

val UpiFragment.customerMobileField: SmartInputField get() = mobileField!!

/** The firm name, sent as FRNM. */
val UpiFragment.fatherNameField: SmartInputField get() = firmNameField!!

val UpiFragment.panField: SmartInputField get() = panNoField!!

val UpiFragment.pinCodeField: SmartInputField get() = pincodeField!!

val UpiFragment.panDobField: TextView get() = dobTextView!!

val UpiFragment.genderSelector: CommonSpinnerView get() = genderSpinner!!

val UpiFragment.stateSelector: CommonSpinnerView get() = stateSpinner!!

val UpiFragment.oldMobileInput: SmartInputField get() = oldMobileField!!

val UpiFragment.newMobileInput: SmartInputField get() = newMobileField!!

val UpiFragment.otpInput: SmartInputField get() = otpField!!

/** The OTP step's view: the OTP field itself. */
val UpiFragment.otpLayout: View get() = otpField!!

/** Reference of the mobile-change OTP (ApiResponseCallback 2 stores it as pendingRef). */
var UpiFragment.otpRefKey: String
    get() = pendingRef
    set(value) { pendingRef = value }

var UpiFragment.hash: String
    get() = pendingTag
    set(value) { pendingTag = value }

/** The sheet's data access together with the activity the sheet is shown in. */
class UpiSheetRepository(val dao: OperatorDao, val owner: FragmentActivity)

val UpiFragment.operatorDao: UpiSheetRepository get() = UpiSheetRepository(upiRepository, requireActivity())

/* The sheet's nullable input fields, read as the fields they hold. */

fun SmartInputField?.validate(showMessage: Boolean): Boolean = this!!.validate(showMessage)

val SmartInputField?.text: String get() = this!!.getText()

var SmartInputField?.error: CharSequence?
    get() = this!!.getError()
    set(value) { this!!.setError(value) }

fun SmartInputField?.requestFocus(): Boolean = this!!.requestFocus()
