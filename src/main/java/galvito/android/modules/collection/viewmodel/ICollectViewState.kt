/*
 * Lists the state that collection screens read: loading, scanning and flash flags, scan tags, the
 * signing mode and the captured image. It also holds one-shot SingleEvent values for success,
 * navigation, errors and scan errors, plus an optional move confirmation.
 */
package galvito.android.modules.collection.viewmodel

import android.graphics.Bitmap
import com.galvito.core.mvi.SingleEvent
import com.galvito.core.ui.molecules.chipGroup.ParcelTagModel
import galvito.android.modules.navigation.NavigationEffect
import java.time.Instant

interface ICollectViewState {
    val loading: Boolean
    val success: SingleEvent<Unit>
    val navigation: SingleEvent<NavigationEffect>
    val errorNotification: SingleEvent<Int>
    val startTime: Instant
    val capture: Bitmap?
    val signMode: SignMode
    val scanning: Boolean
    val tags: List<ParcelTagModel>
    val scanErrorNotification: SingleEvent<Int>
    val isFlashEnabled: Boolean
    val isMultimailroomEnabled: Boolean
    val requestedSiteToMove: Int?
    val moveConfirmation: SingleEvent<String>?
}
