/*
 * Turns account-related calls from the local account store and the account and authentication
 * repositories into streams of ManageAccountResult values. Most flows emit Loading first, then a
 * single result. The update, development, password and logout flows turn errors into failure
 * results, so their streams complete normally. Each of those failures is reported first. An
 * UnknownHostException, found directly or inside a CompositeException, becomes
 * NetworkConnectivityError. Account details are combined with the development id and capitalised
 * name held in the persistent store.
 */
package galvito.android.modules.account.domain

import com.galvito.mobile_utils.extension.capital
import com.galvito.reporting.crash.reportError
import com.galvito.security.persistence.SecurityUtils
import com.galvito.security.store.PersistentStore
import com.galvito.sync.date.DateUtils
import galvito.android.data.repositories.AccountRepository
import galvito.android.data.repositories.AuthenticationRepository
import galvito.android.data.store.AccountStore
import galvito.android.modules.account.mvi.ManageAccountResult
import galvito.android.modules.account.viewmodel.ManageAccountModel
import io.reactivex.Observable
import io.reactivex.exceptions.CompositeException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import java.net.UnknownHostException
import java.util.Locale
import javax.inject.Inject

class AccountInteractor @Inject constructor(
  private val accountStore: AccountStore,
  private val accountRepository: AccountRepository,
  private val authenticationRepository: AuthenticationRepository,
  private val persistentStore: PersistentStore
) {

  /**
   * Emits Loading, then the stored account's details. Errors are only reported here, not replaced,
   * so they still reach the subscriber as errors. The cast widens the result subtype so startWith
   * can prepend Loading.
   */
  fun getAccount(): Observable<ManageAccountResult> {
    return accountStore.fetch()
      .toObservable()
      .map {
        ManageAccountResult.RetrievedAccountDetails(
          ManageAccountModel.mapToModel(
            it, persistentStore.developmentId, persistentStore.developmentName.capital()
          )
        )
      }
      .cast(ManageAccountResult::class.java)
      .doOnError { reportError(it) }
      .startWith(ManageAccountResult.Loading)
  }

  fun updateAccount(newFirstName: String, newLastName: String): Observable<ManageAccountResult> {
    // Copies the stored account with the new names and the current instant as the modification
    // time. Sends it through the repository and maps the returned account.
    return accountStore.fetch()
      .map {
        it.copy(
          firstName = newFirstName,
          lastName = newLastName,
          recordModified = DateUtils.instant
        )
      }
      .flatMap(accountRepository::updateAccount)
      .map {
        ManageAccountResult.AccountUpdated(
          ManageAccountModel.mapToModel(
            it, persistentStore.developmentId, persistentStore.developmentName.capital()
          )
        )
      }
      .cast(ManageAccountResult::class.java)
      .toObservable()
      .onErrorReturn {
        reportError(it)
        // A CompositeException is searched for its first UnknownHostException. Any other error
        // gives null, which selects the flow-specific failure below.
        val connectivityError = when (it) {
          is CompositeException -> it.exceptions.firstOrNull { it is UnknownHostException }
          is UnknownHostException -> it
          else -> null
        }
        connectivityError?.let {
          ManageAccountResult.NetworkConnectivityError
        } ?: ManageAccountResult.AccountUpdateFailed
      }
      .startWith(ManageAccountResult.Loading)
  }

  /**
   * Has no Loading start, because getSyncData chains on this stream and prepends its own Loading.
   */
  fun getDevelopments(): Observable<ManageAccountResult> {
    return accountRepository.getDevelopments()
      .toObservable()
      .map<ManageAccountResult> { ManageAccountResult.RetrievedDevelopmentsDetails(it) }
      .onErrorReturn {
        reportError(it)
        val connectivityError = when (it) {
          is CompositeException -> it.exceptions.firstOrNull { it is UnknownHostException }
          is UnknownHostException -> it
          else -> null
        }
        connectivityError?.let {
          ManageAccountResult.NetworkConnectivityError
        } ?: ManageAccountResult.DevelopmentRetrievalFailed
      }
  }

  fun changeBuilding(developmentId: Int): Observable<ManageAccountResult> {
    // The repository pairs the updated account (first) with the development name (second). The id
    // passed in is used directly rather than the one in the persistent store.
    return accountRepository.changeDevelopment(developmentId)
      .map {
        ManageAccountResult.DevelopmentUpdated(
          ManageAccountModel.mapToModel(it.first, developmentId, it.second.capital())
        )
      }
      .cast(ManageAccountResult::class.java)
      .toObservable()
      .onErrorReturn {
        reportError(it)
        val connectivityError = when (it) {
          is CompositeException -> it.exceptions.firstOrNull { it is UnknownHostException }
          is UnknownHostException -> it
          else -> null
        }
        connectivityError?.let {
          ManageAccountResult.NetworkConnectivityError
        } ?: ManageAccountResult.DevelopmentUpdateFailed
      }
      .startWith(ManageAccountResult.Loading)
  }

  fun updatePassword(currentPassword: String, password: String): Observable<ManageAccountResult> {
    // Lowercasing with Locale.ROOT keeps the hash text the same whatever the device locale is.
    val hashedCurrentPassword = SecurityUtils.hashString(currentPassword).lowercase(Locale.ROOT)
    val hashedPassword = SecurityUtils.hashString(password).lowercase(Locale.ROOT)
    return accountRepository.updatePassword(hashedCurrentPassword, hashedPassword)
      .toObservable()
      .map { ManageAccountResult.PasswordUpdated }
      .cast(ManageAccountResult::class.java)
      .onErrorReturn {
        reportError(it)
        val connectivityError = when (it) {
          is CompositeException -> it.exceptions.firstOrNull { it is UnknownHostException }
          is UnknownHostException -> it
          else -> null
        }
        when {
          connectivityError != null -> ManageAccountResult.NetworkConnectivityError
          // The HTTP status code is passed on, and 0 marks a failure that carried no HTTP
          // response.
          it is HttpException -> ManageAccountResult.PasswordUpdateFailed(it.code())
          else -> ManageAccountResult.PasswordUpdateFailed(0)
        }
      }
      .startWith(ManageAccountResult.Loading)
  }

  fun getSyncData(): Observable<ManageAccountResult> {
    return getDevelopments()
      .flatMap {
        // Only a successful developments result goes on to query unsynced data, pairing that
        // status with the developments. Failure results pass through unchanged.
        if (it is ManageAccountResult.RetrievedDevelopmentsDetails) {
          return@flatMap accountRepository.getUnSyncedData()
            .toObservable()
            .map { status ->
              ManageAccountResult.LogoutDeviceSyncStatus(status, it.developments) as ManageAccountResult
            }
        } else {
          return@flatMap Observable.just(it)
        }
      }
      .startWith(ManageAccountResult.Loading)
  }

  fun logout(scope: CoroutineScope): Observable<ManageAccountResult> {
    return authenticationRepository.logout(scope)
      .toObservable()
      .map { ManageAccountResult.Logout }
      .cast(ManageAccountResult::class.java)
      .onErrorReturn {
        reportError(it)
        // A failed logout still ends the session locally
        ManageAccountResult.Logout
      }
  }
}
