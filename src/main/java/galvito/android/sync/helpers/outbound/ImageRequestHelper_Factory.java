/*
 * Supplies ImageRequestHelper instances through Dagger's Factory interface by holding one Provider
 * per constructor argument and asking them for values only when get() runs. create() wraps the
 * five providers in a new factory, get() pulls one value from each and passes them to
 * newInstance(), and newInstance() calls the helper's constructor directly, so code that already
 * holds the dependencies can skip the providers. The only state is the five final provider
 * references, which are set once and never reassigned.
 */
package galvito.android.sync.helpers.outbound;

import android.content.Context;

import dagger.internal.Factory;

import galvito.android.data.repositories.OutboundRepository;
import galvito.android.data.repositories.ParcelRepository;
import galvito.android.data.repositories.TenantRepository;
import galvito.android.data.repositories.datasources.GalvitoS3Datasource;

import javax.inject.Provider;

public final class ImageRequestHelper_Factory implements Factory<ImageRequestHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<TenantRepository> tenantRepoProvider;

  private final Provider<ParcelRepository> parcelRepoProvider;

  private final Provider<OutboundRepository> outboundRepoProvider;

  private final Provider<GalvitoS3Datasource> s3Provider;

  /**
   * Only stores the providers and calls none of them, so building the factory builds no Context,
   * repository or datasource; each one is resolved later, once per get() call.
   */
  public ImageRequestHelper_Factory(Provider<Context> contextProvider,
      Provider<TenantRepository> tenantRepoProvider,
      Provider<ParcelRepository> parcelRepoProvider,
      Provider<OutboundRepository> outboundRepoProvider,
      Provider<GalvitoS3Datasource> s3Provider) {
    this.contextProvider = contextProvider;
    this.tenantRepoProvider = tenantRepoProvider;
    this.parcelRepoProvider = parcelRepoProvider;
    this.outboundRepoProvider = outboundRepoProvider;
    this.s3Provider = s3Provider;
  }

  @Override
  public ImageRequestHelper get() {
    // Java evaluates arguments left to right, so the providers are asked in the order context,
    // tenant, parcel, outbound, S3. Every call constructs a fresh helper, while whether the
    // dependencies themselves are shared between helpers depends on what each provider returns.
    return newInstance(contextProvider.get(), tenantRepoProvider.get(), parcelRepoProvider.get(), outboundRepoProvider.get(), s3Provider.get());
  }

  public static ImageRequestHelper_Factory create(Provider<Context> contextProvider,
      Provider<TenantRepository> tenantRepoProvider,
      Provider<ParcelRepository> parcelRepoProvider,
      Provider<OutboundRepository> outboundRepoProvider,
      Provider<GalvitoS3Datasource> s3Provider) {
    return new ImageRequestHelper_Factory(contextProvider, tenantRepoProvider, parcelRepoProvider, outboundRepoProvider, s3Provider);
  }

  /**
   * Takes ready-made dependencies instead of providers and passes them straight to the constructor
   * in the same order that get() uses.
   */
  public static ImageRequestHelper newInstance(Context context, TenantRepository tenantRepo,
      ParcelRepository parcelRepo, OutboundRepository outboundRepo,
      GalvitoS3Datasource s3) {
    return new ImageRequestHelper(context, tenantRepo, parcelRepo, outboundRepo, s3);
  }
}
