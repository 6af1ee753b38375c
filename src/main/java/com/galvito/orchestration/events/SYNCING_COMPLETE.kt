/*
 * Singleton Event carrying no data; each dispatch publishes the same object.
 */
package com.galvito.orchestration.events

import com.galvito.orchestration.base.Event

object SYNCING_COMPLETE : Event
