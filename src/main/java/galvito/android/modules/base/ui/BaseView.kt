/*
 * Empty interface that both BaseActivity and BaseFragment implement, with no members.
 */
package galvito.android.modules.base.ui

interface BaseView {
}
