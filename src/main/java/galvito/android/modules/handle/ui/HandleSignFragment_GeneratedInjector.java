/*
 * Declares one method that takes a HandleSignFragment to inject into it.
 */
package galvito.android.modules.handle.ui;

public interface HandleSignFragment_GeneratedInjector {
  void injectHandleSignFragment(HandleSignFragment handleSignFragment);
}
