/*
 * Shows a member ledger or a distributor ledger, chosen by the KEY_NAV_TYPE extra. onCreate builds
 * the binding from three looked-up views, starts observing responses, stores navType and makes the
 * first request with the NavData extras. The filter dialog's submit calls fetchLedger again with
 * its own map. navType is the shared switch: fetchLedger uses it to choose the request body and
 * method, and onApiResponse uses it to choose the row class, screen type and adapter. ledgerRows
 * is emptied before each request and refilled from each list answer.
 */
package com.ralvilio.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ServiceType
import com.ralvilio.R
import compat.IntentExtras
import databinding.MyLedgerBinding
import app.menu.NavData
import app.ui.ScreenType
import app.adapter.LoadingIndicator
import viewmodel.ApiViewModel
import app.misc.ViewFinder

class MyLedgerActivity : ParentActivity() {

    /**
     * Assigned in onCreate only once all three views are found.
     */
    lateinit var binding : MyLedgerBinding
    lateinit var loader : LoadingIndicator

    private val viewModel by viewModels<ApiViewModel>()
    /**
     * Typed Any because it holds RespDLedger rows for DIST_LEDGER and RespLedger rows otherwise.
     */
    @JvmField
    val ledgerRows = arrayListOf<Any>()
    /**
     * Stays LEDGER until onCreate reads KEY_NAV_TYPE; that extra must be a ScreenType, or the cast
     * throws.
     */
    @JvmField
    var navType = ScreenType.LEDGER

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_my_ledger, null, false)
        // Tracks the view that is looked up, so a missing one can be reported by name
        var missingId = R.id.btnFilter
        // A null lookup falls through to the throw at the end, which names whichever id missingId
        // was last set to; with tvError absent, that is R.id.tvError.
        val button = ViewFinder.find(view, R.id.btnFilter) as Button?
        if (button != null) {
            val layout = view as LinearLayout
            missingId = R.id.rvReport
            val rvReport = ViewFinder.find(view, R.id.rvReport) as RecyclerView?
            if (rvReport != null) {
                missingId = R.id.tvError
                val tvError = ViewFinder.find(view, R.id.tvError) as TextView?
                if (tvError != null) {
                    binding = MyLedgerBinding(layout, button, rvReport, tvError)
                    setContentView(binding.root)

                    // Registered before the first fetch below; answers are delivered only while
                    // the activity is at least started.
                    viewModel.responseLiveData.observe(this, ::onApiResponse)

                    // On SDK 33 and up this is read through IntentExtras, and below that from the
                    // serializable NAV_DATA extra; navData!! requires one of them to yield
                    // NavData.
                    val navData = (if (Build.VERSION.SDK_INT >= 33) {
                        IntentExtras.getNavData(intent)
                    } else {
                        intent.getSerializableExtra("NAV_DATA") as? NavData
                    }) as NavData?

                    navType = navData!!.extra["KEY_NAV_TYPE"] as ScreenType
                    setToolbarTitle("" + navData.title)
                    // The first load uses the launching extras, so they need the same keys that
                    // fetchLedger reads.
                    fetchLedger(navData.extra)

                    binding.btnFilter.setOnClickListener {
                        // The filter is built from FILTER_LEDGER whatever navType is, and its
                        // submitted map takes the place of the launching extras.
                        FilterDialogFragment(FILTER_LEDGER).apply {
                            showDialog(this@MyLedgerActivity, { _, params ->
                                fetchLedger(params)
                            })
                        }
                    }
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /** The view-model factory, store and creation extras under the names MyLedgerProvider calls. */
    fun getItems() = defaultViewModelProviderFactory

    fun getFilteredItems() = viewModelStore

    fun getAllItems() = defaultViewModelCreationExtras

    /**
     * Each value is read with toString, so a missing key becomes the text null in the body.
     */
    fun fetchLedger(extraData: HashMap<String, Any>) {
        val fDate : String = extraData["KEY_FROM_DT"].toString()
        val tDate : String = extraData["KEY_TO_DT"].toString()
        val memberCode : String = extraData["KEY_MCODE"].toString()
        val ledgerType : String = extraData["KEY_WTYPE"].toString()

        ledgerRows.clear()
        // DIST_LEDGER sends DLEDGER with an empty MEMBERCODE and no WT, so memberCode and
        // ledgerType go unused there. Any other navType sends LEDGER with both: for memberCode M1
        // and ledgerType W, the body carries <MEMBERCODE>M1</MEMBERCODE> and ends with <WT>W</WT>.
        val data = when (navType) {
            ScreenType.DIST_LEDGER ->
                "<REQTYPE>DLEDGER</REQTYPE><MEMBERCODE></MEMBERCODE><FDT>$fDate</FDT><TDT>$tDate</TDT>"

            else ->
                "<REQTYPE>LEDGER</REQTYPE><MEMBERCODE>$memberCode</MEMBERCODE><FDT>$fDate</FDT><TDT>$tDate</TDT><WT>$ledgerType</WT>"
        }

        // The method follows the same navType test as the body, so a DLEDGER body goes to
        // GetMemberDiscLedger and a LEDGER body goes to GetMemberLedger.
        viewModel.callApi(this, requestBody = data, method = when (navType) {
            ScreenType.DIST_LEDGER -> "GetMemberDiscLedger"
            else                   -> "GetMemberLedger"
        }, urlType = ServiceType.SERVICE)
    }

    /**
     * Handles a null answer by ignoring it. An Exception shows its message or generic_error, any
     * other non-list shows the method's text, and an empty list shows empty_txn.
     */
    private fun onApiResponse(respData: RespData?) {
        respData ?: return
        val resp = respData.data
        val respText = respData.methodResult?.data as String

        val items = when (resp) {
            is List<*> -> resp
            is Exception -> {
                showMessage(resp.message ?: getString(R.string.generic_error), true)
                return
            }
            else -> {
                showMessage(respText, true)
                return
            }
        }

        if (items.isEmpty()) {
            showMessage(getString(R.string.empty_txn), true)
            return
        }

        showMessage("", false)
        when (navType) {
            ScreenType.DIST_LEDGER -> {
                // Only RespDLedger elements are kept, which makes the title cast below hold for
                // every row.
                ledgerRows.addAll(items.mapNotNull { it as? RespDLedger })

                binding.rvReport.layoutManager = LinearLayoutManager(this)
                binding.rvReport.adapter = ReportAdapter(
                    ScreenType.DIST_LEDGER, ledgerRows,
                    title = { r ->
                        r as RespDLedger; "${getString(R.string.debit_credit)} : ${r.rdate}"
                    },
                    colorGroups = null
                ) { _, _ -> }
            }
            else -> {
                // Only RespLedger elements are kept, so the title cast holds and rows of any other
                // class are dropped.
                ledgerRows.addAll(items.mapNotNull { it as? RespLedger })

                binding.rvReport.layoutManager = LinearLayoutManager(this)
                binding.rvReport.adapter = ReportAdapter(
                    ScreenType.LEDGER, ledgerRows,
                    title = { r ->
                        r as RespLedger; "${getString(R.string.debit_credit)} : ${r.rdate}"
                    },
                    colorGroups = null
                ) { _, _ -> }
            }
        }
    }



    /**
     * Switches between the error text and the list. An error gets the no_data_emoji string and a
     * newline in front, and the success case blanks the text.
     */
    fun showMessage(msg: String, isError: Boolean) {
        if (isError) {
            binding.tvError.visibility = View.VISIBLE
            binding.rvReport.visibility = View.GONE
            binding.tvError.text = "${getString(R.string.no_data_emoji)}\n$msg"
        } else {
            binding.tvError.visibility = View.GONE
            binding.rvReport.visibility = View.VISIBLE
            binding.tvError.text = msg
        }
    }
}
