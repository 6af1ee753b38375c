/*
 * Creates LoginViewModel objects from seven Providers: the login interactor, three sync workers, a
 * DataSync, the login reducer and a coroutine dispatcher. The constructor or create() stores all
 * seven once in final fields. Each get() resolves every provider in declaration order and hands
 * the values to newInstance(), which calls LoginViewModel's constructor with that same order.
 * Adding or reordering a dependency therefore means changing the fields, the constructor,
 * create(), get() and newInstance() together.
 */
package galvito.android.modules.onboarding.viewmodels;

import dagger.internal.Factory;

import galvito.android.domain.workers.DataSync;
import galvito.android.modules.onboarding.domain.LoginInteractor;
import galvito.android.modules.onboarding.intents.login.LoginReducer;
import galvito.android.sync.workers.ImageUploadWorker;
import galvito.android.sync.workers.InboundSyncWorker;
import galvito.android.sync.workers.OutBoundSyncWorker;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * The seven provider fields are never reassigned after construction; the factory holds no other
   * state.
   */
  private final Provider<LoginInteractor> interactorProvider;

  private final Provider<OutBoundSyncWorker> outBoundSyncWorkerProvider;

  private final Provider<InboundSyncWorker> inboundSyncWorkerProvider;

  private final Provider<ImageUploadWorker> imageUploadWorkerProvider;

  private final Provider<DataSync> dataSyncProvider;

  private final Provider<LoginReducer> reducerProvider;

  /**
   * The dispatcher is taken from the graph, so LoginViewModel receives whatever binding the graph
   * provides for CoroutineDispatcher and this class needs no change when that binding changes.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public LoginViewModel_Factory(Provider<LoginInteractor> interactorProvider,
      Provider<OutBoundSyncWorker> outBoundSyncWorkerProvider,
      Provider<InboundSyncWorker> inboundSyncWorkerProvider,
      Provider<ImageUploadWorker> imageUploadWorkerProvider,
      Provider<DataSync> dataSyncProvider, Provider<LoginReducer> reducerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.outBoundSyncWorkerProvider = outBoundSyncWorkerProvider;
    this.inboundSyncWorkerProvider = inboundSyncWorkerProvider;
    this.imageUploadWorkerProvider = imageUploadWorkerProvider;
    this.dataSyncProvider = dataSyncProvider;
    this.reducerProvider = reducerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LoginViewModel get() {
    // All seven providers are queried on every call, in field order; if any provider throws, no
    // LoginViewModel is built.
    return newInstance(interactorProvider.get(), outBoundSyncWorkerProvider.get(), inboundSyncWorkerProvider.get(), imageUploadWorkerProvider.get(), dataSyncProvider.get(), reducerProvider.get(), dispatcherProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginInteractor> interactorProvider,
      Provider<OutBoundSyncWorker> outBoundSyncWorkerProvider,
      Provider<InboundSyncWorker> inboundSyncWorkerProvider,
      Provider<ImageUploadWorker> imageUploadWorkerProvider,
      Provider<DataSync> dataSyncProvider, Provider<LoginReducer> reducerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LoginViewModel_Factory(interactorProvider, outBoundSyncWorkerProvider, inboundSyncWorkerProvider, imageUploadWorkerProvider, dataSyncProvider, reducerProvider, dispatcherProvider);
  }

  /**
   * Argument order matches get() and the LoginViewModel constructor: interactor, outbound, inbound
   * and image workers, DataSync, reducer, dispatcher.
   */
  public static LoginViewModel newInstance(LoginInteractor interactor,
      OutBoundSyncWorker outBoundSyncWorker, InboundSyncWorker inboundSyncWorker,
      ImageUploadWorker imageUploadWorker, DataSync dataSync, LoginReducer reducer,
      CoroutineDispatcher dispatcher) {
    return new LoginViewModel(interactor, outBoundSyncWorker, inboundSyncWorker, imageUploadWorker, dataSync, reducer, dispatcher);
  }
}
