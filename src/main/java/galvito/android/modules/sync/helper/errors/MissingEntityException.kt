/*
 * Error raised when an entity of the given type and id is missing.
 */
package galvito.android.modules.sync.helper.errors

import com.galvito.database.entities.sync.EntityType

class MissingEntityException(type: EntityType, id: String): Error("Missing entity $id ${type.name}")
