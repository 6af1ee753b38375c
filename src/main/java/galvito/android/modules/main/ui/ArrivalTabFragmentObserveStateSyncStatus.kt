/*
 * Turns a SyncStatus into a string resource and a color resource, resolves the string, and passes
 * both to animateText with the Normal duration.
 */
package galvito.android.modules.main.ui

import com.galvito.core.ui.utils.TextAnimationDuration
import com.galvito.core.ui.utils.animateText
import galvito.android.R
import galvito.android.modules.main.model.SyncStatus

/** Updates the sync status label text and its text color. */
internal fun ArrivalTabFragment.applySyncStatus(status: SyncStatus) {
    // As an expression, this when must cover every SyncStatus, and PARTIAL, PARTIAL_OUTBOUND and
    // PARTIAL_INBOUND all share warningMid.
    val (resId, colorRes) = when (status) {
        SyncStatus.SYNCED -> R.string.main_sync_synced to R.color.successMid
        SyncStatus.PARTIAL -> R.string.main_sync_partial to R.color.warningMid
        SyncStatus.PARTIAL_OUTBOUND -> R.string.main_sync_partial_outbound to R.color.warningMid
        SyncStatus.PARTIAL_INBOUND -> R.string.main_sync_partial_inbound to R.color.warningMid
        SyncStatus.UNSYNCED -> R.string.main_sync_unsynced to R.color.dangerMid
    }
    val text = resources.getString(resId)
    binding.textViewSyncStatus.animateText(text, TextAnimationDuration.Normal, colorRes)
}
