/*
 * Passes the error to reportError and emits nothing into the receiving collector, so no page
 * follows the failure.
 */
package galvito.android.modules.handle.domain

import androidx.paging.PagingData
import com.galvito.reporting.crash.reportError
import galvito.android.modules.parcels.model.SelectItem
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PagingData<SelectItem>>.reportOverviewParcelsError(e: Throwable) =
        reportError(e)
