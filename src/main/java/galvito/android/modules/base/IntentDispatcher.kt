/*
 * Contract for anything that accepts intents of type T.
 */
package galvito.android.modules.base

interface IntentDispatcher<T> {

    fun dispatchIntent(intent: T)
}
