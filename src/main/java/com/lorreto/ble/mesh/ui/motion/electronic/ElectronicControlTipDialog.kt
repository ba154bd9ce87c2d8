/*
 * Builds a dialog anchored to the bottom of the screen that pages through one or more hint images
 * in a ViewPager2. The fixture type given at construction sets both the image list and the layout.
 * Type 0 gets a single light-stand image with the dot indicator hidden, and any other type gets
 * two images with a two-dot indicator that a page-change callback keeps in step. ImageAdapter
 * renders each page by loading a drawable resource id with Glide. Callers create the Builder and
 * call show(); the confirm button, a touch outside or the back key dismisses the dialog.
 */
package com.lorreto.ble.mesh.ui.motion.electronic

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogElectronicControlViewBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.setContentView
import per.goweii.anylayer.utils.AnimatorHelper

class ElectronicControlTipDialog {
    class Builder(context: Context, motionFixtureType: Int) {

        private val TAG = "ElectronicControlTipDialog"

        /**
         * Internal rather than private, so other code in the module can reach the inflated views
         * after construction.
         */
        internal val binding = DialogElectronicControlViewBinding.inflate(LayoutInflater.from(context))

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

            val imageAdapter = ImageAdapter();
            // Holds drawable resource ids, not drawables, and the list order is the page order.
            val drawables: MutableList<Int>
            if(motionFixtureType == 0){
                drawables = mutableListOf(R.mipmap.light_stand_tip)
            }else{
                drawables = mutableListOf(R.mipmap.iv_fresnel_not_link, R.mipmap.iv_fresnel_link)
            }

            imageAdapter.setList(drawables)

            // Only the two-image case reacts to paging; positions other than 0 and 1 cannot occur
            // there because that list has exactly two items.
            binding.vpMainImage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    if(motionFixtureType != 0){
                        when(position){
                            0->{
                                binding.tabOne.isSelected = true
                                binding.tabTwo.isSelected = false
                            }
                            1->{
                                binding.tabOne.isSelected = false
                                binding.tabTwo.isSelected = true
                            }
                        }
                    }

                }
            })


            binding.vpMainImage.adapter = imageAdapter

            if(motionFixtureType == 0){
                binding.apply {
                    llCircleTab.gone()
                    tvTip.text = context.getString(R.string.motion_word28)
                }

            }else{
                binding.apply {
                    llCircleTab.visible()
                    // Marks the first dot at the start because the pager opens on page 0; after
                    // that, onPageSelected drives the dots.
                    tabOne.isSelected =true
                    tvTip.text = context.getString(R.string.motion_word33)
                }
            }

            binding.tvConfirm.setOnClickListener {
                dismiss()
            }
        }

        fun show(): Builder {
            dialog?.show()
            // Once doOnDismiss has cleared dialog there is no content view left to size.
            val layoutParams = dialog?.contentView?.layoutParams ?: return this
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            // Unlike the angle dialog's fixed height, this height wraps the content, so the image
            // and the tip text set the dialog's size.
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            return this
        }

        fun dismiss() {
            dialog?.dismiss()
        }
    }

    class ImageAdapter: BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_electrict_vp_tip) {

        /**
         * item is a resource id from the Builder's list; if Glide throws, the stack trace is
         * printed and the page is left without an image.
         */
        override fun convert(holder: BaseViewHolder, item: Int) {

            val imageView = holder.getView<ImageView>(R.id.iv_image_tip)

            try {
                Glide.with(context).load(item).into(imageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
