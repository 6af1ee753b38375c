/*
 * Courier failure kinds that the view state carries as one-shot error events.
 */
package galvito.android.modules.outbounds.mvi.courier

enum class CourierError {

    DELETE_DEFAULT, NETWORK, OTHER
}
