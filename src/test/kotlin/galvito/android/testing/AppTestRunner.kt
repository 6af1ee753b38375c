package galvito.android.testing

import android.content.ComponentName
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycle
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import timber.log.Timber

/**
 * Robolectric as the app's host, as a device starts a process: the manifest's content providers
 * (androidx.startup with ProcessLifecycleOwner, Firebase, ML Kit...) are installed before the
 * application's onCreate, which Robolectric leaves off by default. Each test is one process:
 * [AppProcess] ends it.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = AppProcess::class.java
}

/**
 * Firebase Sessions binds its lifecycle service, which has no binder under Robolectric; its client
 * would crash on the null messenger once a second activity starts, so the service is unbindable.
 * The process ends after each test: the process lifecycle stops (the app shuts its loops down)
 * and is destroyed (its scope is cancelled), and the process-wide state that the libraries keep
 * in statics is cleared, so that the next test starts as a new process, against a backend
 * replacement freshly seeded.
 */
class AppProcess : DefaultTestLifecycle() {

    init {
        // Made in the sandbox before the application: the app starts with the key store stand-in
        // and the backend setting.
        TestBackend.stub
    }

    override fun beforeTest(method: Method) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"))
        super.beforeTest(method)
    }

    override fun afterTest(method: Method) {
        val owner = ProcessLifecycleOwner.get() as ProcessLifecycleOwner
        val registry = owner.lifecycle as LifecycleRegistry
        try {
            if (registry.currentState.isAtLeast(Lifecycle.State.RESUMED)) registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            if (registry.currentState.isAtLeast(Lifecycle.State.STARTED)) registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            if (registry.currentState.isAtLeast(Lifecycle.State.CREATED)) registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        } finally {
            clearStatics(owner)
            TestBackend.restart()
            super.afterTest(method)
        }
    }

    private fun clearStatics(owner: ProcessLifecycleOwner) {
        mapOf(
            "startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true,
            "handler" to null, "registry" to LifecycleRegistry(owner)
        ).forEach { (name, value) -> set(owner, ProcessLifecycleOwner::class.java, name, value) }
        set(null, AppInitializer::class.java, "sInstance", null)
        set(null, WorkManagerImpl::class.java, "sDelegatedInstance", null)
        set(null, WorkManagerImpl::class.java, "sDefaultInstance", null)
        MlKitContext::class.java.declaredFields.first { it.type == MlKitContext::class.java }
            .apply { isAccessible = true }.set(null, null)
        Timber.uprootAll()
        FirebaseApp.clearInstancesForTest()
    }

    private fun set(target: Any?, type: Class<*>, name: String, value: Any?) =
        type.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
}
