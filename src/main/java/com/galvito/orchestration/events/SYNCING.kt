/*
 * Singleton Event with no fields, paired by name with SYNCING_COMPLETE.
 */
package com.galvito.orchestration.events

import com.galvito.orchestration.base.Event

object SYNCING : Event
