/*
 * Query text plus page number and page size, carried together as one value.
 */
package galvito.android.modules.handle.domain

data class PagedHandledStatsRequest(val query: String, val page: Int, val pageSize: Int)
