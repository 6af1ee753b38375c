/*
 * Fills the imageDelegate field of a fragment that already exists: injectMembers takes an
 * ImageDelegate from the stored provider and passes it to the static injectImageDelegate, which
 * does the write.
 */
package galvito.android.modules.collection.recipient.ui;

import dagger.MembersInjector;

import galvito.android.modules.image.ImageDelegate;

import javax.inject.Provider;

public final class CollectRecipientParcelSelectionFragment_MembersInjector implements MembersInjector<CollectRecipientParcelSelectionFragment> {
  private final Provider<ImageDelegate> imageDelegateProvider;

  public CollectRecipientParcelSelectionFragment_MembersInjector(
      Provider<ImageDelegate> imageDelegateProvider) {
    this.imageDelegateProvider = imageDelegateProvider;
  }

  public static MembersInjector<CollectRecipientParcelSelectionFragment> create(
      Provider<ImageDelegate> imageDelegateProvider) {
    return new CollectRecipientParcelSelectionFragment_MembersInjector(imageDelegateProvider);
  }

  @Override
  public void injectMembers(CollectRecipientParcelSelectionFragment instance) {
    injectImageDelegate(instance, imageDelegateProvider.get());
  }

  public static void injectImageDelegate(CollectRecipientParcelSelectionFragment instance,
      ImageDelegate imageDelegate) {
    // Direct field assignment, so imageDelegate must not be private, and it stays unset until
    // injectMembers or this method runs.
    instance.imageDelegate = imageDelegate;
  }
}
