/*
 * Publishes any Event through the broker library's single global broker instance.
 */
package com.galvito.orchestration.base

import cafe.adriel.broker.GlobalBroker

fun dispatchEvent(event: Event) = GlobalBroker.publish(event)
