package galvito.android.modules.main.ui;

/**
 * The generated interface to inject into the activity.
 */
public interface FeatureConfigurationActivity_GeneratedInjector {
  /**
   * The Hilt component implements this to fill the activity's injected members before use.
   */
  void injectFeatureConfigurationActivity(
      FeatureConfigurationActivity FeatureConfigurationActivity);
}
