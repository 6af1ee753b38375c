/*
 * Reads and updates feature flags for the development whose id is currently saved in
 * persistentStore, delegating both calls to GalvitoService. Changing the stored development
 * therefore changes which configuration these calls affect.
 */
package galvito.android.data.repositories

import com.galvito.api.dto.FeatureConfigurationDto
import com.galvito.data.service.GalvitoService
import com.galvito.security.store.PersistentStore
import com.skydoves.sandwich.ApiResponse
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeatureRepository @Inject constructor(
    private val persistentStore: PersistentStore,
    private val datasource: GalvitoService
) {
    /**
     * Suspending call whose Sandwich ApiResponse carries failures as a value instead of throwing
     * them.
     */
    suspend fun getFeatureFlags(): ApiResponse<FeatureConfigurationDto> =
        datasource.getFeatureFlags(persistentStore.developmentId)

    /**
     * Only the three given flags are set, in their positional slots, and every other argument is
     * null.
     */
    fun updateFeatureFlags(
        outboundEnabled: Boolean,
        additionalParcelDetails: Boolean,
        manageRecipientsEnabled: Boolean?
    ): Completable =
        datasource.updateFeatureFlags(
            persistentStore.developmentId,
            FeatureConfigurationDto(
                manageRecipientsEnabled,
                null,
                outboundEnabled,
                null,
                additionalParcelDetails,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
    )
}
