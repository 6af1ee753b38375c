/*
 * Hands the flow and this fragment to arrivalTabFragmentObserveStateDefault3Block inside a
 * coroutine scoped to the owner's lifecycle.
 */
package galvito.android.modules.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun ArrivalTabFragment.collectOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<*>,
) {
    // Cancels the block when the owner drops below state and restarts it on return, suspending
    // until the owner is destroyed.
    owner.repeatOnLifecycle(state) {
        arrivalTabFragmentObserveStateDefault3Block(flow, this@collectOnLifecycle)
    }
}
