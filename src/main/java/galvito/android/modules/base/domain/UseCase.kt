/*
 * Contract for one synchronous operation whose run call returns a T.
 */
package galvito.android.modules.base.domain

interface UseCase<T> {
    fun run(): T
}
