/*
 * Updates a single user on request and loads the current access level once, when the view model is
 * created. Both use cases return Rx streams. Each subscription is added to mCompositeDisposable,
 * which comes from BaseViewModel. Errors go to reportError, and emitted values are set on the
 * LiveData fields.
 */
package galvito.android.modules.manageUsers.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import galvito.android.data.entities.room.entities.UserEntity
import galvito.android.domain.interactors.GetUserAccessUseCase
import galvito.android.domain.interactors.base.Params
import galvito.android.domain.interactors.users.UpdateUserUseCase
import galvito.android.domain.models.users.UserAccessLevelModel
import galvito.android.modules.base.BaseViewModel
import galvito.android.utils.logging.reportError
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

@HiltViewModel
class ManageUserViewModel @Inject constructor(
        private val updateUserUseCase: UpdateUserUseCase,
        private val getUserAccessUseCase: GetUserAccessUseCase
) : BaseViewModel() {

    /**
     * Holds the Boolean emitted by the update use case; on error nothing is set, so observers
     * receive no value.
     */
    val updateLiveData = MutableLiveData<Boolean>()
    val userType = MutableLiveData<UserAccessLevelModel>()

    init {
        // Runs in init, so the access-level request starts as soon as the view model is built.
        fetchUserType()
    }

    fun updateUser(user: UserEntity) {
        val params = Params.create().also {
            it.putObject("param_user", user)
        }

        // The positional arguments are onError first, then onSuccess. Every call adds its own
        // subscription, so overlapping updates report in completion order.
        mCompositeDisposable += updateUserUseCase.execute(params)
            .subscribeBy(
                ::reportError,
                updateLiveData::setValue
            )
    }

    private fun fetchUserType() {
        mCompositeDisposable += getUserAccessUseCase.execute(Params.EMPTY)
            .subscribeBy(
                ::reportError,
                userType::setValue
            )
    }
}
