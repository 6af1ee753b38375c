/*
 * Declares a two-way conversion between a DTO type F and an entity type T.
 */
package galvito.android.data.entities.mappers

interface BaseSourceMapper<T:Any, F:Any>  {
    fun transformDto(dto: F) : T
    fun transformEntity(entity: T) : F
}
