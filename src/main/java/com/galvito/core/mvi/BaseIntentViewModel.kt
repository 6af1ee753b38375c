/*
 * Runs a one-way intent pipeline in which dispatch sends each intent through a channel to a
 * collector started at construction. The collector turns each intent into a flow of effects via
 * handleIntent and folds each effect into the state exposed by viewStateFlow through the reducer.
 * Intents and effects are tracked in analytics by class name. Subclasses supply initialState and
 * handleIntent, and may add initialIntent and analytics attributes.
 */
package com.galvito.core.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galvito.analytics.AnalyticsService
import com.galvito.reporting.crash.reportError
import java.util.HashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber

@Deprecated("Replaced by DeepViewModel")
abstract class BaseIntentViewModel<EFFECT : Any, STATE, INTENT : Any>(
    protected val reducer: Reducer<STATE, EFFECT>,
    protected val analyticsService: AnalyticsService,
    protected val dispatcher: CoroutineDispatcher
) : ViewModel() {
    protected open val initialIntent: INTENT? = null
    /**
     * Created with no capacity argument, so each send suspends until the collector in init
     * receives the intent.
     */
    private val intentChannel = Channel<INTENT>()
    val viewModelName by lazy { this::class.simpleName }

    /**
     * Lazy, so the subclass's initialState is read on first use, not during base construction.
     */
    internal val _viewStateFlow: MutableStateFlow<STATE> by lazy {
        MutableStateFlow(
            initialState.value,
        )
    }

    // Establish the Communication Channel and Wire an Intent Flow
    // Set the Initial State and Subscribe to Intent Flow
    // Handle Intent
    init {
        viewModelScope.launch {
            // Intents are handled one at a time in arrival order; an error inside one intent's
            // effect flow is reported and ends only that flow.
            intentChannel.receiveAsFlow()
                .flatMapConcat { handleIntent(it).flowOn(Dispatchers.IO).catch { e -> reportError(e) } }
                .onEach {
                    runCatching {
                        // An effect of class Loaded is tracked as EFFECT_Loaded; anonymous classes
                        // have no simple name and are not tracked.
                        it::class.simpleName?.let { name -> analyticsService.trackEvent("EFFECT_$name") }
                    }
                        .onFailure { reportError(it) }
                }
                .map { Result.success(it) }
                .catch { reportError(it) }
                .collect {
                    try {
                        it.getOrNull()?.let { effect -> _viewStateFlow.value = reduceViewState(effect) }
                    } catch (e: Error) {
                        Timber.e(e)
                    }
                }
        }
    }

    /**
     * The default delegates to the injected reducer with the current state; subclasses may
     * override.
     */
    protected open fun reduceViewState(result: EFFECT): STATE {
        return reducer.reduce(viewStateFlow.value, result)
    }

    fun getState(): STATE {
        return viewStateFlow.value
    }
    // Process Intent from View
    protected abstract fun handleIntent(intent: INTENT): Flow<EFFECT>

    val viewStateFlow: StateFlow<STATE> by lazy {
        _viewStateFlow.asStateFlow()
    }

    fun dispatch(intent: INTENT) {
        Timber.i("Intent dispatched: $intent")
        viewModelScope.launch {
            runCatching {
                // Analytics is recorded only after the channel send returns; a failed send skips
                // tracking and is only logged.
                intentChannel.send(intent)
                withContext(dispatcher) {
                    intent::class.simpleName?.let {
                        analyticsService.trackEvent(
                            "INTENT_$it",
                            analyticalAttributes(intent),
                        )
                    }
                }
            }.onFailure { Timber.e(it) }
        }
    }

    protected open fun analyticalAttributes(intent: INTENT): HashMap<String, String>? {
        return null
    }

    /**
     * Returns the intent that was dispatched, or null when the subclass sets no initialIntent.
     */
    fun dispatchInitialIntent(): INTENT? {
        return initialIntent?.let {
            dispatch(it)
            it
        }
    }

    protected abstract val initialState: Lazy<STATE>
}
