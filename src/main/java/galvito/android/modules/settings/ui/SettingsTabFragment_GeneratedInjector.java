/*
 * Declares the method that supplies SettingsTabFragment with its injected dependencies.
 */
package galvito.android.modules.settings.ui;

public interface SettingsTabFragment_GeneratedInjector {
  void injectSettingsTabFragment(SettingsTabFragment settingsTabFragment);
}
