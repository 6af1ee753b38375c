/*
 * Lets callers run FeatureSyncService.fetchCouriers by calling this instance as a suspending
 * function.
 */
package galvito.android.domain.service

import kotlinx.coroutines.CoroutineScope

internal class FetchAllCouriers(private val service: FeatureSyncService) {
    suspend operator fun invoke(scope: CoroutineScope) {
        service.fetchCouriers()
    }
}
