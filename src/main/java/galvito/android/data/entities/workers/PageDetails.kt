package galvito.android.data.entities.workers

import org.threeten.bp.LocalDateTime

/**
 * Page details used for paginated sync data.
 */
data class PageDetails constructor(val since: LocalDateTime, val page: Int, val pageSize: Int)
