/*
 * Declares the hook that injects dependencies into a ScanFragment instance.
 */
package galvito.android.modules.scan.ui;

public interface ScanFragment_GeneratedInjector {
  void injectScanFragment(ScanFragment scanFragment);
}
