package com.galvito.core.ui.lists

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import java.lang.reflect.Method

/**
 * Epoxy view holder to be used with ViewBindingEpoxyModelWithHolder
 */
class ViewBindingHolder(private val epoxyModelClass: Class<*>) : EpoxyHolder() {
    /**
     * View binding instance for current model
     */
    internal lateinit var viewBinding: ViewBinding

    /**
     * The lookup is lazy, so reflection runs once per holder, on the first bindView.
     */
    private val bindingMethod: Method by lazy { getBindMethodFrom(epoxyModelClass) }

    override fun bindView(itemView: View) {
        // The method is static, so it is invoked with a null receiver and the item view.
        viewBinding = bindingMethod.invoke(null, itemView) as ViewBinding
    }
}
