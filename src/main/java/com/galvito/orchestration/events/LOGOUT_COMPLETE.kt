/*
 * Singleton Event carrying no data, so only its type tells subscribers anything.
 */
package com.galvito.orchestration.events

import com.galvito.orchestration.base.Event

object LOGOUT_COMPLETE : Event
