/*
 * Converts between the database sync-count entity and the app model, copying the three counts
 * unchanged in both directions.
 */
package galvito.android.modules.main.model.mapper

import com.galvito.database.entities.sync.DeviceSyncStatusEntity
import com.galvito.mobile_utils.mapper.Mapper
import galvito.android.modules.main.model.DeviceSyncStatus

object DeviceSyncStatusMapper : Mapper<DeviceSyncStatus, DeviceSyncStatusEntity> {

    override fun mapToSource(target: DeviceSyncStatus): DeviceSyncStatusEntity {
        // Arguments are positional, so the entity constructor must take parcels, tenants and users
        // in this order.
        return DeviceSyncStatusEntity(
            target.parcels,
            target.tenants,
            target.users
        )
    }

    override fun mapToTarget(source: DeviceSyncStatusEntity): DeviceSyncStatus {
        return DeviceSyncStatus(
            source.parcels,
            source.tenants,
            source.users
        )
    }

}
