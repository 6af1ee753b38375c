package galvito.android.collection

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import galvito.android.R
import galvito.android.modules.collection.batch.ui.CollectBatchScanFragment
import galvito.android.modules.collection.batch.ui.CollectBatchSelectionFragment
import galvito.android.modules.collection.recipient.ui.CollectRecipientParcelSelectionFragment
import galvito.android.modules.collection.recipient.ui.CollectRecipientScanFragment
import galvito.android.modules.collection.ui.CollectOverviewFragment
import galvito.android.modules.collection.ui.CollectSignFragment
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.handle.clickText
import galvito.android.modules.ui.molecules.menuBottomSheet.MenuBottomSheetDialog
import galvito.android.testing.BackendApi
import galvito.android.testing.TestBackend
import galvito.android.testing.signIn
import galvito.android.testing.waitUntil
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CollectionTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TestBackend.stub
        }
    }

    /** Each test starts a new App, which sets up the default FirebaseApp again. */
    @Before
    fun firebase() {
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun collectsARecipientsParcelsWithADrawnSignature() {
        val activity = startOnCollectionTab()
        val scan = activity.await<CollectRecipientScanFragment>()
        pickRecipient(scan, "amelia")
        click(scan, R.id.view_parcel)
        val selection = activity.await<CollectRecipientParcelSelectionFragment>()
        waitUntil("Amelia's parcels") { selection.requireView().requireViewById<RecyclerView>(R.id.recyclerView_parcels).childCount == 2 }
        click(selection, R.id.linearLayout_select_all)
        click(selection, R.id.btn_finish)
        waitUntil("Next") { scan.requireView().requireViewById<View>(R.id.button_next).isShown }
        click(scan, R.id.button_next)
        click(activity.await<CollectOverviewFragment>(), R.id.button_collect)
        val sign = activity.await<CollectSignFragment>()
        draw(sign.requireView().requireViewById(R.id.signature_pad))
        click(sign, R.id.button_sign)

        val api = BackendApi()
        // The signature URL is set once the signature image was uploaded.
        waitUntil("parcels collected with a signature", 30_000) {
            listOf("p-101-amelia-1", "p-101-amelia-2").all { id ->
                api.parcel(id).let { it["PickedUp"]?.isJsonNull == false && it["SignatureUrl"]?.isJsonNull == false }
            }
        }
    }

    @Test
    fun batchCollectionHandsOverTheChosenParcels() {
        val activity = startOnCollectionTab(R.id.fab_main_two)
        val scan = activity.await<CollectBatchScanFragment>()
        click(scan, R.id.view_parcel)
        val selection = activity.await<CollectBatchSelectionFragment>()
        waitUntil("Ben's parcel listed") { clickText(selection.requireView(), "Okafor") }
        click(selection, R.id.btn_finish)
        val next = activity.await<CollectBatchScanFragment>().requireView().requireViewById<View>(R.id.button_next)
        waitUntil("Next") { next.isShown }
        next.performClick()
        click(activity.await<CollectOverviewFragment>(), R.id.button_collect)
        val sign = activity.await<CollectSignFragment>()
        draw(sign.requireView().requireViewById(R.id.signature_pad))
        click(sign, R.id.button_sign)

        val api = BackendApi()
        waitUntil("Ben's parcel collected", 30_000) { api.parcel("p-101-ben-1")["PickedUp"]?.isJsonNull == false }
    }

    @Test
    fun movesARecipientsParcelsToAnotherSiteInsteadOfHandingThemOver() {
        val activity = startOnCollectionTab()
        val scan = activity.await<CollectRecipientScanFragment>()
        pickRecipient(scan, "chloe")
        click(scan, R.id.view_parcel)
        val selection = activity.await<CollectRecipientParcelSelectionFragment>()
        waitUntil("Chloe's parcel") { selection.requireView().requireViewById<RecyclerView>(R.id.recyclerView_parcels).childCount == 1 }
        click(selection, R.id.linearLayout_select_all)
        click(selection, R.id.btn_finish)
        waitUntil("Next") { scan.requireView().requireViewById<View>(R.id.button_next).isShown }
        click(scan, R.id.button_next)
        click(activity.await<CollectOverviewFragment>(), R.id.button_move)
        val sheet = activity.await<MenuBottomSheetDialog>()
        waitUntil("Elm Court offered") { clickText(sheet.requireView(), "Elm Court") }

        val api = BackendApi()
        waitUntil("parcel moved to Elm Court", 30_000) {
            api.parcel("p-101-chloe-1").let { it["DevelopmentId"].asInt == 102 && it["PickedUp"]?.isJsonNull != false }
        }
    }

    private fun startOnCollectionTab(fab: Int = R.id.fab_main): FragmentActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(CoreActivity::class.java).setup().get()
        val main = activity.signIn()
        val navigation = main.requireView().requireViewById<BottomNavigationView>(R.id.navigation_main)
        waitUntil("Collection tab") { navigation.menu.findItem(R.id.Collection) != null }
        navigation.selectedItemId = R.id.Collection
        val button = main.requireView().requireViewById<View>(fab)
        waitUntil("collect button") { button.isShown }
        button.performClick()
        return activity
    }

    private fun pickRecipient(scan: Fragment, query: String) {
        val search = scan.requireView().requireViewById<ViewGroup>(R.id.searchView_tenants)
        (search.getChildAt(0) as EditText).setText(query)
        val list = scan.requireView().requireViewById<RecyclerView>(R.id.recyclerView_residents)
        waitUntil("recipient $query listed") { list.childCount > 0 }
        list.getChildAt(0).performClick()
        waitUntil("recipient chosen") { scan.requireView().requireViewById<View>(R.id.view_parcel).isShown }
    }
}

/** A stroke across [pad], as a finger draws it. */
internal fun draw(pad: View) {
    val t = SystemClock.uptimeMillis()
    pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
    pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60f, 40f, 0))
    pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 120f, 20f, 0))
}

internal fun click(fragment: Fragment, id: Int) {
    fragment.requireView().requireViewById<View>(id).performClick()
}

/** Any resumed fragment of type [T] in the activity's fragment tree. */
internal inline fun <reified T : Fragment> FragmentActivity.find(): T? = find(T::class.java, supportFragmentManager.fragments)

internal fun <T : Fragment> find(type: Class<T>, fragments: List<Fragment>): T? = fragments.firstNotNullOfOrNull { f ->
    f.takeIf { type.isInstance(it) && it.isResumed && it.view != null }?.let(type::cast) ?: find(type, f.childFragmentManager.fragments)
}

internal inline fun <reified T : Fragment> FragmentActivity.await(timeoutMs: Long = 15_000): T {
    waitUntil(T::class.java.simpleName, timeoutMs) { find<T>() != null }
    return find<T>()!!
}
