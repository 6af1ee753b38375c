/*
 * Lifecycle observer that, on each resume of its owner, waits for the remote config connection and
 * opens the force-update screen when the updateRequired flag is set. Each resume launches its own
 * coroutine in the owner's lifecycleScope, so that coroutine is cancelled along with the scope.
 */
package galvito.android.modules.config.domain

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.galvito.coroutine.utils.conditionalAwait
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.feature_flags.remote.RemoteConfigHelper
import com.galvito.mobile_utils.service.ServiceState
import galvito.android.modules.config.ui.ForceUpdateActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemoteConfigService @Inject constructor(
    private val featureFlags: FeatureFlags,
    private val remoteConfigHelper: RemoteConfigHelper,
    private val context: Context
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        owner.lifecycleScope.launch { displayUpdateRequiredScreen() }
    }

    private suspend fun displayUpdateRequiredScreen() {
        // Suspends until connectionState reports Connected, so updateRequired is read only after
        // remote config is connected.
        remoteConfigHelper.connectionState.conditionalAwait { serviceState ->
            serviceState == ServiceState.Connected
        }

        if (featureFlags.updateRequired) {
            withContext(Dispatchers.Main) {
                ForceUpdateActivity.startMe(context)
            }
        }
    }
}
