/*
 * Drives the owner's main screen in a Robolectric CoreActivity. Each test starts after a fresh
 * sign-in in the @Before method, then reads the bottom navigation and the Arrival tab's views
 * through the testing helpers' waits. The tab test first waits for the menu's item ids to match
 * the expected order. It then selects each tab and waits for the matching fragment to be shown and
 * resumed. The Arrival test waits in turn for the site name, a known sync status, positive
 * counters, the scanned-today heading and the trial banner.
 */
package galvito.android.main

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import galvito.android.R
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.handle.ui.HandleTabFragment
import galvito.android.modules.main.ui.ArrivalTabFragment
import galvito.android.modules.main.ui.CollectionTabFragment
import galvito.android.modules.main.ui.ManageTabFragment
import galvito.android.modules.main.ui.components.StatisticCard
import galvito.android.modules.settings.ui.SettingsTabFragment
import galvito.android.modules.ui.molecules.banner.Banner
import galvito.android.testing.AppTestRunner
import galvito.android.testing.shownScreens
import galvito.android.testing.signIn
import galvito.android.testing.waitUntil
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The main screen of the owner at multi-mailroom site 101: its tabs, each tab's screen, and the Arrival tab's dashboard with the trial banner. */
@RunWith(AppTestRunner::class)
class MainScreenTest {

    /**
     * Both fields are set anew before each test by signInAsTheOwner, so no test sees another's
     * activity or views.
     */
    private lateinit var activity: CoreActivity
    private lateinit var main: View

    @Before
    fun signInAsTheOwner() {
        activity = Robolectric.buildActivity(CoreActivity::class.java).setup().get()
        // Every later view lookup starts from main, the view signIn's result holds, rather than
        // from the activity.
        main = activity.signIn("olivia.owner@northgate.example", "Owner#2024").requireView()
    }

    @Test
    fun tabsFollowTheSiteFlagsAndEachOpensItsScreen() {
        val navigation = main.requireViewById<BottomNavigationView>(R.id.navigation_main)
        val tabs = listOf(
            R.id.Arrival to ArrivalTabFragment::class.java,
            R.id.Collection to CollectionTabFragment::class.java,
            R.id.Move to HandleTabFragment::class.java,
            R.id.Manage to ManageTabFragment::class.java,
            R.id.nav_graph_settings to SettingsTabFragment::class.java
        )
        // The wait compares the full ordered id list, so an extra, missing or reordered tab keeps
        // it waiting.
        waitUntil("the site's tabs") {
            (0 until navigation.menu.size()).map { navigation.menu.getItem(it).itemId } == tabs.map { it.first }
        }
        // Going from last to first makes the first selection leave the first tab, so every screen,
        // Arrival included, is reached by an actual tab change.
        for ((id, screen) in tabs.reversed()) {
            navigation.selectedItemId = id
            // A screen counts only when it is an instance of the tab's fragment class and resumed;
            // one that is only added does not end the wait.
            waitUntil(screen.simpleName) { activity.shownScreens().any { screen.isInstance(it) && it.isResumed } }
        }
    }

    @Test
    fun arrivalTabShowsTheSiteSyncStatusCountersAndTrialBanner() {
        waitUntil("the site name") { main.findViewById<TextView>(R.id.textView_site)?.text.toString() == "Harbour Point" }
        // Any of the five sync strings passes, since the one shown depends on how the sync stands
        // at that moment.
        val statuses = listOf(
            R.string.main_sync_synced, R.string.main_sync_partial, R.string.main_sync_partial_inbound,
            R.string.main_sync_partial_outbound, R.string.main_sync_unsynced
        ).map { activity.getString(it) }
        waitUntil("the sync status") { main.requireViewById<TextView>(R.id.textView_sync_status).text.toString() in statuses }
        waitUntil("the counters") {
            // A missing or non-numeric statistic counts as 0, which keeps the wait going until
            // both cards show a positive number.
            listOf(R.id.stat_recipients, R.id.stat_parcels_held).all {
                (main.requireViewById<StatisticCard>(it).statistic?.toIntOrNull() ?: 0) > 0
            }
        }
        // A multi-mailroom site shows the statistics' scanned-today figure (none of the seed's parcels came today).
        val today = activity.getString(R.string.main_arrival_stat_held_heading, "0")
        waitUntil("the scanned-today counter") { main.requireViewById<TextView>(R.id.textView_stat).text.toString() == today }
        // The backend replacement's plan is unpaid with no trial days left.
        val banner = main.requireViewById<Banner>(R.id.banner)
        waitUntil("the trial banner") {
            // The banner must be shown and its first child's text must be the trial-ending message
            // formatted with "0".
            banner.isShown && (banner.getChildAt(0) as TextView).text.toString() == activity.getString(R.string.billing_trial_ending, "0")
        }
    }
}
