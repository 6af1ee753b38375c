/*
 * Immutable history state; only multimailroomEnabled must be given, and the other fields have
 * defaults.
 */
package galvito.android.modules.history.mvi

import com.galvito.mvi.base.State

data class HistoryState(
    val multimailroomEnabled: Boolean,
    val query: HistoryQuery = HistoryQuery(),
    val loading: Boolean = false
) : State
