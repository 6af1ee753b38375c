/*
 * Exposes a Store read-response flow as nullable statistic entities. Each collect wraps the
 * downstream collector in a SpecialStatisticsCollector and only then starts collecting upstream.
 */
package galvito.android.modules.handle.domain

import com.galvito.database.entities.statistic.StatisticEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

class SpecialStatisticsFlow(private val flow: Flow<StoreReadResponse<StatisticEntity>>) : Flow<StatisticEntity?>  {

    override suspend fun collect(collector: FlowCollector<StatisticEntity?>) {
        flow.collect(SpecialStatisticsCollector(collector))
    }

}
