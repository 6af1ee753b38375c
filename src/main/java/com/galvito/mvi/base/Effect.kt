package com.galvito.mvi.base

/**
 * Interface representing an effect.
 * Effects are processed by a [Reducer] to produce a new state and an optional side effect.
 *
 * @see State
 * @see SideEffect
 */
interface Effect
