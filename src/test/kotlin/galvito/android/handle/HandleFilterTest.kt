/*
 * Calls the static filterMoveParcel with the fixed courier DPD, tracking number TRK42 and one
 * known tenant, and checks the boolean it returns. Only the query, filter, tenant id, tags and
 * drop-off location vary.
 */
package galvito.android.handle

import com.galvito.core.ui.molecules.chipGroup.ParcelTagModel
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.database.entities.tenant.TenantTypeEntity
import galvito.android.domain.model.tenants.DropoffLocationModel
import galvito.android.modules.handle.mvi.handle.HandleReducer
import galvito.android.modules.handle.mvi.handle.HandleViewFilter
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rule the Move flows select and list parcels by (HandleReducer.filterMoveParcel). */
class HandleFilterTest {

    /**
     * The only tenant that filterMoveParcel is given, so its names, alias and room are what a
     * query can match against.
     */
    private val amelia = TenantEntity(
        id = "t-1", firstName = "Amelia", lastName = "Hart", alias = "Mel", type = TenantTypeEntity.RESIDENT,
        email = "a@mail.example", phone = null, developmentID = 101, room = "Flat 12", notificationOptions = 0,
        recordModified = Instant.EPOCH,
    )

    /**
     * Defaults to a parcel of t-1 tagged 1 at drop-off dl-a, checked with an empty filter.
     */
    private fun passes(query: String, filter: HandleViewFilter = HandleViewFilter(), tenantId: String = "t-1", tags: List<String> = listOf("1"), dropoff: String? = "dl-a") =
        HandleReducer.filterMoveParcel(tenantId, "DPD", "TRK42", tags, dropoff, listOf(amelia), query, filter)

    @Test
    fun queryMatchesRecipientNameAliasRoomCourierOrTracking() {
        // Matching ignores case and finds substrings: "a h" hits the joined name Amelia Hart,
        // "flat 1" hits Flat 12 and "trk4" hits TRK42, while the empty query passes.
        assertEquals(
            listOf(true, true, true, true, true, true, false),
            listOf("", "a h", "mel", "flat 1", "dpd", "trk4", "bob").map { passes(it) },
        )
        // A parcel whose recipient is unknown matches on courier and tracking number only.
        assertEquals(listOf(true, false), listOf("trk", "hart").map { passes(it, tenantId = "t-x") })
    }

    @Test
    fun checkedDropoffLocationsAndTagsRestrictOnlyWhenSomeAreChecked() {
        // Of these, only dl-b is checked among the locations and only tag 1 among the tags.
        val locations = listOf(DropoffLocationModel("dl-a", "Desk"), DropoffLocationModel("dl-b", "Bay", isChecked = true))
        val tags = listOf(ParcelTagModel("1", "Fragile", "#fff", null, isChecked = true), ParcelTagModel("2", "Large", "#000", null))
        // With every location unchecked, location does not restrict.
        assertEquals(true, passes("", HandleViewFilter(dropoffLocations = locations.map { it.copy(isChecked = false) })))
        // With dl-b checked, a parcel at dl-a is rejected, while the next line's parcel at dl-b is
        // accepted.
        assertEquals(false, passes("", HandleViewFilter(dropoffLocations = locations)))
        assertEquals(true, passes("", HandleViewFilter(dropoffLocations = locations), dropoff = "dl-b"))
        assertEquals(true, passes("", HandleViewFilter(tags = tags)))
        // With tag 1 checked, a parcel tagged 1 passes and one tagged only 2 does not.
        assertEquals(false, passes("", HandleViewFilter(tags = tags), tags = listOf("2")))
    }
}
