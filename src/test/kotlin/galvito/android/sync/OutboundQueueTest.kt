/*
 * Drives the outbound queue end to end: entities enter through the app's TenantRepository and
 * ParcelRepository, stub.answerNext scripts the backend replacement's answers, and syncUntil asks
 * for sync passes until the backend records, the stub's call counts and the queue contents match
 * each rule. The loop timers run on a TestScheduler that is never advanced, so every pass here
 * comes from a sync request rather than from elapsed time.
 */
package galvito.android.sync

import galvito.android.data.repositories.ParcelRepository
import galvito.android.data.repositories.TenantRepository
import galvito.android.testing.AppTestRunner
import galvito.android.testing.TestBackend
import galvito.android.testing.waitUntil
import galvito.android.testing.syncUntil
import galvito.android.testing.appSingleton
import galvito.android.testing.atBackend
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The outbound loop SyncService starts after sign-in drains the app's request queue to the backend
 * replacement, by the status-code rules of its OutBoundSyncWorker. Entities enter
 * the queue through the repositories the app's screens and use cases call.
 */
@RunWith(AppTestRunner::class)
class OutboundQueueTest {

    /**
     * A getter, so each use reads TestBackend.stub anew rather than keeping the object seen when
     * the test instance was built.
     */
    private val stub get() = TestBackend.stub
    /**
     * Random per test instance, so ids such as t-101-<id> never match a seeded record or one made
     * by another test.
     */
    private val id = UUID.randomUUID().toString()

    @Before
    fun loopTimers() {
        // This TestScheduler is never advanced, so waits of 20 s or more never end and only
        // syncUntil's requests start a pass.
        RxJavaPlugins.setComputationSchedulerHandler { LoopTimers(it, TestScheduler()) }
    }

    @After
    fun resetTimers() {
        RxJavaPlugins.setComputationSchedulerHandler(null)
    }

    @Test
    fun createdWhileTheBackendRefusesIsSentOnceItIsBack() {
        signedInAtSite101()
        val recipient = recipient("t-101-$id", "Flat 7")
        val parcel = parcel("p-101-$id", recipient.id)
        // A count of Int.MAX_VALUE keeps refusing however many retries come; the check below reads
        // how far that count has fallen.
        stub.answerNext("POST", "api/v3/tenants", 503, Int.MAX_VALUE)
        stub.answerNext("POST", "api/v3_1/parcels", 503, Int.MAX_VALUE)
        appSingleton<TenantRepository>().syncPostTenant(recipient).await()
        appSingleton<ParcelRepository>().syncParcel(parcel).await()
        // Three calls per endpoint take each count from Int.MAX_VALUE down to Int.MAX_VALUE - 3,
        // which is when this holds.
        syncUntil("a pass of refused POSTs (a try and two retries each)") {
            stub.callsLeft("POST", "api/v3/tenants") <= Int.MAX_VALUE - 3 && stub.callsLeft("POST", "api/v3_1/parcels") <= Int.MAX_VALUE - 3
        }
        waitUntil("both still queued") { queued().size == 2 }

        // A count of 0 ends the scripted refusals; the condition that follows then expects both
        // records at the backend and nothing queued.
        stub.answerNext("POST", "api/v3/tenants", 0, 0)
        stub.answerNext("POST", "api/v3_1/parcels", 0, 0)
        syncUntil("the recipient and the parcel at the backend") {
            backendRecord("tenants", recipient.id) != null && backendRecord("parcels", parcel.id) != null && queued().isEmpty()
        }
    }

    @Test
    fun answersFollowTheQueueRules() {
        signedInAtSite101()
        val tenants = appSingleton<TenantRepository>()
        val parcels = appSingleton<ParcelRepository>()
        val recipient = recipient("t-101-$id", "Flat 7")
        val conflicted = parcel("p-101-$id-1", recipient.id)
        val missing = parcel("p-101-$id-2", recipient.id)
        // POST 417 (the recipient exists at the backend already): the POST turns into a PUT.
        assertOk(atBackend("POST", "api/v3/tenants", """{"Id":"${recipient.id}","FirstName":"Quentin","LastName":"Probe","Type":"TENANT","Email":"$id@mail.example","DevelopmentId":101,"Room":"Flat 99","NotificationOptions":0}"""))
        tenants.syncPostTenant(recipient).await()
        parcels.syncParcel(conflicted).await()
        parcels.syncParcel(missing).await()
        syncUntil("the recipient put after the 417, and the parcels posted") {
            // The backend record was posted with Flat 99, so Flat 7 there shows that the app's PUT
            // overwrote it.
            backendRecord("tenants", recipient.id).toString().contains("\"Room\":\"Flat 7\"") && queued().isEmpty()
        }

        // PUT 409: done, not sent again.
        val conflictPath = "api/v3_1/parcels/${conflicted.id}"
        stub.answerNext("PUT", conflictPath, 409, 1)
        parcels.syncParcel(conflicted.copy(notes = "changed")).await()
        syncUntil("the 409 taken as done") { queued().isEmpty() }
        // Only one 409 answer was scripted, so none left while the queue is empty shows it was
        // used.
        assertEquals("calls past the 409", 0, stub.callsLeft("PUT", conflictPath))

        // PUT 404: sent three times (two retries), queued again, and sent by a later pass.
        val missingPath = "api/v3_1/parcels/${missing.id}"
        stub.answerNext("PUT", missingPath, 404, 3)
        parcels.syncParcel(missing.copy(notes = "changed")).await()
        // The check requires the requeued entry's tries to be 0, not the three attempts just made.
        syncUntil("three 404s, then queued again") { stub.callsLeft("PUT", missingPath) == 0 && queued().singleOrNull()?.tries == 0 }
        syncUntil("the PUT sent by a later pass") {
            backendRecord("parcels", missing.id).toString().contains("\"Notes\":\"changed\"") && queued().isEmpty()
        }

        // DELETE 404 (the recipient is gone at the backend already): done.
        assertOk(atBackend("DELETE", "api/v3/tenants/${recipient.id}"))
        tenants.syncDeleteTenant(recipient.id).await()
        syncUntil("the DELETE taken as done") { queued().isEmpty() }
    }
}
