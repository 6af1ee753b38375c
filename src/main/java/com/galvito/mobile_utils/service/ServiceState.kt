/*
 * A closed set of three singleton states, so a when over ServiceState can be exhaustive.
 */
package com.galvito.mobile_utils.service

sealed class ServiceState {

    object Disconnected : ServiceState()
    object Connected : ServiceState()
    object Connecting : ServiceState()
}
