/*
 * Declares one method that takes a HandleScanFragment to inject into it.
 */
package galvito.android.modules.handle.ui;

public interface HandleScanFragment_GeneratedInjector {
  void injectHandleScanFragment(HandleScanFragment handleScanFragment);
}
