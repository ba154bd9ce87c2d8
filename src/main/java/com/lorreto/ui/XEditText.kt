/*
 * Picks drawables and options from the XEditText attributes, then keeps one icon in the end
 * compound-drawable slot: updateEndIcon recomputes it on every text change, focus change and
 * password toggle. onTouchEvent asks endIcon for the same icon and treats a release over its area
 * as a tap. The clear icon empties the text; the password icon flips between plain and masked
 * text. Start, top and bottom compound drawables are left as they were.
 */
package com.lorreto.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * An edit text with a clear icon at its end while it is focused and not empty, and for password
 * input an icon that shows or hides the password. Emoji can be kept out.
 */
class XEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var clearDrawable: Drawable? = null
    private var showPwdDrawable: Drawable? = null
    private var hidePwdDrawable: Drawable? = null
    private var disableClear = false
    private var togglePwdEnabled = true
    private var interactionPadding = 0
    private var passwordShown = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.XEditText).run {
            clearDrawable = getDrawable(R.styleable.XEditText_x_clearDrawable)
                ?: ContextCompat.getDrawable(context, R.drawable.x_et_svg_ic_clear_24dp)
            showPwdDrawable = getDrawable(R.styleable.XEditText_x_showPwdDrawable)
                ?: ContextCompat.getDrawable(context, R.drawable.x_et_svg_ic_show_password_24dp)
            hidePwdDrawable = getDrawable(R.styleable.XEditText_x_hidePwdDrawable)
                ?: ContextCompat.getDrawable(context, R.drawable.x_et_svg_ic_hide_password_24dp)
            if (hasValue(R.styleable.XEditText_x_clearDrawableTint)) {
                // mutate in tint keeps the tint off other users of the same drawable resource.
                tint(clearDrawable, getColor(R.styleable.XEditText_x_clearDrawableTint, 0))
            }
            if (hasValue(R.styleable.XEditText_x_togglePwdDrawableTint)) {
                val color = getColor(R.styleable.XEditText_x_togglePwdDrawableTint, 0)
                tint(showPwdDrawable, color)
                tint(hidePwdDrawable, color)
            }
            disableClear = getBoolean(R.styleable.XEditText_x_disableClear, false)
            togglePwdEnabled = getBoolean(R.styleable.XEditText_x_togglePwdDrawableEnable, true)
            interactionPadding = getDimensionPixelSize(R.styleable.XEditText_x_interactionPadding, 0)
            if (getBoolean(R.styleable.XEditText_x_disableEmoji, false)) {
                // Appended to the existing filters. An edit holding any surrogate char, which is
                // how characters beyond the basic plane such as most emoji are stored, is dropped
                // whole by the empty replacement; null keeps the input unchanged.
                filters = filters + InputFilter { source, start, end, _, _, _ ->
                    if ((start until end).any { Character.getType(source[it]) == Character.SURROGATE.toInt() }) "" else null
                }
            }
            recycle()
        }
        listOf(clearDrawable, showPwdDrawable, hidePwdDrawable).forEach {
            // setCompoundDrawablesRelative draws with each drawable's own bounds, so these must be
            // set first or the icons have zero size.
            it?.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateEndIcon()
        })
        setOnFocusChangeListener { _, _ -> updateEndIcon() }
        updateEndIcon()
    }

    private fun tint(drawable: Drawable?, color: Int) {
        drawable?.let { DrawableCompat.setTint(DrawableCompat.wrap(it.mutate()), color) }
    }

    private val isPasswordInput: Boolean
        get() {
            val variation = inputType and InputType.TYPE_MASK_VARIATION
            val inputClass = inputType and InputType.TYPE_MASK_CLASS
            return (inputClass == InputType.TYPE_CLASS_TEXT && variation == InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
                    (inputClass == InputType.TYPE_CLASS_NUMBER && variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD) ||
                    (inputClass == InputType.TYPE_CLASS_TEXT && variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
        }

    /** The icon at the end: the password toggle for password input, else the clear icon. */
    private fun endIcon(): Drawable? = when {
        // For password input the toggle wins over the clear icon and shows whatever the focus or
        // text.
        isPasswordInput && togglePwdEnabled -> if (passwordShown) hidePwdDrawable else showPwdDrawable
        // Only when focused and holding text, so an idle or empty field shows no clear icon.
        !disableClear && hasFocus() && !text.isNullOrEmpty() -> clearDrawable
        else -> null
    }

    private fun updateEndIcon() {
        val d = compoundDrawablesRelative
        setCompoundDrawablesRelative(d[0], d[1], endIcon(), d[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = endIcon()
        // The tap area runs from the icon's inner edge, widened by interactionPadding, to the
        // view's end. Example left to right: width 300, paddingEnd 16, icon 24, interactionPadding
        // 8, so any release at x >= 252 counts; right to left the end is on the left, so x <= 48.
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            (if (layoutDirection == View.LAYOUT_DIRECTION_RTL)
                event.x <= paddingEnd + icon.bounds.width() + interactionPadding
            else event.x >= width - paddingEnd - icon.bounds.width() - interactionPadding)
        ) {
            if (icon === clearDrawable) {
                setText("")
            } else {
                passwordShown = !passwordShown
                // HideReturnsTransformationMethod shows the text plainly.
                transformationMethod = if (passwordShown) HideReturnsTransformationMethod.getInstance()
                else PasswordTransformationMethod.getInstance()
                // Puts the cursor at the end after switching.
                setSelection(text?.length ?: 0)
                updateEndIcon()
            }
            // Consumed here, so super.onTouchEvent never sees this release.
            return true
        }
        return super.onTouchEvent(event)
    }
}
