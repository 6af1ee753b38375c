/*
 * Sends the throwable to reportError without emitting. The collector receiver lets it be called
 * wherever such a collector is in scope.
 */
package galvito.android.modules.handle.domain

import androidx.paging.PagingData
import com.galvito.reporting.crash.reportError
import galvito.android.modules.parcels.model.SelectItem
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PagingData<SelectItem>>.reportPageParcelsError(throwable: Throwable) =
        reportError(throwable)
