package com.galvito.core.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects this flow in [owner]'s scope while the owner is at least [minActiveState]; collection
 * stops below it and starts again from the flow's current value when the state is reached again.
 */
inline fun <T> Flow<T>.launchAndCollectIn(
  owner: LifecycleOwner,
  minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
  crossinline action: suspend CoroutineScope.(T) -> Unit,
): Job = owner.lifecycleScope.launch {
  owner.repeatOnLifecycle(minActiveState) {
    collect { action(it) }
  }
}
