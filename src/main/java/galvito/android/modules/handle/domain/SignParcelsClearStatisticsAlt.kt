/*
 * Does the same as SignParcelsClearStatistics and clears the repository's handled-parcel
 * statistics store.
 */
package galvito.android.modules.handle.domain

class SignParcelsClearStatisticsAlt(private val interactor: HandleInteractor) {

    suspend operator fun invoke() {
        interactor.parcelRepository.clearParcelHandledStatisticsStore()
    }

}
