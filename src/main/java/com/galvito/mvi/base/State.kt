package com.galvito.mvi.base

/**
 * Interface representing a state.
 * States represent the current status of the application or a particular domain.
 *
 * @see Effect
 * @see SideEffect
 */
interface State
