/*
 * Declares a two-way conversion between types F and T, one method per direction.
 */
package galvito.android.data.entities.mappers

interface BaseMapper<T:Any, F:Any>  {
    fun transformModel(model: F) : T
    fun transformEntity(entity: T) : F
}
