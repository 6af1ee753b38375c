package com.galvito.mvi.base

/**
 * Abstract class representing a Reducer. Reducer is responsible for processing incoming effects
 * and producing a new state based on the current state and the effect.
 *
 * @param STATE Type of the state.
 * @param EFFECT Type representing the effect.
 * @param SIDE_EFFECT Type representing the side effect.
 */
abstract class Reducer<STATE : State, EFFECT : Effect, SIDE_EFFECT : SideEffect> {

    /** Wraps this state in a result without a side effect. */
    fun STATE.reduce(): ReduceResult<STATE, SIDE_EFFECT> = ReduceResult(this)

    /**
     * Calls must pass an argument, since with none both this and the lambda overload match.
     */
    fun STATE.reduceEffect(sideEffect: SIDE_EFFECT? = null) = ReduceResult(this, sideEffect)

    /** The side effect is produced lazily, only when a provider is given. */
    fun STATE.reduceEffect(sideEffect: (() -> SIDE_EFFECT)? = null) =
        ReduceResult(this, sideEffect?.invoke())

    /**
     * Lets a reducer build the side effect first, then attach the new state; the result always
     * carries it.
     */
    fun SIDE_EFFECT.reduceEffect(state: STATE) = ReduceResult(state, this)

    /** Pairs [state] with [sideEffect]; null means none. */
    @JvmName("reduceStateEffect")
    fun reduceEffect(state: STATE, sideEffect: SIDE_EFFECT?) = ReduceResult(state, sideEffect)

    /** [state] with no side effect. */
    @JvmName("reduceState")
    fun reduce(state: STATE) = ReduceResult<STATE, SIDE_EFFECT>(state)

    /**
     * Suspended function responsible for reducing the current state and side effect based on the received event.
     *
     * @param state The current state
     * @param effect The event to be processed
     * @return The result of the reduction containing the new state and side effect
     */
    abstract suspend fun reduce(
        state: STATE,
        effect: EFFECT
    ): ReduceResult<STATE, SIDE_EFFECT>

}
