/*
 * Registers the remote config service as an observer of the app process lifecycle when this
 * singleton is created.
 */
package galvito.android.modules.orchestration

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

import galvito.android.modules.config.domain.RemoteConfigService

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ServiceOrchestration @Inject constructor(
    private val remoteConfigService: RemoteConfigService
) {
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(remoteConfigService)
    }
}
