/*
 * Checks, without any UI, which bottom tabs MainReducer builds for a Reload effect under different
 * feature flag values. The tabs helper clears the default shared preferences and writes the given
 * boolean flags there for FeatureFlags to read. It then reduces a fresh MainViewState and maps
 * each navigation item to its destination id and title string. Tests compare the whole ordered
 * list, so an extra, missing or reordered tab fails, and Manage and Settings end every expected
 * list.
 */
package galvito.android.main

import android.app.Application
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.feature_flags.remote.RemoteConfigHelper
import com.galvito.store.preference.SharedPreferencesHelper
import galvito.android.R
import galvito.android.modules.main.mvi.main.MainEffect
import galvito.android.modules.main.mvi.main.MainReducer
import galvito.android.modules.main.mvi.main.MainViewState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import galvito.android.testing.AppTestRunner
import org.robolectric.annotation.Config

/** The bottom tabs MainReducer builds on Reload from the feature flags (section 1 of the jobs map). */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class MainTabsTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One reducer per test instance. It is built on the application context, whose default
     * preferences the tabs helper rewrites before each reduce.
     */
    private val reducer = MainReducer(context, FeatureFlags(SharedPreferencesHelper(context), RemoteConfigHelper()))

    private fun tabs(vararg flags: Pair<String, Boolean>): List<Pair<Int, Int>> {
        // Clearing first keeps flags written by an earlier call out of this one; any flag not
        // passed reads as whatever FeatureFlags returns for an absent key.
        val preferences = PreferenceManager.getDefaultSharedPreferences(context).edit().clear()
        flags.forEach { (key, value) -> preferences.putBoolean(key, value) }
        // commit writes synchronously, so the flags are stored before the reducer reads them.
        preferences.commit()
        // The !! fails the test with a NullPointerException if Reload leaves bottomNavigationItems
        // null.
        val items = runBlocking { reducer.reduce(MainViewState(), MainEffect.Reload) }.state.bottomNavigationItems!!
        return items.map { it.destinationId to it.title }
    }

    private val manageAndSettings = listOf(
        R.id.Manage to R.string.menu_bottom_item_manage,
        R.id.nav_graph_settings to R.string.menu_bottom_item_settings
    )

    @Test
    fun multimailroomShowsMoveAndNeverOutbound() {
        val all = arrayOf(
            FeatureFlags.IS_MULTIMAILROOM_ENABLED to true,
            FeatureFlags.IS_MOVE_ENABLED to true,
            FeatureFlags.IS_OUTBOUND_ENABLED to true
        )
        // Outbound is absent here although its flag is true, and Collection takes the
        // menu_bottom_item_out title instead of check_out.
        assertEquals(
            listOf(
                R.id.Arrival to R.string.menu_bottom_item_check_in,
                R.id.Collection to R.string.menu_bottom_item_out,
                R.id.Move to R.string.menu_bottom_item_move
            ) + manageAndSettings,
            tabs(*all)
        )
    }

    @Test
    fun singleMailroomShowsOutboundAndNeverMove() {
        // The multimailroom key is left unset, and this case expects the single-mailroom tabs:
        // Outbound shows, Move does not, and Collection uses the check_out title.
        assertEquals(
            listOf(
                R.id.Arrival to R.string.menu_bottom_item_check_in,
                R.id.Collection to R.string.menu_bottom_item_check_out,
                R.id.Outbound to R.string.menu_bottom_item_outbound
            ) + manageAndSettings,
            tabs(FeatureFlags.IS_MOVE_ENABLED to true, FeatureFlags.IS_OUTBOUND_ENABLED to true)
        )
    }

    @Test
    fun manageAndSettingsStayWithEveryTabFlagOff() {
        // Inbound, collection and move are off and multimailroom is on, so Arrival, Collection,
        // Move and Outbound all drop out, leaving only the two fixed tabs.
        assertEquals(
            manageAndSettings,
            tabs(
                FeatureFlags.IS_INBOUND_ENABLED to false,
                FeatureFlags.IS_COLLECTION_ENABLED to false,
                FeatureFlags.IS_MULTIMAILROOM_ENABLED to true,
                FeatureFlags.IS_MOVE_ENABLED to false
            )
        )
    }
}
