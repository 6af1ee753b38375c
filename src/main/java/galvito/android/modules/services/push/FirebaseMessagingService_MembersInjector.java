/*
 * Performs field injection on an already-built FirebaseMessagingService. injectMembers fetches an
 * IntercomService from the stored provider and writes it to the instance's intercomService field
 * through the static helper.
 */
package galvito.android.modules.services.push;

import com.galvito.support.intercom.IntercomService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseMessagingService_MembersInjector implements MembersInjector<FirebaseMessagingService> {
  private final Provider<IntercomService> intercomServiceProvider;

  public FirebaseMessagingService_MembersInjector(
      Provider<IntercomService> intercomServiceProvider) {
    this.intercomServiceProvider = intercomServiceProvider;
  }

  public static MembersInjector<FirebaseMessagingService> create(
      Provider<IntercomService> intercomServiceProvider) {
    return new FirebaseMessagingService_MembersInjector(intercomServiceProvider);
  }

  @Override
  public void injectMembers(FirebaseMessagingService instance) {
    injectIntercomService(instance, intercomServiceProvider.get());
  }

  public static void injectIntercomService(FirebaseMessagingService instance,
      IntercomService intercomService) {
    // Direct assignment requires intercomService to be non-private and visible from this package.
    // The static helper lets other injection code set the field with a value it has already
    // resolved.
    instance.intercomService = intercomService;
  }
}
