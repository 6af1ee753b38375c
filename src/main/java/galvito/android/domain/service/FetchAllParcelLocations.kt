/*
 * Lets callers run FeatureSyncService.fetchParcelLocations by calling this instance as a
 * suspending function.
 */
package galvito.android.domain.service

import kotlinx.coroutines.CoroutineScope

internal class FetchAllParcelLocations(private val service: FeatureSyncService) {
    suspend operator fun invoke(scope: CoroutineScope) {
        service.fetchParcelLocations()
    }
}
