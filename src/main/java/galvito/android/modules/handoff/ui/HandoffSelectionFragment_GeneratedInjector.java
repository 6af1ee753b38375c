/*
 * Declares one method that takes a HandoffSelectionFragment, through which its dependencies are
 * injected.
 */
package galvito.android.modules.handoff.ui;

public interface HandoffSelectionFragment_GeneratedInjector {
  void injectHandoffSelectionFragment(HandoffSelectionFragment handoffSelectionFragment);
}
