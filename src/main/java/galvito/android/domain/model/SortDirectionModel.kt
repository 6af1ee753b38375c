/*
 * Sort order choice, either ascending or descending.
 */
package galvito.android.domain.model

enum class SortDirectionModel {
    ASC,
    DESC
}
