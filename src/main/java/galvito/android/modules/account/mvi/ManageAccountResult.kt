/*
 * Defines the fixed set of outcomes for account management: loading, failures, retrieved or
 * updated account and development data, screen changes, device sync status with developments, and
 * logout.
 */
package galvito.android.modules.account.mvi

import com.galvito.api.dto.DevelopmentDto
import galvito.android.modules.account.ui.AccountViewDisplayed
import galvito.android.modules.account.viewmodel.ManageAccountModel
import galvito.android.modules.main.model.DeviceSyncStatus

/**
 * Sealed, so a `when` over these results can be exhaustive without an else branch.
 */
sealed class ManageAccountResult {
    object Loading : ManageAccountResult()
    object NetworkConnectivityError: ManageAccountResult()
    object DevelopmentRetrievalFailed: ManageAccountResult()
    object DevelopmentUpdateFailed: ManageAccountResult()
    object AccountUpdateFailed: ManageAccountResult()
    data class PasswordUpdateFailed(val errorCode: Int): ManageAccountResult()
    object PasswordUpdated: ManageAccountResult()
    data class RetrievedAccountDetails(val account: ManageAccountModel): ManageAccountResult()
    data class RetrievedDevelopmentsDetails(val developments: List<DevelopmentDto>): ManageAccountResult()

    data class AccountUpdated(val account: ManageAccountModel): ManageAccountResult()
    /**
     * Carries the whole account model after a development change, not a development object.
     */
    data class DevelopmentUpdated(val account: ManageAccountModel): ManageAccountResult()

    data class ChangeScreen(val screen: AccountViewDisplayed): ManageAccountResult()

    /**
     * Pairs the sync status with the developments list in one result.
     */
    data class LogoutDeviceSyncStatus(val status: DeviceSyncStatus, val developments: List<DevelopmentDto>): ManageAccountResult()

    object Logout: ManageAccountResult()
}
