/*
 * Builds a dialog anchored to the bottom of the screen that shows a fixture's current angle
 * reading from an ElectronicControlJson. The init block sets up the DialogLayer, then uses
 * fixtureType to pick the label, the icon and the angle source: type 0 uses axialOfAngle with
 * degrees and minutes, and any other type uses zoomOfAngle with degrees only. Callers construct
 * the Builder and then call show(). The cancel button, a touch outside or the back key dismisses
 * the dialog, after which the layer reference is cleared.
 */
package com.lorreto.ble.mesh.ui.motion.electronic

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogElectronicControlAngleFindBinding
import com.lorreto.ble.mesh.modelfixture.ElectronicControlJson
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.setContentView
import per.goweii.anylayer.utils.AnimatorHelper

class ElectronicControlAngleFindDialog {
    class Builder(private val context: Context, electronicControlJson: ElectronicControlJson){

        private val TAG = "LightStandMotionRecogDialog"

        private val binding = DialogElectronicControlAngleFindBinding.inflate(LayoutInflater.from(context))

        /**
         * Null until init assigns it and again after the dismiss callback runs; show() and
         * dismiss() use safe calls, so both do nothing at those times.
         */
        private var dialog: DialogLayer? = null

        init {
            dialog = DialogLayer(context)
                .setContentView(binding.root)
                .backgroundDimDefault()
                .gravity(Gravity.BOTTOM)
                .avoidStatusBar(false)
                .doOnDismiss {
                    dialog = null
                }
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(object : Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomOutAnim(target)
                    }
                })

            // Only fixtureType 0 takes the light-stand branch; every other value, not just 1,
            // falls into the zoom branch.
            if(electronicControlJson.fixtureType == 0){
                binding.tvTurnAngle.text = context.getString(R.string.motion_word29)
                binding.tvTurnAngle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_light_stand), null, null, null)
                setAnglePoint(electronicControlJson.fixtureType, electronicControlJson.axialOfAngle.degree,
                    electronicControlJson.axialOfAngle.point
                )
            }else{
                binding.tvTurnAngle.text = context.getString(R.string.motion_word35)
                binding.tvTurnAngle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_fresnel_icon), null, null, null)
                // The zoom point is passed here, but setAnglePoint does not display it because the
                // type in this branch is non-zero.
                setAnglePoint(electronicControlJson.fixtureType, electronicControlJson.zoomOfAngle.degree,
                    electronicControlJson.zoomOfAngle.point
                )
            }

            binding.tvCancel.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Formats the reading as degrees plus a minute mark for type 0, so angle 12 and point 30
         * give "12°30′"; any other type shows only "12°".
         */
        fun setAnglePoint(motionFixtureType: Int, angle: Int, point: Int) {
            if(motionFixtureType == 0){
                binding.tvAngleValue.text = angle.toString() + "°" + point.toString() + "′"
            }else{
                binding.tvAngleValue.text = angle.toString() + "°"
            }
        }

        fun show(): Builder {
            dialog?.show()
            // Once doOnDismiss has cleared dialog, show() does nothing and a new Builder is needed.
            val layoutParams = dialog?.contentView?.layoutParams ?: return this
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            // getDimension returns pixels as a float and toInt() truncates, so a value of 549.75
            // becomes 549.
            layoutParams.height = context.resources.getDimension(R.dimen.sizes183).toInt()
            return this
        }

        fun dismiss() {
            dialog?.dismiss()
        }
    }
}
