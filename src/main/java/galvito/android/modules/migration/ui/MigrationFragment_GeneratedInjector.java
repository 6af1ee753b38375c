/*
 * Declares a single method that takes a MigrationFragment to inject into.
 */
package galvito.android.modules.migration.ui;

public interface MigrationFragment_GeneratedInjector {
  void injectMigrationFragment(MigrationFragment migrationFragment);
}
