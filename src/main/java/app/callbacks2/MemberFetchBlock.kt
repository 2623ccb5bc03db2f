package app.callbacks2

import com.ralvilio.activity.ParentActivity

/**
 * Suspend blocks of the member screens; [kind] selects the body. Kind 0 hands the stored members
 * to a two-argument callback as a name list and a member-code list, again whenever they change.
 */
class MemberFetchBlock(
    private val target: Any?,
    private val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> (target as ParentActivity).repository().observeItems().collect { members ->
                val names = ArrayList<String>()
                val ids = ArrayList<String>()
                for (member in members) {
                    // Shown as the member spinners show a member: firm name, then code in brackets.
                    names.add(member.firmName + " (" + member.memberCode + ")")
                    ids.add(member.memberCode)
                }
                (argument as (Any?, Any?) -> Any?)(names, ids)
            }
            else -> throw IllegalArgumentException("Unknown MemberFetchBlock kind $kind")
        }
        return Unit
    }
}
