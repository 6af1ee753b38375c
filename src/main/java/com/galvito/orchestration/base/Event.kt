/*
 * Marker interface with no members; implementing it makes a type dispatchable.
 */
package com.galvito.orchestration.base

interface Event
