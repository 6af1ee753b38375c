/*
 * Declares the method a component implements to inject CollectRecipientScanFragment.
 */
package galvito.android.modules.collection.recipient.ui;

public interface CollectRecipientScanFragment_GeneratedInjector {
  void injectCollectRecipientScanFragment(CollectRecipientScanFragment collectRecipientScanFragment);
}
