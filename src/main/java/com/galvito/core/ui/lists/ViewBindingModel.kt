package com.galvito.core.ui.lists

import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel
import com.galvito.core.R
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

/**
 * Epoxy model with view binding
 *
 * [T] type of view binding
 *
 * [layoutRes] - layout id to inflate
 */
abstract class ViewBindingModel<T : ViewBinding>(
    @LayoutRes private val layoutRes: Int
) : EpoxyModel<View>() {
    private val bindingMethod: Method by lazy { getBindMethodFrom(this::class.java) }

    /**
     * Coroutine scope to be canceled when this model detached from window
     */
    var scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    override fun bind(view: View) {
        // The binding is cached in a view tag, so recycled views skip the reflective bind call.
        val binding = when (val tag = view.getTag(R.id.epoxy_viewbinding)) {
            is ViewBinding -> tag
            else -> {
                val b = bindingMethod.invoke(null, view) as ViewBinding
                view.setTag(R.id.epoxy_viewbinding, b)
                b
            }
        }

        // Coroutines started by an earlier bind are cancelled before a fresh scope replaces them.
        scope.cancel()
        scope = CoroutineScope(Dispatchers.Main)

        (binding as T).bind()
    }

    /**
     * Bind binding objects to this model
     */
    abstract fun T.bind()

    override fun getDefaultLayout() = layoutRes

    override fun onViewDetachedFromWindow(view: View) {
        // After detaching, the scope stays cancelled until the next bind creates a new one.
        scope.cancel()
        super.onViewDetachedFromWindow(view)
    }
}

/**
 * The static bind(View) of the view binding class that [modelClass] (or the first generic class
 * above it) takes as its type argument.
 */
internal fun getBindMethodFrom(modelClass: Class<*>): Method {
    var type: Type? = modelClass.genericSuperclass
    while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
    val bindingClass = type.actualTypeArguments
        .first { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) } as Class<*>
    return bindingClass.getMethod("bind", View::class.java)
}
