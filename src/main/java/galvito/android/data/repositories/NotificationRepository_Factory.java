/*
 * Builds NotificationRepository objects from a FirestoreClient and a FirebaseProvider. get
 * resolves both providers on every call and hands them to newInstance, which constructs a new
 * repository each time.
 */
package galvito.android.data.repositories;

import com.galvito.data.clients.firestore.FirestoreClient;
import com.galvito.data.firebase.FirebaseProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<FirestoreClient> firestoreClientProvider;

  /**
   * A Provider whose value is itself a FirebaseProvider; get must be called on it to obtain that
   * object.
   */
  private final Provider<FirebaseProvider> firebaseProvider;

  public NotificationRepository_Factory(Provider<FirestoreClient> firestoreClientProvider,
      Provider<FirebaseProvider> firebaseProvider) {
    this.firestoreClientProvider = firestoreClientProvider;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public NotificationRepository get() {
    // The Firestore client is resolved first, then the Firebase provider, matching the
    // NotificationRepository constructor order.
    return newInstance(firestoreClientProvider.get(), firebaseProvider.get());
  }

  public static NotificationRepository_Factory create(
      Provider<FirestoreClient> firestoreClientProvider,
      Provider<FirebaseProvider> firebaseProvider) {
    return new NotificationRepository_Factory(firestoreClientProvider, firebaseProvider);
  }

  public static NotificationRepository newInstance(FirestoreClient firestoreClient,
      FirebaseProvider firebaseProvider) {
    return new NotificationRepository(firestoreClient, firebaseProvider);
  }
}
