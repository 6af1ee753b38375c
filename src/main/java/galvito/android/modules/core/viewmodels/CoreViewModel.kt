/*
 * Drives the core screen's intent loop: each intent becomes an RxJava stream of effects, converted
 * to a coroutine Flow that the base class passes through CoreReducer. Init and deep-link
 * authentication go to the interactor, and NavigationReady is answered locally. The review service
 * is used only for an Activity-bound check.
 */
package galvito.android.modules.core.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Activity
import com.galvito.mvi.viewmodel.DeepStreamViewModel
import galvito.android.domain.reviews.ReviewService
import galvito.android.modules.core.domain.CoreInteractor
import galvito.android.modules.core.intents.CoreEffect
import galvito.android.modules.core.intents.CoreIntent
import galvito.android.modules.core.intents.CoreReducer
import galvito.android.modules.core.intents.CoreSideEffect
import galvito.android.modules.core.intents.CoreViewState
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class CoreViewModel @Inject constructor(
    private val interactor: CoreInteractor,
    private val reviewService: ReviewService,
    reducer: CoreReducer,
    dispatcher: CoroutineDispatcher
) : DeepStreamViewModel<CoreViewState, CoreIntent, CoreEffect, CoreSideEffect>(
    reducer = reducer,
    dispatcher = dispatcher
) {
    override fun initialState(): CoreViewState  = CoreViewState()

    override fun initialIntent(): CoreIntent.Init  = CoreIntent.Init

    override suspend fun handleIntent(intent: CoreIntent): Flow<CoreEffect> = when (intent) {
        CoreIntent.Init -> interactor.init()
        is CoreIntent.DeeplinkAuthentication -> interactor.deepLinkAuthentication(intent.data)
        // Holds the readiness effect back 200 ms before it reaches the reducer.
        CoreIntent.NavigationReady -> Observable.just(CoreEffect.NavigationReady).delay(200, TimeUnit.MILLISECONDS)
    }
    .subscribeOn(Schedulers.io())
    .asFlow()

    fun checkForReview(activity: Activity) = reviewService.checkReviewRequired(activity)

    override fun reporter(error: Throwable): Unit = Timber.e(error)
}
