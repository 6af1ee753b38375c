/*
 * Follows one parcel photo from the arrival commit to the backend. After signing in at site 101,
 * the test builds a parcel with a small bitmap and passes it to SendArrivedNotificationsUseCase,
 * which is built from the app's own singletons. It then waits until the backend serves the photo
 * and the local image queue is empty.
 */
package galvito.android.sync

import android.graphics.Bitmap
import com.galvito.core.domain.usecase.Params
import galvito.android.domain.interactor.notify.SendArrivedNotificationsUseCase
import galvito.android.domain.model.NotifyItem
import galvito.android.testing.AppTestRunner
import galvito.android.testing.waitUntil
import galvito.android.testing.appSingleton
import galvito.android.testing.atBackend
import java.time.Instant
import java.util.UUID
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The image loop SyncService starts after sign-in: a photo queued when a parcel is logged at
 * arrival reaches the backend replacement (upload URL, then PUT).
 */
@RunWith(AppTestRunner::class)
class ImageUploadTest {

    @Test
    fun photoOfALoggedParcelReachesTheBackend() {
        signedInAtSite101()
        val parcel = parcel("p-101-" + UUID.randomUUID(), "t-101-amelia").apply {
            // A blank 40 by 30 ARGB bitmap stands as the parcel's photo.
            ocrBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        }
        // The arrival screen's commit, with the app's own singletons.
        val arrival = SendArrivedNotificationsUseCase(
            appSingleton(), appSingleton(), appSingleton(), appSingleton(), appSingleton(),
            appSingleton(), appSingleton(), appSingleton(), appSingleton()
        )
        // Run with the current time, one recipient holding the parcel and no notification
        // template. await blocks until the commit has finished.
        arrival.testRun(
            Params.create()
                .putObject(SendArrivedNotificationsUseCase.PARAM_KEY_START_TIME, Instant.now())
                .putObject(SendArrivedNotificationsUseCase.PARAM_KEY_TENANTS, listOf(
                    NotifyItem("t-101-amelia", "Amelia", "Hart", null, "amelia.hart@mail.example", "Flat 12", null, "Flat 12", 0, listOf(parcel))
                ))
                .putString(SendArrivedNotificationsUseCase.PARAM_KEY_TEMPLATE, SendArrivedNotificationsUseCase.NOTIFICATION_TEMPLATE_NONE)
        ).await()
        // Allows up to 45 000 ms. Both must hold together: the blob request answering 200 and no
        // images left in the local queue.
        waitUntil("the photo at the backend", 45_000) {
            atBackend("GET", "blob/photo/${parcel.id}") == 200 && inDb { it.imageQueueDao().getQueuedImageStream().blockingFirst() }.isEmpty()
        }
    }
}
