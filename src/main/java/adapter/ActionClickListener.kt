/*
 * Handles clicks for several buttons of a UPI fragment, choosing the behaviour from the actionId
 * fixed when the listener is built. One branch asks for confirmation before discarding changes.
 * Another launches a face or finger RD app, and another validates an amount and requests a QR
 * code. Another validates an onboarding form and submits it, another moves to a later step, and
 * the last two run or reset a two-phase mobile-number change. Every network branch follows the
 * same order: check for an internet-capable network, show progress, build a SOAP payload from
 * fragment fields and stored credentials, then enqueue the request with up to 3 retries. Each
 * request gets an ApiResponseCallback whose tag (1 to 4) differs per request type, and the
 * listener reads and writes shared fields on the fragment and its activity.
 */
package adapter

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import app.dialog.DialogUtils
import app.misc.DefaultLogger
import app.misc.HttpClient
import app.misc.ProgressDialogHelper
import app.util.SoapRequestBuilder
import app.ui.BiometricConfig
import com.ralvilio.activity.ParentActivity
import android.content.SharedPreferences
import rdservice.RdServiceChecker

/**
 * One instance is created per button; actionId never changes, so each instance always takes the
 * same branch of onClick.
 */
class ActionClickListener(
    val fragment: UpiFragment,
    val actionId: Int
) : View.OnClickListener {

    // Reads a stored value; the session has to be initialised before.
    private fun preferenceValue(key: String): String? {
        // Every caller calls this inside a try block, so this exception is caught and printed
        // there rather than crashing the click.
        val session = DefaultLogger.logger ?: throw IllegalStateException("Call init() first")
        // A missing key yields the empty-string default, so the payload then carries an empty
        // element rather than failing.
        return (session.prefs as SharedPreferences).getString(key, "")
    }

    // Encodes a value as XML character data for the request body.
    private fun xmlText(value: Any?): String {
        // "&" is replaced first so the entities added by the later replacements are not escaped
        // again. For example, "a<b & c" becomes "a&lt;b &amp; c". A null value becomes the text
        // "null".
        return value.toString()
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&apos;")
    }

    override fun onClick(view: View?) {
        // Values 0 to 5 have their own branches; any other actionId falls through to the OTP reset
        // at the end.
        when (actionId) {

            0 -> {
                // Only fragment state 3 finishes the flow at once; in every other state the user
                // first sees a discard confirmation, answered through ConfirmDialogCallback tagged
                // 2.
                if (fragment.state == 3) {
                    fragment.finishFlow()
                } else {
                    DialogUtils.showValidationDialog(
                        fragment.requireContext(),
                        "Are you sure, you want to discard the changes?",
                        false,
                        ConfirmDialogCallback(2, fragment)
                    )
                }
            }

            1 -> {
                // To proceed, the provider selector must have a value. Position 0 also needs a
                // validated provider id, while any other position skips that check. If these are
                // not met, the click does nothing here.
                if (fragment.providerSelector.getValidatedValue() != null && (fragment.providerSelector.getSelectedPosition() != 0 || fragment.providerIdField.getValidatedValue() != null)) {
                    // Position 0 picks the fingerprint RD package; any other position leaves it
                    // null, which selects the face-capture path below.
                    val rdPackage = if (fragment.providerSelector.getSelectedPosition() == 0) fragment.fingerRdPackage else null
                    val activity = fragment.operatorDao.owner as ParentActivity
                    try {
                        if (rdPackage == null) {
                            // The face path only launches if the face RD app is reported as
                            // installed; the capture request comes from the activity.
                            if (RdServiceChecker.checkInstalled(activity, "in.gov.uidai.facerd", "Face RD APP")) {
                                val intent = Intent("in.gov.uidai.rdservice.face.CAPTURE")
                                intent.setPackage("in.gov.uidai.facerd")
                                intent.putExtra("request", activity.buildCaptureRequest())
                                activity.faceCaptureLauncher.launch(intent)
                            }
                        } else if (RdServiceChecker.checkInstalled(activity, rdPackage, "Finger RD APP")) {
                            // The non-null assertion throws if the activity has no upiFragment.
                            // That exception is caught below and shown in the Exception dialog.
                            val wadh: String = activity.upiFragment!!.wadh
                            if (wadh.length == 0) {
                                DialogUtils.showStatusDialog(
                                    2,
                                    activity,
                                    "Required Value Missing!",
                                    "WADH value not found, please try again"
                                )
                            } else {
                                // The package is stored before the ref key check, so it stays set
                                // on the activity even when that check then fails.
                                activity.selectedRdPackage = rdPackage
                                val refKey: String = activity.upiFragment!!.refKey
                                if (refKey.length == 0) {
                                    DialogUtils.showStatusDialog(
                                        2,
                                        activity,
                                        "Required Value Missing!",
                                        "Ref Key not found, please try again"
                                    )
                                } else {
                                    // The finger path launches the RD service's INFO action rather
                                    // than a capture, and only after both WADH and ref key are
                                    // non-empty.
                                    val intent = Intent("in.gov.uidai.rdservice.fp.INFO")
                                    intent.setPackage(rdPackage)
                                    activity.rdInfoLauncher.launch(intent)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while checking or launching, including a missing activity
                        // for the intent, is logged and shown with the exception message.
                        e.printStackTrace()
                        DialogUtils.showStatusDialog(
                            2,
                            activity,
                            "Exception!",
                            "" + e.message
                        )
                    }
                }
            }

            2 -> {
                // Both fields must pass their own validation before any amount rules run;
                // validate(true) is called on the mobile field first.
                if (fragment.customerMobileField.validate(true) && fragment.amountField.validate(true)) {
                    try {
                        // Whitespace and control characters at either end are trimmed before
                        // parsing. Text such as "1,500" fails to parse, and the failure is
                        // reported by the catch below.
                        val amount = fragment.amountField.text.toString().trim { it <= ' ' }.toDouble()
                        // The limit is inclusive: 5000 passes, 5100 is rejected.
                        if (amount > 5000) {
                            DialogUtils.showStatusDialog(
                                2,
                                fragment.requireContext(),
                                "Require Field!",
                                "The maximum QR limit is ₹5,000"
                            )
                            return
                        }
                        // The lower bound is also inclusive: 100 passes, 99 is rejected.
                        if (amount < 100) {
                            DialogUtils.showStatusDialog(
                                2,
                                fragment.requireContext(),
                                "Require Field!",
                                "The minimum QR limit is ₹100"
                            )
                            return
                        }
                        // Amounts must be whole hundreds. For example, 1500 % 100 is 0.0 and
                        // passes, while 250 % 100 is 50.0 and is rejected. Checking after the
                        // range tests means only 100 to 5000 reach this rule.
                        if (amount % 100.0 != 0.0) {
                            DialogUtils.showStatusDialog(
                                2,
                                fragment.requireContext(),
                                "Require Field!",
                                "Transaction allowed such as ₹100, ₹300, ₹1,500, ₹3,000, etc. Custom amounts like ₹210, ₹250, ₹1,230, or any other non-supported values are not allowed."
                            )
                            return
                        }
                    } catch (e: Exception) {
                        DialogUtils.showStatusDialog(
                            2,
                            fragment.requireContext(),
                            "Exception!",
                            "" + e.message
                        )
                        e.printStackTrace()
                        return
                    }

                    val customerMobile = fragment.customerMobileField.text
                    val amountText = fragment.amountField.text
                    try {
                        val cm =
                            fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val network = cm.activeNetwork
                        // A missing active network, or one without the internet capability, counts
                        // as offline.
                        val isConnected = if (network != null) {
                            val nc = cm.getNetworkCapabilities(network)
                            nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        } else {
                            false
                        }
                        // When offline, nothing is sent and no dialog is shown; the click simply
                        // ends.
                        if (isConnected) {
                            ProgressDialogHelper.showProgress(fragment.requireContext())

                            // Only the customer mobile and amount pass through xmlText; the other
                            // values are concatenated as they are.
                            val payload = SoapRequestBuilder.build(
                                "<MRREQ><REQTYPE>NPPUAGQ</REQTYPE><MOBILENO>" + preferenceValue("key_username") + "</MOBILENO><SMSPWD>" + preferenceValue("key_sms_pass") + "</SMSPWD><CMOBNO>" + xmlText(customerMobile) + "</CMOBNO><AMOUNT>" + xmlText(amountText) + "</AMOUNT><LT>" + BiometricConfig.lastDeviceName + "</LT><LG>" + BiometricConfig.lastDevicePackage + "</LG><GAC>" + BiometricConfig.lastDeviceCode + "</GAC></MRREQ>",
                                "NPP_UPIATMGenerateQR"
                            )
                            val request = HttpClient.newRequest("https://api.payments.example/mRechargeWSA/AppService.asmx")
                            request.contentType = "application/soap+xml"
                            request.body = payload.toByteArray()
                            // The request is enqueued, so onClick returns at once and the response
                            // arrives later through the callback tagged 4.
                            request.maxRetries = 3
                            request.build().enqueue(
                                ApiResponseCallback(
                                    4,
                                    fragment
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // Failures while building or enqueuing are only logged; the user sees no
                        // message from this branch.
                        e.printStackTrace()
                    }
                }


            }

            // Fields are checked top to bottom, starting with father name. The first empty one
            // gets the error text and focus, and the checks stop there, so only one field is
            // flagged per click.
            3 -> if (fragment.fatherNameField.text.toString().trim { it <= ' ' }.isEmpty()) {
                fragment.fatherNameField.error = "Please fill the required details"
                fragment.fatherNameField.requestFocus()
            } else if (fragment.firstNameField.text.toString().trim { it <= ' ' }.isEmpty()) {
                fragment.firstNameField.error = "Please fill the required details"
                fragment.firstNameField.requestFocus()
            } else if (fragment.lastNameField.text.toString().trim { it <= ' ' }.isEmpty()) {
                fragment.lastNameField.error = "Please fill the required details"
                fragment.lastNameField.requestFocus()
            } else if (fragment.onboardMobileField.text.toString().trim { it <= ' ' }.isEmpty()) {
                fragment.onboardMobileField.error = "Please fill the required details"
                fragment.onboardMobileField.requestFocus()
            } else if (fragment.emailField.text.toString().trim { it <= ' ' }.isEmpty()) {
                fragment.emailField.error = "Please fill the required details"
                fragment.emailField.requestFocus()
            } else if (fragment.genderSelector.getValidatedValue() != null) {
                if (fragment.addressField.text.toString().trim { it <= ' ' }.isEmpty()) {
                    fragment.addressField.error = "Please fill the required details"
                    fragment.addressField.requestFocus()
                } else if (fragment.cityField.text.toString().trim { it <= ' ' }.isEmpty()) {
                    fragment.cityField.error = "Please fill the required details"
                    fragment.cityField.requestFocus()
                } else if (fragment.pinCodeField.text.toString().trim { it <= ' ' }.isEmpty()) {
                    fragment.pinCodeField.error = "Please fill the required details"
                    fragment.pinCodeField.requestFocus()
                } else if (fragment.aadhaarField.text.toString().trim { it <= ' ' }.isEmpty()) {
                    fragment.aadhaarField.error = "Please fill the required details"
                    fragment.aadhaarField.requestFocus()
                } else if (fragment.panField.text.toString().trim { it <= ' ' }.isEmpty()) {
                    fragment.panField.error = "Please fill the required details"
                    fragment.panField.requestFocus()
                } else if (fragment.panNameField.text.toString().trim { it <= ' ' }.isEmpty()) {
                    fragment.panNameField.error = "Please fill the required details"
                    fragment.panNameField.requestFocus()
                } else if (fragment.stateSelector.getValidatedValue() != null) {
                    // The date of birth is reported in a dialog rather than as a field error,
                    // unlike the text fields above.
                    if (fragment.panDobField.text.toString().trim { it <= ' ' }.isEmpty()) {
                        DialogUtils.showStatusDialog(
                            2,
                            fragment.requireContext(),
                            "Require Field!",
                            "Please select date of birth as per pan"
                        )
                    } else {
                        try {
                            val cm =
                                fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val network = cm.activeNetwork
                            val isConnected = if (network != null) {
                                val nc = cm.getNetworkCapabilities(network)
                                nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            } else {
                                false
                            }
                            if (isConnected) {
                                ProgressDialogHelper.showProgress(fragment.requireContext())

                                // Each form value is trimmed and escaped before it goes into the
                                // onboarding payload. The callback is tagged 1.
                                val payload = SoapRequestBuilder.build(
                                    "<MRREQ><REQTYPE>NPPUAMO</REQTYPE><MOBILENO>" + preferenceValue("key_username") + "</MOBILENO><SMSPWD>" + preferenceValue("key_sms_pass") + "</SMSPWD><FNAME>" + xmlText(fragment.firstNameField.text.toString().trim { it <= ' ' }) + "</FNAME><LNAME>" + xmlText(fragment.lastNameField.text.toString().trim { it <= ' ' }) + "</LNAME><GEN>" + xmlText(fragment.genderSelector.getValidatedValue()) + "</GEN><MNO>" + xmlText(fragment.onboardMobileField.text.toString().trim { it <= ' ' }) + "</MNO><FRNM>" + xmlText(fragment.fatherNameField.text.toString().trim { it <= ' ' }) + "</FRNM><ADD>" + xmlText(fragment.addressField.text.toString().trim { it <= ' ' }) + "</ADD><STTID>" + xmlText(fragment.stateSelector.getValidatedValue()) + "</STTID><CITY>" + xmlText(fragment.cityField.text.toString().trim { it <= ' ' }) + "</CITY><PCODE>" + xmlText(fragment.pinCodeField.text.toString().trim { it <= ' ' }) + "</PCODE><ANO>" + xmlText(fragment.aadhaarField.text.toString().trim { it <= ' ' }) + "</ANO><PAN>" + xmlText(fragment.panField.text.toString().trim { it <= ' ' }) + "</PAN><PANNM>" + xmlText(fragment.panNameField.text.toString().trim { it <= ' ' }) + "</PANNM><PANDOB>" + xmlText(fragment.panDobField.text.toString().trim { it <= ' ' }) + "</PANDOB><EML>" + xmlText(fragment.emailField.text.toString().trim { it <= ' ' }) + "</EML><LT>" + BiometricConfig.lastDeviceName + "</LT><LG>" + BiometricConfig.lastDevicePackage + "</LG><GAC>" + BiometricConfig.lastDeviceCode + "</GAC></MRREQ>",
                                    "NPP_UPIATMMerchantOnboard"
                                )
                                val request = HttpClient.newRequest("https://api.payments.example/mRechargeWSA/AppService.asmx")
                                request.contentType = "application/soap+xml"
                                request.body = payload.toByteArray()
                                request.maxRetries = 3
                                request.build().enqueue(
                                    ApiResponseCallback(
                                        1,
                                        fragment
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }


            // The step number passed here is fixed; this button always moves the fragment to step
            // 5.
            4 -> fragment.showStep(5)
            // The mobile change flow is split out because it has two phases, chosen by whether the
            // OTP input is visible.
            5 -> submitMobileChange(view)
            else -> {
                // Hiding the OTP input makes the next mobile-change click take the initiate path
                // again. Clearing the ref key drops the OTP session.
                fragment.otpInput.setVisibility(View.GONE)
                fragment.otpLayout.setVisibility(View.GONE)
                fragment.otpRefKey = ""
                // Both mobile inputs are re-enabled so the numbers can be edited before starting
                // over.
                fragment.newMobileInput.setEnabled(true)
                fragment.oldMobileInput.setEnabled(true)
            }
        }
    }

    private fun submitMobileChange(view: View?) {

        // Old number checks come before new number checks, and each failure stops at the first
        // problem found.
        if (fragment.oldMobileInput.text.toString().trim { it <= ' ' }.isEmpty()) {
            fragment.oldMobileInput.error = "Please enter Old Mobile No. Linked With PAN"
            return
        }

        // Only length is checked after trimming. For example, "98765 43210" has 11 characters and
        // is rejected, while any 10 characters pass, digits or not.
        if (fragment.oldMobileInput.text.toString().trim { it <= ' ' }.length != 10) {
            fragment.oldMobileInput.error = "Please enter valid Old Mobile No. Linked With PAN"
            return
        }

        if (fragment.newMobileInput.text.toString().trim { it <= ' ' }.isEmpty()) {
            fragment.newMobileInput.error = "Please enter New Mobile No. Linked With Aadhaar"
            return
        }

        if (fragment.newMobileInput.text.toString().trim { it <= ' ' }.length != 10) {
            fragment.newMobileInput.error = "Please enter valid New Mobile No. Linked With Aadhaar"
            return
        }

        // A visible OTP input means the initiate phase has run. This listener never makes it
        // visible itself; it only hides it in the reset branch.
        if (fragment.otpInput.visibility == View.VISIBLE) {
            // An empty OTP stops the submit before any network check.
            if (fragment.otpInput.text.toString().trim { it <= ' ' }.isEmpty()) {
                fragment.otpInput.error = "Please enter OTP"
                return
            }
            try {
                val cm =
                    fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = cm.activeNetwork
                val isConnected = if (network != null) {
                    val nc = cm.getNetworkCapabilities(network)
                    nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                } else {
                    false
                }
                if (isConnected) {
                    ProgressDialogHelper.showProgress(fragment.requireContext())

                    // The submit payload reuses otpRefKey and hash from the fragment, which the
                    // initiate branch below cleared. These values are concatenated without
                    // escaping, while the user-typed inputs are escaped. The callback is tagged 3.
                    val payload = SoapRequestBuilder.build(
                        "<MRREQ><REQTYPE>NPPUACM</REQTYPE><MOBILENO>" + preferenceValue("key_username") + "</MOBILENO><SMSPWD>" + preferenceValue("key_sms_pass") + "</SMSPWD><NMNO>" + xmlText(fragment.newMobileInput.text.toString()
                            .trim { it <= ' ' }) + "</NMNO><OMNO>" + xmlText(fragment.oldMobileInput.text.toString()
                            .trim { it <= ' ' }) + "</OMNO><REFKEY>" + fragment.otpRefKey +
                                "</REFKEY><OTP>" + xmlText(fragment.otpInput.text.toString()
                            .trim { it <= ' ' }) + "</OTP><HASH>" + fragment.hash + "</HASH><LAT>" + BiometricConfig.lastDeviceName + "</LAT><LONG>" + BiometricConfig.lastDevicePackage + "</LONG></MRREQ>",
                        "NPP_UPIATMChangeMobileNo"
                    )
                    val request = HttpClient.newRequest("https://api.payments.example/mRechargeWSA/AppService.asmx")
                    request.contentType = "application/soap+xml"
                    request.body = payload.toByteArray()
                    request.maxRetries = 3
                    request.build().enqueue(
                        ApiResponseCallback(
                            3,
                            fragment
                        )
                    )
                }
            } catch (e: Exception) {
                // As in the other branches, errors are only logged here.
                e.printStackTrace()
            }
        } else {
            // Stale ref key and hash values from an earlier attempt are cleared before a new
            // initiate request. This way a later OTP submit cannot reuse them.
            fragment.otpRefKey = ""
            fragment.hash = ""
            try {
                val cm =
                    fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = cm.activeNetwork
                val isConnected = if (network != null) {
                    val nc = cm.getNetworkCapabilities(network)
                    nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                } else {
                    false
                }
                if (isConnected) {
                    ProgressDialogHelper.showProgress(fragment.requireContext())

                    // The initiate payload carries only the two numbers and the device values, and
                    // its callback is tagged 2, which separates it from the submit above.
                    val payload = SoapRequestBuilder.build(
                        "<MRREQ><REQTYPE>NPPUACMI</REQTYPE><MOBILENO>" + preferenceValue("key_username") + "</MOBILENO><SMSPWD>" + preferenceValue("key_sms_pass") + "</SMSPWD><NMNO>" + xmlText(fragment.newMobileInput.text.toString()
                            .trim { it <= ' ' }) + "</NMNO><OMNO>" + xmlText(fragment.oldMobileInput.text.toString()
                            .trim { it <= ' ' }) + "</OMNO><LAT>" + BiometricConfig.lastDeviceName + "</LAT><LONG>" + BiometricConfig.lastDevicePackage + "</LONG></MRREQ>",
                        "NPP_UPIATMChangeMNoInitiate"
                    )
                    val request = HttpClient.newRequest("https://api.payments.example/mRechargeWSA/AppService.asmx")
                    request.contentType = "application/soap+xml"
                    request.body = payload.toByteArray()
                    request.maxRetries = 3
                    request.build().enqueue(
                        ApiResponseCallback(
                            2,
                            fragment
                        )
                    )
                }
            } catch (e: Exception) {
                // Failures while building or sending the initiate request are logged without a
                // dialog.
                e.printStackTrace()
            }
        }
    }
}
