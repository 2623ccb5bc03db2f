/*
 * Lists the complaint statuses returned by the GetComplaintStatus call. onCreate builds the
 * binding from three looked-up views and reads NavData from the intent. It then loads with the
 * NavData extra map and wires the filter button, whose submit feeds the same loadFromExtras path.
 * Requests go through fetchComplaintStatus, which empties complaints and calls the view model.
 * Answers come back on responseLiveData to onApiResponse, which either shows an error text or
 * fills complaints and sets a new ReportAdapter on the list, with showMessage switching between
 * the two.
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
import databinding.ComplaintStatusBinding
import app.menu.NavData
import app.ui.ScreenType
import app.adapter.LoadingIndicator
import viewmodel.ApiViewModel
import app.misc.ViewFinder

class ComplaintStatusActivity : ParentActivity() {

    /**
     * Set only once all three views are found in onCreate; because it is lateinit, reading it
     * before then throws.
     */
    lateinit var binding : ComplaintStatusBinding
    lateinit var loader : LoadingIndicator

    private val viewModel by viewModels<ApiViewModel>()
    /**
     * fetchComplaintStatus empties it before each request and onApiResponse refills it; the same
     * list object is handed to each new ReportAdapter.
     */
    @JvmField
    val complaints = arrayListOf<RespReportRow>()

    /** The list adapter as ComplaintStatusCallback keeps it. */
    @JvmField
    var compAdapter: LoadingIndicator? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root must be a LinearLayout for the cast below.
        val view = layoutInflater.inflate(R.layout.activity_complaint_status, null, false)
        // Tracks the view that is looked up, so a missing one can be reported by name
        var missingId = R.id.btnFilter
        // Each found view moves missingId on to the next id, so a null anywhere falls through to
        // the throw at the end, which names the first missing view; with rvReport absent, the
        // message names R.id.rvReport.
        val button = ViewFinder.find(view, R.id.btnFilter) as Button?
        if (button != null) {
            val layout = view as LinearLayout
            missingId = R.id.rvReport
            val rvReport = ViewFinder.find(view, R.id.rvReport) as RecyclerView?
            if (rvReport != null) {
                missingId = R.id.tvError
                val tvError = ViewFinder.find(view, R.id.tvError) as TextView?
                if (tvError != null) {
                    binding = ComplaintStatusBinding(layout, button, rvReport, tvError)
                    setContentView(binding.root)

                    // On SDK 33 and up the extra comes through IntentExtras, and below that from
                    // the serializable NAV_DATA extra; the launching intent must carry it, since
                    // navData!! throws on null.
                    val navData = (if (Build.VERSION.SDK_INT >= 33) {
                        IntentExtras.getNavData(intent)
                    } else {
                        intent.getSerializableExtra("NAV_DATA") as? NavData
                    }) as NavData?

                    loadFromExtras(navData!!.extra)

                    // Each click makes a new dialog from navData.filter; its submitted map goes to
                    // loadFromExtras, so it needs the same keys as the launching extras.
                    binding.btnFilter.setOnClickListener {
                        FilterDialogFragment(navData.filter).apply {
                            showDialog(this@ComplaintStatusActivity, btnSubmit = { _, params ->
                                loadFromExtras(params)
                            })
                        }
                    }

                    setToolbarTitle("" + navData.title)

                    // Registered after the first request has been sent; the observer runs only
                    // while this activity is at least started.
                    viewModel.responseLiveData.observe(this, ::onApiResponse)
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun onApiResponse(respData: RespData?) {
        respData ?: return
        val resp = respData.data
        // Read before the type check, though only the fallback branch below uses it.
        val respText = respData.methodResult?.data as String

        // Only a List fills the view. An Exception shows its message, or the generic text, as an
        // error. Any other payload (a refused answer) shows the method's text as an error.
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

        // An empty list counts as an error and shows the empty_txn text instead of the list.
        if (items.isEmpty()) {
            showMessage(getString(R.string.empty_txn), true)
            return
        }


        showMessage("", false)
        // Elements that are not RespReportRow are dropped: a three-item list with one other object
        // adds two rows.
        complaints.addAll(items.mapNotNull { it as? RespReportRow })
        // A new layout manager and adapter are set on every successful answer.
        binding.rvReport.layoutManager = LinearLayoutManager(this)

        val colorGroups = mutableMapOf<ActionGroup, SnackbarColor>()
        // map is used only for its side effect of copying each ActionColor.group entry into
        // colorGroups.
        ActionColor.group.map { colorGroups[it.key] = it.value }


        binding.rvReport.adapter = ReportAdapter(
            ScreenType.H2H_DEBIT_CREDIT, complaints,
            title = { r ->
                "${getString(R.string.ref_no)} : ${r.count}"
            }, colorGroups = colorGroups
        ) { _, _ -> }
    }

    /**
     * KEY_NOT_REM must be present and a Boolean, or the cast throws. When it is true, the id and
     * date are sent empty; otherwise both are read with toString, so a missing key is sent as the
     * text null.
     */
    fun loadFromExtras(extraData: HashMap<String, Any>) {
        if (extraData["KEY_NOT_REM"] as Boolean) {
            fetchComplaintStatus("", "")
        } else {
            val compDate = extraData["KEY_COMP_DT"].toString()
            val compId = extraData["KEY_COMP_ID"].toString()
            fetchComplaintStatus(compId, compDate)
        }
    }

    /** loadFromExtras under the name ComplaintStatusCallback hands the filter values to. */
    fun extractFromFilterSettings(extraData: HashMap<String, Any>) = loadFromExtras(extraData)

    fun fetchComplaintStatus(compId: String, compDate: String) {
        complaints.clear()
        // Values are put into the body as given: compId 45 with an empty date gives
        // <REQTYPE>CMS</REQTYPE><CID>45</CID><CDATE></CDATE>.
        val req = "<REQTYPE>CMS</REQTYPE><CID>$compId</CID><CDATE>$compDate</CDATE>"
        viewModel.callApi(this, requestBody = req, method = "GetComplaintStatus", urlType = ServiceType.SERVICE)
    }


    /**
     * Shows either the error text or the list, never both. An error text gets the no_data_emoji
     * string and a newline in front, while the success case blanks the text.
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
