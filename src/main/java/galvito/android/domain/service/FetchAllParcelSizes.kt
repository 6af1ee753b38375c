/*
 * Lets callers run FeatureSyncService.fetchParcelSizes by calling this instance as a suspending
 * function.
 */
package galvito.android.domain.service

import kotlinx.coroutines.CoroutineScope

internal class FetchAllParcelSizes(private val service: FeatureSyncService) {
    suspend operator fun invoke(scope: CoroutineScope) {
        service.fetchParcelSizes()
    }
}
