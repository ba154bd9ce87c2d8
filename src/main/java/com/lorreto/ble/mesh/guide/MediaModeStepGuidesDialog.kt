/*
 * Walks the user through three guide steps in a fixed order, each step pointing at one view of the
 * given activity and showing a layout beside it. The Builder looks up all target views and builds
 * the steps as soon as it is constructed. show() then starts the flow, and the sb_next button in
 * each step's layout moves on to the next step. After the last step, the listener set through
 * setOnGuideListener is called once, and clear() drops both the listener and the flow.
 */
package com.lorreto.ble.mesh.guide

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.view.StateButton
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.CurtainFlow
import com.qw.curtain.lib.HollowInfo
import com.qw.curtain.lib.flow.CurtainFlowInterface
import com.qw.curtain.lib.shape.Shape
import com.ruffian.library.widget.RLinearLayout

class MediaModeStepGuidesDialog {

    /**
     * The activity's content must already contain v_guide_video_point, ly_goto_device and
     * iv_home_switch_back when this is constructed, because the property initializer below looks
     * them up straight away; a missing ly_goto_device or iv_home_switch_back throws when
     * setLayerType is called.
     */
    class Builder(
        activity: FragmentActivity
    ) {

        /**
         * Steps are registered as 1, 2, 3 and shown in that order. The field is nullable so that
         * clear() can release it.
         */
        private var guideFlow: CurtainFlow? = CurtainFlow.Builder()
            .with(ID_STEP_1, getOneGuideView(activity))
            .with(ID_STEP_2, getTwoGuideView(activity))
            .with(ID_STEP_3, getThreeGuideView(activity))
            .create()

        private var mGuideListener: GuideListener? = null

        private fun getOneGuideView(activity: FragmentActivity): Curtain {
            return Curtain(activity)
                .with(activity.findViewById(R.id.v_guide_video_point))
                .setNoCurtainAnimation(false)
                .setTopView(R.layout.view_guide_flow1)
        }

        private fun getTwoGuideView(activity: FragmentActivity): Curtain {
            val goToDeviceView = activity.findViewById<RLinearLayout>(R.id.ly_goto_device)
            goToDeviceView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            return Curtain(activity)
                .withShape(goToDeviceView, RoundPointLineShape(6f))
                .setTopView(R.layout.view_guide_flow2)
                .setNoCurtainAnimation(false)
        }

        private fun getThreeGuideView(activity: FragmentActivity): Curtain {
            val iconSwitchView = activity.findViewById<ImageView>(R.id.iv_home_switch_back)
            iconSwitchView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            return Curtain(activity)
                .withShape(iconSwitchView, RoundPointLineShape(6f))
                .setTopView(R.layout.view_guide_flow3)
                .setNoCurtainAnimation(false)
        }

        fun show() {
            guideFlow?.start(object : CurtainFlow.CallBack {
                // Runs for each step as it is shown. If the current step has no sb_next, the cast
                // gives null and that step gets no click handler, so the button cannot advance it.
                override fun onProcess(currentId: Int, curtainFlow: CurtainFlowInterface?) {
                    val nextView = curtainFlow?.findViewInCurrentCurtain(R.id.sb_next) as StateButton?
                    nextView?.setOnClickListener {
                        curtainFlow?.push()
                    }
                }

                override fun onFinish() {
                    // The listener is notified before clear(), because clear() sets it to null.
                    mGuideListener?.onGuideImgFinish()
                    clear()
                    logD("是否完成", "已完成指导图")
                }
            })
        }

        /**
         * After this, show() does nothing, because guideFlow is null; a new Builder is needed to
         * run the guide again.
         */
        fun clear() {
            mGuideListener = null
            guideFlow = null
        }

        /**
         * Replaces any earlier listener and returns the same Builder so calls can be chained.
         */
        fun setOnGuideListener(mGuideListener: GuideListener): Builder {
            this.mGuideListener = mGuideListener
            return this
        }

        /**
         * Draws the target's rounded rectangle twice: first with the paint passed in, then with a
         * white dashed outline over the same bounds. radius is used for both corner radii.
         */
        private class RoundPointLineShape(val radius: Float) : Shape {
            override fun drawShape(canvas: Canvas, paint: Paint, info: HollowInfo) {
                val outlinePaint = Paint()
                outlinePaint.color = Color.WHITE
                outlinePaint.style = Paint.Style.STROKE
                //虚线样式
                val effects = DashPathEffect(floatArrayOf(5f, 5f), 0f)
                // The intervals {5, 5} with phase 0 give a repeating 10-pixel pattern that starts
                // with 5 drawn pixels followed by a 5-pixel gap.
                outlinePaint.pathEffect = effects
                val rectF = RectF(
                    info.targetBound.left, info.targetBound.top,
                    info.targetBound.right, info.targetBound.bottom
                )
                canvas.drawRoundRect(rectF, radius, radius, paint)
                canvas.drawRoundRect(rectF, radius, radius, outlinePaint)
            }
        }
    }

    companion object {
        /**
         * These keys tie each Curtain to its place in the flow; onProcess receives the current one
         * as currentId.
         */
        val ID_STEP_1 = 1
        val ID_STEP_2 = 2
        val ID_STEP_3 = 3
    }

    interface GuideListener {
        fun onGuideImgFinish()
    }
}
