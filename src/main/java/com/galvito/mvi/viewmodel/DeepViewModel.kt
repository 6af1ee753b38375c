/*
 * Runs an MVI pipeline on Orbit. The subclass's handleIntent turns each intent into a flow of
 * effects, and each effect is reduced into a new state and an optional side effect under one
 * shared lock. Intents, effects and side effects are logged to analytics by class name. Intents go
 * straight through dispatch or through a debounced channel, and failures are reported and can
 * become errorEffect.
 */
package com.galvito.mvi.viewmodel

import androidx.lifecycle.viewModelScope
import com.galvito.analytics.AnalyticsService
import com.galvito.mvi.base.Effect
import com.galvito.mvi.base.Intent
import com.galvito.mvi.base.Reducer
import com.galvito.mvi.base.SideEffect
import com.galvito.mvi.base.State
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher
import org.orbitmvi.orbit.syntax.Syntax

abstract class DeepViewModel<STATE : State, INTENT : Intent, EFFECT : Effect, SIDE_EFFECT : SideEffect>(
    protected val reducer: Reducer<STATE, EFFECT, SIDE_EFFECT>,
    protected val analyticsService: AnalyticsService,
    protected val dispatcher: CoroutineDispatcher
) : BaseViewModel<STATE, EFFECT, SIDE_EFFECT>() {

    /**
     * Rendezvous channel: send suspends until the debouncing collector started in init takes the
     * intent.
     */
    val intentChannel: Channel<INTENT> = Channel()

    private val reduceLock = Mutex()

    /**
     * When set, this effect is reduced after a failed effect flow or a failed dispatch; when null,
     * failures are only reported.
     */
    open val errorEffect: EFFECT? = null
    open val initialIntent: INTENT? = null

    companion object {
        private const val EVENT_NAME_INTENT = "INTENT"
        private const val EVENT_NAME_SIDE_EFFECT = "SIDE_EFFECT"
        private const val EVENT_NAME_EFFECT = "EFFECT"
    }

    init {
        // Intents sent through the channel are debounced before being dispatched
        viewModelScope.launch {
            // Only the last intent of a burst is dispatched: an intent sent 200 ms after another
            // replaces it and goes out once 500 ms pass with nothing new.
            intentChannel.receiveAsFlow()
                .debounce(timeoutMillis = 500L)
                .collect { intent ->
                    dispatch(intent)
                }
        }

        // Analytics failures are reported instead of thrown, so construction still finishes; the
        // interaction is keyed by the subclass name and ended in onCleared.
        runCatching {
            this::class.simpleName?.let {
                analyticsService.startInteraction(it)
            }
        }.onFailure { reporter(it) }
    }

    fun dispatchDebounce(intent: INTENT) {
        viewModelScope.launch {
            withContext(dispatcher) {
                intentChannel.send(intent)
            }
        }
    }

    fun dispatch(intent: INTENT) = intent {
        viewModelScope.launch {
            withContext(dispatcher) {
                runCatching {
                    // createMviFlow suspends until every effect is reduced, so the intent is
                    // tracked only afterwards and not at all if an exception escapes.
                    createMviFlow(this@intent, intent)
                    trackIntentAnalytics(intent)
                }.onFailure {
                    reporter(it)
                    errorEffect?.let { handleEffect(this@intent, flowOf(it)) }
                }
            }
        }
    }

    abstract suspend fun handleIntent(intent: INTENT): Flow<EFFECT>

    private suspend fun createMviFlow(syntax: Syntax<STATE, SIDE_EFFECT>, intent: INTENT) {
        val effectFlow =
            handleIntent(intent)
                .onEach { effect ->
                    trackEvent(effect, EVENT_NAME_EFFECT)
                }
                .catch { throwable ->
                    reporter(throwable)
                    // An upstream error ends the effect flow; the error effect, if any, is emitted
                    // as its last item and reduced like any other.
                    errorEffect?.let { emit(it) }
                }
        handleEffect(syntax, effectFlow)
    }

    private suspend fun handleEffect(
        syntax: Syntax<STATE, SIDE_EFFECT>,
        effectFlow: Flow<EFFECT>
    ) {
        effectFlow
            .flowOn(dispatcher)
            .catch { reporter(it) }
            .collect { effect ->
                // Reading the state, reducing and setting it hold one lock, so the effects of
                // concurrent intents don't reduce from the same state and overwrite each other.
                reduceLock.withLock {
                    // A failing reduce is reported and skipped: the state stays unchanged and
                    // later effects are still processed.
                    runCatching {
                        val result = withContext(dispatcher) { reducer.reduce(state, effect) }
                        // The side effect is posted before the new state is set.
                        result.sideEffect?.let {
                            syntax.postSideEffect(it)
                            trackEvent(it, EVENT_NAME_SIDE_EFFECT)
                        }
                        syntax.reduce { result.state }
                    }.onFailure { reporter(it) }
                }
            }
    }

    /**
     * Returns the intent it dispatched, or null when the subclass sets none.
     */
    fun dispatchInitialIntent(): INTENT? {
        return initialIntent?.also {
            dispatch(it)
        }
    }

    /**
     * Subclasses override this to attach attributes to the intent's analytics event; null sends
     * none.
     */
    protected open fun analyticalAttributes(intent: INTENT): HashMap<String, String>? {
        return null
    }

    private fun trackIntentAnalytics(intent: INTENT) {
        runCatching {
            intent::class.simpleName?.let {
                val eventAttributes: HashMap<String, String>? = analyticalAttributes(intent)
                // For an intent class named LoadItems the event is INTENT_LoadItems; classes with
                // no simple name, such as anonymous ones, are not tracked.
                analyticsService.trackEvent("${EVENT_NAME_INTENT}_${it}", eventAttributes)
            }
        }.onFailure { reporter(it) }
    }

    private fun trackEvent(event: Any, eventType: String) {
        runCatching {
            event::class.simpleName?.let {
                analyticsService.trackEvent("${eventType}_${it}")
            }
        }.onFailure { reporter(it) }
    }

    override fun onCleared() {
        runCatching {
            this::class.simpleName?.let {
                analyticsService.endInteraction(it)
            }
        }.onFailure { reporter(it) }
        // The interaction ends before the superclass clears.
        super.onCleared()
    }
}
