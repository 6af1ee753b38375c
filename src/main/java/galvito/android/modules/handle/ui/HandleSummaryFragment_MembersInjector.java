/*
 * Fills the imageDelegate field of a HandleSummaryFragment from a Provider of ImageDelegate.
 * injectMembers draws a value on each call and passes it to the static injectImageDelegate, which
 * other callers may also use directly.
 */
package galvito.android.modules.handle.ui;

import dagger.MembersInjector;

import galvito.android.modules.image.ImageDelegate;

import javax.inject.Provider;

public final class HandleSummaryFragment_MembersInjector implements MembersInjector<HandleSummaryFragment> {
  private final Provider<ImageDelegate> imageDelegateProvider;

  public HandleSummaryFragment_MembersInjector(Provider<ImageDelegate> imageDelegateProvider) {
    this.imageDelegateProvider = imageDelegateProvider;
  }

  public static MembersInjector<HandleSummaryFragment> create(
      Provider<ImageDelegate> imageDelegateProvider) {
    return new HandleSummaryFragment_MembersInjector(imageDelegateProvider);
  }

  @Override
  public void injectMembers(HandleSummaryFragment instance) {
    injectImageDelegate(instance, imageDelegateProvider.get());
  }

  public static void injectImageDelegate(HandleSummaryFragment instance,
      ImageDelegate imageDelegate) {
    // This is a direct field write, so the field cannot be private; it replaces any earlier value,
    // and a null argument is stored unchanged.
    instance.imageDelegate = imageDelegate;
  }
}
