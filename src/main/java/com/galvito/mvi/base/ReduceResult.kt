/*
 * Holds one reduction's next state and optional side effect, null meaning none.
 */
package com.galvito.mvi.base

class ReduceResult<STATE : State, SIDE_EFFECT : SideEffect?>(
    val state: STATE,
    val sideEffect: SIDE_EFFECT? = null
)
