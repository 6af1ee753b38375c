/*
 * Abstract base giving each subclass a nullable errorMessage fixed at construction.
 */
package galvito.android.domain.models

abstract class BaseViewModel(
        val errorMessage: String?
)
