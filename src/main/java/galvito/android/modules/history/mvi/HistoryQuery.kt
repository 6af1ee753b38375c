/*
 * Pairs history search text with filter options, both defaulting when omitted.
 */
package galvito.android.modules.history.mvi

import galvito.android.modules.history.model.ParcelHistorySearchModel

data class HistoryQuery(
    val filter: String = "",
    var options: ParcelHistorySearchModel = ParcelHistorySearchModel()
)
