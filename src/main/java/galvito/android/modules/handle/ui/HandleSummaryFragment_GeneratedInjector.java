/*
 * Declares one method that takes a HandleSummaryFragment to inject into it.
 */
package galvito.android.modules.handle.ui;

public interface HandleSummaryFragment_GeneratedInjector {
  void injectHandleSummaryFragment(HandleSummaryFragment handleSummaryFragment);
}
