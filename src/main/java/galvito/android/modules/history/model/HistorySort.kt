/*
 * Integer codes for sorting history alphabetically or by last update.
 */
package galvito.android.modules.history.model

object HistorySort {
    const val ALPHA = 0
    const val LAST_UPDATED = 1
}
