/*
 * A horizontal LinearLayout that tracks which RadioCheckable child is checked and unchecks the
 * previous one when another becomes checked, reporting each selection to one lambda listener. Its
 * own hierarchy listener registers CheckedStateTracker on each RadioCheckable child as it is
 * added, assigning an id if needed and caching the view by id. mProtectFromCheckedChange is raised
 * around programmatic check changes so the tracker ignores the callbacks they trigger. The first
 * selection can come from an XML attribute, from a child added already checked, or from check().
 */
package galvito.android.modules.ui.atoms.radio

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import galvito.android.R

class CardRadioGroup : LinearLayout {

    /**
     * Both are set in setupView, which every constructor calls.
     */
    private lateinit var mChildOnCheckedChangeListener: RadioCheckable.OnCheckedChangeListener
    private lateinit var mPassThroughListener: PassThroughHierarchyChangeListener

    private var mProtectFromCheckedChange = false
    /**
     * -1 equals View.NO_ID, so no selection has one value whether it comes from the attribute
     * default or from clearCheck.
     */
    private var mCheckedId = -1

    /**
     * Id-to-child cache, filled when a child is added and by lookups in setCheckedStateForView,
     * emptied by id on removal.
     */
    private val mChildViewsMap = HashMap<Int, View>()

    constructor(pContext: Context) : super(pContext) {
        setupView()
    }

    constructor(pContext: Context, pAttrs: AttributeSet) : super(pContext, pAttrs) {
        parseAttributes(pAttrs)
        setupView()
    }

    constructor(pContext: Context, pAttrs: AttributeSet, pDefStyleAttr: Int) : super(
        pContext,
        pAttrs,
        pDefStyleAttr
                                                                                    ) {
        parseAttributes(pAttrs)
        setupView()
    }

    constructor(
        pContext: Context,
        pAttrs: AttributeSet,
        pDefStyleAttr: Int,
        pDefStyleRes: Int
    ) : super(pContext, pAttrs, pDefStyleAttr, pDefStyleRes) {
        parseAttributes(pAttrs)
        setupView()
    }

    private fun parseAttributes(pAttrs: AttributeSet) {
        val typedArray =
            context.obtainStyledAttributes(pAttrs, R.styleable.CardRadioGroup, 0, 0)
        try {
            // Only stored here; onFinishInflate applies it once the children exist.
            mCheckedId = typedArray.getResourceId(
                0,
                View.NO_ID
                                                 )
        } finally {
            typedArray.recycle()
        }
    }

    private fun setupView() {
        orientation = HORIZONTAL
        mChildOnCheckedChangeListener = CheckedStateTracker()
        mPassThroughListener = PassThroughHierarchyChangeListener()
        // Calls super because this class's override only stores an outer listener inside the
        // pass-through, which must stay the real listener for child registration to happen.
        super.setOnHierarchyChangeListener(mPassThroughListener)
    }

    /**
     * A child added already checked takes over the selection: the old checked view is unchecked
     * with the tracker muted, then the new id is recorded before the child is attached. Since it
     * is not in mChildViewsMap yet, the listener gets null as the selected view.
     */
    override fun addView(pChild: View, pIndex: Int, pParams: ViewGroup.LayoutParams) {
        if (pChild is RadioCheckable) {
            if (pChild.isChecked) {
                mProtectFromCheckedChange = true
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false)
                }
                mProtectFromCheckedChange = false
                if (pChild.id == View.NO_ID) {
                    pChild.id = View.generateViewId()
                }
                setCheckedId(pChild.id, true)
            }
        }
        super.addView(pChild, pIndex, pParams)
    }

    override fun setOnHierarchyChangeListener(pListener: OnHierarchyChangeListener) {
        mPassThroughListener.mOnHierarchyChangeListener = pListener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Checks the XML-chosen child with its callback muted, then reports it once through
        // setCheckedId.
        if (mCheckedId != -1) {
            mProtectFromCheckedChange = true
            setCheckedStateForView(mCheckedId, true)
            mProtectFromCheckedChange = false
            setCheckedId(mCheckedId, true)
        }
    }

    private var mOnCheckedChangeListener: ((pRadioGroup: View, pSelectedButton: View?, pChecked: Boolean, pCheckedId: Int) -> Any)? =
        null

    fun setOnCheckedChangeListener(pOnCheckedChangeListener: (pRadioGroup: View, pSelectedButton: View?, pChecked: Boolean, pCheckedId: Int) -> Any) {
        mOnCheckedChangeListener = pOnCheckedChangeListener
    }

    fun getOnCheckedChangeListener(): ((pRadioGroup: View, pSelectedButton: View?, pChecked: Boolean, pCheckedId: Int) -> Any)? {
        return mOnCheckedChangeListener
    }

    /**
     * Every recorded selection passes through here; pIsChecked is true at every call in this
     * class, and after clearCheck pId is NO_ID, so the map lookup gives null.
     */
    private fun setCheckedId(@IdRes pId: Int, pIsChecked: Boolean) {
        mCheckedId = pId
        mOnCheckedChangeListener?.let {
            it(this, mChildViewsMap[pId], pIsChecked, mCheckedId)
        }
    }

    override fun generateLayoutParams(pAttrs: AttributeSet): LayoutParams {
        return LayoutParams(context, pAttrs)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is LayoutParams
    }

    private inner class CheckedStateTracker : RadioCheckable.OnCheckedChangeListener {
        /**
         * Receives the child whose state changed, as CardRadioButton passes itself.
         */
        override fun onCheckedChanged(pRadioGroup: View, pChecked: Boolean) {
            if (mProtectFromCheckedChange) {
                return
            }
            // Muting stops the unchecking of the old child from re-entering and recording that
            // child instead. Example: card 7 checked, user taps card 9: card 7 is unchecked
            // silently, mCheckedId becomes 9 and the listener gets (group, card 9, true, 9).
            mProtectFromCheckedChange = true
            val id = pRadioGroup.id
            if (id != mCheckedId && mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false)
            }
            mProtectFromCheckedChange = false
            setCheckedId(id, true)
        }
    }

    private inner class PassThroughHierarchyChangeListener : OnHierarchyChangeListener {
        var mOnHierarchyChangeListener: OnHierarchyChangeListener? = null

        override fun onChildViewAdded(pParent: View, pChild: View) {
            // Only direct RadioCheckable children are wired; a generated id is written back so the
            // map key and later check calls match.
            if (pParent === this@CardRadioGroup && pChild is RadioCheckable) {
                var id = pChild.id
                if (id == View.NO_ID) {
                    id = View.generateViewId()
                    pChild.id = id
                }
                pChild.addOnCheckChangeListener(mChildOnCheckedChangeListener)
                mChildViewsMap[id] = pChild
            }

            mOnHierarchyChangeListener?.onChildViewAdded(pParent, pChild)
        }

        override fun onChildViewRemoved(pParent: View, pChild: View) {
            if (pParent === this@CardRadioGroup && pChild is RadioCheckable) {
                pChild.removeOnCheckChangeListener(mChildOnCheckedChangeListener)
            }

            // Runs for any removed child, using its current id.
            mChildViewsMap.remove(pChild.id)

            mOnHierarchyChangeListener?.onChildViewRemoved(pParent, pChild)
        }
    }

    private fun setCheckedStateForView(pViewId: Int, pChecked: Boolean) {
        var checkedView = mChildViewsMap[pViewId]
        if (checkedView == null) {
            // On a cache miss the view tree is searched, and a found view is cached for next time.
            checkedView = findViewById(pViewId)
            if (checkedView != null) {
                mChildViewsMap[pViewId] = checkedView
            }
        }
        if (checkedView != null && checkedView is RadioCheckable) {
            (checkedView as CardRadioButton).setChecked(pChecked)
        }
    }

    fun clearCheck() {
        check(View.NO_ID)
    }

    fun check(@IdRes pId: Int) {
        // NO_ID always passes, so clearCheck unchecks the current child and reports NO_ID with a
        // null view; checking the already selected id does nothing. Example: selection 5, check(8)
        // unchecks 5, checks 8, both muted, then reports 8.
        if (pId == View.NO_ID || pId != mCheckedId) {
            mProtectFromCheckedChange = true
            if (pId != mCheckedId && mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false)
            }

            if (pId != View.NO_ID) {
                setCheckedStateForView(pId, true)
            }
            mProtectFromCheckedChange = false

            setCheckedId(pId, true)
        }
    }
}
