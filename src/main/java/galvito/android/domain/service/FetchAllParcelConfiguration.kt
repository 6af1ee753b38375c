/*
 * Lets callers run FeatureSyncService.fetchParcelConfiguration by calling this instance as a
 * suspending function.
 */
package galvito.android.domain.service

import kotlinx.coroutines.CoroutineScope

internal class FetchAllParcelConfiguration(private val service: FeatureSyncService) {
    suspend operator fun invoke(scope: CoroutineScope) {
        service.fetchParcelConfiguration()
    }
}
