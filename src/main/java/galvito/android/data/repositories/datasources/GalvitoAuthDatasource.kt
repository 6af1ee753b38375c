/*
 * Forwards sign-in and token-refresh requests to the injected auth service. It returns the
 * service's Single of AuthTokenDto unchanged, so nothing runs until a caller subscribes.
 */
package galvito.android.data.repositories.datasources

import galvito.android.api.GalvitoAuthService
import galvito.android.data.entities.rest.AuthTokenDto
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GalvitoAuthDatasource @Inject constructor(private val client : GalvitoAuthService) {

    fun getAuthSession(email: String,
                       hash: String): Single<AuthTokenDto> {
        return client.getAuthSession(email, hash);
    }
    fun refreshSession(email: String,
                       refreshToken: String): Single<AuthTokenDto> {
        return client.refreshSession(email, refreshToken);
    }
}
