/*
 * Fills the imageDelegate field of a HandleParcelSelectionFragment from a Provider of
 * ImageDelegate. injectMembers draws a value from the provider on each call and passes it to the
 * static injectImageDelegate. Callers that already hold an ImageDelegate can call
 * injectImageDelegate directly.
 */
package galvito.android.modules.handle.ui;

import dagger.MembersInjector;

import galvito.android.modules.image.ImageDelegate;

import javax.inject.Provider;

public final class HandleParcelSelectionFragment_MembersInjector implements MembersInjector<HandleParcelSelectionFragment> {
  private final Provider<ImageDelegate> imageDelegateProvider;

  public HandleParcelSelectionFragment_MembersInjector(
      Provider<ImageDelegate> imageDelegateProvider) {
    this.imageDelegateProvider = imageDelegateProvider;
  }

  public static MembersInjector<HandleParcelSelectionFragment> create(
      Provider<ImageDelegate> imageDelegateProvider) {
    return new HandleParcelSelectionFragment_MembersInjector(imageDelegateProvider);
  }

  @Override
  public void injectMembers(HandleParcelSelectionFragment instance) {
    injectImageDelegate(instance, imageDelegateProvider.get());
  }

  public static void injectImageDelegate(HandleParcelSelectionFragment instance,
      ImageDelegate imageDelegate) {
    // This is a direct field write, so the field cannot be private; it replaces any earlier value,
    // and a null argument is stored unchanged.
    instance.imageDelegate = imageDelegate;
  }
}
