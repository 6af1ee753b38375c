/*
 * Declares the method Hilt calls to inject a CoreActivity's dependencies.
 */
package galvito.android.modules.core.ui;

public interface CoreActivity_GeneratedInjector {
  void injectCoreActivity(CoreActivity coreActivity);
}
