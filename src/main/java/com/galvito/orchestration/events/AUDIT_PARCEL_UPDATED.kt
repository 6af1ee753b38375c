/*
 * Singleton Event with no payload, so every publish sends this same instance.
 */
package com.galvito.orchestration.events

import com.galvito.orchestration.base.Event

object AUDIT_PARCEL_UPDATED : Event
