/*
 * Fills CoreActivity's injected fields after the activity has been created. injectMembers resolves
 * the app update service and the Firebase provider from the stored providers and assigns each one
 * through its static setter. The setters write the activity's fields directly, so those fields
 * must stay non-private for this same-package class to reach them.
 */
package galvito.android.modules.core.ui;

import com.galvito.data.firebase.FirebaseProvider;
import galvito.android.modules.update.appUpdate.AppUpdateService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoreActivity_MembersInjector implements MembersInjector<CoreActivity> {
  private final Provider<AppUpdateService> appUpdateServiceProvider;

  private final Provider<FirebaseProvider> firebaseProvider;

  public CoreActivity_MembersInjector(Provider<AppUpdateService> appUpdateServiceProvider,
      Provider<FirebaseProvider> firebaseProvider) {
    this.appUpdateServiceProvider = appUpdateServiceProvider;
    this.firebaseProvider = firebaseProvider;
  }

  public static MembersInjector<CoreActivity> create(
      Provider<AppUpdateService> appUpdateServiceProvider,
      Provider<FirebaseProvider> firebaseProvider) {
    return new CoreActivity_MembersInjector(appUpdateServiceProvider, firebaseProvider);
  }

  @Override
  public void injectMembers(CoreActivity instance) {
    // The fields are set in this order: the app update service first, then the Firebase provider.
    injectAppUpdateService(instance, appUpdateServiceProvider.get());
    injectFirebaseProvider(instance, firebaseProvider.get());
  }

  public static void injectAppUpdateService(CoreActivity instance,
      AppUpdateService appUpdateService) {
    instance.appUpdateService = appUpdateService;
  }

  public static void injectFirebaseProvider(CoreActivity instance,
      FirebaseProvider firebaseProvider) {
    instance.firebaseProvider = firebaseProvider;
  }
}
