/*
 * Shows a modal dialog with a saved midpoint for two axes (vertical and horizontal, each as a
 * degree part and a point part) and lets the user enter a new pair of angles, check them and hand
 * them back. Builder inflates the layout, builds the DialogLayer and fills four StringBuilders
 * from the current angles. Tapping one of four fields opens a NumberInputDialog. Its keys edit the
 * matching builder through appendAtLastOne or deleteAtLastOne, and both call refreshIconValue to
 * redraw. Confirm parses and range-checks all four values, writes them into the current models,
 * notifies the listener and dismisses.
 */
package com.lorreto.ble.mesh.ui.motion.pitch

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.motion.AngleRangeDTO
import com.lorreto.ble.mesh.databinding.DialogMidPointDemarcateViewBinding
import com.lorreto.ble.mesh.dialog.NumberInputDialog
import com.lorreto.ble.mesh.ktx.containAndStartNotWithMinusSymbolOrOnlyIt
import com.lorreto.ble.mesh.ktx.containMinusSymbol
import com.lorreto.ble.mesh.ktx.filterMaxInputSymbolNotLimit
import com.lorreto.ble.mesh.ktx.invisible
import com.lorreto.ble.mesh.ktx.onlyMinusSymbol
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.util.OnlyToast
import com.lorreto.ble.mesh.util2.AnimUtil
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doBeforeDismiss
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.setContentView
import per.goweii.anylayer.ktx.setInterceptKeyEvent
import per.goweii.anylayer.utils.AnimatorHelper

/**
 *    desc   : 中点基准dialog
 */
class MidpointDemarcateDialog {

    /**
     * onConfirm receives the same currentVertical and currentHorizontal objects given to Builder,
     * already overwritten with the entered values. It is called only when all four values parse
     * and both axes pass their range checks.
     */
    interface ActionListener {
        fun onConfirm(resultVertical: MotionPitchModel, resultHorizontal: MotionPitchModel)
    }

    /**
     * If centerDemarcate is null, both axes of the midpoint fall back to 0, 0, 0. The two current
     * models are not copied: doResultCallback writes into them on a successful confirm.
     */
    class Builder constructor(
        private val context: Context,//上下文
        centerDemarcate: Pair<MotionPitchModel, MotionPitchModel>?,//记录的数据
        private val isCanInput:Boolean,//是否可以编辑基准点
        private val minMaxVerticalAngle: AngleRangeDTO,//上下角度范围
        private val minMaxHorizontalAngle: AngleRangeDTO,//左右角度范围
        private val currentVertical: MotionPitchModel,//当前上下角度
        private val currentHorizontal: MotionPitchModel//当前左右角度
    ) {

        internal val binding: DialogMidPointDemarcateViewBinding =
            DialogMidPointDemarcateViewBinding.inflate(LayoutInflater.from(context))

        /**
         * Nullable because doOnDismiss clears it. After a dismissal, show(), Cancel and the
         * dismiss call in doResultCallback do nothing, so one Builder serves one showing of the
         * dialog.
         */
        private var dialog: DialogLayer? = DialogLayer(context)
            .setContentView(binding.root)
            .backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .avoidStatusBar(false)
            .doBeforeDismiss {
                // Closing this dialog in any way also closes a number pad left open by
                // inputSelectIconDist and clears its reference.
                dismissInputDialog()
            }
            .doOnDismiss {
                // Once this runs, every `dialog?.` call in the builder becomes a no-op.
                dialog = null
            }
            .cancelableOnTouchOutside(false)
            .setInterceptKeyEvent(true)
            .cancelableOnClickKeyBack(true)
            .contentAnimator(object : Layer.AnimatorCreator {
                override fun createInAnimator(target: View): Animator {
                    return AnimatorHelper.createAlphaInAnim(target)
                }

                override fun createOutAnimator(target: View): Animator {
                    return AnimatorHelper.createAlphaOutAnim(target)
                }
            })

        //中点上下角度
        private val centerVertical: MotionPitchModel =
            centerDemarcate?.first ?: MotionPitchModel(0, 0, 0)

        //中点左右角度
        private val centerHorizontal: MotionPitchModel =
            centerDemarcate?.second ?: MotionPitchModel(0, 0, 0)

        //输入的上下角度
        internal val mEditVerticalDegreeBuilder = StringBuilder()
        /**
         * Like the vertical-degree builder above, these hold the raw typed text rather than
         * numbers. Until doResultCallback rejects it, the text may be a lone "-" or contain a
         * minus. The reload buttons reset each pair to "0".
         */
        internal val mEditVerticalPointBuilder = StringBuilder()
        internal val mEditHorizontalDegreeBuilder = StringBuilder()
        internal val mEditHorizontalPointBuilder = StringBuilder()

        /**
         * Optional. If it is never set, a valid confirm still overwrites the current models and
         * dismisses the dialog.
         */
        private var mActionListener: ActionListener? = null
        /**
         * At most one pad is kept. It is replaced on each field tap and cleared by
         * dismissInputDialog.
         */
        private var inputDialog: NumberInputDialog? = null

        init {
            // The midpoint labels are set only here and never change while the dialog is open.
            binding.tvCurrentVertical.text =
                "${centerVertical.degree}°${centerVertical.point}′"
            binding.tvCurrentHorizontal.text =
                "${centerHorizontal.degree}°${centerHorizontal.point}′"

            // The editable fields start from the current angles, not the midpoint. For example,
            // current 3 and 15 against a midpoint of 0 and 0 leaves the tip hidden.
            mEditVerticalDegreeBuilder.append(currentVertical.degree)
            mEditVerticalPointBuilder.append(currentVertical.point)
            mEditHorizontalDegreeBuilder.append(currentHorizontal.degree)
            mEditHorizontalPointBuilder.append(currentHorizontal.point)

            binding.intVertical.tvDegree.filterMaxInputSymbolNotLimit('°')
            binding.intVertical.tvPoint.filterMaxInputSymbolNotLimit('′')
            binding.intHorizontal.tvDegree.filterMaxInputSymbolNotLimit('°')
            binding.intHorizontal.tvPoint.filterMaxInputSymbolNotLimit('′')
            // Runs after the builders are filled, so the first display and the tip match the
            // initial values.
            refreshIconValue()

            // All four fields share one handler, which later picks the builder by comparing the
            // tapped view.
            binding.intVertical.tvDegree.setOnClickListener { inputSelectIconDist(it) }
            binding.intVertical.tvPoint.setOnClickListener { inputSelectIconDist(it) }
            binding.intHorizontal.tvDegree.setOnClickListener { inputSelectIconDist(it) }
            binding.intHorizontal.tvPoint.setOnClickListener { inputSelectIconDist(it) }

            // Resets only the vertical pair to "0" and "0". The tip then shows only if the
            // vertical midpoint is also 0 and 0 and the horizontal fields already match their
            // midpoint.
            binding.ivReloadVertical.setOnClickListener {
                it.startAnimation(rotateAnim)
                mEditVerticalDegreeBuilder.clear()
                mEditVerticalPointBuilder.clear()
                mEditVerticalDegreeBuilder.append("0")
                mEditVerticalPointBuilder.append("0")
                refreshIconValue()
            }

            binding.ivReloadHorizontal.setOnClickListener {
                it.startAnimation(rotateAnim)
                mEditHorizontalDegreeBuilder.clear()
                mEditHorizontalPointBuilder.clear()
                mEditHorizontalDegreeBuilder.append("0")
                mEditHorizontalPointBuilder.append("0")
                refreshIconValue()
            }

            // Cancel closes without calling the listener, so the current models are left
            // unchanged.
            binding.tvCancel.setOnClickListener { dialog?.dismiss() }

            binding.tvConfirm.setOnClickListener { doResultCallback() }
        }

        /**
         * Does nothing after the dialog has been dismissed once, because dialog is then null.
         */
        fun show() {
            dialog?.show()
        }

        /**
         * 旋转
         */
        private val rotateAnim: Animation
            get() = AnimUtil.rotateAnim(200, 0, 360f)

        /**
         * 关闭输入弹框
         */
        private fun dismissInputDialog() {
            // The pad is dismissed only if it is still showing; the reference is cleared either
            // way.
            if (inputDialog != null && inputDialog!!.isShowing) {
                inputDialog?.dismiss()
            }
            inputDialog = null
        }

        /**
         * 刷新显示值
         */
        private fun refreshIconValue() {
            // Each field shows its builder text plus its unit sign, so a builder holding "-5"
            // shows "-5°".
            binding.intVertical.tvDegree.text = "${mEditVerticalDegreeBuilder}°"
            binding.intVertical.tvPoint.text = "${mEditVerticalPointBuilder}′"
            binding.intHorizontal.tvDegree.text = "${mEditHorizontalDegreeBuilder}°"
            binding.intHorizontal.tvPoint.text = "${mEditHorizontalPointBuilder}′"

            // The tip is visible only when all four typed values equal the midpoint values.
            if (isVerticalSame2Center() && isHorizontalSame2Center()) {
                binding.tvCurrentPointTip.visible()
            } else {
                binding.tvCurrentPointTip.invisible()
            }
        }

        /**
         * 上下与中点一致判断
         */
        private fun isVerticalSame2Center(): Boolean {
            // The comparison is by text: the model's Int is turned into a string and compared with
            // the builder's content.
            return centerVertical.degree.toString() == mEditVerticalDegreeBuilder.toString() && centerVertical.point.toString() == mEditVerticalPointBuilder.toString()
        }

        /**
         * 左右与中点一致判断
         */
        private fun isHorizontalSame2Center(): Boolean {
            return centerHorizontal.degree.toString() == mEditHorizontalDegreeBuilder.toString() && centerHorizontal.point.toString() == mEditHorizontalPointBuilder.toString()
        }

        /**
         * 点击显示输入框判断
         */
        private fun inputSelectIconDist(view: View) {
            // When editing is not allowed, taps do nothing: no selection changes and no pad opens.
            if(!isCanInput)return
            // Clearing all four selections before selecting the tapped view keeps exactly one
            // field highlighted.
            binding.intVertical.tvDegree.isSelected = false
            binding.intVertical.tvPoint.isSelected = false
            binding.intHorizontal.tvDegree.isSelected = false
            binding.intHorizontal.tvPoint.isSelected = false
            view.isSelected = true
            // The previous pad is closed first, so only one listener edits a builder at a time.
            dismissInputDialog()

            inputDialog = NumberInputDialog(context)
                .changeStyle(NumberInputDialog.Style.HaveNeg)
                .setOnNumberInputListener(object : NumberInputDialog.NumberInputListener {
                    // The tapped view is captured by this closure. Each key press is routed to
                    // that view's builder by comparing it with the four fields.
                    override fun append(code: String?) {
                        if (view == binding.intVertical.tvDegree) {
                            appendAtLastOne(mEditVerticalDegreeBuilder, code)
                        } else if (view == binding.intVertical.tvPoint) {
                            appendAtLastOne(mEditVerticalPointBuilder, code)
                        } else if (view == binding.intHorizontal.tvDegree) {
                            appendAtLastOne(mEditHorizontalDegreeBuilder, code)
                        } else if (view == binding.intHorizontal.tvPoint) {
                            appendAtLastOne(mEditHorizontalPointBuilder, code)
                        }
                    }
                    override fun delete() {
                        if (view == binding.intVertical.tvDegree) {
                            deleteAtLastOne(mEditVerticalDegreeBuilder)
                        } else if (view == binding.intVertical.tvPoint) {
                            deleteAtLastOne(mEditVerticalPointBuilder)
                        } else if (view == binding.intHorizontal.tvDegree) {
                            deleteAtLastOne(mEditHorizontalDegreeBuilder)
                        } else if (view == binding.intHorizontal.tvPoint) {
                            deleteAtLastOne(mEditHorizontalPointBuilder)
                        }
                    }
                    // Closing the pad only deselects the field. The inputDialog reference stays
                    // until the next tap or the dialog's dismissal.
                    override fun dismiss() {
                        view.isSelected = false
                    }
                })
                .showAndReturn()
        }

        /**
         * 末位追加
         */
        private fun appendAtLastOne(editBuilder: StringBuilder, code: String?) {
            // A builder starting with "0" is emptied first, so the first key replaces the reset or
            // initial zero. For example, "0" followed by "7" gives "7", and "0" followed by "-"
            // gives "-".
            if (editBuilder.startsWith("0"))editBuilder.clear()
            // A minus is always placed at the front and at most once. For example, "12" followed
            // by "-" gives "-12", and a second "-" is ignored.
            if(code != null && code.onlyMinusSymbol()){//负号
                if(editBuilder.containMinusSymbol())return
                editBuilder.insert(0,code)
            }else{
                editBuilder.append(code)
            }
            refreshIconValue()
        }

        /**
         * 末位删除
         */
        private fun deleteAtLastOne(editBuilder: StringBuilder) {
            // An empty builder is left alone. Removing the last character of a one-character
            // builder puts "0" back. For example, "-5" becomes "-", and deleting again gives "0".
            if (editBuilder.isNotEmpty()) {
                editBuilder.deleteCharAt(editBuilder.length - 1)
                if (editBuilder.isBlank()) editBuilder.append("0")
                refreshIconValue()
            }
        }

        /**
         * 最终响应结果，角度验证
         */
        private fun doResultCallback() {
            //含负号但不以负号开头，或只有负号，视为无效输入
            if(mEditVerticalDegreeBuilder.containAndStartNotWithMinusSymbolOrOnlyIt()
                ||mEditVerticalPointBuilder.containAndStartNotWithMinusSymbolOrOnlyIt()
                ||mEditHorizontalDegreeBuilder.containAndStartNotWithMinusSymbolOrOnlyIt()
                ||mEditHorizontalPointBuilder.containAndStartNotWithMinusSymbolOrOnlyIt()){
                // The same string is shown for all three kinds of failure in this method. The
                // dialog stays open and nothing is written.
                OnlyToast.showToast(context.getString(R.string.scene_word96))
                return
            }

            //转数值，超出Int范围视为无效输入
            val verticalDegree = mEditVerticalDegreeBuilder.toString().toIntOrNull()
            // toIntOrNull yields null for text outside the Int range, such as "99999999999", which
            // is caught just below.
            val verticalPoint = mEditVerticalPointBuilder.toString().toIntOrNull()
            val horizontalDegree = mEditHorizontalDegreeBuilder.toString().toIntOrNull()
            val horizontalPoint = mEditHorizontalPointBuilder.toString().toIntOrNull()
            if (verticalDegree == null || verticalPoint == null
                || horizontalDegree == null || horizontalPoint == null) {
                OnlyToast.showToast(context.getString(R.string.scene_word96))
                return
            }

            //角度范围验证
            val existUpDownAngle =
                (verticalDegree >= minMaxVerticalAngle.degreeMin
                        && verticalPoint >= minMaxVerticalAngle.pointMin
                        && verticalDegree <= minMaxVerticalAngle.degreeMax
                        && verticalPoint <= minMaxVerticalAngle.pointMax)
            // The degree and point parts are checked separately against their own bounds, not as
            // one combined angle. With degree -30..30 and point 0..59, 10 and 20 passes, 31 and 0
            // fails, and 10 and -5 fails.
            val existLeftRightAngle =
                (horizontalDegree >= minMaxHorizontalAngle.degreeMin
                        && horizontalPoint >= minMaxHorizontalAngle.pointMin
                        && horizontalDegree <= minMaxHorizontalAngle.degreeMax
                        && horizontalPoint <= minMaxHorizontalAngle.pointMax)
            // Both axes must pass. The caller's models are overwritten before the listener runs,
            // so they change even if no listener is set.
            if (existUpDownAngle && existLeftRightAngle) {
                currentVertical.degree = verticalDegree
                currentVertical.point = verticalPoint
                currentHorizontal.degree = horizontalDegree
                currentHorizontal.point = horizontalPoint
                mActionListener?.onConfirm(currentVertical, currentHorizontal)
                dialog?.dismiss()
            } else {
                // On a range failure the dialog stays open and the typed text is kept for
                // correction.
                OnlyToast.showToast(context.getString(R.string.scene_word96))//角度超出范围,中点标定失败
            }
        }

        /**
         * Replaces any earlier listener and returns the builder so it can be chained before
         * show().
         */
        fun setOnActionListener(mActionListener: ActionListener): Builder {
            this.mActionListener = mActionListener
            return this
        }
    }
}
