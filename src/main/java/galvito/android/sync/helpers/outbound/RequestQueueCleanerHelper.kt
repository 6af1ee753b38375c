/*
 * Clears pending sync work for a tenant. Its own request-queue rows and GDPR signature images go
 * first, then the request rows and queued images of each of its parcels. Every step reports and
 * swallows its errors, so cleanRequestQueue emits Unit and one failed step does not stop the ones
 * after it.
 */
package galvito.android.sync.helpers.outbound

import galvito.android.data.entities.room.entities.EntityType
import galvito.android.data.repositories.datasources.AppDatabase
import galvito.android.utils.logging.reportError
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RequestQueueCleanerHelper @Inject constructor(
    private val appDatabase: AppDatabase,
) {

    fun cleanRequestQueue(tenantId: String): Single<Unit> {
        // The tenant's rows are removed before its parcels are looked up, and the removals for the
        // parcels run together through Single.zip.
        return removeRequests(tenantId, EntityType.TENANT)
            .flatMap {
                // If the parcel lookup fails, the error is reported and an empty list is used
                // instead, so the tenant cleanup still ends with Unit.
                appDatabase.parcelDao()
                    .getParcelByTenant(tenantId)
                    .onErrorReturn {
                        reportError(it)
                        return@onErrorReturn listOf()
                    }
                    .flatMap {
                        // With an empty parcel list, RxJava's Single.zip signals
                        // NoSuchElementException, so an empty list emits Unit directly.
                        if (it.isEmpty()) Single.just(Unit)
                        else Single.zip(it.map { removeRequests(it, EntityType.PARCEL) }, { _ -> })
                    }
            }
            .onErrorReturn {
                reportError(it)
            }
    }

    private fun removeRequests(entityId: String, entityType: EntityType): Single<Unit> {
        return appDatabase.requestQueueDao()
            .removeRequests(entityId, entityType)
            .toSingleDefault(Unit)
            .onErrorReturn {
                reportError(it)
            }
            .flatMap {
                when (entityType) {
                    EntityType.TENANT -> removeGdprRequests(entityId)
                    EntityType.SESSION -> removeSignatureRequests(entityId)
                    EntityType.PARCEL -> removeParcelImageRequests(entityId)
                    else -> Single.just(Unit)
                }
            }
            .onErrorReturn {
                reportError(it)
            }
    }

    private fun removeGdprRequests(tenantId: String): Single<Unit> {
        return appDatabase.imageQueueDao()
            .removeGdprSignatures(tenantId)
            .toSingleDefault(Unit)
            .onErrorReturn {
                reportError(it)
            }
    }

    private fun removeSignatureRequests(sessionId: String): Single<Unit> {
        return appDatabase.imageQueueDao()
            .removeSessionSignatures(sessionId)
            .toSingleDefault(Unit)
            .onErrorReturn {
              reportError(it)
            }
    }

    private fun removeParcelImageRequests(parcelId: String): Single<Unit> {
        return appDatabase.imageQueueDao()
            .removeParcelImages(parcelId)
            .toSingleDefault(Unit)
            .onErrorReturn {
                reportError(it)
            }
    }
}
