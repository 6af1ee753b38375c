package galvito.android.modules.parcels.mvi

/**
 * What the parcel details screen is opened for. It travels by name in navigation arguments.
 */
enum class ParcelDetailsMode {
    /** Read-only details. */
    VIEW,

    /** A new parcel being logged in. */
    CREATE,

    /** Changes to an existing parcel. */
    EDIT,

    /** A parcel checked during an audit. */
    AUDIT,
}
