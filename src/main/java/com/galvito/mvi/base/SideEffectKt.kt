package com.galvito.mvi.base

/**
 * create [ReduceResult] with [S] state,[E] side effect
 */
inline fun <S : State, reified E : SideEffect> E.reduceResult(state: S): ReduceResult<S, E> = ReduceResult(
    state = state,
    sideEffect = this
)
