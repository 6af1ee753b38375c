/*
 * Builds the app's API service objects from client wrapper classes and scopes each one as a
 * singleton. Two GalvitoApiService bindings exist: an unqualified one and one named
 * TempGalvitoClient. Injection sites choose between them only by the qualifier. The billing client
 * shares the same authenticator and interceptor set as the default client. The image client gets
 * only the Context. One SyncPollingStatus instance is also provided for every injector to share.
 */
package galvito.android.di.core

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import android.content.Context
import com.galvito.api.service.GalvitoApiService
import com.galvito.api.service.GalvitoGlobalService
import com.galvito.api.service.GalvitoImageApiService
import com.galvito.billing.api.client.GalvitoBillingClient
import com.galvito.billing.api.service.GalvitoBillingApiService
import com.galvito.data.clients.GalvitoImageClient
import com.galvito.data.clients.galvito.GalvitoAuthClient
import com.galvito.data.clients.galvito.GalvitoClient
import com.galvito.data.clients.galvito.GalvitoGlobalClient
import com.galvito.data.clients.galvito.GalvitoTempClient
import com.galvito.data.clients.interceptors.GalvitoInterceptor
import com.galvito.security.api.interceptors.AuthenticatorInterceptor
import com.galvito.security.api.interceptors.SessionAuthenticator
import com.galvito.security.api.interceptors.TempAuthenticatorInterceptor
import com.galvito.security.api.service.GalvitoAuthService
import dagger.Module
import dagger.Provides
import galvito.android.domain.worker.inbound.SyncPollingStatus
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    @Provides
    @Named("TempGalvitoClient")
    @Singleton
    internal fun provideGalvitoTempClient(
        context: Context,
        sessionAuthenticator: SessionAuthenticator,
        authenticatorInterceptor: TempAuthenticatorInterceptor
    ): GalvitoApiService {
        // Only the galvitoTempApi property is exposed to the graph; the GalvitoTempClient wrapper
        // itself is not bound.
        return GalvitoTempClient(
            context,
            sessionAuthenticator,
            authenticatorInterceptor
        ) .galvitoTempApi
    }

    /**
     * Same return type as the temp client but unqualified, so this is the default
     * GalvitoApiService that plain injections receive.
     */
    @Provides
    @Singleton
    internal fun provideGalvitoClient(
        context: Context,
        sessionAuthenticator: SessionAuthenticator,
        authenticatorInterceptor: AuthenticatorInterceptor,
        galvitoInterceptor: GalvitoInterceptor
    ): GalvitoApiService {
        // Unlike the temp client, this one is also given GalvitoInterceptor and the regular
        // AuthenticatorInterceptor rather than the temporary one.
        return GalvitoClient(
            context,
            sessionAuthenticator,
            authenticatorInterceptor,
            galvitoInterceptor
        ) .galvitoApi

    }

    /**
     * Auth and global services get only GalvitoInterceptor, with no session authenticator or
     * auth interceptor.
     */
    @Provides
    @Singleton
    internal fun provideGalvitoAuthClient(
        galvitoInterceptor: GalvitoInterceptor,
        context: Context
    ): GalvitoAuthService {
        return GalvitoAuthClient(galvitoInterceptor, context).galvitoApi
    }

    @Provides
    @Singleton
    internal fun provideGalvitoGlobalClient(
        galvitoInterceptor: GalvitoInterceptor,
        context: Context
    ): GalvitoGlobalService {
        return GalvitoGlobalClient(galvitoInterceptor, context).galvitoApi
    }

    @Provides
    @Singleton
    internal fun provideGalvitoBillingClient(
        context: Context,
        sessionAuthenticator: SessionAuthenticator,
        authenticatorInterceptor: AuthenticatorInterceptor,
        galvitoInterceptor: GalvitoInterceptor
    ): GalvitoBillingApiService {
        // Takes the same authenticator and interceptor arguments as the default client but exposes
        // the billing service.
        return GalvitoBillingClient(
            context,
            sessionAuthenticator,
            authenticatorInterceptor,
            galvitoInterceptor
        ).galvitoBillingApi
    }

    @Provides
    @Singleton
    internal fun provideGalvitoS3Client(context: Context): GalvitoImageApiService {
        // Receives no session authenticator or interceptor, only the Context.
        return GalvitoImageClient(context).galvitoImageApiService
    }

    @Provides
    @Singleton
    fun provideSyncPollingStatus(): SyncPollingStatus {
        // Singleton scope makes every injector share this one SyncPollingStatus instance, so they
        // all see the same state.
        return SyncPollingStatus()
    }
}
