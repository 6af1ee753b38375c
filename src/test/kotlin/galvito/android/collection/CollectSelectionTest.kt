/*
 * Runs the recipient-collection reducer directly on hand-built view states, with no screens. It
 * checks which parcels end up selected, the selected count the state reports, and the collection
 * mode that a manual tap sets.
 */
package galvito.android.collection

import galvito.android.modules.collection.recipient.mvi.CollectRecipientReducer
import galvito.android.modules.collection.recipient.mvi.CollectRecipientResult
import galvito.android.modules.collection.recipient.mvi.CollectRecipientViewState
import galvito.android.modules.parcels.model.ParcelSelectionItem
import galvito.android.modules.scan.model.ScanStepMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import galvito.android.testing.AppTestRunner
import org.robolectric.RuntimeEnvironment

/** How a recipient's parcels are chosen for hand-over (CollectRecipientReducer). */
@RunWith(AppTestRunner::class)
class CollectSelectionTest {

    /**
     * One reducer serves all tests, built with the application context from the Robolectric
     * runner.
     */
    private val reducer = CollectRecipientReducer(RuntimeEnvironment.getApplication())

    /**
     * Builds a parcel whose only varying fields are its id, the session id derived from it and the
     * selected flag; every other field is fixed or null.
     */
    private fun parcel(id: String, selected: Boolean = false) =
        ParcelSelectionItem(id = id, tenantId = "t-1", sessionId = "s-$id", tags = emptyList(), size = null, trackingNumber = null, selected = selected, lastUpdated = null)

    /**
     * Pairs the ids of the selected parcels with selectedParcelCount, so one assertion checks that
     * the list and the counter agree; parcels must be non-null.
     */
    private fun CollectRecipientViewState.selected() = parcels!!.filter { it.selected }.map { it.id } to selectedParcelCount

    @Test
    fun tappingAParcelTogglesItAsAManualPick() {
        val state = CollectRecipientViewState(parcels = listOf(parcel("a"), parcel("b")))
        // Tapping b once selects it, giving (["b"], 1) and setting its mode to BARCODE_MANUAL; a
        // second tap on the same id undoes both.
        val picked = reducer.reduce(state, CollectRecipientResult.SelectedParcel("b"))
        assertEquals(listOf("b") to 1, picked.selected())
        assertEquals(ScanStepMode.BARCODE_MANUAL, picked.parcels!![1].collectionMode)
        val dropped = reducer.reduce(picked, CollectRecipientResult.SelectedParcel("b"))
        assertEquals(emptyList<String>() to 0, dropped.selected())
        assertEquals(null, dropped.parcels!![1].collectionMode)
    }

    @Test
    fun selectAllSelectsEveryParcelUnlessAllAreSelected() {
        val some = CollectRecipientViewState(parcels = listOf(parcel("a", selected = true), parcel("b")))
        // With a selected and b not, SelectedAll selects both (count 2); applied again to the
        // fully selected state, it clears every selection (count 0).
        val all = reducer.reduce(some, CollectRecipientResult.SelectedAll)
        assertEquals(listOf("a", "b") to 2, all.selected())
        assertEquals(emptyList<String>() to 0, reducer.reduce(all, CollectRecipientResult.SelectedAll).selected())
    }
}
