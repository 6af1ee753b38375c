/*
 * Runs the two-step forgotten-password flow: first a reset is requested for an email, then it is
 * confirmed with a token and a new password. requestReset keeps the email and posts Loading and
 * then the use case's outcome to resetLive. resetPassword takes the user id from a Success value
 * in resetLive, so it sends a request only after the first step has succeeded, and it posts its
 * own outcome to confirmLive. Both Rx subscriptions go into one CompositeDisposable, and onCleared
 * disposes it, which drops any results still pending.
 */
package galvito.android.modules.onboarding.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import galvito.android.data.repositories.analytics.AnalyticsHelper
import galvito.android.domain.interactors.base.Params
import galvito.android.domain.models.RequestPassModel
import galvito.android.domain.models.Result
import galvito.android.modules.onboarding.domain.RequestPasswordReset
import galvito.android.modules.onboarding.domain.ResetPasswordUseCase
import galvito.android.utils.logging.reportError
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class ForgottenViewModel @Inject constructor(
        private val requestPasswordReset: RequestPasswordReset,
        private val resetPasswordUseCase: ResetPasswordUseCase,
        private val analyticsHelper: AnalyticsHelper
) : ViewModel() {

    /**
     * Holds both requests' subscriptions so that onCleared can cancel them together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Created lazily, and its last value decides whether resetPassword may send the confirmation.
     */
    val resetLive by lazy {
        MutableLiveData<Result<RequestPassModel>>()
    }

    /**
     * Stored by requestReset; it is used only in the log line in resetPassword.
     */
    var email = ""

    val confirmLive by lazy {
        MutableLiveData<Result<Unit>>()
    }

    fun requestReset(email: String) {
        this.email = email
        val params = Params.create()
        params.putString("param_email", email)
        // Loading is set before subscribing, so a resetPassword call made during the request finds
        // Loading and is refused.
        resetLive.value = Result.Loading
        // Failures are reported and wrapped in Result.Error, while a success value from the use
        // case is posted unchanged.
        compositeDisposable += requestPasswordReset.execute(params).subscribeBy(
                onError = {
                    reportError(it)
                    resetLive.value = Result.Error(it)
                },
                onSuccess = {
                    resetLive.value = it
                }
        )
    }

    // Requires a successful requestReset first: the user id comes from its result
    fun resetPassword(token: String, password: String) {
        Timber.i("Resetting password for user $email")
        val params = Params.create()
        // If resetLive holds Loading, Error or no value, an error is posted instead of sending the
        // request.
        val resetResult = resetLive.value as? Result.Success<RequestPassModel>
        if (resetResult == null) {
            confirmLive.value = Result.Error(IllegalStateException("Password reset was not requested"))
            return
        }
        // The user id comes from the successful reset response, not from the email.
        params.putString("param_user_id", resetResult.data.userId)
        params.putString("param_token", token)
        params.putString("param_pass", password)
        compositeDisposable += resetPasswordUseCase.execute(params).subscribeBy(
                onError = {
                    reportError(it)
                    confirmLive.value = Result.Error(it)
                },
                onSuccess = {
                    confirmLive.value = it
                }
        )
    }

    /**
     * Disposing first stops pending callbacks from writing to LiveData after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * True tracks the confirmation screen and false tracks the request screen.
     */
    fun trackScreen(confirm: Boolean) {
        if (confirm)
            analyticsHelper.trackScreen("screen_reset_confirm")
        else
            analyticsHelper.trackScreen("screen_reset_password")
    }
}
