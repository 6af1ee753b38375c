/*
 * Keeps feature flags, parcel tags and couriers for the current development up to date from the
 * remote source, writing flags into FeatureFlags and the two lists into the local Room database.
 * fetchUpdates is the entry point: it cancels any earlier in-flight work by replacing the shared
 * CompositeDisposable, then starts three independent streams. Each stream does its network and
 * database work on an io thread and delivers results on the main thread. dispose cancels whatever
 * the latest fetchUpdates call started.
 */
package galvito.android.domain.services

import androidx.lifecycle.LifecycleObserver
import galvito.android.data.entities.room.entities.CourierEntity
import galvito.android.data.entities.room.entities.ParcelTagEntity
import galvito.android.data.repositories.FeatureRepository
import galvito.android.data.repositories.datasources.AppDatabase
import galvito.android.data.repositories.datasources.GalvitoDatasource
import galvito.android.data.store.persistence.PersistentStore
import galvito.android.domain.flags.FeatureFlags
import galvito.android.utils.logging.reportError
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeatureSyncService @Inject constructor(
    private val repo: FeatureRepository,
        private val appDatabase: AppDatabase,
        private val datasource: GalvitoDatasource,
        private val persistentStore: PersistentStore,
        private val featureFlags: FeatureFlags
    ) : LifecycleObserver {

    private var disposable = CompositeDisposable()

    fun fetchUpdates() {
        // A disposed CompositeDisposable immediately disposes anything added to it later, so a new
        // instance must replace it before the next subscriptions are added.
        disposable.dispose()
        disposable = CompositeDisposable()
        // A development id of 0 means no development is selected, so nothing is fetched.
        if (persistentStore.developmentId != 0) {
            disposable += fetchFeatureFlags()
                .subscribe({

                }, {
                    // Because fetchFeatureFlags ends in onErrorReturn, upstream failures are
                    // already reported there and arrive here as a success.
                    reportError(it)
                })
            disposable += fetchParcelTags()
            disposable += fetchCouriers()
        }
    }

    /**
     * Returns a Single that completes with Unit once the flags are applied, and reports errors
     * instead of emitting them.
     */
    fun fetchFeatureFlags(): Single<Unit> =
            repo
                .featureFlags
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // A null field in the response counts as false, so that feature is disabled.
                    featureFlags.setTenantManagementEnabled(it.manageRecipientsEnabled ?: false)
                    featureFlags.setOutboundEnabled(it.outboundEnabled ?: false)
                    featureFlags.setAdditionalParcelDetailsEnabled(it.additionalParcelDetails ?: false)
                }
                .map{}
                .onErrorReturn { reportError(it) }

    /**
     * The flatMap chain orders the steps as fetch, then wipe, then insert. If the fetch fails,
     * nothing is wiped or inserted.
     */
    private fun fetchParcelTags(): Disposable {
        return datasource
            .getParcelTags(persistentStore.developmentId)
                .flatMap { parcelTags ->
                    appDatabase
                            .parcelTagDao()
                            .wipe()
                            .toSingleDefault(Unit)
                            .flatMap {
                                // Runs only after wipe completes, so the table holds just this
                                // fetch's tags and none left from the previous fetch.
                                appDatabase.parcelTagDao()
                                        .insertX(parcelTags.map {
                                            ParcelTagEntity(
                                                        id = it.id,
                                                    name = it.name,
                                                    colour = it.colourHex,
                                                    developmentId = it.developmentId
                                                )
                                        })
                                        .toSingleDefault(Unit)
                            }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Timber.v("Parcel tags fetched")
                    },
                    {
                        reportError(it)
                    }
                )
    }

    private fun fetchCouriers(): Disposable {
        return datasource
            .getCouriers(persistentStore.developmentId)
                .flatMap { couriers ->
                    appDatabase
                            .courierDao()
                            .wipe()
                            .toSingleDefault(Unit)
                            .flatMap {
                                // Runs only after the courier table's wipe completes, mirroring
                                // the parcel tag flow.
                                appDatabase.courierDao()
                                        .addX(
                                            couriers.map {
                                                    CourierEntity(
                                                        id =  it.id ?: 0,
                                                        name =  it.name,
                                                        developmentId =  it.developmentId
                                                    )
                                            }
                                        )
                                        .toSingleDefault(Unit)
                            }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.v("Couriers fetched")
                }, {
                    reportError(it)
                })
    }

    /**
     * A later fetchUpdates still works after this because it installs a fresh CompositeDisposable.
     */
    fun dispose() {
        disposable.dispose()
    }
}
