/*
 * Shows each count from the flow in statParcelsExpected, but only while the owner is at least in
 * the given state.
 */
package galvito.android.modules.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun ArrivalTabFragment.collectParcelsExpected(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Number>,
) {
    owner.repeatOnLifecycle(state) {
        // If a newer count arrives before an update finishes, collectLatest cancels that update,
        // and toInt drops any fraction, so 4.7 shows as "4".
        flow.collectLatest { count ->
            binding.statParcelsExpected.setStatistic(count.toInt().toString())
        }
    }
}
