/*
 * Base for view models built on an Orbit container: a subclass supplies the initial state and an
 * error reporter. The current state is read straight from the container's state flow, and side
 * effects are re-shared in the view model's scope. Nothing is built until the container is first
 * accessed.
 */
package com.galvito.mvi.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galvito.mvi.base.Effect
import com.galvito.mvi.base.SideEffect
import com.galvito.mvi.base.State
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

abstract class BaseViewModel<STATE : State, EFFECT : Effect, SIDEEFFECT : SideEffect> :
    ViewModel(),
    ContainerHost<STATE, SIDEEFFECT> {
    abstract fun reporter(error: Throwable)

    /**
     * The container is built lazily, so a subclass's initialState is already set when it is read.
     * Its value on first access becomes the starting state.
     */
    override val container: Container<STATE, SIDEEFFECT>
            by lazy {
                container(
                    initialState = initialState.value,
                    buildSettings = {
                        // Uncaught errors inside intents are passed on to reporter
                        exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                            override fun handleException(context: CoroutineContext, exception: Throwable) {
                                this@BaseViewModel.reporter(error = exception)
                            }
                        }
                    }
                )
            }

    val state: STATE
        inline get() = container.stateFlow.value

    val stateFlow: StateFlow<STATE>
        inline get() = container.stateFlow

    /**
     * Upstream collection starts with the first subscriber and lasts for viewModelScope. Replay is
     * 0, so a collector that joins later receives only effects emitted after it subscribes.
     */
    val sideEffectFlow: Flow<SIDEEFFECT> by lazy {
        container.sideEffectFlow
            .shareIn(viewModelScope, SharingStarted.Lazily, 0)
    }

    protected abstract val initialState: Lazy<STATE>
}
