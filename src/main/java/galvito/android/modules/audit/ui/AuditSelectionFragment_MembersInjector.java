/*
 * Fills the imageDelegate field of an existing AuditSelectionFragment. injectMembers reads the
 * stored provider and hands the value to injectImageDelegate, which assigns the field directly.
 */
package galvito.android.modules.audit.ui;

import dagger.MembersInjector;

import galvito.android.modules.image.ImageDelegate;

import javax.inject.Provider;

public final class AuditSelectionFragment_MembersInjector implements MembersInjector<AuditSelectionFragment> {
  private final Provider<ImageDelegate> imageDelegateProvider;

  public AuditSelectionFragment_MembersInjector(Provider<ImageDelegate> imageDelegateProvider) {
    this.imageDelegateProvider = imageDelegateProvider;
  }

  public static MembersInjector<AuditSelectionFragment> create(
      Provider<ImageDelegate> imageDelegateProvider) {
    return new AuditSelectionFragment_MembersInjector(imageDelegateProvider);
  }

  @Override
  public void injectMembers(AuditSelectionFragment instance) {
    injectImageDelegate(instance, imageDelegateProvider.get());
  }

  public static void injectImageDelegate(AuditSelectionFragment instance,
      ImageDelegate imageDelegate) {
    // Writing the field directly needs it to be accessible from this package. The fragment already
    // exists when this runs, so the value arrives after construction, not in the constructor.
    instance.imageDelegate = imageDelegate;
  }
}
