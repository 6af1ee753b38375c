package galvito.android.testing

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import galvito.android.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Waits until [value] gives non-null and returns it. */
fun <T : Any> waitFor(what: String, timeoutMs: Long = 15_000, value: () -> T?): T {
    var result: T? = null
    waitUntil(what, timeoutMs) { result = value(); result != null }
    return result!!
}

/** The shown texts under [view]. */
fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

private fun shownText(view: View, text: String): View? = when {
    !view.isShown -> null
    view is TextView && view.text.toString().trim() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownText(view.getChildAt(it), text) }
    else -> null
}

private fun windows(activity: Activity): List<View> =
    listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

/** Waits for the shown view with the text [text] in [activity] or its dialogs; on time-out, names what is shown. */
fun Activity.awaitText(text: String, timeoutMs: Long = 15_000): View = try {
    waitFor(text, timeoutMs) { windows(this).firstNotNullOfOrNull { shownText(it, text) } }
} catch (e: IllegalStateException) {
    throw IllegalStateException("${e.message}; shown: ${windows(this).map(::texts)}", e)
}

/** Waits for [text] to be shown and taps it (its nearest clickable view). */
fun Activity.tapText(text: String) {
    generateSequence(awaitText(text)) { it.parent as? View }.first { it.isClickable }.performClick()
}

/** The list row that shows [text]. */
fun Activity.awaitRow(text: String): View = try {
    waitFor("the row $text") {
        windows(this).firstNotNullOfOrNull { shownText(it, text) }
            ?.let { view -> generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is RecyclerView } }
    }
} catch (e: IllegalStateException) {
    throw IllegalStateException("${e.message}; shown: ${windows(this).map(::texts)}", e)
}

/** The nearest clickable view holding a text containing [text], or null when none is shown. */
fun row(view: View, text: String): View? {
    fun search(v: View): View? = when {
        v is TextView && v.text.contains(text) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { search(v.getChildAt(it)) }
        else -> null
    }
    var target = search(view) ?: return null
    while (!target.isClickable && target.parent is View) target = target.parent as View
    return target
}

/** Clicks [row]; false when none is shown. */
fun clickText(view: View, text: String): Boolean = row(view, text)?.performClick() == true

/** A touch event [action] at (1, 1), now. */
fun touch(action: Int): MotionEvent =
    SystemClock.uptimeMillis().let { MotionEvent.obtain(it, it, action, 1f, 1f, 0) }

/** Waits for the view [id] to be shown and taps it. */
fun Activity.tapView(id: Int) =
    waitFor(resources.getResourceEntryName(id)) { findViewById<View>(id)?.takeIf { it.isShown } }.performClick()

/** Taps the item [item] of the toolbar menu of [fragment]. */
fun Fragment.tapMenu(item: Int) {
    val menu = requireView().requireViewById<Toolbar>(R.id.toolbar).menu
    waitUntil(resources.getResourceEntryName(item)) { menu.findItem(item)?.isVisible == true }
    menu.performIdentifierAction(item, 0)
}

/** Goes back until the screen [type] shows. */
fun <T : Fragment> FragmentActivity.backTo(type: Class<T>): T {
    repeat(3) {
        shownFragment(type)?.let { return it }
        onBackPressedDispatcher.onBackPressed()
        try {
            return waitFor(type.simpleName, 3_000) { shownFragment(type) }
        } catch (e: IllegalStateException) {
        }
    }
    return awaitFragment(type)
}

/** Submits [query] in the search of the toolbar of [fragment]. */
fun Fragment.search(query: String) {
    val item = requireView().requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search)
    (item.actionView as androidx.appcompat.widget.SearchView).setQuery(query, true)
}

/** The resumed fragment of [type] with its view, anywhere in the activity, or null. */
fun <T : Fragment> FragmentActivity.shownFragment(type: Class<T>): T? {
    fun search(fragments: List<Fragment>): Fragment? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it) && it.isResumed && it.view != null) it else search(it.childFragmentManager.fragments) }
    return search(supportFragmentManager.fragments)?.let(type::cast)
}

fun <T : Fragment> FragmentActivity.awaitFragment(type: Class<T>): T = waitFor(type.simpleName) { shownFragment(type) }

/** Runs [action] and starts, as the system would, the activity it asked for. */
fun Activity.startedBy(action: () -> Unit): FragmentActivity {
    action()
    val intent: Intent = waitFor("the next activity") { shadowOf(this).nextStartedActivity }
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
    return Robolectric.buildActivity(type, intent).setup().get()
}
