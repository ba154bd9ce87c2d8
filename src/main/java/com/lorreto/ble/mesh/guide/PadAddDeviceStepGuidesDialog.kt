/*
 * Runs a three-step guide over the iv_image view of the given activity, each step showing its own
 * layout. It works the same way as the media mode guide: the Builder builds every step as soon as
 * it is constructed, show() starts the flow, each step's sb_next advances it, and the end of the
 * flow notifies the listener and then clears the Builder. The first step also shifts its fl_icon
 * container by padding, using the on-screen position of iv_image. It does this so its content
 * lines up with that view.
 */
package com.lorreto.ble.mesh.guide

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.view.StateButton
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.CurtainFlow
import com.qw.curtain.lib.HollowInfo
import com.qw.curtain.lib.IGuide
import com.qw.curtain.lib.flow.CurtainFlowInterface
import com.qw.curtain.lib.shape.Shape

@Deprecated("视图定位不是很准确，放弃这个方式了，使用：PadAddDeviceGuideStepDialog替代")
class PadAddDeviceStepGuidesDialog {

    class Builder(
        private val activity: FragmentActivity
    ) {

        private var guideFlow: CurtainFlow? = CurtainFlow.Builder()
            .with(ID_STEP_1, getOneGuideView(activity))
            .with(ID_STEP_2, getTwoGuideView(activity))
            .with(ID_STEP_3, getThreeGuideView(activity))
            .create()

        private var mGuideListener: GuideListener? = null

        /**
         * Reads iv_image's position in the window once, when the Builder is constructed, not when
         * the step is shown. The onShow callback below uses the captured left and top values.
         */
        private fun getOneGuideView(activity: FragmentActivity): Curtain {
            val ivImage = activity.findViewById<View>(R.id.iv_image)
            val iconLocation = IntArray(2)
            ivImage.getLocationInWindow(iconLocation)//在当前窗口内的绝对坐标
            val top = iconLocation[1]//获取组件在当前窗口内的绝对坐标中的top.
            val left = iconLocation[0]//获取组件在当前窗口内的绝对坐标中的left.
            return Curtain(activity)
                .with(ivImage)
                .setNoCurtainAnimation(false)
                .setTopView(R.layout.pad_view_guide_device_add1)
                .setCallBack(object : Curtain.CallBack {
                    override fun onShow(guide: IGuide?) {
                        val findViewByIdInTopView = guide?.findViewByIdInTopView(R.id.fl_icon) as ViewGroup?
                        if (findViewByIdInTopView != null) {
                            // Sets the padding to the window position plus fl_icon's own right and
                            // bottom edges. For example, with iv_image at (40, 200) and fl_icon's
                            // right and bottom at 120 and 90, the padding becomes left 40, top
                            // 200, right 160, bottom 290.
                            findViewByIdInTopView.setPadding(
                                left, top,
                                left + findViewByIdInTopView.right,
                                top + findViewByIdInTopView.bottom
                            );
                        }
                        // Asks the top view to lay out again so the new padding is applied to the
                        // guide that is already showing.
                        guide?.currentTopView?.requestLayout()
                        logD("guide", "当前的参数tagViewTopPoint：$top")
                    }

                    override fun onDismiss(guide: IGuide?) {
                    }

                })
        }

        private fun getTwoGuideView(activity: FragmentActivity): Curtain {
            val ivImage = activity.findViewById<View>(R.id.iv_image)
            // Steps two and three both look up the same iv_image, so all three steps point at one
            // view.
            ivImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            return Curtain(activity)
                .withShape(ivImage, RoundPointLineShape(6f))
                .setTopView(R.layout.pad_view_guide_device_add2)
                .setNoCurtainAnimation(false)
        }

        private fun getThreeGuideView(activity: FragmentActivity): Curtain {
            val ivImage = activity.findViewById<ImageView>(R.id.iv_image)
            ivImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            return Curtain(activity)
                .withShape(ivImage, RoundPointLineShape(6f))
                .setTopView(R.layout.pad_view_guide_device_add3)
                .setNoCurtainAnimation(false)
        }

        fun show() {
            guideFlow?.start(object : CurtainFlow.CallBack {
                // Runs for each step. If the step's layout has no sb_next, nothing is attached and
                // the step cannot be advanced by that button.
                override fun onProcess(currentId: Int, curtainFlow: CurtainFlowInterface?) {
                    val nextView = curtainFlow?.findViewInCurrentCurtain(R.id.sb_next) as StateButton?
                    nextView?.setOnClickListener {
                        curtainFlow?.push()
                    }
                }

                override fun onFinish() {
                    // The listener is called before clear(), because clear() sets it to null.
                    mGuideListener?.onGuideImgFinish()
                    clear()
                    logD("是否完成", "已完成指导图")
                }
            })
        }

        /**
         * Replaces any earlier listener and returns this Builder for chaining.
         */
        fun setOnGuideListener(mGuideListener: GuideListener): Builder {
            this.mGuideListener = mGuideListener
            return this
        }

        /**
         * After this, guideFlow is null and show() does nothing.
         */
        fun clear() {
            mGuideListener = null
            guideFlow = null
        }

        /**
         * Fills the target's rounded rectangle with only the paint passed in, using radius for
         * both corners. Unlike the media mode version, it draws no extra outline.
         */
        private inner class RoundPointLineShape(val radius: Float) : Shape {
            override fun drawShape(canvas: Canvas, paint: Paint, info: HollowInfo) {
                val rectF = RectF(
                    info.targetBound.left, info.targetBound.top,
                    info.targetBound.right, info.targetBound.bottom
                )
                canvas.drawRoundRect(rectF, radius, radius, paint)
            }
        }
    }

    companion object {
        /**
         * These keys register the Curtains in order 1, 2, 3 and are passed to onProcess as
         * currentId.
         */
        val ID_STEP_1 = 1
        val ID_STEP_2 = 2
        val ID_STEP_3 = 3
    }

    interface GuideListener {
        fun onGuideImgFinish()
    }
}
