/*
 * Lets callers run FeatureSyncService.fetchParcelTags by calling this instance as a suspending
 * function.
 */
package galvito.android.domain.service

import kotlinx.coroutines.CoroutineScope

internal class FetchAllParcelTags(private val service: FeatureSyncService) {
    suspend operator fun invoke(scope: CoroutineScope) {
        service.fetchParcelTags()
    }
}
