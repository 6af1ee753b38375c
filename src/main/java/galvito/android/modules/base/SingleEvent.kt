/*
 * Wraps a value to be consumed once: the first read of notHandledEventOrNull returns it, later
 * reads return null until resetValue stores another.
 */
package galvito.android.modules.base

data class SingleEvent<T>(private var event: T? = null) {

    private var hasBeenHandled: Boolean = false

    fun resetValue(event: T? = null): SingleEvent<T> {
        this.event = event
        hasBeenHandled = false
        return this
    }

    val notHandledEventOrNull: T?
        get() {
            if (!hasBeenHandled) {
                event?.let {
                    hasBeenHandled = true
                    return it
                }
            }
            event = null
            return null
        }
}
