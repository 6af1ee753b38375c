/*
 * Maps each core intent to a flow of effects, handing initialisation and deep-link authentication
 * to the interactor and emitting navigation readiness itself. The feature-flag getters, review
 * checks and Clarity setup just call the injected services, and the reducer, analytics service and
 * dispatcher are only passed on to the DeepViewModel base.
 */
package galvito.android.modules.core.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Activity
import android.content.Context

import androidx.lifecycle.viewModelScope

import com.galvito.analytics.AnalyticsService
import com.galvito.analytics.clarity.ClarityAnalyticsService
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.mvi.viewmodel.DeepViewModel

import galvito.android.modules.core.domain.CoreInteractor
import galvito.android.modules.core.mvi.CoreEffect
import galvito.android.modules.core.mvi.CoreIntent
import galvito.android.modules.core.mvi.CoreReducer
import galvito.android.modules.core.mvi.CoreSideEffect
import galvito.android.modules.core.mvi.CoreViewState
import galvito.android.modules.reviews.ReviewService

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

import timber.log.Timber

@HiltViewModel
class CoreViewModel @Inject constructor(
    private val interactor: CoreInteractor,
    private val reviewService: ReviewService,
    private val featureFlags: FeatureFlags,
    private val clarityAnalyticsService: ClarityAnalyticsService,
    reducer: CoreReducer,
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher,
) : DeepViewModel<CoreViewState, CoreIntent, CoreEffect, CoreSideEffect>(
    reducer,
    analyticsService,
    dispatcher
) {

    /**
     * Lazy, so the default state is only built when it is first read.
     */
    override val initialState: Lazy<CoreViewState> = lazy { CoreViewState() }

    override val initialIntent: CoreIntent.Init
        get() = CoreIntent.Init

    /**
     * These getters read the flags on every access rather than caching them when the view model is
     * built.
     */
    val isMultimailroomEnabled: Boolean
        get() = featureFlags.multimailroomEnabled

    val isOutboundEnabled: Boolean
        get() = featureFlags.outboundEnabled

    val isCollectionEnabled: Boolean
        get() = featureFlags.collectionTabEnabled

    val isBatchCollectionEnabled: Boolean
        get() = featureFlags.batchCollectionScanEnabled

    /**
     * Every branch produces an RxJava Observable; subscribeOn moves the subscription onto the io
     * scheduler, and asFlow turns the result into the coroutine Flow the base class expects.
     */
    override suspend fun handleIntent(intent: CoreIntent): Flow<CoreEffect> = when (intent) {
        CoreIntent.Init -> interactor.init(viewModelScope)
        is CoreIntent.DeeplinkAuthentication -> interactor
            .deepLinkAuthentication(intent.data, viewModelScope)
        // Emits a single NavigationReady effect 200 ms later; delay with no scheduler argument
        // waits on RxJava's computation scheduler.
        CoreIntent.NavigationReady -> Observable.just(CoreEffect.NavigationReady)
            .delay(200, TimeUnit.MILLISECONDS)
    }.subscribeOn(Schedulers.io()).asFlow()

    fun checkForReview(activity: Activity) {
        reviewService.checkReviewRequired(activity)
    }

    fun initClarity(context: Context) {
        clarityAnalyticsService.init(context)
    }

    /**
     * Errors passed here are only logged at error level through Timber.
     */
    override fun reporter(error: Throwable) {
        Timber.e(error)
    }

}
