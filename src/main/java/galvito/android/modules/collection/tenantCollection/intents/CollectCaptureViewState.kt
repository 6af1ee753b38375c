/*
 * Immutable capture-screen state that the reducer replaces through copy.
 */
package galvito.android.modules.collection.tenantCollection.intents

import android.graphics.Bitmap
import com.galvito.core.mvi.SingleEvent

/**
 * navigate defaults to null, while errorNotification is non-null and defaults to a SingleEvent
 * built with no argument.
 */
data class CollectCaptureViewState(val capture: Bitmap? = null,
                                   val scanning: Boolean = false,
                                   val isFlashEnabled: Boolean = false,
                                   val navigate: SingleEvent<Unit>? = null,
                                   val errorNotification: SingleEvent<Int> = SingleEvent())
