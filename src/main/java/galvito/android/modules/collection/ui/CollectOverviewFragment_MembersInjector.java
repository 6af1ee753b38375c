/*
 * Sets the imageDelegate field on a CollectOverviewFragment after it has been constructed:
 * injectMembers fetches an ImageDelegate from the stored provider and forwards it to the static
 * injectImageDelegate.
 */
package galvito.android.modules.collection.ui;

import dagger.MembersInjector;

import galvito.android.modules.image.ImageDelegate;

import javax.inject.Provider;

public final class CollectOverviewFragment_MembersInjector implements MembersInjector<CollectOverviewFragment> {
  private final Provider<ImageDelegate> imageDelegateProvider;

  public CollectOverviewFragment_MembersInjector(Provider<ImageDelegate> imageDelegateProvider) {
    this.imageDelegateProvider = imageDelegateProvider;
  }

  public static MembersInjector<CollectOverviewFragment> create(
      Provider<ImageDelegate> imageDelegateProvider) {
    return new CollectOverviewFragment_MembersInjector(imageDelegateProvider);
  }

  @Override
  public void injectMembers(CollectOverviewFragment instance) {
    injectImageDelegate(instance, imageDelegateProvider.get());
  }

  public static void injectImageDelegate(CollectOverviewFragment instance,
      ImageDelegate imageDelegate) {
    // Plain field write, so it overwrites any earlier value and needs imageDelegate to be visible
    // within this package.
    instance.imageDelegate = imageDelegate;
  }
}
