package com.galvito.mvi.base

/**
 * create [ReduceResult] with [S] state,null side effect
 */
inline fun <S : State, reified E : SideEffect> S.reduceResult(): ReduceResult<S, E> = ReduceResult(
    state = this
)
