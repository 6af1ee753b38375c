package com.galvito.mvi.base

/**
 * Interface representing a side effect.
 * Side effects represent one-time events that can be triggered during state transitions.
 *
 * @see State
 * @see Effect
 */
interface SideEffect
