/*
 * Clears a tenant's pending outbound work: first its queued requests and GDPR signature images,
 * then each of its parcels' queued requests and parcel images. Each database step reports and
 * swallows its own error, so one failed deletion does not stop later ones and the returned Single
 * ends in Unit rather than an error.
 */
package galvito.android.modules.sync.helper.outbound

import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.sync.EntityType
import com.galvito.reporting.crash.reportError
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Removes the queued requests and image requests of a tenant and of its parcels
 */
@Singleton
class RequestQueueCleanerHelper @Inject constructor(
    private val appDatabase: AppDatabase
) {
    /**
     * Parcels are fetched only after the tenant's removals finish; a failed parcel lookup is
     * reported and treated as no parcels.
     */
    fun cleanRequestQueue(tenantId: String) : Single<Unit> {return removeRequests(tenantId, EntityType.TENANT)
        .flatMap{
            appDatabase.parcelDao().getParcelByTenant(tenantId)
                    .onErrorReturn { reportError(it); listOf() }
                    .flatMap {
                        // Skipping zip on an empty list avoids RxJava 2 failing a zip that has no
                        // sources; otherwise all parcel removals are subscribed together, and Unit
                        // is emitted once every one has finished.
                        if (it.isEmpty()) Single.just(Unit)
                        else Single.zip(it.map{parcel: String -> removeRequests(parcel, EntityType.PARCEL)}) {Unit}
                    }
        }
        .onErrorReturn { reportError(it) }
    }

    /**
     * The first onErrorReturn lets the image cleanup run even when deleting the queue rows failed.
     */
    private fun removeRequests(entityId: String, entityType: EntityType) : Single<Unit>{
        return appDatabase.requestQueueDao().removeRequests(entityId, entityType)
                .toSingleDefault(Unit)
                .onErrorReturn { reportError(it) }
                .flatMap {
                    when(entityType){
                        EntityType.TENANT -> removeGdprRequests(entityId)
                        EntityType.SESSION -> removeSignatureRequests(entityId)
                        EntityType.PARCEL -> removeParcelImageRequests(entityId)
                        else -> Single.just(Unit)
                    }
                }
                .onErrorReturn { reportError(it) }
    }

    private fun removeGdprRequests(tenantId: String) : Single<Unit> {
        return appDatabase.imageQueueDao().removeGdprSignatures(tenantId)
            .toSingleDefault(Unit)
            .onErrorReturn { reportError(it) }
    }

    private fun removeSignatureRequests(sessionId: String) : Single<Unit> {
        return appDatabase.imageQueueDao().removeSessionSignatures(sessionId)
          .toSingleDefault(Unit)
          .onErrorReturn { reportError(it) }
    }

    private fun removeParcelImageRequests(parcelId: String) : Single<Unit> {
        return appDatabase.imageQueueDao().removeParcelImages(parcelId)
            .toSingleDefault(Unit)
            .onErrorReturn { reportError(it) }
    }
}
