/*
 * Creates LifecycleOrchestration objects for Dagger. It wires together an Android Context, sync,
 * Intercom support, remote config, analytics, NTP time, Firebase, Firestore and an authentication
 * subscriber. Each of the nine dependencies sits behind its own Provider, so nothing is resolved
 * until get() runs. get() then asks every provider once, in constructor order, and forwards the
 * results to newInstance. newInstance mirrors the LifecycleOrchestration constructor argument for
 * argument, so any change to that constructor must be repeated in the fields, the constructor
 * here, create(), get() and newInstance together.
 */
package galvito.android.modules.orchestration;

import android.content.Context;

import com.galvito.analytics.AnalyticsService;
import com.galvito.data.clients.firestore.FirestoreClient;
import com.galvito.data.firebase.FirebaseProvider;
import com.galvito.feature_flags.remote.RemoteConfigHelper;
import com.galvito.support.intercom.IntercomService;
import com.galvito.sync.service.ntp.NtpService;

import dagger.internal.Factory;

import galvito.android.domain.subscriber.AuthenticationSubscriber;
import galvito.android.modules.sync.SyncService;

import javax.inject.Provider;

public final class LifecycleOrchestration_Factory implements Factory<LifecycleOrchestration> {
  private final Provider<Context> contextProvider;

  private final Provider<SyncService> syncServiceProvider;

  private final Provider<IntercomService> intercomServiceProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<NtpService> ntpServiceProvider;

  /**
   * This field is named firebaseProvider but wraps a FirebaseProvider, so it is itself a provider
   * of a provider. get() unwraps it like every other field.
   */
  private final Provider<FirebaseProvider> firebaseProvider;

  private final Provider<FirestoreClient> firestoreClientProvider;

  private final Provider<AuthenticationSubscriber> authenticationSubscriberProvider;

  public LifecycleOrchestration_Factory(Provider<Context> contextProvider,
      Provider<SyncService> syncServiceProvider,
      Provider<IntercomService> intercomServiceProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NtpService> ntpServiceProvider, Provider<FirebaseProvider> firebaseProvider,
      Provider<FirestoreClient> firestoreClientProvider,
      Provider<AuthenticationSubscriber> authenticationSubscriberProvider) {
    this.contextProvider = contextProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.intercomServiceProvider = intercomServiceProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.ntpServiceProvider = ntpServiceProvider;
    this.firebaseProvider = firebaseProvider;
    this.firestoreClientProvider = firestoreClientProvider;
    this.authenticationSubscriberProvider = authenticationSubscriberProvider;
  }

  @Override
  public LifecycleOrchestration get() {
    // Each call constructs a new LifecycleOrchestration. Whether the nine dependencies are shared
    // between calls depends on how each Provider is bound, not on this class. If any provider
    // throws, no orchestration object is built.
    return newInstance(contextProvider.get(), syncServiceProvider.get(), intercomServiceProvider.get(), remoteConfigHelperProvider.get(), analyticsServiceProvider.get(), ntpServiceProvider.get(), firebaseProvider.get(), firestoreClientProvider.get(), authenticationSubscriberProvider.get());
  }

  public static LifecycleOrchestration_Factory create(Provider<Context> contextProvider,
      Provider<SyncService> syncServiceProvider,
      Provider<IntercomService> intercomServiceProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NtpService> ntpServiceProvider, Provider<FirebaseProvider> firebaseProvider,
      Provider<FirestoreClient> firestoreClientProvider,
      Provider<AuthenticationSubscriber> authenticationSubscriberProvider) {
    // This static entry is equivalent to calling the constructor with the same nine providers in
    // the same order.
    return new LifecycleOrchestration_Factory(contextProvider, syncServiceProvider, intercomServiceProvider, remoteConfigHelperProvider, analyticsServiceProvider, ntpServiceProvider, firebaseProvider, firestoreClientProvider, authenticationSubscriberProvider);
  }

  /**
   * Takes dependencies that are already resolved, so no Provider is needed. The argument order
   * must match the LifecycleOrchestration constructor exactly.
   */
  public static LifecycleOrchestration newInstance(Context context, SyncService syncService,
      IntercomService intercomService, RemoteConfigHelper remoteConfigHelper,
      AnalyticsService analyticsService, NtpService ntpService, FirebaseProvider firebaseProvider,
      FirestoreClient firestoreClient,
      AuthenticationSubscriber authenticationSubscriber) {
    return new LifecycleOrchestration(context, syncService, intercomService, remoteConfigHelper, analyticsService, ntpService, firebaseProvider, firestoreClient, authenticationSubscriber);
  }
}
