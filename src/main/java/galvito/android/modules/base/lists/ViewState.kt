/*
 * Sealed load state for a UI: loaded data, loading, connection error, or a failure carrying its
 * throwable.
 */
package galvito.android.modules.base.lists

sealed class ViewState<out T> {

    class Loaded<out T>(val data: T) : ViewState<T>()
    class Loading<out T> : ViewState<T>()
    class ConnectionError<out T> : ViewState<T>()
    class Error<out T>(val throwable: Throwable) : ViewState<T>()

    fun isLoading() = this is Loading

}
