/*
 * Manages Firebase for the app in two stages. Construction registers a separately named app from
 * fixed options and starts remote config on it. createFirebaseInstance then builds the default
 * FirebaseApp for a chosen project, subscribes to the messaging topic, configures Firestore and
 * marks the provider ready and connected. clearFirebase undoes this by emitting Disconnected and
 * deleting the default app. firebaseReady and connectionState are the state other code watches,
 * and firestore is null until a project is created and again after deletion.
 */
package com.galvito.data.firebase

import android.content.Context
import com.galvito.data.R
import com.galvito.feature_flags.remote.RemoteConfigHelper
import com.galvito.mobile_utils.service.ServiceState
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.ktx.persistentCacheSettings
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class FirebaseProvider @Inject constructor(
    private val context: Context,
    private val remoteConfigHelper: RemoteConfigHelper,
) {
    private var _firestore: FirebaseFirestore? = null
    val firestore: FirebaseFirestore?
        get() = _firestore

    /**
     * Set to true only after Firestore is built, and back to false at the start of every teardown.
     */
    val firebaseReady = AtomicBoolean(false)
    val connectionState = MutableStateFlow<ServiceState>(ServiceState.Disconnected)

    lateinit var defaultFirebaseApp: FirebaseApp

    init {
        FirebaseOptions.Builder()
            .setProjectId("YOUR_FIREBASE_PROJECT_ID")
            .setApplicationId("YOUR_FIREBASE_APPLICATION_ID")
            .setApiKey("YOUR_FIREBASE_API_KEY")
            .setGaTrackingId("YOUR_GA_TRACKING_ID")
            .build()
            .apply {
                // Registering under its own name keeps this app out of the default slot that
                // createFirebaseInstance fills.
                defaultFirebaseApp = FirebaseApp.initializeApp(context, this, "default-project")
            }
        // Remote config runs in GlobalScope, so its work is not tied to any caller's lifecycle.
        remoteConfigHelper.init(defaultFirebaseApp, GlobalScope)
    }

    fun createFirebaseInstance(
        projectId: String,
        applicationId: String,
        apiKey: String,
        gaTrackingId: String?,
        clearExisting: Boolean,
        scope: CoroutineScope
    ) {
        Timber.i("Initialising firebase project: $projectId")
        // Without clearing, a second call fails inside initializeApp, because a default app
        // already exists.
        if (clearExisting) {
            Timber.i("Clearing existing firebase")
            deleteFirebase()
        }
        val firebaseApp = FirebaseOptions.Builder().apply {
            setProjectId(projectId)
            setApplicationId(applicationId)
            setApiKey(apiKey)
            if (gaTrackingId != null) setGaTrackingId(gaTrackingId)
        }.build().let {
            // No name is given, so this becomes the default FirebaseApp.
            FirebaseApp.initializeApp(context, it)
        }
        // getInstance uses the default app, so this call must come after initializeApp above.
        FirebaseMessaging.getInstance()
            .subscribeToTopic(context.resources.getString(R.string.fcm_channel_id))
        _firestore = createFirestoreInstance(firebaseApp)
        firebaseReady.set(true)
        // The function is not suspend, so the emit is launched in the caller's scope.
        scope.launch {
            connectionState.emit(ServiceState.Connected)
        }
    }

    private fun createFirestoreInstance(firebaseApp: FirebaseApp): FirebaseFirestore =
        FirebaseFirestoreSettings.Builder()
            // -1 means no limit on the local cache size
            .setLocalCacheSettings(persistentCacheSettings { setSizeBytes(-1L) })
            .setSslEnabled(true)
            .build().let {
                FirebaseFirestore.getInstance(firebaseApp).apply {
                    firestoreSettings = it
                }
            }

    /**
     * Disconnected is emitted before teardown, so collectors see it while firestore is still set.
     */
    suspend fun clearFirebase() {
        connectionState.emit(ServiceState.Disconnected)
        deleteFirebase()
    }

    private fun deleteFirebase() {
        // Not ready before the app goes: the crash logging tree reads this flag on other threads.
        firebaseReady.set(false)
        // Failures are swallowed; a step that throws skips the rest, leaving _firestore as it was.
        // With no default app, getInstance throws here.
        runCatching {
            _firestore?.clearPersistence()
            // getInstance returns the default app from createFirebaseInstance; the separately
            // named app from init is not deleted.
            FirebaseApp.getInstance().delete()
            _firestore = null
        }
    }
}
