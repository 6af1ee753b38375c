/*
 * Supplies ParcelDetailsMapper instances to Dagger, each built around a ParcelTimelineDelegate
 * read from the stored provider. create wraps the provider, and get reads it and calls
 * newInstance, which invokes the mapper constructor.
 */
package galvito.android.modules.audit.model;

import dagger.internal.Factory;

import galvito.android.modules.parcels.domain.ParcelTimelineDelegate;

import javax.inject.Provider;

public final class ParcelDetailsMapper_Factory implements Factory<ParcelDetailsMapper> {
  private final Provider<ParcelTimelineDelegate> parcelTimelineDelegateProvider;

  public ParcelDetailsMapper_Factory(
      Provider<ParcelTimelineDelegate> parcelTimelineDelegateProvider) {
    this.parcelTimelineDelegateProvider = parcelTimelineDelegateProvider;
  }

  @Override
  public ParcelDetailsMapper get() {
    // One provider read and one new mapper per call.
    return newInstance(parcelTimelineDelegateProvider.get());
  }

  public static ParcelDetailsMapper_Factory create(
      Provider<ParcelTimelineDelegate> parcelTimelineDelegateProvider) {
    return new ParcelDetailsMapper_Factory(parcelTimelineDelegateProvider);
  }

  public static ParcelDetailsMapper newInstance(
      ParcelTimelineDelegate parcelTimelineDelegate) {
    return new ParcelDetailsMapper(parcelTimelineDelegate);
  }
}
