/*
 * Casts whatever the producer returns to ViewModelStoreOwner, so a null or a non-owner result
 * makes the cast throw.
 */
package galvito.android.modules.main.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
        ownerProducer() as ViewModelStoreOwner
}
