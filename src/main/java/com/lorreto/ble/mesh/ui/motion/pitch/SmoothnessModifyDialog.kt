/*
 * Shows a bottom-anchored dialog with a slider for picking a smoothness percentage for a vertical
 * or horizontal angle, and reports slider changes to a listener. The Builder constructor inflates
 * the layout and configures the dialog. The init block fills in the labels, the slider range and
 * the starting value. show() displays the dialog and stretches its content across the width. Every
 * slider event updates the percent label and calls ActionListener.onChange, and dismissing the
 * dialog clears both the dialog and the listener references.
 */
package com.lorreto.ble.mesh.ui.motion.pitch

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ViewSmoothnessModifyBinding
import com.lorreto.ble.mesh.view2.SlideAndClickPlusMinusSeekBar
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.setContentView
import per.goweii.anylayer.utils.AnimatorHelper

/**
 * description :
 *暂时无平滑度的，先保留，后续需要做了再改
 *
 */
@Deprecated("暂时无平滑度的，先保留，后续需要做了再改")
class SmoothnessModifyDialog {

  class Builder(
    context: Context,
    angleType: Angle,
    min: Int,
    max: Int,
    curSmoothness: Int,
  ) {
    /**
     * Stays null until setOnActionListener is called, and slider events are silently dropped while
     * it is null.
     */
    private var mActionListener: ActionListener? = null
    private val binding: ViewSmoothnessModifyBinding =
      ViewSmoothnessModifyBinding.inflate(LayoutInflater.from(context))

    /**
     * Nullable so that the dismiss callback can drop the reference once the dialog closes.
     */
    private var dialog: DialogLayer? = AnyLayer.dialog(context)
      .setContentView(binding.root)
      .backgroundDimDefault()
      .gravity(Gravity.BOTTOM)
      // swipe direction flag for bottom
      .swipeDismiss(8)
      .doOnDismiss {
        // After dismissal, slider callbacks no longer reach the listener and show() no longer
        // shows this dialog.
        dialog = null
        mActionListener = null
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

    init {
      binding.tvTitle.text = context.getString(R.string.motion_word3)
      if (angleType == Angle.vertical) {
        binding.tvName.text = context.getString(R.string.motion_word1)
      } else {
        binding.tvName.text = context.getString(R.string.motion_word2)
      }

      binding.spSlideSeek.setMinAndMaxValue(min, max)

      binding.spSlideSeek.setOnSlideChangeListener(object : SlideAndClickPlusMinusSeekBar.OnSlideChangeListener {
        // Fires while the slider moves: for example, progress 40 sets the label to "40%" and
        // passes isEnd false.
        override fun onSlideChange(progress: Int, fromUser: Boolean, isActionTo: Boolean) {
          binding.tvValue.text = "$progress%"
          mActionListener?.onChange(angleType, progress, false)
        }

        // On release, the same label update happens but isEnd is true, so the listener can tell
        // the final value apart.
        override fun onSlideEnd(progress: Int) {
          binding.tvValue.text = "$progress%"
          mActionListener?.onChange(angleType, progress, true)
        }
      })

      binding.tvCancel.setOnClickListener {
        dialog?.dismiss()
      }


      binding.tvValue.text = "$curSmoothness%"
      binding.spSlideSeek.setProgressValue(curSmoothness)

    }

    fun show() {
      dialog?.show()
      // The layout params are edited after show(), so the content fills the screen width and takes
      // its own height.
      dialog?.contentView!!.let {
        val layoutParams = it.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
      }
    }

    /**
     * Returns the builder so the call can be chained before show().
     */
    fun setOnActionListener(mActionListener: ActionListener): Builder {
      this.mActionListener = mActionListener
      return this
    }
  }

  interface ActionListener {
    fun onChange(resultAngleType: Angle, progress: Int, isEnd: Boolean)
  }

  enum class Angle {
    vertical, horizontal
  }
}
