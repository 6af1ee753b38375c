/*
 * Declares the Dagger component method that fills a SwitchUserFragment's injected members.
 */
package galvito.android.modules.main.ui;

public interface SwitchUserFragment_GeneratedInjector {
  void injectSwitchUserFragment(SwitchUserFragment switchUserFragment);
}
