/*
 * A card-style radio control that inflates its layout into itself, takes a title, an enabled flag
 * and an image from XML attributes, and exposes its checked state through RadioCheckable. Touches
 * on the card or its inner radio button go to TouchListener; on ACTION_UP the click listener fires
 * and the card checks itself. setChecked notifies every registered check listener, but only when
 * the state really changes, which is how CardRadioGroup learns of a tap.
 */
package galvito.android.modules.ui.atoms.radio

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import galvito.android.R
import galvito.android.databinding.LayoutParcelTypeBinding

class CardRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
                                               ) : RelativeLayout(context, attrs, defStyleAttr), RadioCheckable {

    /**
     * attachToParent is true, so the layout's views become children of this RelativeLayout; title,
     * image and checked state all read and write through this binding.
     */
    private val binding = LayoutParcelTypeBinding.inflate(LayoutInflater.from(context), this, true)

    var title: String?
        get() {
            return binding.textViewHeading.text.toString()
        }
        set(value) {
            binding.textViewHeading.text = value
        }

    var radioEnabled: Boolean = true

    var mOnClickListener: OnClickListener? = null
    var mOnTouchListener: OnTouchListener? = null

    private val mOnCheckedChangeListeners: ArrayList<RadioCheckable.OnCheckedChangeListener> = ArrayList()

    /**
     * Runs after the property initializers, so binding already exists; radioEnabled must be read
     * before setupButton, since the touch listeners are attached only if it is true at this point.
     */
    init {
        val attributeArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CardRadioButton)

        title = attributeArray.getString(3)
        radioEnabled = attributeArray.getBoolean(0, true)
        val imageResourceId = attributeArray.getResourceId(1, 0)

        if (imageResourceId != 0) setImageResource(imageResourceId)

        attributeArray.recycle()

        setupButton()
    }

    private fun setupButton() {
        setCustomTouchListener()
    }

    /**
     * Only stores the listener, so clicks reach it through onTouchUp on ACTION_UP, with this card
     * as the clicked view.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        mOnClickListener = listener
    }

    private fun setCustomTouchListener() {
        if (radioEnabled) {
            binding.container.setOnTouchListener(TouchListener())
        }

        if (radioEnabled) {
            binding.radioButton.setOnTouchListener(TouchListener())
        }
    }

    private inner class TouchListener : View.OnTouchListener {
        override fun onTouch(pView: View, pMotionEvent: MotionEvent): Boolean {
            if (pMotionEvent.action == MotionEvent.ACTION_UP) {
                onTouchUp(pMotionEvent)
            }

            mOnTouchListener?.onTouch(pView, pMotionEvent)

            // Returning true consumes every event, so the inner views' own click handling never
            // runs and checking happens only through setChecked.
            return true
        }
    }

    private fun onTouchUp(pMotionEvent: MotionEvent) {
        if (radioEnabled) {
            mOnClickListener?.onClick(this)
        }

        // Always true, so tapping an already checked card changes nothing; unchecking comes from
        // setChecked(false) or toggle.
        setChecked(true)
    }

    override fun addOnCheckChangeListener(onCheckedChangeListener: RadioCheckable.OnCheckedChangeListener?) {
        onCheckedChangeListener?.let {
            mOnCheckedChangeListeners.add(it)
        }
    }

    override fun removeOnCheckChangeListener(onCheckedChangeListener: RadioCheckable.OnCheckedChangeListener?) {
        mOnCheckedChangeListeners.remove(onCheckedChangeListener)
    }

    fun setImageResource(@DrawableRes imageRes: Int) {
        binding.imageView.setImageResource(imageRes)
    }

    override fun setChecked(checked: Boolean) {
        // No change means no callbacks, e.g. setChecked(true) on a checked card returns at once.
        if (binding.radioButton.isChecked != checked) {
            binding.radioButton.isChecked = checked
            if (mOnCheckedChangeListeners.isNotEmpty()) for (i in mOnCheckedChangeListeners.indices) {
                mOnCheckedChangeListeners[i].onCheckedChanged(this, binding.radioButton.isChecked)
            }
        }
    }

    override fun isChecked(): Boolean {
        return binding.radioButton.isChecked
    }

    override fun toggle() {
        setChecked(!binding.radioButton.isChecked)
    }
}
