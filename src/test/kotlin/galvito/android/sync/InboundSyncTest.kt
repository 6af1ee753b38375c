package galvito.android.sync

import galvito.android.testing.AppTestRunner
import galvito.android.testing.waitUntil
import galvito.android.testing.atBackend
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The inbound loop SyncService starts after sign-in: recipients and users every 4 min, parcels every
 * 2 min, deletion-sync every 5 min. Those minutes pass on a TestScheduler.
 */
@RunWith(AppTestRunner::class)
class InboundSyncTest {

    private val minutes = TestScheduler()

    @Before
    fun minuteTimers() {
        RxJavaPlugins.setComputationSchedulerHandler { LoopTimers(it, minutes) }
    }

    @After
    fun resetTimers() {
        RxJavaPlugins.setComputationSchedulerHandler(null)
    }

    @Test
    fun backendChangesReachTheApp() {
        signedInAtSite101()
        val id = UUID.randomUUID().toString()
        val tenant = "t-101-$id"
        val parcel = "p-101-$id"
        assertOk(atBackend("POST", "api/v3/tenants", """{"Id":"$tenant","FirstName":"Quentin","LastName":"Probe","Type":"TENANT","Email":"$id@mail.example","DevelopmentId":101,"Room":"Flat 99","NotificationOptions":0}"""))
        val logged = """"Id":"$parcel","TenantId":"$tenant","SessionId":"s-$id","LoggedIn":"2026-01-05T09:00:00.000Z","Data":"JD$id","Courier":"DPD","DevelopmentId":101"""
        assertOk(atBackend("POST", "api/v3_1/parcels", "{$logged}"))
        waitUntil("the recipient and the parcel in the app", 60_000) {
            pass(4)
            inDb { it.tenantDao().tenantExists(tenant) && it.parcelDao().entityExits(parcel) }
        }

        // A parcel the app already holds, collected elsewhere: the app's copy takes the change.
        assertOk(atBackend("PUT", "api/v3_1/parcels/$parcel", """{$logged,"PickedUp":"2026-01-05T10:00:00.000Z"}"""))
        waitUntil("the collection in the app", 60_000) {
            pass(2)
            inDb { it.parcelDao().getParcelById(parcel).pickedUp != null }
        }

        assertOk(atBackend("DELETE", "api/v3/tenants/$tenant"))
        waitUntil("the recipient and its parcel gone from the app", 60_000) {
            pass(5)
            inDb { !it.tenantDao().tenantExists(tenant) && !it.parcelDao().entityExits(parcel) }
        }
    }

    /** A user edited at the backend after the first pass reaches the app by a later pass of the users loop. */
    @Test
    fun userEditedAtTheBackendReachesTheApp() {
        signedInAtSite101()
        waitUntil("the first users pass") { inDb { it.usersDao().userExists("u-admin-adam") } }
        assertOk(atBackend("PUT", "api/v3/users/u-admin-adam", """{"Email":"adam.admin@northgate.example","FirstName":"Adam","LastName":"Renamed","Type":1,"DevelopmentId":101}"""))
        waitUntil("the edit in the app", 60_000) {
            pass(4)
            inDb { it.usersDao().getUsers().blockingGet().any { u -> u.id == "u-admin-adam" && u.lastName == "Renamed" } }
        }
    }

    /** Lets [count] minutes pass for the loops' timers (off the main thread: the loops query Room). */
    private fun pass(count: Long) = Thread { minutes.advanceTimeBy(count, TimeUnit.MINUTES) }.run {
        start()
        join(30_000)
    }
}
