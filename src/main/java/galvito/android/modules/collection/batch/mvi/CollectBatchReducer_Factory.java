/*
 * Creates CollectBatchReducer for Dagger: each get pulls an AnalyticsService and an Android
 * Context from their providers and passes them through newInstance to the reducer constructor.
 */
package galvito.android.modules.collection.batch.mvi;

import android.content.Context;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectBatchReducer_Factory implements Factory<CollectBatchReducer> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Context> contextProvider;

  public CollectBatchReducer_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Context> contextProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CollectBatchReducer get() {
    // Each call builds a new reducer. The analytics provider is queried before the context
    // provider.
    return newInstance(analyticsServiceProvider.get(), contextProvider.get());
  }

  public static CollectBatchReducer_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Context> contextProvider) {
    return new CollectBatchReducer_Factory(analyticsServiceProvider, contextProvider);
  }

  public static CollectBatchReducer newInstance(AnalyticsService analyticsService,
      Context context) {
    return new CollectBatchReducer(analyticsService, context);
  }
}
