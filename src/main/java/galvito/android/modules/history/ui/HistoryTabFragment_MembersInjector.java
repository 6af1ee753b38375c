/*
 * Injects the ImageDelegate field of a HistoryTabFragment: injectMembers reads one delegate from
 * the provider and hands it to injectImageDelegate, which assigns the field directly.
 */
package galvito.android.modules.history.ui;

import dagger.MembersInjector;

import galvito.android.modules.image.ImageDelegate;

import javax.inject.Provider;

public final class HistoryTabFragment_MembersInjector implements MembersInjector<HistoryTabFragment> {
  private final Provider<ImageDelegate> imageDelegateProvider;

  public HistoryTabFragment_MembersInjector(Provider<ImageDelegate> imageDelegateProvider) {
    this.imageDelegateProvider = imageDelegateProvider;
  }

  public static MembersInjector<HistoryTabFragment> create(
      Provider<ImageDelegate> imageDelegateProvider) {
    return new HistoryTabFragment_MembersInjector(imageDelegateProvider);
  }

  @Override
  public void injectMembers(HistoryTabFragment instance) {
    injectImageDelegate(instance, imageDelegateProvider.get());
  }

  public static void injectImageDelegate(HistoryTabFragment instance,
      ImageDelegate imageDelegate) {
    // Direct field write, so imageDelegate must stay visible to this package; making it private or
    // renaming it breaks injection.
    instance.imageDelegate = imageDelegate;
  }
}
