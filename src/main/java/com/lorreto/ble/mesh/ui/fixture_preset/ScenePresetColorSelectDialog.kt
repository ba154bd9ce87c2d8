/*
 * A dialog fragment that lets the user choose a color, either by moving a color picker or by
 * tapping one of six preset swatches, and hands that color to a listener on confirm. initView
 * places and sizes the dialog by orientation and device type, fills the swatch list, and wires up
 * the picker, the swatches and the title-bar buttons. The shared state is currentColor: it is
 * seeded from the picker, rewritten by every picker change, and read only when confirm is pressed.
 * A swatch tap changes the picker, not currentColor directly. Callers chain setActionListener and
 * then call show with a FragmentManager.
 */
package com.lorreto.ble.mesh.ui.fixture_preset

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chen.freedialog.BaseFreeDialogFragment
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogScenePresetColorSelectBinding
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.setSafeQuickListener
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.fixture_control.adapter.PresetColorIconAdapter
import com.lorreto.ble.mesh.ui.fixture_control.bean.ColorBlockBean
import com.lorreto.ble.mesh.ui.home.color2Hsv
import com.lorreto.ble.mesh.ui.home.coverArray2HueSatSetCurrent
import com.lorreto.ble.mesh.ui.home.hueSat2ColorHsv
import com.lorreto.ble.mesh.view.ColorPickerView
import com.lorreto.ble.mesh.view.decoration.SpaceItemDecoration

class ScenePresetColorSelectDialog :
    BaseFreeDialogFragment<DialogScenePresetColorSelectBinding>() {

    /**
     * Assigned only in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var iconColorAdapter: PresetColorIconAdapter

    var mActionListener: ActionListener? = null

    /**
     * Holds -1 until initView copies the picker's starting color into it; this is the value passed
     * to onConfirm.
     */
    var currentColor: Int = -1

    interface ActionListener {
        fun onConfirm(color: Int)
    }

    private var tagAnchorView: View? = null

    fun setLandAnchorView(tagAnchorView: View): ScenePresetColorSelectDialog {
        this.tagAnchorView = tagAnchorView
        return this
    }

    /**
     * The same list object becomes the adapter's data, so changes to its items show up after
     * notifyDataSetChanged.
     */
    private val colorIconList = mutableListOf<ColorBlockBean>()

    /**
     * Clears the list first so a repeated initView does not double the swatches, then adds six
     * unselected entries in fixed order with viewType 1 and no fixture data. requireContext throws
     * if the fragment is not attached.
     */
    private fun createColorIcon() {
        colorIconList.clear()
        colorIconList.add(
            ColorBlockBean(
                isSelected = false,
                color = ContextCompat.getColor(requireContext(), R.color.color_FF0000),
                viewType = 1,
                appFixtureData = null
            )
        )
        colorIconList.add(
            ColorBlockBean(
                isSelected = false,
                color = ContextCompat.getColor(requireContext(), R.color.color_FFFF00),
                viewType = 1,
                appFixtureData = null
            )
        )
        colorIconList.add(
            ColorBlockBean(
                isSelected = false,
                color = ContextCompat.getColor(requireContext(), R.color.color_00FF00_2),
                viewType = 1,
                appFixtureData = null
            )
        )
        colorIconList.add(
            ColorBlockBean(
                isSelected = false,
                color = ContextCompat.getColor(requireContext(), R.color.color_00FFFF),
                viewType = 1,
                appFixtureData = null
            )
        )
        colorIconList.add(
            ColorBlockBean(
                isSelected = false,
                color = ContextCompat.getColor(requireContext(), R.color.color_0000FF),
                viewType = 1,
                appFixtureData = null
            )
        )
        colorIconList.add(
            ColorBlockBean(
                isSelected = false,
                color = ContextCompat.getColor(requireContext(), R.color.color_FF00FF),
                viewType = 1,
                appFixtureData = null
            )
        )
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogScenePresetColorSelectBinding {
        return DialogScenePresetColorSelectBinding.inflate(inflater, container, false)
    }

    override fun initView(binding: DialogScenePresetColorSelectBinding) {
        val sheetBackBtn: Drawable?
        dialogConfig.isTouchOutSideCancelable = true
        // Landscape opens as a full-height side panel at the end edge; portrait opens as a
        // full-width bottom sheet.
        val isLandscape = ScreenUtil.isLandscape(resources)
        if (isLandscape) {//横屏
            dialogConfig.apply {
                // On tablets the panel is anchored end and bottom with a wider fixed width; on
                // phones it is anchored only to the end.
                if (MineApp.isTablet) {
                    defaultGravity = Gravity.END or Gravity.BOTTOM
                    fixWidth = resources.getDimension(R.dimen.size_p371).toInt()
                } else {
                    defaultGravity = Gravity.END
                    fixWidth = resources.getDimension(R.dimen.size308).toInt()
                }
                fixHeight = ViewGroup.LayoutParams.MATCH_PARENT
                showAnimation = 4
            }
        } else {
            dialogConfig.apply {
                defaultGravity = Gravity.BOTTOM
                fixWidth = ViewGroup.LayoutParams.MATCH_PARENT
                showAnimation = 2
                // Swipe-to-dismiss is turned on only in the portrait branch.
                setSwipeToDismissEnabled(true)
                setSwipeDismissChangeAlpha(false)
            }
        }
        binding.includeTitle.tvTitle.text = getString(R.string.word_light_fixture_84)
        // Phone in portrait: close icon and a small top margin; otherwise a back arrow
        if (!MineApp.isTablet && !isLandscape) {
            // The cast throws ClassCastException if the container's params are not margin params.
            // Assigning layoutParams back afterwards makes the new top margin take effect.
            binding.includeTitle.clParentContainer?.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin =
                        this@ScenePresetColorSelectDialog.resources.getDimension(R.dimen.size5).toInt()
                }.let { layoutParams = it }
            }
            sheetBackBtn = ContextCompat.getDrawable(requireContext(), R.drawable.ic_large_close)
        } else {
            sheetBackBtn = ContextCompat.getDrawable(requireContext(), R.drawable.ic_common_back)
        }
        // Tints the icon with the theme's icon color; if the drawable is null, the back view gets
        // no start icon.
        sheetBackBtn?.let {
            DrawableCompat.setTint(it, findThemeDynamicColor(requireContext(), R.attr.dynamicIconTintColor))
        }
        binding.includeTitle.tvPressBack.setCompoundDrawablesWithIntrinsicBounds(
            sheetBackBtn,
            null,
            null,
            null
        )
        // The right-hand title action is shown and styled as the confirm button.
        binding.includeTitle.tvRightFunction.visible()
        binding.includeTitle.tvRightFunction.text = getString(R.string.confirm_text)
        binding.includeTitle.tvRightFunction.setTextColor(
            findThemeDynamicColor(
                requireContext(),
                R.attr.dynamicColorPrimary
            )
        )
        // Fills the list before the adapter is built and attached, so the first layout already
        // holds all six swatches.
        createColorIcon()
        binding.includeTitle.tvPressBack.setOnClickListener {
            dismiss()
        }
        binding.colorPickerView.setOnColorPickerChangerListener(object : ColorPickerView.OnColorPickerChangerListener {
            override fun onColorPickerChanger(
                c: Int,
                colorRed: Int,
                colorGreen: Int,
                colorBlue: Int,
                colorHSV: FloatArray,
                isFromUser: Boolean,
                isTouchEnd: Boolean
            ) {
                // Every change is stored, whether or not it came from the user and even mid-drag,
                // since isTouchEnd is not checked.
                currentColor = c
            }
        })
        // Runs after the listener is set, so confirming without touching anything sends the
        // picker's starting color instead of -1.
        currentColor = binding.colorPickerView.getColor()

        iconColorAdapter = PresetColorIconAdapter(data = colorIconList).apply {
            setOnItemClickListener { _, _, position ->
                val bean = getItem(position)
                // A swatch whose color is 0 is ignored, leaving the selection and the picker
                // unchanged.
                if (bean.color == 0) {
                    return@setOnItemClickListener
                }
                // Single selection: every swatch is cleared before the tapped one is marked.
                for (mData in data) {
                    mData.isSelected = false
                }
                bean.isSelected = true
                // The swatch color goes through HSV to a hue and saturation pair, and the picker
                // is then set from the color the helpers rebuild from those two values.
                val hueSatArray: Pair<Int, Int> = coverArray2HueSatSetCurrent(color2Hsv(bean.color))
                binding.colorPickerView.setColor(hueSat2ColorHsv(hueSatArray.first, hueSatArray.second))
                // A full refresh is needed so the swatch that was selected before also redraws as
                // unselected.
                notifyDataSetChanged()
            }
        }
        // Tablets and phones use different dimension resources for the gap between swatches.
        val space = if (MineApp.isTablet) resources.getDimension(R.dimen.size_p12) else resources.getDimension(R.dimen.size12)
        binding.rvColors.addItemDecoration(SpaceItemDecoration(space.toInt(), true))
        binding.rvColors.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvColors.adapter = iconColorAdapter
        // Sends the latest currentColor if a listener is set, then dismisses the dialog either
        // way.
        binding.includeTitle.tvRightFunction.setSafeQuickListener {
            mActionListener?.onConfirm(currentColor)
            dismiss()
        }
    }

    fun show(fragmentManager: FragmentManager) {
        // Uses the class's simple name as the fragment tag.
        super.show(fragmentManager, this@ScenePresetColorSelectDialog.javaClass.simpleName)
    }

    /**
     * Returns the dialog so the call can be chained with show.
     */
    fun setActionListener(mActionListener: ActionListener): ScenePresetColorSelectDialog {
        this.mActionListener = mActionListener
        return this
    }

}
