/*
 * Declares one method that takes a HandoffSelectionInternalTabFragment, through which its
 * dependencies are injected.
 */
package galvito.android.modules.handoff.ui;

public interface HandoffSelectionInternalTabFragment_GeneratedInjector {
  void injectHandoffSelectionInternalTabFragment(
      HandoffSelectionInternalTabFragment handoffSelectionInternalTabFragment);
}
