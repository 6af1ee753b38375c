/*
 * Declares the method Dagger implements to inject dependencies into a HistoryActivity.
 */
package galvito.android.modules.history.ui;

public interface HistoryActivity_GeneratedInjector {
  void injectHistoryActivity(HistoryActivity historyActivity);
}
