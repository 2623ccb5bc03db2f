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
import app.callbacks2.TopTransMemDebSubmitHandler
import com.ralvilio.R
import com.ralvilio.customViews.CommonSpinnerView
import com.ralvilio.customViews.SmartInputField
import compat.IntentExtras
import app.menu.NavData
import app.ui.ScreenType
import viewmodel.ApiViewModel
import app.misc.ViewFinder
import app.callbacks2.ApiCallConsumer
import app.core.SuspendBlock
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Submits either MemberFundDeposit (TOPUP_TRANS) or MemberDebit (any other navType), then reports
 * the outcome through toggleLoader.
 */
class TopTransMemDebActivity : ParentActivity() {

    lateinit var binding : TopTransMemDebBinding

    val viewModel by viewModels<ApiViewModel>()
    @JvmField
    var navType = ScreenType.TOPUP_TRANS

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_top_trans_mem_deb, null, false)
        // Tracks the view that is looked up, so a missing one can be reported by name
        var missingId = R.id.btnSubmit
        val button = ViewFinder.findChildViewById<View>(view, R.id.btnSubmit) as Button?
        if (button != null) {
            missingId = R.id.etAmount
            val etAmount = ViewFinder.findChildViewById<View>(view, R.id.etAmount) as SmartInputField?
            if (etAmount != null) {
                missingId = R.id.etReason
                val etReason = ViewFinder.findChildViewById<View>(view, R.id.etReason) as SmartInputField?
                if (etReason != null) {
                    missingId = R.id.etRemarks
                    val etRemarks = ViewFinder.findChildViewById<View>(view, R.id.etRemarks) as SmartInputField?
                    if (etRemarks != null) {
                        missingId = R.id.llMemDetails
                        val llMemDetails = ViewFinder.findChildViewById<View>(view, R.id.llMemDetails) as LinearLayout?
                        if (llMemDetails != null) {
                            missingId = R.id.llVoucherEntry
                            val llVoucherEntry = ViewFinder.findChildViewById<View>(view, R.id.llVoucherEntry) as LinearLayout?
                            if (llVoucherEntry != null) {
                                missingId = R.id.spMember
                                val spMember = ViewFinder.findChildViewById<View>(view, R.id.spMember) as CommonSpinnerView?
                                if (spMember != null) {
                                    missingId = R.id.switchVoucherEntry
                                    val switchVoucherEntry = ViewFinder.findChildViewById<View>(view, R.id.switchVoucherEntry) as Switch?
                                    if (switchVoucherEntry != null) {
                                        missingId = R.id.tvMemDetails
                                        val tvMemDetails = ViewFinder.findChildViewById<View>(view, R.id.tvMemDetails) as TextView?
                                        if (tvMemDetails != null) {
                                            binding = TopTransMemDebBinding(
                                                view as LinearLayout, button, etAmount, etReason, etRemarks,
                                                llMemDetails, llVoucherEntry, spMember, switchVoucherEntry, tvMemDetails
                                            )
                                            setContentView(binding.root)

                                            // The screen requires NAV_DATA, and its KEY_NAV_TYPE
                                            // extra must be a ScreenType. navType has to be set
                                            // before the visibility check and before any submit.
                                            val navData = (if (Build.VERSION.SDK_INT >= 33) {
                                                IntentExtras.getNavData(intent)
                                            } else {
                                                intent.getSerializableExtra("NAV_DATA") as? NavData
                                            }) as NavData?

                                            navType = navData!!.extras["KEY_NAV_TYPE"] as ScreenType
                                            setToolbarTitle("" + navData.title)


                                            // Once the member list is stored, the member spinner
                                            // is filled from it (SuspendBlock kind 21).
                                            menuState = ApiCallConsumer {
                                                lifecycleScope.launch { SuspendBlock(this@TopTransMemDebActivity, "", 21).invoke(this) }
                                            }

                                            // Only MEM_DEBIT changes visibility here. Every other
                                            // type keeps the visibility set in the layout.
                                            if (navType == ScreenType.MEM_DEBIT) {
                                                binding.etReason.visibility = View.VISIBLE
                                                binding.etRemarks.visibility = View.GONE
                                                binding.llVoucherEntry.visibility = View.GONE
                                            }

                                            fetchMemberList(true)

                                            binding.spMember.setOnItemSelectedListener { _, selectedItem, memberCode ->
                                                tvMemDetails.text = "$selectedItem\nMember Code : $memberCode"
                                                binding.llMemDetails.visibility = View.VISIBLE
                                            }

                                            // Submit runs the wallet choice, confirmation and request
                                            // chain of TopTransMemDebSubmitHandler kind 0; kind 1
                                            // shows the server's answer.
                                            binding.btnSubmit.setOnClickListener { TopTransMemDebSubmitHandler(this, 0).invoke(it) }

                                            viewModel.response.observe(this) { TopTransMemDebSubmitHandler(this, 1).invoke(it) }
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
        // Reached when any of the nine views is absent. missingId stops advancing at the first
        // failed lookup, so that is the id named.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
