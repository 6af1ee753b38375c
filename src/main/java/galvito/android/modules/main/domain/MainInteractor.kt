/*
 * Derives main-screen state from the local database and stored sync dates: the current building's
 * name, billing-based access effects and a combined sync status. Each billing method reads the
 * billing record once and wraps its flags in a MainEffect, treating a missing record as
 * unrestricted. syncStatus pairs the account's outbound sync flag with a polling loop that checks
 * how recent the stored parcel and tenant sync dates are.
 */
package galvito.android.modules.main.domain

import com.galvito.database.database.AppDatabase
import com.galvito.mobile_utils.extension.capital
import com.galvito.security.store.PersistentStore
import com.galvito.store.preference.SharedPreferencesHelper
import com.galvito.sync.date.DateUtils
import galvito.android.modules.handoff.mvi.HandoffMode
import galvito.android.modules.main.model.SyncStatus
import galvito.android.modules.main.mvi.main.MainEffect
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class MainInteractor @Inject constructor(
    private val database: AppDatabase,
    private val sharedPref: SharedPreferencesHelper,
    private val persistentStore: PersistentStore,
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * Yields an empty string when no site matches persistentStore.developmentId or its name is
     * null; distinctUntilChanged drops repeats caused by changes to other sites.
     */
    fun buildingName(): Flow<String> = database.siteDao().sitesFlow().map { sites ->
        sites.firstOrNull { it?.id == persistentStore.developmentId }?.name?.capital() ?: ""
    }.distinctUntilChanged()

    suspend fun determineTrialStatus(): MainEffect {
        delay(2000L)
        val permissions = database.billingDao().getBilling()
        val days = permissions?.daysLeftInTrial
        // A trial is active only with a record, no manual override and a non-negative day count,
        // so 0 days left is still active and -1 is not; daysLeft falls back to 0 when unknown.
        val trialActive = permissions != null && !permissions.manualOverride && days != null && days >= 0
        return MainEffect.DeterminedTrialStatus(isTrial = trialActive, daysLeft = days ?: 0)
    }

    suspend fun determineArrivalStatus(tenantId: String? = null, mode: HandoffMode?): MainEffect {
        val permissions = database.billingDao().getBilling()
        val limitAccess = permissions?.limitInboundParcelsScanning ?: false
        // Overdue when grace days are zero or fewer; a missing record or null grace days gives
        // false.
        val overdue = permissions?.daysLeftInGracePeriod?.let { it <= 0 } ?: false
        return MainEffect.ProcessedOpenArrival(limitAccess, overdue, tenantId, mode)
    }

    suspend fun determineOutboundStatus(): MainEffect {
        val permissions = database.billingDao().getBilling()
        val limitAccess = permissions?.limitOutboundParcelsScanning ?: false
        val overdue = permissions?.daysLeftInGracePeriod?.let { it <= 0 } ?: false
        return MainEffect.ProcessedOpenOutbound(limitAccess, overdue)
    }


    /**
     * flatMapLatest cancels and restarts the polling loop whenever the account sync status
     * changes. Outbound and inbound both unsynced maps to UNSYNCED, before the single-side cases.
     */
    fun syncStatus(): Flow<SyncStatus> =
        database.accountDao().getSyncStatusFlow().distinctUntilChanged().flatMapLatest { syncStatus ->
            inboundSyncStatusFlow().map { inboundSynced ->
                when {
                    inboundSynced && (syncStatus?.isOutboundSynced() == true) -> SyncStatus.SYNCED
                    inboundSynced.not() && (syncStatus?.isOutboundSynced() == true).not() -> SyncStatus.UNSYNCED
                    // Reached only when outbound is synced, so only the inbound side is behind.
                    inboundSynced.not() -> SyncStatus.PARTIAL_INBOUND
                    (syncStatus?.isOutboundSynced() == true).not() -> SyncStatus.PARTIAL_OUTBOUND
                    else -> SyncStatus.UNSYNCED
                }
            }
        }



    private fun inboundSyncStatusFlow(): Flow<Boolean> =
        flow {
            // Loops until the collector is cancelled, which flatMapLatest does on each account
            // status change; emits once every SYNC_DELAY.
            while (true) {
                val parcels = DateUtils.getInstant(sharedPref.getString("param_synced_parcel_date"))?.toEpochMilli()
                val tenants = DateUtils.getInstant(sharedPref.getString("param_synced_tenant_date"))?.toEpochMilli()
                val synchronized = when {
                    parcels == null && tenants == null -> false
                    else -> {
                        val current = DateUtils.instant.toEpochMilli()
                        // A missing date becomes 0, so its age exceeds SYNC_EXPIRE and the result
                        // is false; e.g. parcels synced 30 s ago and tenants 70 s ago also gives
                        // false.
                        val tenantsTime = tenants ?: 0L
                        val parcelsTime = parcels ?: 0L
                        (current - parcelsTime) < SYNC_EXPIRE && (current - tenantsTime) < SYNC_EXPIRE
                    }
                }
                emit(synchronized)
                delay(SYNC_DELAY)
            }
        }

    /**
     * Both values are milliseconds: a 10 s poll interval and a 60 s freshness window.
     */
    companion object {
        const val SYNC_DELAY: Long = 10000
        const val SYNC_EXPIRE: Long = 60000
    }
}
