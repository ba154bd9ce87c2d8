/*
 * Shows a one-page tip about an electronically controlled fixture, choosing its image and text
 * from the fixture type. Callers set the type with setMotionFixtureType before show, because
 * initView reads it once when building the view; both methods return the dialog, so calls can be
 * chained. initView first sizes and places the dialog according to device and orientation. It then
 * fills a ViewPager2 through ImageAdapter and sets the tip text.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modechild

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chen.freedialog.BaseFreeDialogFragment
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogElectronicControlMainTipViewBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ui.home.MotionFixtureType

class ElectronicControlLinkTipDialog: BaseFreeDialogFragment<DialogElectronicControlMainTipViewBinding>() {

    /**
     * Compared against MotionFixtureType type codes. LightStand and Fresnel each have their own
     * image and text, and any other value falls to the soft-light branch.
     */
    private var motionFixtureType: Int = MotionFixtureType.LightStand.type

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogElectronicControlMainTipViewBinding {
        return DialogElectronicControlMainTipViewBinding.inflate(inflater,container,false)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(binding: DialogElectronicControlMainTipViewBinding) {

        // Height comes from a tablet or phone dimension, whatever the orientation.
        dialogConfig.fixHeight = if(MineApp.isTablet)resources.getDimension(R.dimen.size_p386).toInt() else resources.getDimension(R.dimen.size386).toInt()

        // In landscape, a tablet gets a centered fixed-width dialog and a phone gets a fixed-width
        // one at the bottom end; portrait spans the full width at the bottom. Landscape sets
        // showAnimation to 0 and portrait sets it to 2.
        if(ScreenUtil.isLandscape(resources)){
            if(MineApp.isTablet){
                dialogConfig.defaultGravity = Gravity.CENTER
                dialogConfig.fixWidth = resources.getDimension(R.dimen.size_p375).toInt()

            }else{
                dialogConfig.defaultGravity = Gravity.BOTTOM or Gravity.END
                dialogConfig.fixWidth = resources.getDimension(R.dimen.size308).toInt()
            }

            dialogConfig.showAnimation = 0
        }else{
            dialogConfig.defaultGravity = Gravity.BOTTOM
            dialogConfig.fixWidth = ViewGroup.LayoutParams.MATCH_PARENT
            dialogConfig.showAnimation = 2
        }

        val imageAdapter = ImageAdapter()
        val imageList = ArrayList<Int>()

        // Each branch adds exactly one image, so the pager always has a single page.
        if(motionFixtureType==MotionFixtureType.LightStand.type){
            imageList.add(R.mipmap.iv_light_stand_tip_3b)
        }else if(motionFixtureType==MotionFixtureType.Fresnel.type){
            imageList.add(R.mipmap.iv_fresnel_not_link_3b)
        }else{
            imageList.add(R.mipmap.iv_soft_light_electronic)
        }

        imageAdapter.setList(imageList)
        binding.vpMainImage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Tab indicators are toggled only for non-LightStand types: position 0 selects
                // tabOne and position 1 selects tabTwo.
                if (motionFixtureType != MotionFixtureType.LightStand.type) {
                    when (position) {
                        0 -> {
                            binding.tabOne.isSelected = true
                            binding.tabTwo.isSelected = false
                        }
                        1 -> {
                            binding.tabOne.isSelected = false
                            binding.tabTwo.isSelected = true
                        }
                    }
                }

            }
        })
        binding.vpMainImage.adapter = imageAdapter
        // All three branches hide the tab row; only the tip text differs.
        if(motionFixtureType==MotionFixtureType.LightStand.type){
            binding.llCircleTab.gone()
            binding.tvTip.text = getString(R.string.motion_word28)
        }else if(motionFixtureType==MotionFixtureType.Fresnel.type){
            binding.llCircleTab.gone()
            binding.tvTip.text = getString(R.string.motion_word33)
        }else{
            binding.llCircleTab.gone()
            binding.tvTip.text = getString(R.string.motion_word41)
        }


        binding.tvConfirm.setOnClickListener{
            dismiss()
        }
    }

    fun setMotionFixtureType(motionFixtureType: Int): ElectronicControlLinkTipDialog{
        this.motionFixtureType = motionFixtureType
        return this
    }

    fun show(fragmentManager: FragmentManager): ElectronicControlLinkTipDialog {
        // The class's simple name is used as the fragment tag.
        super.show(fragmentManager,javaClass.simpleName)
        return this
    }

    /**
     * Items are drawable resource ids. Each is loaded into the item's ImageView through Glide, and
     * an exception thrown by that call is printed instead of propagating.
     */
    class ImageAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_electrict_vp_tip){

        override fun convert(holder: BaseViewHolder, item: Int) {
            val imageView = holder.getView<ImageView>(R.id.iv_image_tip)
            try {
                Glide.with(context).load(item).into(imageView)
            }catch (e: Exception){
                e.printStackTrace()
            }

        }

    }
}
