/*
 * Extends Error, not Exception, so catch (e: Exception) blocks will not catch it.
 */
package galvito.android.sync.helpers.errors

import galvito.android.data.entities.room.entities.EntityType

class MissingEntityException(type: EntityType, id: String): Error("Missing entity $id ${type.name}")
