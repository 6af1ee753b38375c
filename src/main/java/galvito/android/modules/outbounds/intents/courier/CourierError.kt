/*
 * Failure kinds the courier reducer wraps into a SingleEvent.
 */
package galvito.android.modules.outbounds.intents.courier

enum class CourierError {
    DELETE_DEFAULT,
    NETWORK,
    OTHER
}
