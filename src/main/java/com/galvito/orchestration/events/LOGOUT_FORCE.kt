/*
 * Payload-free singleton Event, distinct from LOGOUT_COMPLETE as a separate type.
 */
package com.galvito.orchestration.events

import com.galvito.orchestration.base.Event

object LOGOUT_FORCE : Event
