/*
 * Lists the two move modes, RETRIEVE and DROPOFF; HandleViewState starts in RETRIEVE.
 */
package galvito.android.modules.handle.mvi.handle

enum class MoveMode{
    RETRIEVE, DROPOFF
}
