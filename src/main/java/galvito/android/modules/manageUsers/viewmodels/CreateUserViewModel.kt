/*
 * Backs a user create/edit screen. A UserEntity goes to the create or update use case, and each
 * Boolean result is posted to its own LiveData. The current access level is loaded into userType
 * as soon as the view model is constructed. Every subscription goes into mCompositeDisposable.
 * Errors are only reported and leave the LiveData unchanged. menuState keeps four
 * action-visibility flags that the screen writes through updateMenuState and reads back.
 */
package galvito.android.modules.manageUsers.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData

import galvito.android.data.entities.room.entities.UserEntity
import galvito.android.data.store.persistence.PersistentStore
import galvito.android.domain.interactors.GetUserAccessUseCase
import galvito.android.domain.interactors.base.Params
import galvito.android.domain.interactors.users.UpdateUserUseCase
import galvito.android.domain.models.users.UserAccessLevelModel
import galvito.android.modules.base.BaseViewModel
import galvito.android.modules.manageUsers.domain.CreateUserUseCase

import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import galvito.android.utils.logging.reportError

import timber.log.Timber

@HiltViewModel
class CreateUserViewModel @Inject constructor(private val createUserUseCase: CreateUserUseCase,
                                              private val updateUserUseCase: UpdateUserUseCase,
                                              private val persistentStore: PersistentStore,
                                              private val getUserAccessUseCase: GetUserAccessUseCase
): BaseViewModel() {

    /**
     * The defaults show only the create action.
     */
    data class CreateUserMenuState (
        var createVis: Boolean = true,
        var editVis: Boolean = false,
        var cancelVis: Boolean = false,
        var saveVis: Boolean = false
    )

    val createLiveDate = MutableLiveData<Boolean>()

    val updateLiveDate = MutableLiveData<Boolean>()

    val userType = MutableLiveData<UserAccessLevelModel>()

    /**
     * Created once on first access and changed in place; it is a plain object, so observers are
     * not notified of changes.
     */
    val menuState: CreateUserMenuState by lazy {
        CreateUserMenuState()
    }

    /**
     * Starting the fetch here means userType is requested once per view model, not once per screen
     * recreation.
     */
    init {
        fetchUserType()
    }

    fun getDevelopmentID(): Int {
        return persistentStore.developmentId
    }

    fun createUser(user: UserEntity) {
        val params = Params.create()
        // The key's text equals DeleteUserUseCase.PARAM_KEY_USER, and the whole entity is stored,
        // not just an id.
        params.putObject("param_user", user)
        mCompositeDisposable += createUserUseCase.execute(params).subscribeBy(
            onError = { it.reportError() },
            onSuccess = {
                createLiveDate.value = it
            }
        )
    }

    /**
     * Mirrors createUser but posts to updateLiveDate, so the screen can tell an edit result from a
     * create result.
     */
    fun updateUser(user: UserEntity) {
        val params = Params.create()
        params.putObject("param_user", user)
        mCompositeDisposable += updateUserUseCase.execute(params).subscribeBy(
            onError = { it.reportError() },
            onSuccess = {
                updateLiveDate.value = it
            }
        )
    }

    private fun fetchUserType() {
        mCompositeDisposable += getUserAccessUseCase.execute(Params.EMPTY).subscribeBy(
            onError = { it.reportError() },
            onSuccess = {
                Timber.i("Got user type ${it}")
                userType.value = it
            }
        )
    }

    /**
     * All four flags are overwritten together, so callers must pass the full intended state each
     * time.
     */
    fun updateMenuState(create: Boolean, editVis: Boolean, cancelVis: Boolean, saveVis: Boolean) {
        menuState.createVis = create
        menuState.editVis = editVis
        menuState.cancelVis = cancelVis
        menuState.saveVis = saveVis
    }
}
