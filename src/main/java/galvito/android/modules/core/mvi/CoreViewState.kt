/*
 * Core screen state: ready starts false, and navigation starts as an empty SingleEvent.
 */
package galvito.android.modules.core.mvi

import androidx.navigation.NavDirections
import com.galvito.core.mvi.SingleEvent
import com.galvito.mvi.base.State

data class CoreViewState(
    val ready: Boolean = false,
    val navigation: SingleEvent<NavDirections> = SingleEvent()
) : State
