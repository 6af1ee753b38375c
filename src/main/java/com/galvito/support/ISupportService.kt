/*
 * Generic support-service lifecycle: init with optional config, identify a user, clear the
 * identity.
 */
package com.galvito.support

interface ISupportService<P,I:IServiceIdentifier> {
    fun init(config: P? = null)
    fun identify(identifier: I)
    fun clearIdentity()
}
