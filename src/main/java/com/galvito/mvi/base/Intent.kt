package com.galvito.mvi.base

/**
 * Interface representing an intent.
 * Intents represent the user actions or events that trigger changes in the state or side effects.
 *
 * @see Effect
 * @see State
 * @see SideEffect
 */
interface Intent
