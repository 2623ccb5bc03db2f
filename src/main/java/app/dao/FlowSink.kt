package app.dao

import app.menu.MemberEntity
import com.ralvilio.activity.TopTransMemDebActivity
import com.ralvilio.activity.VoucherEntryActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the rows a stored-data flow emits and hands each list to [target]. Kinds 0 and 4 pass
 * it to a callback (a one-argument function); kinds 8 and 10 show the first member row as the
 * member details of the top-up/debit (8) or voucher entry (10) screen.
 */
class FlowSink(private val kind: Int, private val target: Any?) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0, 4 -> (target as (Any?) -> Any?)(value)
            8 -> {
                val member = (value as List<MemberEntity>).firstOrNull() ?: return
                val activity = target as TopTransMemDebActivity
                activity.binding.tvMemDetails.text = activity.binding.spMember.makeMemberDetails(member, activity.resources)
            }
            10 -> {
                val member = (value as List<MemberEntity>).firstOrNull() ?: return
                val activity = target as VoucherEntryActivity
                activity.binding.detailsText.text = activity.binding.memberSpinner.makeMemberDetails(member, activity.resources)
            }
            else -> throw IllegalArgumentException("Unknown FlowSink kind $kind")
        }
    }
}
