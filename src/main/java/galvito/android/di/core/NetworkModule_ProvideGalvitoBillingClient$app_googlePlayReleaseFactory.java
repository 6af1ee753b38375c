/*
 * Connects NetworkModule's billing-client method to a Factory. The constructor and create only
 * store the four providers. get resolves them and forwards them to the static provide method, and
 * that method passes the values to the module and turns a null result into a NullPointerException.
 * The static method can also be called directly with values already in hand, which bypasses the
 * providers.
 */
package galvito.android.di.core;

import android.content.Context;

import com.galvito.billing.api.service.GalvitoBillingApiService;
import com.galvito.data.clients.interceptors.GalvitoInterceptor;
import com.galvito.security.api.interceptors.AuthenticatorInterceptor;
import com.galvito.security.api.interceptors.SessionAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GalvitoBillingApiService through NetworkModule. It needs a Context, a
 * SessionAuthenticator, an AuthenticatorInterceptor and a GalvitoInterceptor. Every get()
 * resolves all four providers and calls the module again, and this class does no caching.
 */
public final class NetworkModule_ProvideGalvitoBillingClient$app_googlePlayReleaseFactory implements Factory<GalvitoBillingApiService> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SessionAuthenticator> sessionAuthenticatorProvider;

  private final Provider<AuthenticatorInterceptor> authenticatorInterceptorProvider;

  private final Provider<GalvitoInterceptor> galvitoInterceptorProvider;

  /**
   * Stores the providers without calling them, so building the factory never creates a Context,
   * authenticator or interceptor.
   */
  public NetworkModule_ProvideGalvitoBillingClient$app_googlePlayReleaseFactory(
      NetworkModule module, Provider<Context> contextProvider,
      Provider<SessionAuthenticator> sessionAuthenticatorProvider,
      Provider<AuthenticatorInterceptor> authenticatorInterceptorProvider,
      Provider<GalvitoInterceptor> galvitoInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionAuthenticatorProvider = sessionAuthenticatorProvider;
    this.authenticatorInterceptorProvider = authenticatorInterceptorProvider;
    this.galvitoInterceptorProvider = galvitoInterceptorProvider;
  }

  @Override
  public GalvitoBillingApiService get() {
    // Providers are resolved in argument order: Context, session authenticator, authenticator
    // interceptor, then Galvito interceptor. An exception from any of them stops the call
    // before the module is reached.
    return provideGalvitoBillingClient$app_googlePlayRelease(module, contextProvider.get(), sessionAuthenticatorProvider.get(), authenticatorInterceptorProvider.get(), galvitoInterceptorProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static NetworkModule_ProvideGalvitoBillingClient$app_googlePlayReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider,
      Provider<SessionAuthenticator> sessionAuthenticatorProvider,
      Provider<AuthenticatorInterceptor> authenticatorInterceptorProvider,
      Provider<GalvitoInterceptor> galvitoInterceptorProvider) {
    return new NetworkModule_ProvideGalvitoBillingClient$app_googlePlayReleaseFactory(module, contextProvider, sessionAuthenticatorProvider, authenticatorInterceptorProvider, galvitoInterceptorProvider);
  }

  /**
   * Usable without a factory instance once all four values are resolved; none of the inputs is
   * checked for null here, only the module's result.
   */
  public static GalvitoBillingApiService provideGalvitoBillingClient$app_googlePlayRelease(
      NetworkModule instance, Context context,
      SessionAuthenticator sessionAuthenticator,
      AuthenticatorInterceptor authenticatorInterceptor,
      GalvitoInterceptor galvitoInterceptor) {
    // A null from the module becomes a NullPointerException; anything the module throws passes
    // through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideGalvitoBillingClient$app_googlePlayRelease(context, sessionAuthenticator, authenticatorInterceptor, galvitoInterceptor));
  }
}
