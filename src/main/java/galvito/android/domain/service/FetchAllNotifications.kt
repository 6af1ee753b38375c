/*
 * Lets callers run FeatureSyncService.fetchNotifications by calling this instance as a suspending
 * function.
 */
package galvito.android.domain.service

import kotlinx.coroutines.CoroutineScope

internal class FetchAllNotifications(private val service: FeatureSyncService) {
    suspend operator fun invoke(scope: CoroutineScope) {
        service.fetchNotifications()
    }
}
