package galvito.android.data.entities.rest

import com.google.gson.annotations.SerializedName

/**
 * @param T type of the page elements.
 */
data class PageDto<T>(
    @SerializedName("Page")
    val page: Int,
    @SerializedName("PageSize")
    val pageSize: Int,
    @SerializedName("TotalPages")
    val totalPages: Int,
    @SerializedName("Elements")
    val elements: List<T>
)
