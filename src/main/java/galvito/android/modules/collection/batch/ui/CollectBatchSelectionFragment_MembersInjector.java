/*
 * Fills the imageDelegate field of a CollectBatchSelectionFragment. injectMembers fetches an
 * ImageDelegate from the stored provider and passes it to injectImageDelegate, which assigns the
 * field.
 */
package galvito.android.modules.collection.batch.ui;

import dagger.MembersInjector;

import galvito.android.modules.image.ImageDelegate;

import javax.inject.Provider;

public final class CollectBatchSelectionFragment_MembersInjector implements MembersInjector<CollectBatchSelectionFragment> {
  private final Provider<ImageDelegate> imageDelegateProvider;

  public CollectBatchSelectionFragment_MembersInjector(
      Provider<ImageDelegate> imageDelegateProvider) {
    this.imageDelegateProvider = imageDelegateProvider;
  }

  public static MembersInjector<CollectBatchSelectionFragment> create(
      Provider<ImageDelegate> imageDelegateProvider) {
    return new CollectBatchSelectionFragment_MembersInjector(imageDelegateProvider);
  }

  @Override
  public void injectMembers(CollectBatchSelectionFragment instance) {
    injectImageDelegate(instance, imageDelegateProvider.get());
  }

  /**
   * Writes the field directly, so imageDelegate must not be private in the fragment. Being static,
   * it lets a caller that already holds an ImageDelegate skip the provider.
   */
  public static void injectImageDelegate(CollectBatchSelectionFragment instance,
      ImageDelegate imageDelegate) {
    instance.imageDelegate = imageDelegate;
  }
}
