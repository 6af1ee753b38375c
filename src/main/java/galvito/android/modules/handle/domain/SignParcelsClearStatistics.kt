/*
 * Clears the handled-parcel statistics store through the interactor's parcel repository.
 */
package galvito.android.modules.handle.domain

class SignParcelsClearStatistics(private val interactor: HandleInteractor) {

    suspend operator fun invoke() {
        interactor.parcelRepository.clearParcelHandledStatisticsStore()
    }

}
