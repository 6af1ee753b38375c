/*
 * Base type for named list items with a generic id and a numeric itemId.
 */
package galvito.android.domain.model

abstract class ArrayItem<T> {
    abstract val id: T
    abstract  val itemId: Long
    abstract val name: String
}
