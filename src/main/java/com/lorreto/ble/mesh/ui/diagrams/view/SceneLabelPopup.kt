/*
 * Edits a scene label in a popup. The constructor fills a name field, a font-size label, a
 * reminder checkbox, an alpha slider and an eight-swatch color picker from the current values, and
 * each control then writes into private fields. The chosen swatch is tracked both as an index 0–7
 * and as the selected view, and init and onClick must keep the two in step. Nothing reaches the
 * caller until the confirm text is tapped with a non-blank name. Then the popup dismisses and
 * onChange receives the name, size, color resource id, reminder flag and 0–255 alpha.
 */
package com.lorreto.ble.mesh.ui.diagrams.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.noober.background.view.BLView

import razerdp.basepopup.BasePopupWindow

/**
 * The constructor arguments only seed the controls. currentColor is compared with resolved color
 * ints, while onChange later receives an R.color id. onChange is invoked only from the confirm
 * tap, not when the popup is dismissed by tapping outside.
 */
class SceneLabelPopup(
    context: Context,
    currentName: String? = null,
    currentColor: Int,
    currentTextSize: Int,
    isRemind: Boolean,
    currentAlpha:Int,
    val onChange: (
        name: String,
        textSize: Int,
        color: Int,
        showSpecialReminder: Boolean,
        alpha:Int
    ) -> Unit
) :
    BasePopupWindow(context),
    View.OnClickListener {

    /**
     * Font size sent to onChange; the initial 12 is always overwritten in init by currentTextSize,
     * and later by the FontListPopup callback.
     */
    private var textSize = 12
    private var tvTextSize: TextView
    private var etName: EditText
    /**
     * Mirrors the checkbox. The listener is attached before isChecked is set from isRemind, so a
     * true isRemind also sets this field.
     */
    private var showSpecialReminder: Boolean = false
    /**
     * Alpha in 0–255 sent to onChange. It keeps the exact currentAlpha until the slider reports a
     * change through the percent mapping.
     */
    private var mFixtureAlpha:Int=255

    private val color1: BLView
    private val color2: BLView
    private val color3: BLView
    private val color4: BLView
    private val color5: BLView
    private val color6: BLView
    private val color7: BLView
    private val color8: BLView
    /**
     * Index i selects view color(i+1) and resource diagram_color_tag(i+1); on confirm, any value
     * outside 1–7 falls back to tag1.
     */
    private var mCurrentColorIndex = 0
    /**
     * Holds the swatch that is currently selected, so onClick can deselect it before selecting the
     * new one.
     */
    private var mCurrentColorView: BLView

    init {
        //这里先赋值数据 不然找不到控件
        this.contentView = createPopupById(R.layout.popup_diagram_scene_mark)
        setOutSideDismiss(true)  //点外面dismiss

        val tvTitle: TextView = contentView.findViewById(R.id.tv_title)
        val tvOk: TextView = contentView.findViewById(R.id.tv_title_right_text)
        DiagramUtils.setTouchRect(tvOk, context.resources.getDimension(R.dimen.sizes10).toInt())
        val font: ConstraintLayout = contentView.findViewById(R.id.cl_font)
        tvTextSize = contentView.findViewById(R.id.tv_font)
        etName = contentView.findViewById(R.id.et_name)
        val cbSpecialReminder: CheckBox = contentView.findViewById(R.id.cb_special_reminder)
        tvTextSize.text = currentTextSize.toString()
        textSize = currentTextSize
        val alphaSeekBar: SeekBar =contentView.findViewById(R.id.sb_alpha)
        val tvAlpha: TextView = contentView.findViewById(R.id.tv_alpha)
        mFixtureAlpha=currentAlpha
        // Converts 0–255 to a rounded percent, e.g. 128 → 12800/255 ≈ 50.2 → 50%.
        val alphaPersent=Math.round(currentAlpha* 100.0 / 255).toInt()
        tvAlpha.text="${alphaPersent}%"
        // Slider progress p stands for p+1 percent, so 50% becomes progress 49 and 0% is clamped
        // to 0. The progress is set before the listener is attached, so this does not fire
        // onProgressChanged, and mFixtureAlpha keeps the incoming value.
        alphaSeekBar.progress=(alphaPersent - 1).coerceAtLeast(0)
        alphaSeekBar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Inverse mapping: progress 49 → 50% → 12750/100 = 127.5 → 128, and progress 99 →
                // 255.
                val aphlaModel = Math.round((progress + 1) * 255.0 / 100).toInt()
                mFixtureAlpha=aphlaModel
               tvAlpha.text="${progress+1}%"
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        color1 = contentView.findViewById(R.id.color1)
        color2 = contentView.findViewById(R.id.color2)
        color3 = contentView.findViewById(R.id.color3)
        color4 = contentView.findViewById(R.id.color4)
        color5 = contentView.findViewById(R.id.color5)
        color6 = contentView.findViewById(R.id.color6)
        color7 = contentView.findViewById(R.id.color7)
        color8 = contentView.findViewById(R.id.color8)
        color1.setOnClickListener(this)
        color2.setOnClickListener(this)
        color3.setOnClickListener(this)
        color4.setOnClickListener(this)
        color5.setOnClickListener(this)
        color6.setOnClickListener(this)
        color7.setOnClickListener(this)
        color8.setOnClickListener(this)
        cbSpecialReminder.setOnCheckedChangeListener { buttonView, isChecked ->
            showSpecialReminder = isChecked
        }
        tvTitle.text = context.getString(R.string.diagram_scene_label_popup_word1)
        tvOk.text = context.resources.getString(R.string.dialog_ok)
        tvOk.setOnClickListener(this)
        font.setOnClickListener(this)
        // A null name leaves the field empty, and confirm then does nothing until text is typed.
        currentName?.also { etName.setText(it) }
        cbSpecialReminder.isChecked = isRemind
        // Tests tags 2–8 in order against currentColor. Tag1 or any unmatched value reaches the
        // else branch and selects color1. Every branch assigns mCurrentColorView, which has no
        // initializer and so must be set in init.
        if (currentColor == ContextCompat.getColor(
                context,
                R.color.diagram_color_tag2
            )
        ) {
            mCurrentColorIndex = 1
            mCurrentColorView = color2
            color2.setSelected(true)
        } else if (currentColor == ContextCompat.getColor(
                context,
                R.color.diagram_color_tag3
            )
        ) {
            mCurrentColorIndex = 2
            mCurrentColorView = color3
            color3.setSelected(true)
        } else if (currentColor == ContextCompat.getColor(
                context,
                R.color.diagram_color_tag4
            )
        ) {
            mCurrentColorIndex = 3
            mCurrentColorView = color4
            color4.setSelected(true)
        } else if (currentColor == ContextCompat.getColor(
                context,
                R.color.diagram_color_tag5
            )
        ) {
            mCurrentColorIndex = 4
            mCurrentColorView = color5
            color5.setSelected(true)
        } else if (currentColor == ContextCompat.getColor(
                context,
                R.color.diagram_color_tag6
            )
        ) {
            mCurrentColorIndex = 5
            mCurrentColorView = color6
            color6.setSelected(true)
        } else if (currentColor == ContextCompat.getColor(
                context,
                R.color.diagram_color_tag7
            )
        ) {
            mCurrentColorIndex = 6
            mCurrentColorView = color7
            color7.setSelected(true)
        } else if (currentColor == ContextCompat.getColor(
                context,
                R.color.diagram_color_tag8
            )
        ) {
            mCurrentColorIndex = 7
            mCurrentColorView = color8
            color8.setSelected(true)
        } else {
            mCurrentColorIndex = 0
            mCurrentColorView = color1
            color1.setSelected(true)
        }
    }

    override fun onCreateShowAnimator(): Animator? = createAnimator(true)
    override fun onCreateDismissAnimator(): Animator? = createAnimator(false)
    /**
     * Slides the popup's animated view along Y. Show moves from 75% of the popup height to 0, and
     * dismiss moves from 0 to 75%, each over 200 ms at constant speed. A 400 px popup starts 300
     * px lower.
     */
    private fun createAnimator(isShow: Boolean): Animator {
        val animator =
            ObjectAnimator.ofFloat(
                displayAnimateView, View.TRANSLATION_Y,
                (if (isShow) height * 0.75f else 0f),
                (if (isShow) 0f else height * 0.75f)
            )
        animator.duration = 200
        animator.interpolator = LinearInterpolator()
        return animator
    }

    /**
     * Only the font row, the confirm text and the eight swatches register this listener, so the
     * else branch receives only swatch taps.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_font -> {
                // Opens a centered FontListPopup seeded with the current size. Its callback
                // updates the field and the label but does not call onChange.
                FontListPopup(getContext(), textSize) { size ->
                    textSize = size
                    tvTextSize.text = textSize.toString()
                }.apply {
                    this.setPopupGravity(Gravity.CENTER)
                }.showPopupWindow()
            }
            R.id.tv_title_right_text -> {
                val name=etName.text.toString()
                // A blank or whitespace-only name returns early, which leaves the popup open and
                // onChange uncalled.
                if (name.isBlank()) return
                // Dismisses first, then maps the index back to an R.color id (index 3 →
                // diagram_color_tag4) and passes everything to onChange.
                dismiss()
                val color = when (mCurrentColorIndex) {
                    1 -> R.color.diagram_color_tag2
                    2 -> R.color.diagram_color_tag3
                    3 -> R.color.diagram_color_tag4
                    4 -> R.color.diagram_color_tag5
                    5 -> R.color.diagram_color_tag6
                    6 -> R.color.diagram_color_tag7
                    7 -> R.color.diagram_color_tag8
                    else -> R.color.diagram_color_tag1
                }
                onChange.invoke(name, textSize,color,showSpecialReminder,mFixtureAlpha)
            }
            else -> {
                // Deselecting the old swatch first keeps exactly one swatch selected. Tapping the
                // selected swatch again just reselects it.
                mCurrentColorView.setSelected(false)
                when (v.id) {
                    R.id.color1 -> {
                        mCurrentColorIndex = 0
                        mCurrentColorView = color1
                    }

                    R.id.color2 -> {
                        mCurrentColorIndex = 1
                        mCurrentColorView = color2
                    }

                    R.id.color3 -> {
                        mCurrentColorIndex = 2
                        mCurrentColorView = color3
                    }

                    R.id.color4 -> {
                        mCurrentColorIndex = 3
                        mCurrentColorView = color4
                    }

                    R.id.color5 -> {
                        mCurrentColorIndex = 4
                        mCurrentColorView = color5
                    }

                    R.id.color6 -> {
                        mCurrentColorIndex = 5
                        mCurrentColorView = color6
                    }

                    R.id.color7 -> {
                        mCurrentColorIndex = 6
                        mCurrentColorView = color7
                    }

                    R.id.color8 -> {
                        mCurrentColorIndex = 7
                        mCurrentColorView = color8
                    }
                }
                mCurrentColorView.setSelected(true)
            }
        }
    }
}
