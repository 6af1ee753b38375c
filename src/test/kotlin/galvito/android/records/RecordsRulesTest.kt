/*
 * Checks the static Permissions rules in plain JUnit. canEditUser is tried on five editor and
 * target pairs, and the test also checks that NORMAL cannot create users and BASIC cannot view
 * them. All six results are compared as one list, so a failure shows every outcome at once.
 */
package galvito.android.records

import galvito.android.domain.model.users.UserTypeModel.ADMIN
import galvito.android.domain.model.users.UserTypeModel.BASIC
import galvito.android.domain.model.users.UserTypeModel.NORMAL
import galvito.android.domain.model.users.UserTypeModel.OWNER
import galvito.android.domain.model.users.UserTypeModel.UNKNOWN
import galvito.android.domain.permission.Permissions
import org.junit.Assert.assertEquals
import org.junit.Test

/** The role rules staff management rests on. */
class RecordsRulesTest {

    @Test
    fun managersEditTheirOwnRankAndBelowOnly() {
        // Only OWNER editing OWNER and ADMIN editing BASIC are expected to pass. The last entry is
        // false only when both membership checks are false.
        assertEquals(
            listOf(true, true, false, false, false, false),
            listOf(
                Permissions.canEditUser(OWNER, OWNER),
                Permissions.canEditUser(ADMIN, BASIC),
                Permissions.canEditUser(ADMIN, OWNER),
                Permissions.canEditUser(NORMAL, BASIC),
                Permissions.canEditUser(UNKNOWN, NORMAL),
                Permissions.canCreateUsers.contains(NORMAL) || Permissions.canViewUsers.contains(BASIC)
            )
        )
    }
}
