/*
 * Use case that loads parcel entities for a session from ParcelRepository and returns them as an
 * RxJava Single built in getSingle.
 */
package galvito.android.domain.interactors.parcels

import galvito.android.data.entities.room.entities.ParcelEntity
import galvito.android.data.repositories.ParcelRepository
import galvito.android.domain.interactors.base.BaseUseCaseSingle
import galvito.android.domain.interactors.base.Params
import io.reactivex.Single
import javax.inject.Inject

class GetParcelsUseCase @Inject constructor(private val parcelRepository: ParcelRepository): BaseUseCaseSingle<List<ParcelEntity>>() {

    companion object {
        const val PARAM_KEY_SESSION = "param_session"
        const val PARAM_KEY_LIMIT = "param_limit"
    }

    /**
     * Session and limit come from Params under the two keys above; "" and 100 are the second
     * arguments of the getters for when those keys are absent.
     */
    override fun getSingle(params: Params): Single<List<ParcelEntity>> {
        return parcelRepository.getParcels(params.getString(PARAM_KEY_SESSION, ""), params.getInt(PARAM_KEY_LIMIT, 100))
    }
}
