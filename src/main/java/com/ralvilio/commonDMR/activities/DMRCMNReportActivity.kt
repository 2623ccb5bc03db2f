/*
 * Shows a money-transfer transaction report and fetches its rows from the API. onCreate binds the
 * views and reads the NavData extras that hold the filter values and the refund flag. It registers
 * a ReportCallback observer on the view model's responses, then sends the first request. The
 * filter button is wired to a second ReportCallback, and requestReport can be called again with
 * new filter extras. showMessage switches the screen between the error text and the list.
 */
package com.ralvilio.commonDMR.activities

import adapter.ClickListener
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import api.ServiceType
import app.dmr.beneficiary.ObserverAdapter
import app.dmr.beneficiary.ReportCallback
import app.menu.NavData
import app.misc.ViewFinder
import com.ralvilio.R
import com.ralvilio.activity.ParentActivity
import databinding.MyLedgerBinding
import viewmodel.ApiViewModel

class DMRCMNReportActivity : ParentActivity() {
    private var navData: NavData? = null
    lateinit var binding: MyLedgerBinding
    private val viewModel: ApiViewModel by viewModels()
    private var sptp = "";

    private val items = ArrayList<Any>()

    @JvmField var isRefund: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bind the layout's views; a missing one is reported by its resource name
        val view = layoutInflater.inflate(R.layout.activity_dmrcmnreport, null, false)
        // Each lookup sets missingId before it runs, so a null result falls through to the throw
        // with that view's name; the return inside the innermost branch is the only way to skip
        // the throw.
        var missingId = R.id.btnFilter
        val btnFilter = ViewFinder.findChildViewById<Button>(view, R.id.btnFilter)
        if (btnFilter != null) {
            val root = view as LinearLayout
            missingId = R.id.rvReport
            val rvReport = ViewFinder.findChildViewById<RecyclerView>(view, R.id.rvReport)
            if (rvReport != null) {
                missingId = R.id.tvError
                val tvError = ViewFinder.findChildViewById<TextView>(view, R.id.tvError)
                if (tvError != null) {
                    binding = MyLedgerBinding(root, btnFilter, rvReport, tvError)
                    setContentView(binding.root)

                    // From API 33 the typed getter is used, and older releases cast with as?.
                    // Either way a missing or wrong extra gives null, and the navData!! calls
                    // below then throw.
                    navData = if (Build.VERSION.SDK_INT >= 33) {
                        intent.getSerializableExtra("NAV_DATA", NavData::class.java)
                    } else {
                        intent.getSerializableExtra("NAV_DATA") as? NavData
                    }

                    setToolbarTitle("${navData!!.title}")

                    // KEY_IS_REFUND must be present and Boolean, or the cast throws. An absent
                    // SPTP becomes the text "null" because toString is called on a nullable value.
                    isRefund = navData!!.extras["KEY_IS_REFUND"] as Boolean
                    sptp = navData!!.extras["SPTP"].toString()

                    viewModel.responseData.observe(this, ObserverAdapter(ReportCallback(this, 0), 2))
                    requestReport(navData!!.extras)

                    //ui
                    binding.btnFilter.setOnClickListener(ClickListener(1, ReportCallback(this, 1)))
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Builds a DMRTRP request from the six filter extras and sends it. A key that is absent gives
     * the literal text "null" in its tag, so a missing KEY_SENDER yields <SMN>null</SMN>.
     */
    fun requestReport(extraData: HashMap<String, Any?>) {

        val fd = extraData["KEY_FROM_DT"].toString();
        val td = extraData["KEY_TO_DT"].toString();
        val sts = extraData["KEY_STATUS"].toString();
        val sm = extraData["KEY_SENDER"].toString();
        val trnId = extraData["KEY_TRN_NO"].toString();
        val rm = extraData["KEY_RECIPIENT"].toString();


        var status = sts;
        // In refund mode the status filter is forced to -2 whatever KEY_STATUS holds, so
        // KEY_STATUS "1" is still sent as <ST>-2</ST>.
        if (isRefund) {
            status = "-2"
        }

        items.clear()

        // ACNO is always sent empty.
        val reqXML =
            "<REQTYPE>DMRTRP</REQTYPE><SMN>${sm}</SMN><RMN>${rm}</RMN><FDT>${fd}</FDT><TDT>${td}</TDT>" +
                    "<ST>${status}</ST><SPTP>$sptp</SPTP><TRNID>${trnId}</TRNID><ACNO></ACNO>"

        viewModel.request(this@DMRCMNReportActivity, reqXML,"DMRCMN_TransactionReport",ServiceType.APP)


    }


    /**
     * The two panes are exclusive: an error shows tvError with the no-data emoji line above the
     * message and hides the list. Otherwise the list is shown and the text is hidden.
     */
    fun showMessage(msg: String, isError: Boolean) {
        if (isError) {
            binding.tvError.visibility = View.VISIBLE
            binding.rvReport.visibility = View.GONE
            binding.tvError.text = "${getString(R.string.no_data_emoji)}\n${msg}"
        } else {
            binding.tvError.visibility = View.GONE
            binding.rvReport.visibility = View.VISIBLE
            binding.tvError.text = msg
        }
    }

    /** The listed rows (items) under the name the report callback fills them by. */
    @JvmField val reportList: ArrayList<Any> = items

    /** The service type the filter dialog passes on. */
    val filterParams: String
        get() = sptp

    /** requestReport with the filters the filter dialog returns (ReportCallback 2). */
    fun loadReport(extraData: HashMap<String, Any?>) = requestReport(extraData)

    companion object {
        const val REQUEST_CODE_DEFAULT = 0
    }
}
