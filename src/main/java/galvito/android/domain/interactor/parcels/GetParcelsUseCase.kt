/*
 * Loads parcels from the repository as an RxJava Single, reading the session, recipient and limit
 * from a keyed Params bag whose keys are the companion constants.
 */
package galvito.android.domain.interactor.parcels

import com.galvito.analytics.AnalyticsService
import com.galvito.core.domain.usecase.BaseUseCaseSingle
import com.galvito.core.domain.usecase.Params
import com.galvito.database.entities.parcel.ParcelEntity
import galvito.android.data.repositories.ParcelRepository
import io.reactivex.Single
import javax.inject.Inject

class GetParcelsUseCase @Inject constructor(
    private val parcelRepository: ParcelRepository,
    analyticsService: AnalyticsService
) : BaseUseCaseSingle<List<ParcelEntity>>(analyticsService) {

    companion object {
        const val PARAM_KEY_SESSION = "param_session"
        const val PARAM_KEY_RECIPIENT = "param_recipient"
        const val PARAM_KEY_LIMIT = "param_limit"
    }

    /**
     * Null params throw at the !! before any Single is built. Missing keys fall back to empty
     * strings and a limit of 100, so an empty Params still runs a query.
     */
    override fun useCase(params: Params?): Single<List<ParcelEntity>> {
        return parcelRepository.getParcels(
            params!!.getString(PARAM_KEY_SESSION, ""),
            params.getString(PARAM_KEY_RECIPIENT, ""),
            params.getInt(PARAM_KEY_LIMIT, 100)
        )
    }

}
