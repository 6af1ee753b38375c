/*
 * Runs a parcel history search through the repository and turns each returned row into an
 * OfflineHistoryItem. searchHistory converts the search options into the repository's separate
 * filter and sort arguments. It then maps every emitted page, which leaves paging and loading to
 * the repository's flow.
 */
package galvito.android.modules.history.domain.offline

import androidx.paging.PagingData
import androidx.paging.map
import com.galvito.sync.date.DateUtils
import galvito.android.data.repositories.ParcelRepository
import galvito.android.domain.model.SortDirectionModel
import galvito.android.modules.history.model.ParcelHistorySearchModel
import galvito.android.modules.history.model.ParcelHistorySearchStatusModel
import galvito.android.modules.history.model.offline.OfflineHistoryItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class OfflineHistoryInteractor @Inject constructor(private val parcelRepository: ParcelRepository) {

    /**
     * Date bounds pass through unchanged. Each status becomes its own flag, true only when
     * options.statues contains it, so an empty set passes held = false and collected = false. asc
     * is true only for ASC, and any other direction passes false.
     */
    fun searchHistory(query: String, options: ParcelHistorySearchModel): Flow<PagingData<OfflineHistoryItem>> {
        // The outer map runs on each PagingData the flow emits. The inner paging map converts rows
        // as their pages load, so rows are never collected into one list.
        return parcelRepository
            .pageHistory(
                query = query,
                checkedInFrom = options.checkedInFromMilliUtc,
                checkedInTo = options.checkedInToMilliUtc,
                checkedOutFrom = options.checkedOutFromMilliUtc,
                checkedOutTo = options.checkedOutToMilliUtc,
                held = options.statues.contains(ParcelHistorySearchStatusModel.HELD),
                collected = options.statues.contains(ParcelHistorySearchStatusModel.COLLECTED),
                sortBy = options.sortedBy,
                asc = options.sort == SortDirectionModel.ASC,
            )
            .map { pagingData ->
                pagingData.map {
                    // A null room becomes an empty string. lastUpdated and pickedUp are
                    // converted to local time; pickedUp stays null until set.
                    OfflineHistoryItem(
                        sessionId = it.sessionId,
                        tenantId = it.tenantId,
                        firstName = it.firstName,
                        lastName = it.lastName,
                        room = it.room ?: "",
                        count = it.count,
                        lastUpdated = with(DateUtils) { it.lastUpdated.toLocalDateTime() },
                        pickedUp = it.pickedUp?.let { pickedUp -> with(DateUtils) { pickedUp.toLocalDateTime() } }
                    )
                }
            }
    }

}
