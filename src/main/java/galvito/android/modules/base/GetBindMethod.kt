/*
 * Finds a ViewBinding class's static bind(View) method by reflection and caches it, so each class
 * is looked up once.
 */
package galvito.android.modules.base

import android.annotation.SuppressLint
import android.view.View
import androidx.collection.ArrayMap
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

@SuppressLint("DiscouragedPrivateApi")
object GetBindMethod {

    private val methodSignature: Class<View>
    private val methodMap: ArrayMap<Class<out ViewBinding>, Method>

    init {
        ensureMainThread()
        methodSignature = View::class.java
        methodMap = ArrayMap()
    }

    // caches the generated static bind(View) method per binding class
    internal operator fun <T : ViewBinding> invoke(clazz: Class<T>): Method {
        return methodMap.getOrPut(clazz) {
            // getMethod throws NoSuchMethodException when no public bind(View) exists.
            clazz.getMethod("bind", methodSignature)
        }
    }

}
