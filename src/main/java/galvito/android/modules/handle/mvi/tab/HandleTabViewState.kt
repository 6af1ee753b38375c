/*
 * Handle tab state; dropoffEnabled stays false until a Setup effect replaces it.
 */
package galvito.android.modules.handle.mvi.tab

import com.galvito.mvi.base.State

data class HandleTabViewState(
    val dropoffEnabled: Boolean = false,
) : State
