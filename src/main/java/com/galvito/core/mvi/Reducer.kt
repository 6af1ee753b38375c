/*
 * Computes the next view state from the current state and one effect.
 */
package com.galvito.core.mvi

interface Reducer<ViewState, Effect> {
    fun reduce(state: ViewState, result: Effect): ViewState
}
