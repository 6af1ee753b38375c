/*
 * An immutable value holding a since instant, a page index and a page size.
 */
package galvito.android.modules.sync.model

import java.time.Instant

data class PageDetails(
    val since: Instant,
    val page: Int,
    val pageSize: Int
)
