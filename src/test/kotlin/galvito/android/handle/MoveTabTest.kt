/*
 * Signs in as an owner or admin and opens the Move tab, then either compares the tab with backend
 * figures or walks a retrieve or drop-off flow and polls the backend until the parcels changed.
 * All tests share the seeded backend: NAME_ASCENDING runs countsOnTheTabMatchTheBackend before
 * dropsOffHeldParcelsAtAnotherSite, so the count still sees both held parcels. startOnMoveTab
 * opens the tab and optionally taps a floating button, and pickAllAndContinue selects every parcel
 * from the scan screen's list and moves on. texts collects the strings of a view tree and is also
 * used by the Collection tests.
 */
package galvito.android.handle

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import galvito.android.R
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.handle.ui.HandleParcelSelectionFragment
import galvito.android.modules.handle.ui.HandlePickupSelectionFragment
import galvito.android.modules.handle.ui.HandleScanFragment
import galvito.android.modules.handle.ui.HandleSummaryFragment
import galvito.android.modules.handle.ui.HandleTabFragment
import galvito.android.modules.main.ui.components.StatisticCard
import galvito.android.modules.ui.molecules.menuBottomSheet.MenuBottomSheetDialog
import galvito.android.testing.AppTestRunner
import galvito.android.testing.BackendApi
import galvito.android.testing.awaitFragment
import galvito.android.testing.click
import galvito.android.testing.clickText
import galvito.android.testing.signIn
import galvito.android.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The multi-mailroom Move tab (site 101): retrieve, drop off, statistics. */
@RunWith(AppTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MoveTabTest {

    /** Runs first (names in order): the owner still holds the seeded parcels at the concierge desk. */
    @Test
    fun countsOnTheTabMatchTheBackend() {
        // No floating button is tapped, so the test stays on the tab itself.
        val activity = startOnMoveTab("olivia.owner@northgate.example", "Owner#2024", null)
        val tab = activity.awaitFragment(HandleTabFragment::class.java).requireView()
        val api = BackendApi()
        // Development 101, this owner's user id and UTC offset 0 give the figures that the tab's
        // cards are compared against.
        val stats = api.get("api/v3/stats/parcels/mobile-stats?development_id=101&user_id=u-owner-olivia&utc_offset=0").asJsonObject
        // Held parcels grouped by drop-off location, as (name, count) pairs.
        val groups = api.get("api/v3/parcels/held/count-by-dropoff-location?filter=&page=1&page_size=20").asJsonObject["Elements"].asJsonArray
            .map { it.asJsonObject["DropoffLocation"].asString to it.asJsonObject["ParcelCount"].asInt }
        // Expects exactly one group with two parcels, which no longer holds once the drop-off test
        // has moved them.
        assertEquals(listOf("Concierge desk" to 2), groups)
        waitUntil("statistics as counted by the backend") {
            // Rebuilt on each poll, since the rows may render after the figures.
            val rows = tab.requireViewById<RecyclerView>(R.id.recyclerView_handled_parcels).let { list -> (0 until list.childCount).map { texts(list.getChildAt(it)) } }
            // Both stat cards must show the backend numbers as strings, and each group needs a row
            // holding its name and the plural text for its count, for example the parcels quantity
            // string for 2.
            tab.requireViewById<StatisticCard>(R.id.stat_handled).statistic == stats["BeingHandled"].asString &&
                tab.requireViewById<StatisticCard>(R.id.stat_parcels_dropped).statistic == stats["DroppedOffToday"].asString &&
                groups.all { (name, count) -> rows.any { name in it && tab.resources.getQuantityString(R.plurals.parcels, count, count) in it } }
        }
    }

    @Test
    fun retrievesTheParcelsOfAnotherSite() {
        // The second floating button starts retrieval from another site, beginning with a site
        // picker.
        val activity = startOnMoveTab("adam.admin@northgate.example", "Admin#2024", R.id.fab_main_two)
        val sites = activity.awaitFragment(HandlePickupSelectionFragment::class.java)
        waitUntil("Elm Court listed") { clickText(sites.requireView(), "Elm Court") }
        pickAllAndContinue(activity)
        click(activity.awaitFragment(HandleSummaryFragment::class.java), R.id.button_retrieve)

        val api = BackendApi()
        waitUntil("parcels handled by Adam", 30_000) {
            // Each parcel's HandlerName must be present and equal the admin's full name; takeIf
            // turns a JSON null into null, so asString is never called on it.
            listOf("p-102-daniel-1", "p-102-erin-1").all { api.parcel(it)["HandlerName"]?.takeIf { n -> !n.isJsonNull }?.asString == "Adam Adeyemi" }
        }
    }

    @Test
    fun dropsOffHeldParcelsAtAnotherSite() {
        // The first floating button goes straight to the scan screen of parcels held here.
        val activity = startOnMoveTab("olivia.owner@northgate.example", "Owner#2024", R.id.fab_main)
        pickAllAndContinue(activity)
        // Move opens a sheet of destination sites, and tapping one is the last user step; no
        // confirmation dialog is awaited.
        click(activity.awaitFragment(HandleSummaryFragment::class.java), R.id.button_move)
        val sheet = activity.awaitFragment(MenuBottomSheetDialog::class.java)
        waitUntil("Elm Court offered") { clickText(sheet.requireView(), "Elm Court") }

        val api = BackendApi()
        waitUntil("parcels moved to Elm Court", 30_000) {
            // The move counts as done once both parcels report development 102.
            listOf("p-101-nimbus-1", "p-101-nimbus-2").all { api.parcel(it)["DevelopmentId"].asInt == 102 }
        }
    }

    /** Signs in, opens the Move tab and taps [fab] (null: none). */
    private fun startOnMoveTab(email: String, password: String, fab: Int?): FragmentActivity {
        // Grants the camera permission up front, since the flows open scan screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(CoreActivity::class.java).setup().get()
        val main = activity.signIn(email, password)
        val navigation = main.requireView().requireViewById<BottomNavigationView>(R.id.navigation_main)
        // The Move item is waited for in the menu before it is selected.
        waitUntil("Move tab") { navigation.menu.findItem(R.id.Move) != null }
        navigation.selectedItemId = R.id.Move
        // Waits for the tab's fragment, so a later button tap lands on a laid-out screen.
        activity.awaitFragment(HandleTabFragment::class.java)
        if (fab != null) {
            val button = main.requireView().requireViewById<View>(fab)
            waitUntil("Move button") { button.isShown }
            button.performClick()
        }
        return activity
    }

    /** On the scan screen: opens the list, selects all, back, next. */
    private fun pickAllAndContinue(activity: FragmentActivity) {
        val scan = activity.awaitFragment(HandleScanFragment::class.java)
        // The parcel list entry is awaited before clicking, as a sign that parcels have loaded.
        waitUntil("parcels loaded") { scan.requireView().requireViewById<View>(R.id.view_parcel).isShown }
        click(scan, R.id.view_parcel)
        val selection = activity.awaitFragment(HandleParcelSelectionFragment::class.java)
        // At least one row must render before select-all is tapped.
        waitUntil("parcels listed") { (selection.requireView().requireViewById<ViewGroup>(R.id.recyclerView_parcels)).childCount > 0 }
        click(selection, R.id.checkbox_select_all)
        click(selection, R.id.btn_finish)
        // Finishing returns to the scan screen, whose Next button is awaited before it is tapped.
        val next = activity.awaitFragment(HandleScanFragment::class.java).requireView().requireViewById<View>(R.id.button_next)
        waitUntil("Next") { next.isShown }
        next.performClick()
    }
}

/** Texts of the text views under [view]. */
internal fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
