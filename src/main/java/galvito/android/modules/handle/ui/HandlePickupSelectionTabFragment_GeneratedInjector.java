/*
 * Declares one method that takes a HandlePickupSelectionTabFragment to inject into it, for wiring.
 */
package galvito.android.modules.handle.ui;

public interface HandlePickupSelectionTabFragment_GeneratedInjector {
  void injectHandlePickupSelectionTabFragment(
      HandlePickupSelectionTabFragment handlePickupSelectionTabFragment);
}
