/*
 * Shows a color filter picker, docked at the screen end in landscape or at the bottom in portrait,
 * with two tabs: hue and saturation sliders, or a wrapped grid of seven fixed temperature chips
 * whose first entry stands for black. Every change repaints a preview rectangle and is reported to
 * the optional ActionListener. initView builds the tab items and the chip list, wires every
 * listener, seeds the sliders and then picks the starting tab. The chips' isSelected flags are the
 * only record of the chosen temperature, and a tab switch reads them back.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modechild

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chen.freedialog.BaseFreeDialogFragment
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogModeBottomColorFilterBinding
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.fixture_control.bean.CctSelectBean
import com.lorreto.ble.mesh.ui.home.hueSat2ColorHsv
import com.lorreto.ble.mesh.util.HSBColorUtil
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view.decoration.FlexboxEdgeDecoration
import com.lorreto.ble.mesh.view2.SelectOptionFitView
import com.lorreto.ble.mesh.widget2.CommonSlideControlView
import com.lorreto.ble.mesh.widget2.CommonSlideHueControlView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView

/**
 * The defaults give the fragment manager the no-argument constructor it rebuilds the dialog with
 * after a rotation; the rebuilt dialog opens on the CCT tab at the black entry, with no listener.
 */
@SuppressLint("SetTextI18n")
class FxModeBottomColorFilterDialog(
    @get:JvmName("fragmentManagerArg") val fragmentManager: FragmentManager? = null,
    private val option: Int = 0,
    private val hue: Int = 0,
    private val sat: Int = 0,
    private val temp: Int = 0
) : BaseFreeDialogFragment<DialogModeBottomColorFilterBinding>() {

    /**
     * Index 0 is HSI and index 1 is CCT; onClickIcon branches on this index, not on the tag, so
     * reordering these items would swap the tab behaviour.
     */
    private lateinit var hueCctTypes: MutableList<SelectOptionFitView.IconItemBean>
    /**
     * Each value pairs by index with a label built in initView, so 27 is shown as "2700K"; the
     * value 0 is the first, black entry and is the one the click handlers turn into Option.BLACK.
     */
    private var cctValue = intArrayOf(0, 27, 32, 43, 56, 65, 75)

    private lateinit var fxCctList: MutableList<CctSelectBean>
    /**
     * The adapter's data is fxCctList itself, so a selection flag changed through the adapter is
     * the same flag the tab switch later searches.
     */
    lateinit var flexCctAdapter: CctIconAdapter

    /**
     * While this is null, every selection and slider change only repaints the preview.
     */
    var mActionListener: ActionListener? = null

    override fun initView(binding: DialogModeBottomColorFilterBinding) {
        // The orientation is read once here, so placement and size fit the orientation the dialog
        // was built in.
        val isLandscape = ScreenUtil.isLandscape(resources)
        dialogConfig?.apply {
            if (isLandscape) {
                defaultGravity = Gravity.END
                fixWidth = (if (MineApp.isTablet) resources.getDimension(R.dimen.size_p371) else resources.getDimension(R.dimen.size308)).toInt()
                fixHeight = ViewGroup.LayoutParams.MATCH_PARENT
                showAnimation = 4
            } else {
                defaultGravity = Gravity.BOTTOM
                fixWidth = ViewGroup.LayoutParams.MATCH_PARENT
                fixHeight = resources.getDimension(R.dimen.size338).toInt()
                showAnimation = 2
                setSwipeToDismissEnabled(true)
                setSwipeDismissChangeAlpha(false)
            }
        }

        // Only landscape phones get the tinted back arrow on the title.
        if (isLandscape && !MineApp.isTablet) {
            val drawBack = ContextCompat.getDrawable(requireContext(), R.drawable.ic_common_back)!!
            DrawableCompat.setTint(drawBack, findThemeDynamicColor(requireContext(), R.attr.dynamicIconTintColor))
            binding.includeTitle?.tvPressBack?.setCompoundDrawablesWithIntrinsicBounds(drawBack, null, null, null)
        }

        binding.includeTitle?.apply {
            tvTitle.text = getString(R.string.light_word60)
            // The click time lives in this closure and is updated before the check, so every tap,
            // even an ignored one, restarts the window; the first tap always passes because its
            // interval is measured from 0.
            var lastClickTime = 0L
            tvPressBack.setOnClickListener {
                val interval = System.currentTimeMillis() - lastClickTime
                lastClickTime = System.currentTimeMillis()
                // 防止快速重复点击
                if (interval < ToolUtil.CLICK_SPACE_TIME) return@setOnClickListener
                dismiss()
            }
        }

        hueCctTypes = ArrayList<SelectOptionFitView.IconItemBean>().apply {
            add(SelectOptionFitView.IconItemBean("HSI", Option.HSI.value))
            add(SelectOptionFitView.IconItemBean("CCT", Option.CCT.value))
        }

        val cctNames = arrayOf(getString(R.string.light_word107), "2700K", "3200K", "4300K", "5600K", "6500K", "7500K")
        fxCctList = ArrayList<CctSelectBean>().apply {
            for (i in 0 until cctValue.size) {
                // A chip starts selected only when its value equals temp exactly; for a temp such
                // as 30, no chip is selected, and switching to the CCT tab then leaves the preview
                // and the reported option unchanged.
                add(CctSelectBean(cctNames[i], cctValue[i] == temp, temp = cctValue[i]))
            }
        }

        flexCctAdapter = CctIconAdapter(fxCctList)
        val flexboxLayoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.CENTER
            alignItems = AlignItems.STRETCH
        }
        binding.rvFxCct.layoutManager = flexboxLayoutManager
        // This value goes to the decoration unscaled, as a raw 10.
        val px10 = 10
        binding.rvFxCct.addItemDecoration(FlexboxEdgeDecoration(px10))
        // The selection is single choice: every flag is cleared before the tapped one is set.
        // Tapping "5600K" at position 4 paints its color and reports onClickCct(4, 0, item);
        // tapping the black chip reports option 2.
        flexCctAdapter.setOnItemClickListener { adapter, view, position ->
            val cctItem = flexCctAdapter.getItem(position)
            for (item in flexCctAdapter.data) {
                item.isSelected = false
            }
            cctItem.isSelected = true
            // A full refresh is used because both the old and the new chip must redraw.
            adapter.notifyDataSetChanged()
            changeColorRectByTemp(cctItem.temp)
            val optionValue = if (cctItem.temp == 0) Option.BLACK.value else Option.CCT.value
            mActionListener?.onClickCct(position, optionValue, cctItem)
        }
        binding.rvFxCct.adapter = flexCctAdapter
        flexCctAdapter.setList(fxCctList)

        binding.sofTypeHueOrCct.setOnIconClickListener(object : SelectOptionFitView.OnIconClickListener {
            override fun onClickIcon(iconIndex: Int, iconBean: SelectOptionFitView.IconItemBean) {
                var optionValue = iconBean.tag
                // The preview is taken from the sliders' current values, so it shows the last HSI
                // color rather than the constructor's hue and sat.
                if (iconIndex == 0) {
                    binding.seekbarHue.visible()
                    binding.seekbarSat.visible()
                    binding.flFxCct.gone()
                    val hue = binding.seekbarHue.getHueProgress()
                    val sat = binding.seekbarSat.progress
                    changeColorRectByHsi(hue, sat)
                } else {
                    binding.flFxCct.visible()
                    binding.seekbarHue.gone()
                    binding.seekbarSat.gone()

                    // The first selected chip is used; with none selected, neither the preview nor
                    // the option changes.
                    var cctSelect: CctSelectBean? = null
                    for (cctItem in flexCctAdapter.data) {
                        if (cctItem.isSelected) {
                            cctSelect = cctItem
                            break
                        }
                    }
                    cctSelect?.apply {
                        // 切换到cct时若选中的cct为黑色，则选项为黑色
                        if (iconBean.tag == Option.CCT.value && temp == 0) {
                            optionValue = Option.BLACK.value
                        }
                        changeColorRectByTemp(temp)
                    }
                }
                // This fires for every tab click, with the icon's tag unless the CCT tab has the
                // black chip selected.
                mActionListener?.onSelectOption(optionValue)
            }
        })

        binding.seekbarHue.setActionListener(object : CommonSlideHueControlView.SimpleActionListener() {
            // A hue change is paired with the saturation slider's current value, so both values
            // are always reported together.
            override fun onProgressChange(hueProgress: Int, hueColor: Int, fromUserSeek: Boolean, isSeekEnd: Boolean, isTouchIconChange: Boolean, isInputChange: Boolean) {
                val satProgress = binding.seekbarSat.progress
                changeColorRectByHsi(hueProgress, satProgress)
                mActionListener?.onChangeHsi(hueProgress, hueColor, satProgress)
            }

            // After a rebuild with the default constructor, this hands the slider a null manager.
            override fun getFragmentManager(): FragmentManager? = this@FxModeBottomColorFilterDialog.fragmentManager
        })

        binding.seekbarSat.setActionListener(object : CommonSlideControlView.SimpleActionListener() {
            override fun onProgressChange(progress: Int, fromUserSeek: Boolean, isSeekEnd: Boolean, isTouchIconChange: Boolean, isInputChange: Boolean) {
                val hueProgress = binding.seekbarHue.getHueProgress()
                val hueColor = binding.seekbarHue.getHueColor()
                changeColorRectByHsi(hueProgress, progress)
                mActionListener?.onChangeHsi(hueProgress, hueColor, progress)
            }

            override fun getFragmentManager(): FragmentManager? = this@FxModeBottomColorFilterDialog.fragmentManager
        })
        // The sliders are seeded before the starting tab is chosen, so a callback from choosing
        // the HSI tab reads these values.
        binding.seekbarHue.setProgress(hue, false, true)
        binding.seekbarSat.setProgress(sat, false, true)

        // Both CCT and BLACK fall into the CCT branch; only an exact HSI value opens the sliders.
        if (option == Option.HSI.value) { // hsi
            binding.sofTypeHueOrCct.setIconListAndDefaultSelectCallback(hueCctTypes, 0)
            changeColorRectByHsi(hue, sat)
        } else { // cct
            binding.sofTypeHueOrCct.setIconListAndDefaultSelectCallback(hueCctTypes, 1)
            changeColorRectByTemp(temp)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogModeBottomColorFilterBinding {
        return DialogModeBottomColorFilterBinding.inflate(inflater, container, false)
    }

    /**
     * hueSat2ColorHsv yields the HSV array that Color.HSVToColor turns into a packed color.
     * Because this reads binding, it only works while the view exists.
     */
    fun changeColorRectByHsi(progressH: Int, progressS: Int) {
        val hsvArray = hueSat2ColorHsv(progressH, progressS)
        val color = Color.HSVToColor(hsvArray)
        binding.rColorRect.helper.setBackgroundColorNormal(color)
    }

    /**
     * The temperature is turned into a color string, which Color.parseColor reads; parseColor
     * throws IllegalArgumentException on a string it cannot read.
     */
    fun changeColorRectByTemp(temperature: Int) {
        val color = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(temperature))
        binding.rColorRect.helper.setBackgroundColorNormal(color)
    }

    /**
     * These values are the ints passed to the listener and to the constructor; BLACK is never a
     * tab tag and only comes from the temperature-0 chip.
     */
    enum class Option(val value: Int) {
        CCT(0),
        HSI(1),
        BLACK(2),
    }

    interface ActionListener {

        fun onSelectOption(option: Int)

        /**
         * position is the chip index, and option is BLACK for the temperature-0 chip and CCT for
         * every other chip.
         */
        fun onClickCct(position: Int, option: Int, cctItem: CctSelectBean)

        /**
         * 改变hue,sat
         */
        fun onChangeHsi(hue: Int, hueColor: Int, sat: Int)

    }

    /**
     * fragmentManager must be non-null here, so a dialog rebuilt with the default constructor
     * throws if shown this way. The tag is the class's simple name.
     */
    fun show(): FxModeBottomColorFilterDialog {
        this.show(fragmentManager!!, this::class.java.simpleName)
        return this
    }

    /**
     * Returns the dialog, so a call chain such as setActionListener(l).show() works; setting it
     * before show lets callbacks from the starting setup reach it.
     */
    fun setActionListener(mActionListener: ActionListener) = apply {
        this.mActionListener = mActionListener
    }

    class CctIconAdapter(data: MutableList<CctSelectBean>) :
            BaseQuickAdapter<CctSelectBean, BaseViewHolder>(R.layout.item_cct_temp_icon_color_filter, data) {

        /**
         * The selection flag goes to both the frame and the label's helper, so both draw their
         * selected state from the same item.
         */
        override fun convert(holder: BaseViewHolder, item: CctSelectBean) {
            holder.setText(R.id.tv_cct, item.name)
            holder.getView<RFrameLayout>(R.id.rf_parent).isSelected = item.isSelected
            holder.getView<RTextView>(R.id.tv_cct).helper.isSelected = item.isSelected
        }

    }
}
