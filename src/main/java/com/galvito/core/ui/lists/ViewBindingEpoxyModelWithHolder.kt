package com.galvito.core.ui.lists

import android.view.ViewParent
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * Epoxy model with view binding
 *
 * [T] - type of view binding
 */
abstract class ViewBindingEpoxyModelWithHolder<T : ViewBinding> :
    EpoxyModelWithHolder<ViewBindingHolder>() {

    /**
     * This unchecked cast holds because the holder builds the binding through this model class's
     * own bind method.
     */
    override fun bind(holder: ViewBindingHolder) {
        (holder.viewBinding as T).bind()
    }

    /**
     * Bind binding objects to this model
     */
    abstract fun T.bind()

    override fun unbind(holder: ViewBindingHolder) {
        (holder.viewBinding as T).unbind()
    }

    /**
     * Unbind binding objects from this model
     */
    open fun T.unbind() {
        /* NO-OP */
    }

    override fun createNewHolder(parent: ViewParent): ViewBindingHolder {
        // The holder gets the model class so it can find the static bind method by reflection. The
        // parent is not used.
        return ViewBindingHolder(this::class.java)
    }
}
