/*
 * Lets callers run FeatureSyncService.fetchSites by calling this instance as a suspending
 * function.
 */
package galvito.android.domain.service

import kotlinx.coroutines.CoroutineScope

internal class FetchAllSites(private val service: FeatureSyncService) {
    suspend operator fun invoke(scope: CoroutineScope) {
        service.fetchSites()
    }
}
