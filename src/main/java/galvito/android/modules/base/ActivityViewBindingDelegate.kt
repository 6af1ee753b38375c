/*
 * Provides a read-only activity property that builds a view binding on first read and caches it.
 * The factory takes either a bind function or the binding class. On the first read it binds the
 * first child of the activity's content view, and later reads return the same binding.
 */
package galvito.android.modules.base

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewBindingDelegate<out T : ViewBinding> private constructor(
    viewBindingBind: ((View) -> T)? = null,
    viewBindingClazz: Class<T>? = null
) : ReadOnlyProperty<Activity, T> {

    /**
     * Without a bind function it uses a bind method obtained from the class, and the init check
     * ensures that one of the two was given.
     */
    private val bind: (View) -> T = viewBindingBind ?: { view: View ->
        GetBindMethod(viewBindingClazz!!).invoke(null, view) as T
    }
    private var binding: T? = null

    init {
        ensureMainThread()

        if (viewBindingBind == null && viewBindingClazz == null) {
            throw IllegalArgumentException("Both viewBindingBind and viewBindingClazz are null. Please provide at least one.")
        }
    }

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        var binding = binding
        if (binding == null) {
            // Reads must come after the layout is set, because the binding is built from the
            // content view's first child.
            binding = bind((thisRef.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
            this.binding = binding
        }
        return binding
    }

    companion object Factory {
        fun <T : ViewBinding> from(viewBindingBind: (View) -> T): ActivityViewBindingDelegate<T> {
            return ActivityViewBindingDelegate(viewBindingBind)
        }

        fun <T : ViewBinding> from(viewBindingClazz: Class<T>): ActivityViewBindingDelegate<T> {
            return ActivityViewBindingDelegate(viewBindingClazz = viewBindingClazz)
        }
    }
}
