/*
 * Payload-free singleton Event; subscribers can match it by identity or type.
 */
package com.galvito.orchestration.events

import com.galvito.orchestration.base.Event

object HIDE_SNACKBAR : Event
