/*
 * Declares a final class with no fields, constructors or methods of its own.
 */
package galvito.android;

public final class App_ComponentTreeDeps {
}
