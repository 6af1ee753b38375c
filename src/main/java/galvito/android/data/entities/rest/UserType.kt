package galvito.android.data.entities.rest

/**
 * Indicates the UserType of the user.
 */
enum class UserType(val value: Int) {
    /**
     * Represents a normal user.
     */
    NORMAL(0),

    /**
     * Represents an admin user.
     */
    ADMIN(1),

    /**
     * Represents an owner user.
     */
    OWNER(2),

    /**
     * Represents a Test-User-Type
     */
    DEBUG(3),

    /**
     * Represents a basic user.
     */
    BASIC(4),

    /**
     * Represents a value that cannot be mapped to another [UserType].
     */
    UNKNOWN(-1);

    companion object {
        private val map = UserType.values().associateBy(UserType::value)

        /**
         * Any code with no matching entry, such as 7, yields UNKNOWN; -1 also maps to UNKNOWN as
         * its own value.
         */
        fun get(type: Int): UserType {
            return map[type] ?: UNKNOWN
        }
    }
}
