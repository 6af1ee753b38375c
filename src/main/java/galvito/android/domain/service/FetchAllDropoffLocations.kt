/*
 * Lets callers run FeatureSyncService.fetchDropoffLocations by calling this instance as a
 * suspending function.
 */
package galvito.android.domain.service

import kotlinx.coroutines.CoroutineScope

internal class FetchAllDropoffLocations(private val service: FeatureSyncService) {
    suspend operator fun invoke(scope: CoroutineScope) {
        service.fetchDropoffLocations()
    }
}
