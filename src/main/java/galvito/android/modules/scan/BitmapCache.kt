/*
 * Keeps bitmaps in memory by id for the life of the singleton, until they are removed one id at a
 * time or all at once.
 */
package galvito.android.modules.scan

import android.graphics.Bitmap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BitmapCache @Inject constructor() {

    private val bitmaps: MutableMap<String, Bitmap> = HashMap()

    /**
     * The first bitmap stored under an id is kept, and later adds for that id are ignored until
     * clear removes it.
     */
    fun add(id: String, bitmap: Bitmap) {
        if (!bitmaps.containsKey(id)) {
            bitmaps[id] = bitmap
        }
    }

    /**
     * Returns null for an id that was never added or has been cleared.
     */
    fun get(id: String) = bitmaps[id]

    fun clear(id: String) {
        bitmaps.remove(id)
    }

    fun clearBitmaps() = bitmaps.clear()
}
