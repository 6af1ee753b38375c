/*
 * Builds GalvitoAuthService from NetworkModule using a GalvitoInterceptor and a Context. get
 * passes both provider results to the static provide method, which hands them to the module and
 * rejects a null result. create wraps the constructor for callers that already hold the providers.
 */
package galvito.android.di.core;

import android.content.Context;

import com.galvito.data.clients.interceptors.GalvitoInterceptor;
import com.galvito.security.api.service.GalvitoAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GalvitoAuthService through NetworkModule. Every get() resolves the interceptor and
 * Context providers and calls the module again, so reuse of one service instance depends on the
 * module or on scoping outside this class.
 */
public final class NetworkModule_ProvideGalvitoAuthClient$app_googlePlayReleaseFactory implements Factory<GalvitoAuthService> {
  private final NetworkModule module;

  /**
   * Resolved before contextProvider in get, because Java evaluates arguments left to right; if
   * this provider throws, the Context is never requested.
   */
  private final Provider<GalvitoInterceptor> galvitoInterceptorProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers, so building the factory creates no interceptor, Context or service
   * until get is called.
   */
  public NetworkModule_ProvideGalvitoAuthClient$app_googlePlayReleaseFactory(
      NetworkModule module, Provider<GalvitoInterceptor> galvitoInterceptorProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.galvitoInterceptorProvider = galvitoInterceptorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GalvitoAuthService get() {
    // The argument order matches the static method: interceptor first, then Context.
    return provideGalvitoAuthClient$app_googlePlayRelease(module, galvitoInterceptorProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideGalvitoAuthClient$app_googlePlayReleaseFactory create(
      NetworkModule module, Provider<GalvitoInterceptor> galvitoInterceptorProvider,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideGalvitoAuthClient$app_googlePlayReleaseFactory(module, galvitoInterceptorProvider, contextProvider);
  }

  public static GalvitoAuthService provideGalvitoAuthClient$app_googlePlayRelease(
      NetworkModule instance, GalvitoInterceptor galvitoInterceptor, Context context) {
    // A null from the module becomes a NullPointerException; an exception thrown inside the module
    // passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideGalvitoAuthClient$app_googlePlayRelease(galvitoInterceptor, context));
  }
}
