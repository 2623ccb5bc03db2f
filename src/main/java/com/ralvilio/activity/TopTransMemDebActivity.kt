/*
 * Runs a form that either tops up a member's funds or debits a member, depending on the
 * KEY_NAV_TYPE extra. onCreate looks up nine views, builds the binding, reads navType, installs
 * menuState and requests the member list. Picking a member in the spinner fills a details panel.
 * The button's clicks and the answers on viewModel.response both end up with
 * TopTransMemDebSubmitHandler instances. menuState and ParentActivity's pendingCallback are kept
 * in step by the property setter, so assigning one also sets the other.
 */
package com.ralvilio.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.activity.viewModels
import api.ServiceType
import databinding.TopTransMemDebBinding
import com.ralvilio.R
import com.ralvilio.customViews.CommonSpinnerView
import com.ralvilio.customViews.SmartInputField
import compat.IntentExtras
import app.menu.NavData
import app.ui.ScreenType
import viewmodel.ApiViewModel
import app.misc.ViewFinder

/**
 * Submits either MemberFundDeposit (TOPUP_TRANS) or MemberDebit (any other navType), then reports
 * the outcome through TopTransMemDebSubmitHandler.
 */
class TopTransMemDebActivity : ParentActivity() {

    /**
     * Assigned in onCreate only when all nine views are found.
     */
    lateinit var binding : TopTransMemDebBinding

    val viewModel by viewModels<ApiViewModel>()
    /**
     * Stays TOPUP_TRANS until onCreate reads KEY_NAV_TYPE, which must be a ScreenType or the cast
     * throws.
     */
    @JvmField
    var navType = ScreenType.TOPUP_TRANS

    /**
     * The screen's callback (result, request type, payload). Setting it also sets ParentActivity's
     * menuState, through which the member list answer reaches it as ACTION_RESULT_ADDED.
     */
    var menuState: ((Int, MenuActionCode, Map<String, Any?>?) -> Unit)? = null
        set(value) {
            field = value
            // A null value clears pendingCallback too. Otherwise each action the ApiCallConsumer
            // receives is passed on as value(ACTION_RESULT_ADDED, action, null), so calls on that
            // path always carry a null payload.
            pendingCallback = if (value == null) null else app.callbacks2.ApiCallConsumer { action -> value(ACTION_RESULT_ADDED, action, null) }
        }

    companion object {
        const val DEFAULT_INDEX = 0
        /** The same constant under the name TaskRunner reads. */
        const val companionId = DEFAULT_INDEX
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the binding below casts the root to LinearLayout.
        val view = layoutInflater.inflate(R.layout.activity_top_trans_mem_deb, null, false)
        // Tracks the view that is looked up, so a missing one can be reported by name
        var missingId = R.id.btnSubmit
        // Nine lookups run in order and each advances missingId, so the throw at the end names the
        // first missing view. With btnSubmit and etAmount found but etReason absent, it names
        // R.id.etReason.
        val button = ViewFinder.find(view, R.id.btnSubmit) as Button?
        if (button != null) {
            missingId = R.id.etAmount
            val etAmount = ViewFinder.find(view, R.id.etAmount) as SmartInputField?
            if (etAmount != null) {
                missingId = R.id.etReason
                val etReason = ViewFinder.find(view, R.id.etReason) as SmartInputField?
                if (etReason != null) {
                    missingId = R.id.etRemarks
                    val etRemarks = ViewFinder.find(view, R.id.etRemarks) as SmartInputField?
                    if (etRemarks != null) {
                        missingId = R.id.llMemDetails
                        val llMemDetails = ViewFinder.find(view, R.id.llMemDetails) as LinearLayout?
                        if (llMemDetails != null) {
                            missingId = R.id.llVoucherEntry
                            val llVoucherEntry = ViewFinder.find(view, R.id.llVoucherEntry) as LinearLayout?
                            if (llVoucherEntry != null) {
                                missingId = R.id.spMember
                                val spMember = ViewFinder.find(view, R.id.spMember) as CommonSpinnerView?
                                if (spMember != null) {
                                    missingId = R.id.switchVoucherEntry
                                    val switchVoucherEntry = ViewFinder.find(view, R.id.switchVoucherEntry) as Switch?
                                    if (switchVoucherEntry != null) {
                                        missingId = R.id.tvMemDetails
                                        val tvMemDetails = ViewFinder.find(view, R.id.tvMemDetails) as TextView?
                                        if (tvMemDetails != null) {
                                            binding = TopTransMemDebBinding(
                                                view as LinearLayout, button, etAmount, etReason, etRemarks,
                                                llMemDetails, llVoucherEntry, spMember, switchVoucherEntry, tvMemDetails
                                            )
                                            setContentView(binding.a as LinearLayout)

                                            // On SDK 33 and up this is read through IntentExtras,
                                            // and below that from the serializable NAV_DATA extra;
                                            // one of them must yield NavData, since navData!!
                                            // throws otherwise.
                                            val navData = (if (Build.VERSION.SDK_INT >= 33) {
                                                IntentExtras.getNavData(intent)
                                            } else {
                                                intent.getSerializableExtra("NAV_DATA") as? NavData
                                            }) as NavData?

                                            navType = navData!!.extra["KEY_NAV_TYPE"] as ScreenType
                                            setToolbarTitle("" + navData.title)


                                            // Assigning through the property also replaces
                                            // pendingCallback. data is the RespMember under DATA,
                                            // and it is null when the payload is null, lacks the
                                            // key or holds another type.
                                            menuState = { acType, menuId, payload ->
                                                val data = payload?.get("DATA") as? RespMember

                                                when (acType) {
                                                    // The member data is set from data, which may be
                                                    // null as described above.
                                                    ACTION_RESULT_ADDED -> run {
                                                        (binding.h as CommonSpinnerView).setMemeberData(data, resources)
                                                    }

                                                    ACTION_RESULT_FAILED -> run {
                                                        when (menuId) {

                                                            // Only ERROR_INVALID_MEMBER clears the member data.
                                                            // acType values other than ADDED and FAILED match no
                                                            // branch and change nothing.
                                                            MenuActionCode.ERROR_INVALID_MEMBER -> (binding.h as CommonSpinnerView).setMemeberData(null, resources)
                                                            // Other codes leave the member data as it was.
                                                            else -> Unit
                                                        }
                                                    }
                                                }
                                            }

                                            // Only MEM_DEBIT changes the inflated visibilities;
                                            // TOPUP_TRANS and any other type keep the layout as
                                            // inflated.
                                            if (navType == ScreenType.MEM_DEBIT) {
                                                (binding.d as SmartInputField).visibility = View.VISIBLE
                                                (binding.e as SmartInputField).visibility = View.GONE
                                                (binding.g as LinearLayout).visibility = View.GONE
                                            }

                                            // Called after menuState is assigned, so
                                            // pendingCallback is already set when this request
                                            // starts.
                                            fetchMemberList(true)

                                            (binding.h as CommonSpinnerView).setOnItemSelectedListener { pos, selectedItem, id ->
                                                if (selectedItem is RespMember) {
                                                    // Only a RespMember selection updates the details;
                                                    // any other item leaves the previous text and
                                                    // visibility as they were.
                                                    val spannedText = (binding.h as CommonSpinnerView).makeMemberDetails(selectedItem, resources)
                                                    tvMemDetails.text = spannedText
                                                    // Nothing in this file hides the panel again once it
                                                    // is shown.
                                                    llMemDetails.visibility = View.VISIBLE
                                                }
                                            }

                                            (binding.b as Button).setOnClickListener {
                                                val amount = etAmount.getText()
                                                val remark = etRemarks.getText()
                                                val voucher = switchVoucherEntry.isChecked
                                                val topupTrans = navType == ScreenType.TOPUP_TRANS
                                                val memCode = spMember.getText()

                                                val data =
                                                    if (topupTrans) TRANSMEMDEB(amount, remark, memCode, voucher).getRequest()
                                                    else DISTDEB(amount, remark).getRequest()

                                                val method = if (topupTrans) "MemberFundDeposit" else "MemberDebit"
                                                viewModel.callApi(this, requestBody = data, method = method, urlType = ServiceType.SERVICE)
                                            }
                                            // The submit the screen's handler does in full: the member, amount and
                                            // reason checked, the wallet, the confirmation, the SMS password, then the
                                            // request (MemberTransferPinAction); it takes the place of the one above.
                                            (binding.b as Button).setOnClickListener(adapter.ClickListener(1, app.callbacks2.TopTransMemDebSubmitHandler(this, 0)))

                                            viewModel.responseLiveData.observe(this) { it ->
                                                val respData = it ?: return@observe

                                                val resp = respData.data
                                                val respText = respData.methodResult?.data as String

                                                val statusFlow = respData.controlFlow
                                                val errorText = when (resp) {
                                                    is ERROR -> respData.error
                                                    is Exception -> resp.message
                                                    else -> null
                                                } ?: respText

                                                val errResId = when (resp) {
                                                    is List<*> -> null
                                                    is Exception -> R.string.generic_error
                                                    else -> statusFlow?.second
                                                }

                                                val errTag = when (resp) {
                                                    is List<*> -> null
                                                    is String -> resp
                                                    else -> statusFlow?.first
                                                }

                                                if (resp !is List<*>) when (errTag) {
                                                    STATUS_FAIL_LVL -> {
                                                        if (errResId != null) toggleLoader(2, ACTION_RESULT_FAILED, errResId, ToastColor.FAILED)
                                                        else toggleLoader(2, ACTION_RESULT_FAILED, errorText)
                                                    }
                                                    STATUS_PENDING_LVL -> {
                                                        if (errResId != null) toggleLoader(2, ACTION_RESULT_RETRY, errResId, ToastColor.IN_PROCESS)
                                                        else toggleLoader(2, ACTION_RESULT_FAILED, errorText)
                                                    }

                                                    STATUS_SUCCESS_LVL -> toggleLoader(2, ACTION_RESULT_ADDED, null)
                                                }

                                            }
                                            // The answer the screen's handler shows in full: STMSG, then the form reset (ActionRunner 18);
                                            // it takes the place of the observer above.
                                            viewModel.responseLiveData.removeObservers(this)
                                            // removeObservers above only detaches observers of
                                            // responseLiveData. This one is on viewModel.response,
                                            // so it stays registered for this activity's
                                            // lifecycle.
                                            viewModel.response.observe(this, app.dmr.beneficiary.ObserverAdapter(app.callbacks2.TopTransMemDebSubmitHandler(this, 1), 23))
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full resource name
        // of the missing id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
