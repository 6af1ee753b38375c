/*
 * Turns configuration intents into streams of results for the feature configuration screen.
 * handleIntent maps each intent to an Rx call on FeatureConfigInteractor and adapts it to a Flow.
 * The reducer, analytics service and dispatcher are passed to BaseIntentViewModel, which runs the
 * rest of the intent-to-state cycle.
 */
package galvito.android.modules.config.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.BaseIntentViewModel
import galvito.android.modules.config.domain.FeatureConfigInteractor
import galvito.android.modules.config.mvi.FeatureConfigIntent
import galvito.android.modules.config.mvi.FeatureConfigReducer
import galvito.android.modules.config.mvi.FeatureConfigResult
import galvito.android.modules.config.mvi.FeatureConfigViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

@HiltViewModel
class FeatureConfigurationViewModel @Inject constructor(
    private val interactor: FeatureConfigInteractor,
    reducer: FeatureConfigReducer,
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher
) : BaseIntentViewModel<FeatureConfigResult, FeatureConfigViewState, FeatureConfigIntent>(
    reducer = reducer,
    analyticsService = analyticsService,
    dispatcher = dispatcher
) {
    /**
     * Lazy, so the default state is built only when it is first read.
     */
    override val initialState: Lazy<FeatureConfigViewState> = lazy { FeatureConfigViewState() }

    override val initialIntent: FeatureConfigIntent
        get() = FeatureConfigIntent.SetupConfigurations

    override fun handleIntent(intent: FeatureConfigIntent): Flow<FeatureConfigResult> {
        // This when has no else branch, so it must cover every FeatureConfigIntent; a new intent
        // will not compile until a branch is added here.
        return when(intent) {
            FeatureConfigIntent.SetupConfigurations -> interactor.getConfigurations().asFlow()
            is FeatureConfigIntent.UpdateConfiguration -> interactor.updateConfiguration(
                intent.outboundFlag,
                intent.additionalParcelDetailsFlag,
                intent.manageRecipientsEnabled
            ).asFlow()
        }
    }
}
