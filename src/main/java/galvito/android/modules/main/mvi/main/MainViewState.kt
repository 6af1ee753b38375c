/*
 * Holds the main screen's trial countdown, one-shot trial-ending event, bottom navigation items
 * and loading flag.
 */
package galvito.android.modules.main.mvi.main

import com.galvito.core.mvi.SingleEvent
import com.galvito.mvi.base.State

data class MainViewState(
    val daysLeftInTrial: Int = 0,
    val trialEnding: SingleEvent<Unit>? = null,
    val bottomNavigationItems: List<MainBottomNavigationItem>? = null,
    val loading: Boolean = false
) : State
