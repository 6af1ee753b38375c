/*
 * Drives the whole app under Robolectric through the Collection tab, tapping real views on the
 * scan, selection, overview and signature screens, then polls the backend through BackendApi until
 * the expected parcel and notification records appear. Each test starts with startOnCollectionTab,
 * which grants the camera, registers free storage, signs in, forces a refresh and taps the
 * floating button that picks the flow. overviewOfAllParcels and signWithNotification chain the
 * shared screens, and waitUntil guards each step because screens and data arrive asynchronously.
 * pullToRefresh reads the layout's private listener field by reflection and calls it, and draw
 * feeds a three-event touch gesture.
 */
package galvito.android.collection

import android.Manifest
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import galvito.android.R
import galvito.android.handle.texts
import galvito.android.modules.collection.batch.ui.CollectBatchScanFragment
import galvito.android.modules.collection.batch.ui.CollectBatchSelectionFragment
import galvito.android.modules.collection.recipient.ui.CollectRecipientParcelSelectionFragment
import galvito.android.modules.collection.recipient.ui.CollectRecipientScanFragment
import galvito.android.modules.collection.ui.CollectOverviewFragment
import galvito.android.modules.collection.ui.CollectSignFragment
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.main.ui.CollectionTabFragment
import galvito.android.modules.ui.molecules.menuBottomSheet.MenuBottomSheetDialog
import galvito.android.testing.AppTestRunner
import galvito.android.testing.BackendApi
import galvito.android.testing.awaitFragment
import galvito.android.testing.click
import galvito.android.testing.clickText
import galvito.android.testing.row
import galvito.android.testing.signIn
import galvito.android.testing.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

/** Hand-over on the Collection tab (Nora, site 101): one recipient, a batch of two recipients, or a move to Elm Court. */
@RunWith(AppTestRunner::class)
class CollectionTest {

    @Test
    fun collectsARecipientsParcelsWithADrawnSignature() {
        // The default button starts the single-recipient flow.
        val activity = startOnCollectionTab()
        // Expects exactly two parcels for this recipient; any other count times out inside
        // overviewOfAllParcels.
        click(overviewOfAllParcels(activity, "amelia", 2), R.id.button_collect)
        signWithNotification(activity)

        val api = BackendApi()
        // The signature URL is set once the signature image was uploaded.
        waitUntil("parcels collected with a signature", 30_000) {
            // Each field is read with ?., so a missing key gives null, which is not false: a
            // parcel passes only when both PickedUp and SignatureUrl are present and non-null.
            listOf("p-101-amelia-1", "p-101-amelia-2").all { id ->
                api.parcel(id).let { it["PickedUp"]?.isJsonNull == false && it["SignatureUrl"]?.isJsonNull == false }
            }
        }
        // Both collected, none left waiting.
        waitUntil("Amelia notified of her 2 parcels") {
            // A matching notification must report 0 parcels still waiting and hold exactly 2
            // entries in the parcels list under its own path, one per parcel handed over.
            collectionNotifications(api, "t-101-amelia")
                .any { it["data"].asJsonObject["parcelsWaiting"].asInt == 0 && api.get("firestore/${it["path"].asString}/parcels").asJsonArray.size() == 2 }
        }
    }

    @Test
    fun batchCollectionHandsOverTheChosenParcels() {
        // The second floating button opens the batch flow, which starts on its own scan screen
        // rather than a recipient search.
        val activity = startOnCollectionTab(R.id.fab_main_two)
        val scan = activity.awaitFragment(CollectBatchScanFragment::class.java)
        click(scan, R.id.view_parcel)
        val selection = activity.awaitFragment(CollectBatchSelectionFragment::class.java)
        // The search is the action view of the toolbar's search item; submitting a barcode narrows
        // the list to it.
        val search = selection.requireView().requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.item_search).actionView as SearchView
        // One of Amelia's two parcels and Ben's, each found by its barcode.
        for (barcode in listOf("JD0001001", "JD0001003")) {
            search.setQuery(barcode, true)
            // Repeats the tap until a row showing that barcode exists, as clickText reports
            // whether it found one.
            waitUntil("$barcode listed") { clickText(selection.requireView(), barcode) }
            // A listed row does not prove the tap selected it, so the row's checkbox is awaited
            // separately.
            waitUntil("$barcode ticked") { row(selection.requireView(), barcode)?.findViewById<CheckBox>(R.id.checkBox_parcel)?.isChecked == true }
        }
        click(selection, R.id.btn_finish)
        // Finishing returns to the batch scan screen, where Next must become visible before it is
        // tapped.
        val next = activity.awaitFragment(CollectBatchScanFragment::class.java).requireView().requireViewById<View>(R.id.button_next)
        waitUntil("Next") { next.isShown }
        next.performClick()
        click(activity.awaitFragment(CollectOverviewFragment::class.java), R.id.button_collect)
        signWithNotification(activity)

        val api = BackendApi()
        waitUntil("Amelia's and Ben's parcels collected", 30_000) {
            // Only the two picked parcels are checked here; the unpicked one is covered by the
            // notification below.
            listOf("p-101-amelia-1", "p-101-ben-1").all { api.parcel(it)["PickedUp"]?.isJsonNull == false }
        }
        // Amelia's other parcel is still waiting.
        waitUntil("Amelia told one parcel waits") {
            // A parcelsWaiting of 1 shows that the unpicked parcel of that recipient stayed out of
            // the hand-over.
            collectionNotifications(api, "t-101-amelia").any { it["data"].asJsonObject["parcelsWaiting"].asInt == 1 }
        }
    }

    /** Picks the recipient found by [query], selects all [count] of their parcels and goes on to the overview. */
    private fun overviewOfAllParcels(activity: FragmentActivity, query: String, count: Int): CollectOverviewFragment {
        val scan = activity.awaitFragment(CollectRecipientScanFragment::class.java)
        pickRecipient(scan, query)
        click(scan, R.id.view_parcel)
        val selection = activity.awaitFragment(CollectRecipientParcelSelectionFragment::class.java)
        // Waits for an exact item count, so this also asserts how many parcels the recipient has.
        waitUntil("$query's parcels") { selection.requireView().requireViewById<RecyclerView>(R.id.recyclerView_parcels).adapter?.itemCount == count }
        // Select-all comes before finishing, so every listed parcel goes on to the overview.
        click(selection, R.id.linearLayout_select_all)
        click(selection, R.id.btn_finish)
        // Back on the scan screen, Next is clicked only after it shows.
        waitUntil("Next") { scan.requireView().requireViewById<View>(R.id.button_next).isShown }
        click(scan, R.id.button_next)
        return activity.awaitFragment(CollectOverviewFragment::class.java)
    }

    /** Draws a signature, asks for the recipient's notification and hands the parcels over. */
    private fun signWithNotification(activity: FragmentActivity) {
        val sign = activity.awaitFragment(CollectSignFragment::class.java)
        // The stroke comes first, so the pad holds a signature before the sign button is pressed.
        draw(sign.requireView().requireViewById(R.id.signature_pad))
        click(sign, R.id.checkbox_notify)
        click(sign, R.id.button_sign)
    }

    /**
     * Lists every notification document and keeps those whose data names this tenant and has type
     * collection; each document is read through its data object.
     */
    private fun collectionNotifications(api: BackendApi, tenantId: String) =
        api.get("firestore/notifications").asJsonArray.map { it.asJsonObject }
            .filter { it["data"].asJsonObject.let { d -> d["tenantId"]?.asString == tenantId && d["type"]?.asString == "collection" } }

    @Test
    fun movesARecipientsParcelsToAnotherSiteInsteadOfHandingThemOver() {
        val activity = startOnCollectionTab()
        // Moving instead of collecting: the overview's move button opens a sheet of other sites.
        click(overviewOfAllParcels(activity, "chloe", 1), R.id.button_move)
        val sheet = activity.awaitFragment(MenuBottomSheetDialog::class.java)
        waitUntil("Elm Court offered") { clickText(sheet.requireView(), "Elm Court") }
        // Tapping a site raises a confirmation dialog, and its positive button carries out the
        // move.
        waitUntil("move confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val api = BackendApi()
        waitUntil("parcel moved to Elm Court", 30_000) {
            // The parcel must now belong to development 102, and through ?. and != false its
            // PickedUp must be missing or JSON null, so it moved without being handed over.
            api.parcel("p-101-chloe-1").let { it["DevelopmentId"].asInt == 102 && it["PickedUp"]?.isJsonNull != false }
        }
    }

    private fun startOnCollectionTab(fab: Int = R.id.fab_main): FragmentActivity {
        val application = RuntimeEnvironment.getApplication()
        // Grants the camera permission up front, since every flow here passes through a scan
        // screen.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        // Free storage, which the signature screen checks before saving.
        ShadowStatFs.registerStats(application.filesDir, 100_000, 100_000, 100_000)
        // setup() takes the activity through create, start and resume before signing in.
        val activity = Robolectric.buildActivity(CoreActivity::class.java).setup().get()
        val main = activity.signIn()
        val navigation = main.requireView().requireViewById<BottomNavigationView>(R.id.navigation_main)
        // The tab's menu item is waited for before it is selected, since it may not be in the menu
        // yet right after sign-in.
        waitUntil("Collection tab") { navigation.menu.findItem(R.id.Collection) != null }
        navigation.selectedItemId = R.id.Collection
        // A refresh, as a user pulls the list, in case the first sync started before the network was seen.
        pullToRefresh(activity.awaitFragment(CollectionTabFragment::class.java).requireView().requireViewById(R.id.refresh_sync))
        // fab picks the flow: fab_main for a single recipient, fab_main_two for a batch.
        val button = main.requireView().requireViewById<View>(fab)
        waitUntil("collect button") { button.isShown }
        button.performClick()
        return activity
    }

    /** Types [query] in the recipient search, again when nothing came up (the list updates at most every half second). */
    private fun pickRecipient(scan: Fragment, query: String) {
        val search = scan.requireView().requireViewById<ViewGroup>(R.id.searchView_tenants).getChildAt(0) as EditText
        val list = scan.requireView().requireViewById<RecyclerView>(R.id.recyclerView_residents)
        // Holds the time of the last typing; starting at 0 makes the first poll type at once.
        var typed = 0L
        waitUntil("recipient $query listed") {
            // Retypes only when more than 1.5 s have passed since the last attempt, which gives
            // the throttled list time to update.
            if (System.currentTimeMillis() - typed > 1_500) {
                // Clearing first makes the following setText a real change, so the same query is
                // searched again.
                search.setText("")
                search.setText(query)
                typed = System.currentTimeMillis()
            }
            // Succeeds when the first row's texts contain the query, ignoring case; for example,
            // query "ab" matches a row showing "Abc".
            list.childCount > 0 && texts(list.getChildAt(0)).any { it.contains(query, ignoreCase = true) }
        }
        list.getChildAt(0).performClick()
        // The parcel entry point is awaited to confirm that the tap chose the recipient.
        waitUntil("recipient chosen") { scan.requireView().requireViewById<View>(R.id.view_parcel).isShown }
    }
}

/** A stroke across [pad], as a finger draws it. */
internal fun draw(pad: View) {
    // All three events share one down time, which ties them into a single gesture; their event
    // times step 20 ms apart.
    val t = SystemClock.uptimeMillis()
    pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
    pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60f, 40f, 0))
    // The up event closes the gesture begun by the down event.
    pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 120f, 20f, 0))
}

/** What pulling [layout] down ends in: its refresh listener runs. */
private fun pullToRefresh(layout: SwipeRefreshLayout) =
    (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
