/*
 * Runs app start-up work from lifecycle callbacks. On create it starts App Center, analytics, Rx
 * error handling, optional debug and reporting log trees, the support service and time sync, then
 * subscribes to authentication in the owner's scope. Sync services are resumed on each resume and
 * shut down on each stop. The Environment flags decide which debug and reporting tools are
 * installed.
 */
package galvito.android.modules.orchestration

import android.app.Application
import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.galvito.analytics.AnalyticsService
import com.galvito.data.clients.firestore.FirestoreClient
import com.galvito.data.firebase.FirebaseProvider
import com.galvito.feature_flags.remote.RemoteConfigHelper
import com.galvito.mobile_utils.environment.Environment
import com.galvito.reporting.crash.CrashReportingTree
import com.galvito.reporting.crash.reportError
import com.galvito.support.intercom.IntercomService
import com.galvito.sync.service.ntp.NtpService
import com.facebook.stetho.Stetho
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.uber.rxdogtag.RxDogTag

import galvito.android.domain.subscriber.AuthenticationSubscriber
import galvito.android.modules.sync.SyncService

import hu.akarnokd.rxjava2.debug.RxJavaAssemblyTracking

import io.reactivex.plugins.RxJavaPlugins

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.launch

import timber.log.Timber

@Singleton
class LifecycleOrchestration @Inject constructor(
    private val context: Context,
    private val syncService: SyncService,
    private val intercomService: IntercomService,
    private val remoteConfigHelper: RemoteConfigHelper,
    private val analyticsService: AnalyticsService,
    private val ntpService: NtpService,
    private val firebaseProvider: FirebaseProvider,
    private val firestoreClient: FirestoreClient,
    private val authenticationSubscriber: AuthenticationSubscriber
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        initAppCenter()
        initAnalyticsTools()
        initLoggingTools()
        initDebugTools()
        initReportingTools()
        intercomService.init()
        initTime()
        // Any coroutines the subscriber launches in owner.lifecycleScope are cancelled when the
        // owner is destroyed.
        authenticationSubscriber.subscribe(owner.lifecycleScope)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Launched in the owner's scope, so a resume still running when the owner is destroyed is
        // cancelled.
        owner.lifecycleScope.launch {
            syncService.resumeServices()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        syncService.shutdownServices()
    }

    private fun initAppCenter() {
        AppCenter.start(
            context as? Application, "<APPCENTER_APP_SECRET>",
            Analytics::class.java, Crashes::class.java
        )
    }

    private fun initAnalyticsTools() {
        analyticsService.init()
    }

    /**
     * Runs after initAppCenter in onCreate, so Crashes has already been started when it is
     * disabled here.
     */
    private fun initDebugTools() {
        if (!Environment.isDebugToolsEnabled) {
            return
        }

        Crashes.setEnabled(false)
        // Timber sends each log to every planted tree, so with both flags on, logs reach both this
        // debug tree and the crash reporting tree.
        Timber.plant(Timber.DebugTree())
        Stetho.initializeWithDefaults(context)
    }

    private fun initReportingTools() {
        if (!Environment.isLoggingEnabled) {
            return
        }
        Timber.plant(CrashReportingTree(firebaseProvider.firebaseReady))

    }

    private fun initLoggingTools() {
        RxDogTag.install()
        RxJavaAssemblyTracking.enable()
        // Errors RxJava cannot deliver to a subscriber go to crash reporting instead of RxJava's
        // default handling, which passes them to the thread's uncaught exception handler.
        RxJavaPlugins.setErrorHandler { error ->
            reportError(error)
        }
    }

    private fun initTime() {
        ntpService.syncTime(context)
    }
}
