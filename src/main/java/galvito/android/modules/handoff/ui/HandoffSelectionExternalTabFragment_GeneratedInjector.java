/*
 * Declares one method that takes a HandoffSelectionExternalTabFragment, through which its
 * dependencies are injected.
 */
package galvito.android.modules.handoff.ui;

public interface HandoffSelectionExternalTabFragment_GeneratedInjector {
  void injectHandoffSelectionExternalTabFragment(
      HandoffSelectionExternalTabFragment handoffSelectionExternalTabFragment);
}
