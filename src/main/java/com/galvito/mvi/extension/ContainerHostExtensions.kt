package com.galvito.mvi.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galvito.mvi.base.SideEffect
import com.galvito.mvi.base.State
import com.galvito.mvi.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

/**
 * Extension function for BaseViewModel. Used to observe state and side effect flows and collect them.
 *
 * @param lifecycleOwner The lifecycle owner used to determine the lifecycle of collection.
 * @param state Optional function for collecting the state.
 * @param sideEffect Optional function for collecting the side effect.
 */
fun <STATE : State, SIDE_EFFECT : SideEffect> BaseViewModel<STATE, *, SIDE_EFFECT>.observe(
    lifecycleOwner: LifecycleOwner,
    state: (suspend (STATE) -> Unit)? = null,
    sideEffect: (suspend (SIDE_EFFECT) -> Unit)? = null
) {
    lifecycleOwner.lifecycleScope.launch {
        // Collection runs only while STARTED. It is cancelled on stop and relaunched on the next
        // start, so no callbacks reach a stopped UI.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            state?.let {
                // Each collector gets its own child coroutine so one suspended collect cannot
                // block the other.
                launch { stateFlow.collect(it) }
            }
            sideEffect?.let {
                launch { sideEffectFlow.collect(it) }
            }
        }
    }
}
