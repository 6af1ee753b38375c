package galvito.android.sync

import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.sync.RequestQueueEntity
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.database.entities.tenant.TenantTypeEntity
import com.google.gson.JsonObject
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.testing.BackendApi
import galvito.android.testing.appSingleton
import galvito.android.testing.signIn
import galvito.android.testing.waitUntil
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.time.Instant
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric

/** Signs in nora (site 101) through the app's screens and waits for the loops' first pass. */
internal fun signedInAtSite101() {
    Robolectric.buildActivity(CoreActivity::class.java).setup().get().signIn()
    waitUntil("the first inbound pass", 30_000) { inDb { it.parcelDao().entityExits("p-101-amelia-1") } }
}

/** Runs [query] on the app's database off the main thread (Room refuses the main thread). */
internal fun <T : Any> inDb(query: (AppDatabase) -> T): T =
    Single.fromCallable { query(appSingleton()) }.subscribeOn(Schedulers.io()).blockingGet()

internal fun <T : Any> Single<T>.await(): T = subscribeOn(Schedulers.io()).blockingGet()

/** The app's outbound request queue. */
internal fun queued(): List<RequestQueueEntity> = inDb { it.requestQueueDao().getQueuedRequestsStream().blockingFirst() }

internal fun recipient(id: String, room: String) = TenantEntity(
    id = id, firstName = "Quentin", lastName = "Probe", alias = null, type = TenantTypeEntity.RESIDENT,
    email = "$id@mail.example", phone = null, developmentID = 101, room = room, notificationOptions = 0,
    recordModified = Instant.now()
)

internal fun parcel(id: String, tenantId: String) = ParcelEntity(
    id = id, tenantId = tenantId, source = null, courier = "DPD", mailroomLocation = null, loggedIn = Instant.now(),
    sessionID = "s-$id", data = "JD$id", data2 = null, data3 = null, trackingNumber = null, po = null, notes = null,
    collectionNotes = null, size = null, tags = null, loggingMode = null, collectionMode = null, photo = null,
    loggedInBy = null, loggedOutBy = null, secureCollection = null, pickedUp = null, previousDevelopmentId = null,
    sender = null, handler = null, action = null, excluded = false, recordModified = Instant.now()
)

/** A record of site 101 at the backend replacement ("tenants" or "parcels"), or null. */
internal fun backendRecord(kind: String, id: String): JsonObject? =
    BackendApi().get(if (kind == "parcels") "api/v3_1/parcels/get_update?development_id=101" else "api/v3/tenants/get_update?development_id=101")
        .asJsonObject["Elements"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["Id"].asString == id }

internal fun assertOk(status: Int) = assertEquals(200, status)

/**
 * The computation scheduler, except that the loops' waits between passes (20 s or more) run on
 * [virtual]: a pass starts only when the test lets that time pass or the app asks for a sync.
 */
internal class LoopTimers(private val real: Scheduler, private val virtual: TestScheduler) : Scheduler() {
    override fun createWorker(): Worker = object : Worker() {
        private val now = real.createWorker()
        private val later = virtual.createWorker()

        override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable =
            (if (unit.toSeconds(delay) >= 20) later else now).schedule(run, delay, unit)

        override fun dispose() {
            now.dispose()
            later.dispose()
        }

        override fun isDisposed() = now.isDisposed
    }
}
