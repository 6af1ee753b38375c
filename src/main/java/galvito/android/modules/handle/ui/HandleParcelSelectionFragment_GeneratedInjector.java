/*
 * Declares one method that takes a HandleParcelSelectionFragment to inject into it.
 */
package galvito.android.modules.handle.ui;

public interface HandleParcelSelectionFragment_GeneratedInjector {
  void injectHandleParcelSelectionFragment(HandleParcelSelectionFragment handleParcelSelectionFragment);
}
