/*
 * Lets callers run FeatureSyncService.fetchFeatureFlags by calling this instance as a suspending
 * function.
 */
package galvito.android.domain.service

import kotlinx.coroutines.CoroutineScope

internal class FetchAllFeatureFlags(private val service: FeatureSyncService) {
    suspend operator fun invoke(scope: CoroutineScope) {
        service.fetchFeatureFlags()
    }
}
