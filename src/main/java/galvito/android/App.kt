/*
 * Application entry point: Hilt injects two orchestration objects, and the lifecycle one then
 * observes the lifecycle of the whole process.
 */
package galvito.android

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import dagger.hilt.android.HiltAndroidApp
import galvito.android.modules.orchestration.LifecycleOrchestration
import galvito.android.modules.orchestration.ServiceOrchestration
import javax.inject.Inject

@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    @Inject
    lateinit var lifecycleOrchestration: LifecycleOrchestration

    @Inject
    lateinit var serviceOrchestration: ServiceOrchestration

    override fun onCreate() {
        super.onCreate()

        // This must come after super.onCreate(), where Hilt fills the injected fields.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleOrchestration)
    }
}
