/*
 * Side-effect type with no members, filling the reducer's side-effect slot.
 */
package galvito.android.modules.core.intents

import com.galvito.mvi.base.SideEffect

class CoreSideEffect : SideEffect
