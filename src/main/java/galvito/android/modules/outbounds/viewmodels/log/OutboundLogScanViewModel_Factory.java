/*
 * Creates OutboundLogScanViewModel objects for Dagger from a single reducer provider. Each call to
 * get() asks the provider for a reducer and passes it to newInstance, which calls the constructor
 * directly.
 */
package galvito.android.modules.outbounds.viewmodels.log;

import dagger.internal.Factory;

import galvito.android.modules.outbounds.intents.log.OutboundLogScanReducer;

import javax.inject.Provider;

public final class OutboundLogScanViewModel_Factory implements Factory<OutboundLogScanViewModel> {
  private final Provider<OutboundLogScanReducer> reducerProvider;

  public OutboundLogScanViewModel_Factory(Provider<OutboundLogScanReducer> reducerProvider) {
    this.reducerProvider = reducerProvider;
  }

  @Override
  public OutboundLogScanViewModel get() {
    // The reducer is requested on every call, not once when the factory is built, so a new request
    // is made for each view model.
    return newInstance(reducerProvider.get());
  }

  public static OutboundLogScanViewModel_Factory create(
      Provider<OutboundLogScanReducer> reducerProvider) {
    return new OutboundLogScanViewModel_Factory(reducerProvider);
  }

  public static OutboundLogScanViewModel newInstance(OutboundLogScanReducer reducer) {
    return new OutboundLogScanViewModel(reducer);
  }
}
