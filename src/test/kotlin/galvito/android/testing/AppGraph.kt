package galvito.android.testing

import dagger.hilt.internal.GeneratedComponentManager
import galvito.android.modules.sync.SyncMiddleware
import java.lang.reflect.ParameterizedType
import org.robolectric.RuntimeEnvironment

/** The app's singleton of type [T] from its Hilt graph, the instance its classes get injected. */
inline fun <reified T> appSingleton(): T {
    val graph = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent()
    val provider = graph.javaClass.declaredFields
        .first { (it.genericType as? ParameterizedType)?.actualTypeArguments?.singleOrNull() == T::class.java }
        .apply { isAccessible = true }.get(graph) as javax.inject.Provider<*>
    return provider.get() as T
}

/** Asks the app to sync (as pull-to-sync does) every 6 s (its requests are throttled to one in 5 s) until [condition]. */
fun syncUntil(what: String, condition: () -> Boolean) {
    var asked = 0L
    waitUntil(what, 60_000) {
        if (System.currentTimeMillis() - asked > 6_000) {
            appSingleton<SyncMiddleware>().requestSync()
            asked = System.currentTimeMillis()
        }
        condition()
    }
}
