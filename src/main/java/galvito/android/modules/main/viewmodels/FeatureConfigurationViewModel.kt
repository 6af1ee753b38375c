/*
 * Maps feature-configuration intents to result streams for a base class that is constructed with
 * the injected reducer. The screen starts from a default FeatureConfigViewState, and its first
 * intent is SetupConfigurations, which loads the current configurations from the interactor. An
 * UpdateConfiguration intent passes its three flags to the interactor in this order: outbound,
 * additional parcel details, manage recipients.
 */
package galvito.android.modules.main.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import galvito.android.modules.base.BaseIntentViewModel
import galvito.android.modules.main.domain.FeatureConfigInteractor
import galvito.android.modules.main.intents.FeatureConfigIntent
import galvito.android.modules.main.intents.FeatureConfigReducer
import galvito.android.modules.main.intents.FeatureConfigResult
import galvito.android.modules.main.intents.FeatureConfigViewState
import io.reactivex.Observable
import javax.inject.Inject

@HiltViewModel
class FeatureConfigurationViewModel @Inject constructor(
        private val interactor: FeatureConfigInteractor,
    reducer: FeatureConfigReducer) : BaseIntentViewModel<FeatureConfigResult, FeatureConfigViewState, FeatureConfigIntent>(reducer) {

    override fun getInitialViewState(): FeatureConfigViewState {
        return FeatureConfigViewState()
    }

    override fun getInitialIntent(): FeatureConfigIntent {
        return FeatureConfigIntent.SetupConfigurations
    }

    override fun handleIntent(intent: FeatureConfigIntent): Observable<FeatureConfigResult> {
        // SetupConfigurations is matched by equality rather than with is, because it is referenced
        // as an object, not constructed.
        return when(intent) {
            is FeatureConfigIntent.UpdateConfiguration -> {
                interactor.updateConfiguration(
                  intent.outboundFlag,
                  intent.additionalParcelDetailsFlag,
                  intent.manageRecipientsEnabled)
            }
            FeatureConfigIntent.SetupConfigurations -> interactor.getConfigurations()
        }
    }
}
