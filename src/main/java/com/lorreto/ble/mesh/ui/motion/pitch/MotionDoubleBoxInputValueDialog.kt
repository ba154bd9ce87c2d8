/*
 * Builds a centered, dimmed dialog with two tap-to-edit boxes, a left degree value and a right
 * point value, both typed on a NumberInputDialog keypad. Tapping a box closes any open keypad and
 * opens a new one bound to that box. Each key edits that box's StringBuilder and redraws the box
 * text with its unit suffix. On confirm the two buffers are parsed to ints and checked against the
 * range from setMinAndMax and MotionConstant.fixedPointMinMax; the listener gets them only when
 * they pass, otherwise a toast is shown and the dialog stays open. Dismissing also closes the
 * keypad and clears the listener and dialog reference, so show() on a dismissed Builder does
 * nothing.
 */
package com.lorreto.ble.mesh.ui.motion.pitch

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogMotionDoubleBoxInputValueBinding
import com.lorreto.ble.mesh.dialog.NumberInputDialog
import com.lorreto.ble.mesh.ktx.containMinusSymbol
import com.lorreto.ble.mesh.ktx.filterMaxInputSymbolNotLimit
import com.lorreto.ble.mesh.ktx.onlyMinusSymbol
import com.lorreto.ble.mesh.ui.motion.MotionAngle
import com.lorreto.ble.mesh.ui.motion.MotionConstant
import com.lorreto.ble.mesh.util.OnlyToast
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doBeforeDismiss
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.setContentView
import per.goweii.anylayer.utils.AnimatorHelper
import kotlin.math.abs

/**

 * 计算器数字输入弹出框
 *
 * (输入左盒和右盒对应value dialog)
 */
class MotionDoubleBoxInputValueDialog {
    /**
     * Pair of degree and point that is changed in place by the box setters and overwritten with
     * the parsed buffers on confirm.
     */
    class DoubleValue(var first: Int, var second: Int)

    interface ActionListener {
        fun onConfirm(degree: Int, point: Int)
    }

    class Builder(private val context: Context) {
        private var dialog: DialogLayer? = null
        private val binding: DialogMotionDoubleBoxInputValueBinding = DialogMotionDoubleBoxInputValueBinding.inflate(LayoutInflater.from(context))
        /**
         * Suffixes read each time a box or the tip is drawn; a later setDoubleBoxUnits call does
         * not redraw text that is already set.
         */
        private var doubleValueUnit: Pair<String, String> = "°" to "′"
        private var doubleValue = DoubleValue(0, 0)
        private var mActionListener: ActionListener? = null
        private var inputDialog: NumberInputDialog? = null
        /**
         * These buffers, not doubleValue, are what confirm parses; each may hold a leading minus.
         */
        private val leftInputStringBuilder = StringBuilder("")
        private val rightInputStringBuilder = StringBuilder("")
        /**
         * Appends are refused only once a buffer is longer than this, so a buffer can reach five
         * characters, e.g. "-1234".
         */
        private val maxLength = 4
        /**
         * Both bounds start at 0°0′, so until setMinAndMax is called only a degree of 0 passes the
         * check.
         */
        private var min = MotionAngle(0, 0)
        private var max = MotionAngle(0, 0)
        init {
            dialog = AnyLayer.dialog(context)
                .setContentView(binding.root)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .doBeforeDismiss {
                    // Closes the keypad first so it does not stay on screen after this dialog is
                    // gone.
                    dismissInputDialog()
                }
                .doOnDismiss {
                    // After this, show() and the confirm callback have nothing to act on, so the
                    // Builder cannot be shown again.
                    dialog = null
                    mActionListener = null
                }
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(object : Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator {
                        return AnimatorHelper.createAlphaInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator {
                        return AnimatorHelper.createAlphaOutAnim(target)
                    }
                })
            binding.tvLeft.filterMaxInputSymbolNotLimit(arrayOf('°'))
            binding.tvRight.filterMaxInputSymbolNotLimit(arrayOf('′'))
            // Marks the tapped box and unmarks the other; the keypad's dismiss callback later
            // unmarks both.
            binding.tvLeft.setOnClickListener { view ->
                onFocusEditAndShowSoftInput(true)
                view.isSelected = true
                binding.tvRight.isSelected = false
            }
            binding.tvRight.setOnClickListener { view ->
                onFocusEditAndShowSoftInput(false)
                view.isSelected = true
                binding.tvLeft.isSelected = false
            }
            binding.tvCancel.setOnClickListener {
                dialog?.dismiss()
            }
            binding.tvConfirm.setOnClickListener {
                // A blank buffer becomes 0, and so does a lone "-", because toIntOrNull returns
                // null for it.
                doubleValue.first = leftInputStringBuilder.run {
                    if (this.isBlank()) {
                        0
                    } else {
                        this.toString().toIntOrNull() ?: 0
                    }
                }

                doubleValue.second = rightInputStringBuilder.run {
                    if (this.isBlank()) {
                        0
                    } else {
                        this.toString().toIntOrNull() ?: 0
                    }
                }
                // On failure the buffers are kept, so the user can correct the value without
                // retyping both boxes.
                val usable = checkInputRangeUsable(doubleValue)
                if (!usable) {
                    OnlyToast.showToast(context.getString(R.string.scene_word96))
                    return@setOnClickListener
                }

                // The listener is called before dismiss because doOnDismiss clears it.
                mActionListener?.onConfirm(doubleValue.first, doubleValue.second)
                dialog?.dismiss()
            }
        }

        /**
         * Degree must lie within min.degree..max.degree. The point is checked by absolute value
         * against fixedPointMinMax. At exactly max.degree, the point's absolute value must not exceed
         * max.point; for example, with max 90°30′, 90°40′ is rejected. min.point is never checked.
         */
        private fun checkInputRangeUsable(doubleValue: DoubleValue): Boolean {
            // Degree is compared with its sign, unlike point; with min -90 and max 90, -45 passes.
            val degreeCheck = doubleValue.first >= min.degree && doubleValue.first <= max.degree
            val pointAbs = abs(doubleValue.second)
            val pointMin = MotionConstant.fixedPointMinMax.first
            val pointMax = MotionConstant.fixedPointMinMax.second
            var pointCheck = pointAbs <= pointMax && pointMin <= pointAbs
            if (doubleValue.first == max.degree && pointAbs > max.point) {
                pointCheck = false
            }
            return degreeCheck && pointCheck
        }

        fun show() {
            dialog?.show()
        }

        /**
         * Stores the bounds and writes them into the tip using the current units, e.g. min 0,0 and
         * max 90,30 become "0°0′" and "90°30′".
         */
        fun setMinAndMax(min: MotionAngle, max: MotionAngle) = apply {
            this.min = min
            this.max = max
            val unit = doubleValueUnit
            val tips = context.getString(R.string.motion_word12).format(
                "${min.degree}${unit.first}${min.point}${unit.second}",
                "${max.degree}${unit.first}${max.point}${unit.second}"
            )
            setTipValue(tips)
        }

        fun setTitle(title: String) = apply {
            binding.tvTitle.text = title
        }

        fun setTipValue(tip: String) {
            binding.tvTip.text = tip
        }

        fun setDoubleBoxUnits(leftUnit: String, rightUnit: String) {
            doubleValueUnit = Pair(leftUnit, rightUnit)
        }

        /**
         * Appends the value's digits to the empty buffer, e.g. 45 gives "45", so confirming
         * without typing returns 45.
         */
        fun setLeftBoxValue(value: Int) = apply {
            doubleValue.first = value
            leftInputStringBuilder.append(value.toString())
            changeLeftBoxValueText(doubleValue.first.toString())
        }


        private fun changeLeftBoxValueText(first: String) {
            binding.tvLeft.text = first.plus(doubleValueUnit.first)
        }

        fun setRightBoxValue(value: Int) = apply {
            doubleValue.second = value
            rightInputStringBuilder.append(value.toString())
            changeRightBoxValueText(doubleValue.second.toString())
        }

        private fun changeRightBoxValueText(second: String) {
            binding.tvRight.text = second.plus(doubleValueUnit.second)
        }


        /**
         *  关闭键盘dialog
         */
        private fun dismissInputDialog() {
            // Dismisses only a keypad that is still showing, but always drops the reference so the
            // next tap builds a new one.
            if (inputDialog != null && inputDialog?.isShowing == true) {
                inputDialog?.dismiss()
            }
            inputDialog = null
        }

        fun setOnActionListener(mActionListener: ActionListener) = apply {
            this.mActionListener = mActionListener
        }

        /**
         * 编辑框获取焦点并弹出键盘
         */
        private fun onFocusEditAndShowSoftInput(isLeft: Boolean) {
            // Closes the old keypad so only one is open, and binds the new one's callbacks to the
            // tapped box through isLeft.
            dismissInputDialog()
            inputDialog = NumberInputDialog(context).changeStyle(NumberInputDialog.Style.HaveNeg)
                .setOnNumberInputListener(object : NumberInputDialog.NumberInputListener {
                    override fun append(code: String?) {
                        if (isLeft) {
                            if (leftInputStringBuilder.length > maxLength) return
                            appendAtLastOne(true, leftInputStringBuilder, code)
                        } else {
                            if (rightInputStringBuilder.length > maxLength) return
                            appendAtLastOne(false, rightInputStringBuilder, code)
                        }
                    }

                    override fun delete() {
                        if (isLeft) {
                            deleteAtLastOne(true, leftInputStringBuilder)
                        } else {
                            deleteAtLastOne(false, rightInputStringBuilder)
                        }
                    }

                    // Closing the keypad leaves neither box highlighted.
                    override fun dismiss() {
                        binding.tvLeft.isSelected = false
                        binding.tvRight.isSelected = false
                    }
                }).showAndReturn()
        }


        private fun deleteAtLastOne(isLeft: Boolean, editBuilder: StringBuilder) {
            if (editBuilder.isNotEmpty()) {
                editBuilder.deleteCharAt(editBuilder.length - 1)
                // Deleting the only character leaves "0" rather than an empty box, e.g. "7"
                // becomes "0"; deleting the 5 from "-5" leaves "-".
                if (editBuilder.isBlank()) {
                    editBuilder.append(0)
                }
                if (isLeft) {
                    changeLeftBoxValueText(editBuilder.toString())
                } else {
                    changeRightBoxValueText(editBuilder.toString())
                }
            }
        }

        private fun appendAtLastOne(isLeft: Boolean, editBuilder: StringBuilder, code: String?) {
            // A leading zero, whether the delete placeholder or a typed 0, is dropped before the
            // next key, so "0" then 5 gives "5".
            if (editBuilder.startsWith("0")) {
                editBuilder.clear()
            }
            // The minus sign always goes to the front and only once: "12" then minus gives "-12",
            // and a second minus is ignored.
            if (code != null && code.onlyMinusSymbol()) {
                if (editBuilder.containMinusSymbol()) {
                    return
                }
                editBuilder.insert(0, code)
            } else {
                editBuilder.append(code.toString())
            }

            // Redraws only the box being edited, adding its unit suffix.
            if (isLeft) {
                changeLeftBoxValueText(editBuilder.toString())
            } else {
                changeRightBoxValueText(editBuilder.toString())
            }
        }
    }
}
