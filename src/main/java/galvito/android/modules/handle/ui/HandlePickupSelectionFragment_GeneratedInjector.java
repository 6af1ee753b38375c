/*
 * Declares one method that takes a HandlePickupSelectionFragment to inject into it.
 */
package galvito.android.modules.handle.ui;

public interface HandlePickupSelectionFragment_GeneratedInjector {
  void injectHandlePickupSelectionFragment(
      HandlePickupSelectionFragment handlePickupSelectionFragment);
}
