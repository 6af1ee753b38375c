package galvito.android.modules.parcels.model.timeline

/**
 * Where an event sits relative to the parcel's current state. FUTURE_RECEIVED is the trailing
 * "collected" placeholder of a parcel not yet collected.
 */
enum class TimelineItemType { PAST, CURRENT, FUTURE, FUTURE_RECEIVED }

/**
 * What happened to the parcel at this event; RECIPIENT_CHANGE is a data change that carries
 * recipient data.
 */
enum class TimelineEventType {
    EXPECTED,
    ACCEPTED,
    TRANSITING,
    DISPATCHED,
    COLLECTED,
    DEPARTED,
    RETRIEVED,
    DATA_CHANGE,
    RECIPIENT_CHANGE,
}

/**
 * Style of the rail drawn from an event down to the next one.
 */
enum class TimelineLineType { None, Solid, Dotted, Halfway, LightSolid }

/**
 * Marker drawn on the rail for an event.
 */
enum class TimelineIconType { Default, Large, LargeDotted }

/**
 * Colour of the marker: Subdued for events still to come.
 */
enum class TimelineIconColor { Default, Subdued }

/**
 * Who a dispatched parcel went to: someone of the client (INTERNAL) or an outside address.
 */
enum class ReceiverType { INTERNAL, EXTERNAL }
