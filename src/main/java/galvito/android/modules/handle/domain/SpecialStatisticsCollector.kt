/*
 * Adapts Store read responses to nullable entities by forwarding every response as its data, so
 * loading and error responses arrive downstream as null.
 */
package galvito.android.modules.handle.domain

import com.galvito.database.entities.statistic.StatisticEntity
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

class SpecialStatisticsCollector(private val collector: FlowCollector<StatisticEntity?>) : FlowCollector<StoreReadResponse<StatisticEntity>> {

    override suspend fun emit(value: StoreReadResponse<StatisticEntity>) {
        collector.emit(value.dataOrNull())
    }

}
