package callbacks

import app.callbacks2.HomeCallback
import app.ui.UserSession
import com.ralvilio.activity.HomeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/**
 * Home screen collectors launched from HomeActivity.onCreate, chosen by kind: 0 keeps the wallet
 * header in step with the balance, 1 draws the earning chart from each earning list.
 */
class HomeCoroutine(
    private val activity: HomeActivity,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> UserSession.balanceState.collect(HomeCallback(activity, 0))
            else -> activity.menuItemsState.filterNotNull().collect(HomeCallback(activity, 1))
        }
    }
}
