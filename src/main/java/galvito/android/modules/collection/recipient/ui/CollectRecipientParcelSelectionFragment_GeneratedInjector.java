/*
 * Declares one method an implementing component uses to inject a
 * CollectRecipientParcelSelectionFragment.
 */
package galvito.android.modules.collection.recipient.ui;

public interface CollectRecipientParcelSelectionFragment_GeneratedInjector {
  void injectCollectRecipientParcelSelectionFragment(
      CollectRecipientParcelSelectionFragment collectRecipientParcelSelectionFragment);
}
