package com.ralvilio.activity

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapter.LoadingIndicator
import app.ui.ScreenType

/** The rows of the report lists under the names the Kotlin screens use. */
typealias RespLedger = app.menu.LedgerRow
typealias RespDLedger = app.menu.LedgerRow
typealias RespReportRow = app.menu.ComplaintModel

/**
 * The report list of the Kotlin screens: each row is drawn by the app's report adapter
 * (LoadingIndicator, ledger rows for the ledger types, complaints otherwise), with the title the
 * screen makes above the row's own (the ledger's particulars, the complaint's type), the status
 * coloured by colorGroups when given, and a tap handed to onClick.
 */
class ReportAdapter<T>(
    @JvmField val type: ScreenType,
    @JvmField val rows: List<T>,
    @JvmField val title: (T) -> String,
    @JvmField val colorGroups: Map<ActionGroup, SnackbarColor>?,
    @JvmField val onClick: (Int, T) -> Unit
) : RecyclerView.Adapter<LoadingIndicator.RowHolder>() {

    private var rowAdapter: LoadingIndicator? = null

    private fun rowAdapter(parent: ViewGroup): LoadingIndicator {
        val mode = when (type) {
            ScreenType.LEDGER, ScreenType.MEM_LEDGER, ScreenType.DISC_LEDGER -> 2
            else -> 1
        }
        return rowAdapter ?: LoadingIndicator(parent.context as AppCompatActivity, rows, mode).also { rowAdapter = it }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadingIndicator.RowHolder =
        rowAdapter(parent).onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: LoadingIndicator.RowHolder, position: Int) {
        val row = rows[position]
        rowAdapter!!.onBindViewHolder(holder, position)
        holder.tvTitle.text = "${title(row)}\n${holder.tvTitle.text}"
        val color = ActionGroup.of(holder.tvStatus.text)?.let { colorGroups?.get(it) }
        if (color != null) {
            holder.tvStatus.setTextColor(holder.itemView.context.getColor(color.colorRes))
        }
        holder.itemView.setOnClickListener { onClick(holder.adapterPosition, row) }
    }

    override fun getItemCount(): Int = rows.size
}
