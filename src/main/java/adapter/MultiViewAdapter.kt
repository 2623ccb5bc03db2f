/*
 * Backs a RecyclerView with one of five row kinds, fixed by whichever constructor built the
 * adapter and stored in viewType. Each constructor fills the untyped context and data fields.
 * onCreateViewHolder, onBindViewHolder and getItemCount all switch on viewType and cast those
 * fields back to the list and holder types that kind expects. Kinds 0 to 3 read their rows from
 * data, while kind 4 keeps its image URLs in context and the hosting activity in data. Clicks and
 * checkbox changes go to listener objects built per bind with the holder, item or adapter, so
 * their effects live outside this class.
 */
package adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseRecyclerAdapter
import app.base.ItemViewHolder
import app.callback2.NpReportViewHolder
import app.click.UpiAtmClickListener
import app.dmr.beneficiary.MultiActionLambda
import app.menu.AmountOption
import app.model.LinearRowItem
import app.model.NpReportItem
import app.row.CheckChangeListener
import app.row.LinearRowViewHolder
import app.util.JsonUtils
import app.viewholder.CheckedAmountViewHolder
import app.viewholder.ImagePagerViewHolder
import com.bumptech.glide.Glide
import com.ralvilio.R
import com.ralvilio.activity.ParentActivity
import com.nornenix.MainActivity
import com.nornenix.NPOtherSerreport

class MultiViewAdapter : BaseRecyclerAdapter {
    /**
     * Set once by a constructor to a value from 0 to 4 and never changed afterwards; any value
     * other than 0 to 3 falls into the image pager branches.
     */
    val viewType: Int
    /**
     * Holds an activity or other Context for kinds 0 to 3, but the list of image URLs for kind 4,
     * so what it means depends on viewType.
     */
    var context: Any? = null
    /**
     * The row list for kinds 0 to 3, or the hosting ParentActivity for kind 4; every cast below
     * assumes the pairing that the constructor set.
     */
    var data: Any? = null
    // ── 0: UPI/ATM ────────────────────────────────────────────────────────────
    constructor() : super() {
        // This form leaves context and data null, so getItemCount returns 0 until data is
        // assigned, and context must be set before any holder is created.
        viewType = 0
    }
    /**
     * The inflater's context comes from the context field for kinds 0 and 1, from the parent for
     * kinds 2 and 3, and from the activity in data for kind 4.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder = when (viewType) {
        0 -> {
            val v = LayoutInflater.from(context as Context)
                .inflate(R.layout.adapter_upi_atm, parent, false)
            UpiAtmViewHolder(this, v)
        }
        1 -> {
            val v = LayoutInflater.from(context as NPOtherSerreport)
                .inflate( R.layout.serlistrpt_npcustom_row, parent, false)
            // Child views are looked up once here, so each bind only assigns text to them.
            NpReportViewHolder(v).apply {
                tranIdView     = v.findViewById(R.id.nps_tranid)
                trnDateView    = v.findViewById(R.id.nps_trndate)
                amountView     = v.findViewById(R.id.nps_trn_amount)
                custNoView     = v.findViewById(R.id.nps_tcusno)
                statusView     = v.findViewById(R.id.nps_trnstatus)
                statusMsgView  = v.findViewById(R.id.nps_trnstmsg)
                userNameView   = v.findViewById(R.id.nps_trnsername)
                serTypeView    = v.findViewById(R.id.nps_tsertype)
                proIdView      = v.findViewById(R.id.nps_tproid)
                serIdView      = v.findViewById(R.id.nps_tserid)
                oprIdView      = v.findViewById(R.id.nps_toprid)
                showButton     = v.findViewById(R.id.nps_btn_show)
            }
        }
        2 -> {
            val v = LayoutInflater.from(parent.context)
                .inflate( R.layout.np_linearlayout_row, parent, false)
            LinearRowViewHolder(v).apply {
                itemText  = v.findViewById(R.id.item_text)
                itemImage = v.findViewById(R.id.item_image)
                rowView   = v
            }
        }
        3 -> {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_checked_amt, parent, false)
            CheckedAmountViewHolder(v)
        }

        else -> {
            val v = LayoutInflater
                .from(data as ParentActivity)
                    .inflate(R.layout.item_image_pager, parent, false)
            ImagePagerViewHolder(v).apply {
                imageView = v.findViewById(R.id.imageViewPager)
            }
        }
    }
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (viewType) {
        0 -> {
            val h = holder as UpiAtmViewHolder
            val item = (data as ArrayList<UpiAtmItem>)[position]
            // Views are tagged by role with a prefix and the row position through
            // JsonUtils.setIdTag; copyView below is tagged directly in the same style, e.g.
            // value_3 at position 3.
            JsonUtils.setIdTag("single_", position, h.tidView)
            JsonUtils.setIdTag("single_", position, h.typeView)
            JsonUtils.setIdTag("ignore_", position, h.amountView)
            JsonUtils.setIdTag("label_", position, h.label1)
            JsonUtils.setIdTag("label_", position, h.label2)
            JsonUtils.setIdTag("label_", position, h.label3)
            JsonUtils.setIdTag("label_", position, h.label4)
            JsonUtils.setIdTag("label_", position, h.label5)
            JsonUtils.setIdTag("label_", position, h.label6)
            JsonUtils.setIdTag("label_", position, h.label7)
            JsonUtils.setIdTag("status_", position, h.statusView)
            JsonUtils.setIdTag("value_", position, h.txnView)
            JsonUtils.setIdTag("value_", position, h.dateView)
            JsonUtils.setIdTag("value_", position, h.noteView)
            JsonUtils.setIdTag("value_", position, h.refView)
            JsonUtils.setIdTag("value_", position, h.bankView)
            JsonUtils.setIdTag("value_", position, h.mobileView)
            h.copyView.tag = "value_$position"

            val tid    = item.tid
            val status = item.status
            val note   = item.note

            // Amount shown with two decimals; unparsable text is shown as is
            val rawAmount = item.amount
            // A null or empty amount gives 0.00 and "12.5" gives 12.50, while "abc" throws
            // NumberFormatException and is shown unchanged.
            val amount = if (rawAmount == null) {
                "0.00"
            } else {
                try {
                    if (rawAmount.isEmpty()) "0.00" else String.format("%.2f", rawAmount.toDouble())
                } catch (e: NumberFormatException) {
                    rawAmount
                }
            }

            h.tidView.text    = "TID: $tid"
            h.amountView.text = "₹ $amount"
            h.txnView.text    = "${item.txnId}"
            h.dateView.text   = "${item.date}"
            h.typeView.text   = "Type: ${item.type}"
            h.noteView.text   = note.ifEmpty { "N/A" }
            h.refView.text    = "${item.ref}"
            h.bankView.text   = "${item.bank}"
            h.mobileView.text = "${item.mobile}"
            h.copyView.text   = "${item.copy}"

            // The bar colour comes from the holder and the label from statusText, so both follow
            // the same status code.
            h.statusBar.setBackgroundColor(h.statusColor(status))
            h.statusView.text = statusText(this, status)
            // A fresh listener gets this holder and item, so a recycled button acts on the row it
            // currently shows.
            h.actionButton.setOnClickListener(UpiAtmClickListener(2, h, item))
        }
        1 -> {
            val holder1 = (holder as NpReportViewHolder)
            val showButton = holder1.showButton
            val report = (data as ArrayList<NpReportItem>)[position]
            holder1.amountView.text    = report.amount
            holder1.tranIdView.text    = report.tranId
            holder1.trnDateView.text   = report.trnDate
            holder1.custNoView.text    = report.custNo
            holder1.statusView.text    = report.status
            holder1.statusMsgView.text = report.statusMsg
            holder1.serIdView.text     = report.serId
            holder1.proIdView.text     = report.proId
            holder1.userNameView.text  = report.userName
            holder1.serTypeView.text   = report.serType
            holder1.oprIdView.text     = report.oprId
            // Only an exact, case-sensitive "Success" shows the button, so "success" hides it.
            // Both branches set visibility because a recycled holder keeps whatever the previous
            // row left.
            if (report.status.equals("Success", ignoreCase = false)) {
                showButton.visibility = View.VISIBLE
            } else {
                showButton.visibility = View.GONE
            }
            // The handler is rebuilt on every bind so the button refers to this position's report.
            showButton.setOnClickListener(ClickHandler(4, this, report))
        }
        2 -> {
            val holder = holder as LinearRowViewHolder
            // Rows here are text with an icon resource, and each bind attaches a new row click
            // handler carrying the item.
            val item = (data as ArrayList<LinearRowItem>)[position]
            holder.itemText.text = item.text
            holder.itemImage.setImageResource(item.iconRes)
            Log.e( "TAG", "onBindViewHolder: " +item.text )

            holder.rowView.setOnClickListener(
                ClickHandler( 15,item,this )
            )
        }
        3 -> {
            val checkedAmountViewHolder = holder as CheckedAmountViewHolder
            val item = (data as ArrayList<AmountOption>)[position]
            // The title and amount share one text, e.g. title "Plan" and amount 99 show as Plan ₹
            // 99.
            checkedAmountViewHolder.amountText.text = "${item.title} ₹ ${item.amount}"
            val checkBox = checkedAmountViewHolder.checkBox
            // Listener is detached so that restoring the state does not fire it
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = item.checked
            // The new listener carries this row's AmountOption, not the one the recycled checkbox
            // last held.
            checkBox.setOnCheckedChangeListener(CheckChangeListener(1, item, this))
        }

        else -> {
            val h       = holder as ImagePagerViewHolder
            // For kind 4 the URL list sits in context and is read by position, with data cast back
            // to the activity that Glide is bound to.
            val imgRes  = (context as List<String>)[position]
            val activity = data as ParentActivity

            // Glide fetches the URL into the pager image and shows ic_placeholder both while
            // loading and when the load fails.
            Glide.with(activity)
                .load(imgRes)
                .error( activity.getDrawable( R.drawable.ic_placeholder) )
                .placeholder( activity.getDrawable( R.drawable.ic_placeholder ) )
                .into(h.imageView)
        }
        }
    }
    /**
     * Only kind 0 tolerates null data and returns 0 for it; the other kinds cast without a null
     * check.
     */
    override fun getItemCount(): Int = when (viewType) {
        0 -> (data as ArrayList<UpiAtmItem>?)?.size ?: 0
        1 -> (data as ArrayList<NpReportItem>).size
        2 -> (data as ArrayList<LinearRowItem>).size
        3 -> (data as ArrayList<AmountOption>).size

        else -> (context as List<String>).size
    }

    companion object {
        /**
         * Codes are compared ignoring case. "1" maps to Success, "0" to Accepted, "4" to Pending /
         * Hold and "2" to Failed. Null gives Unknown, and any other value, e.g. "7", gives Unknown
         * 7.
         */
        fun statusText(adapter: MultiViewAdapter, status: String?): String = when {
            status == null              -> "Unknown"
            status.equals("1", true)    -> "Success"
            status.equals("0", true)    -> "Accepted"
            status.equals("4", true)    -> "Pending / Hold"
            status.equals("2", true)    -> "Failed"
            else                        -> "Unknown $status"
        }
    }

    /**
     * Kind 1 shows report rows and keeps the report screen as context, which onCreateViewHolder
     * casts back for inflation.
     */
    constructor(data: ArrayList<NpReportItem?>, context: NPOtherSerreport) : super() {
        this.viewType = 1
        this.context = context
        MainActivity()
        this.data = data
    }

    /**
     * Kind 2 shows text and icon rows; the inflater uses the parent's context rather than this
     * stored activity.
     */
    constructor( context: MainActivity, data:   ArrayList<LinearRowItem> ) : super() {
        this.viewType = 2
        this.context  = context
        this.data     = data
    }

    /**
     * Kind 3 shows checkable amount options. The MultiActionLambda is stored as context, but
     * inflation uses the parent's context.
     */
    constructor(data: ArrayList<out AmountOption?>, context: MultiActionLambda) : super() {
        this.viewType = 3
        this.data = data
        this.context = context
    }

    constructor(data: ParentActivity) : super() {
        this.viewType = 4
        // The service path is cut from the base address, leaving the site root that the slider
        // image paths are joined onto.
        val mainApplication = "https://www.rechargeportal.example/mRechargeWSA/".replace("/mRechargeWSA/", "")
        // Four slider URLs are built in the order 011, 013, 014, 012, which becomes the page order
        // and the item count of the pager.
        this.context = listOf(
            JsonUtils.joinPath(mainApplication, "/Web/Images/Front/slider/011.jpg"),
            JsonUtils.joinPath(mainApplication, "/Web/Images/Front/slider/013.jpg"),
            JsonUtils.joinPath(mainApplication, "/Web/Images/Front/slider/014.jpg"),
            JsonUtils.joinPath(mainApplication, "/Web/Images/Front/slider/012.jpg")
        )
        this.data = data
    }
}
