/*
 * Binds the police-car light effect row: a four-column grid of eight colour icons plus a mode
 * slider, both writing into the item's patrol-wagon JSON and reporting it through onFxChange.
 * onCreateViewBinding rebuilds the binder-level policeColorList with localized names and the first
 * entry selected. convert then moves the selection to the stored colour, builds a fresh adapter
 * over that same list, and wires clicks and slider changes. Because the list and adapter are
 * binder fields, all bound items share one selection state.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modefx

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.BinderFxPoliceCarViewBinding
import com.lorreto.ble.mesh.modelfixture.FXPatrolWagonJson
import com.lorreto.ble.mesh.ui.fixture_control.adapter.FxPoliceCarIconAdapter
import com.lorreto.ble.mesh.ui.fixture_control.bean.ColorFxPoliceCarBean
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.view.decoration.AverageGridItemDecoration
import com.lorreto.ble.mesh.widget2.CommonSlideControlView
import com.lorreto.ble.mesh.widget2.PatternValueView

/**
 * onFxChange is handed the same JSON object from the bound item each time it fires, after its
 * fields have been changed in place.
 */
class FxPoliceCarBinder(val fragmentManager: FragmentManager, val onFxChange: (patrolWagonJson: FXPatrolWagonJson, isSeekEnd: Boolean) -> Unit) :
    QuickViewBindingItemBinder<FxParamInfo, BinderFxPoliceCarViewBinding>() {

    private var policeCarColorAdapter: FxPoliceCarIconAdapter? = null
    /**
     * The index into this array is the colour code stored in the JSON's color field, so its order
     * must match policeCarColorName in onCreateViewBinding.
     */
    private val tabsColor = arrayOf(
        R.drawable.ic_police_red_blue_1,
        R.drawable.ic_police_red_2,
        R.drawable.ic_police_blue_3,
        R.drawable.ic_police_blue_white_4,
        R.drawable.ic_police_blue_yellow_5,
        R.drawable.ic_police_yellow_6,
        R.drawable.ic_police_red_blue_white_7,
        R.drawable.ic_police_red_yellow_blue_8,
    )
    private var policeColorList: MutableList<ColorFxPoliceCarBean> = mutableListOf()

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): BinderFxPoliceCarViewBinding {
        // The names are index-aligned with tabsColor. For example, index 3 pairs the blue_white
        // icon with the blue and white names joined by "&". The array needs at least as many
        // entries as tabsColor, or the loop below throws.
        val policeCarColorName = arrayOf(
            context.getString(R.string.color_red) + "&" + context.getString(R.string.color_blue),
            context.getString(R.string.color_red),
            context.getString(R.string.color_blue),
            context.getString(R.string.color_blue) + "&" + context.getString(R.string.color_white),
            context.getString(R.string.color_blue) + "&" + context.getString(R.string.color_yellow),
            context.getString(R.string.color_yellow),
            context.getString(R.string.color_red) + "&" + context.getString(R.string.color_blue) + "&" + context.getString(R.string.color_white),
            context.getString(R.string.color_red) + "&" + context.getString(R.string.color_yellow) + "&" + context.getString(R.string.color_blue)
        )
        // onCreateViewBinding runs for each new view holder. Without this clear, the shared list
        // would grow by eight entries every time.
        policeColorList.clear()
        for (index in tabsColor.indices) {
            val info = ColorFxPoliceCarBean().apply {
                colorRes = tabsColor[index]
                colorName = policeCarColorName[index]
                if (index == 0) {
                    isSelect = true
                }
            }
            policeColorList.add(info)
        }
        return BinderFxPoliceCarViewBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<BinderFxPoliceCarViewBinding>, data: FxParamInfo) {
        // This requires patrolWagonJson to be set on the item. The click and slider listeners
        // below mutate this same object.
        val fxPoliceJson = data.fixtureLightJson.patrolWagonJson!!
        val colorSelect = fxPoliceJson.color
        // Every entry is cleared before the stored colour is selected;
        // out-of-range colours leave the current selection in place.
        if (colorSelect in 0 until policeColorList.size) {
            policeColorList.forEach { it.isSelect = false }
            policeColorList[colorSelect].isSelect = true
        }
        holder.viewBinding.rvPoliceLight.layoutManager = GridLayoutManager(context, 4)
        // The adapter wraps policeColorList itself, so the click position indexes both lists.
        // Clicking position 2, for example, stores color 2 and shows the blue name.
        policeCarColorAdapter = FxPoliceCarIconAdapter(policeColorList).apply {
            setOnItemClickListener { _, _, position ->

                policeCarColorAdapter!!.data.forEach {
                    it.isSelect = false
                }
                policeColorList[position].isSelect = true
                policeCarColorAdapter!!.notifyDataSetChanged()
                holder.viewBinding.llColorBlock.setShowValue(policeColorList[position].colorName)
                fxPoliceJson.color = position
                onFxChange.invoke(fxPoliceJson, true)
            }
        }
        // 颜色item间隔
        val count = if (MineApp.isTablet) {
            // This is the grid spacing in pixels. Tablets use size_p28, phones use size20 in
            // landscape and size28 in portrait, and the Float is truncated by toInt.
            context.resources.getDimension(R.dimen.size_p28)
        } else {
            if (ScreenUtil.isLandscape(context.resources)) {
                context.resources.getDimension(R.dimen.size20)
            } else {
                context.resources.getDimension(R.dimen.size28)
            }
        }.toInt()
        // A recycled RecyclerView keeps its decorations, so adding one on every bind would stack
        // the spacing.
        if (holder.viewBinding.rvPoliceLight.itemDecorationCount == 0) {
            holder.viewBinding.rvPoliceLight.addItemDecoration(AverageGridItemDecoration(count, count))
        }
        holder.viewBinding.rvPoliceLight.adapter = policeCarColorAdapter

        holder.viewBinding.seekbarMode.setActionListener(object : CommonSlideControlView.SimpleActionListener() {
            override fun getFragmentManager(): FragmentManager {
                return this@FxPoliceCarBinder.fragmentManager
            }

            override fun onProgressChange(progress: Int, fromUserSeek: Boolean, isSeekEnd: Boolean, isTouchIconChange: Boolean, isInputChange: Boolean) {
                // The slider is one-based while the JSON mode is zero-based, so progress 1 stores
                // mode 0.
                fxPoliceJson.mode = progress - 1
                onFxChange.invoke(fxPoliceJson, isSeekEnd)
            }
        })
        // This applies the reverse offset to onProgressChange: stored mode 0 shows as slider
        // position 1.
        holder.viewBinding.seekbarMode.setProgress(fxPoliceJson.mode + 1, notCallback = true)

        // Default color name
        holder.viewBinding.llColorBlock.apply {
            setShowType(PatternValueView.ShowType.Title)
            setLayoutStyle(PatternValueView.LayoutStyle.Packed)
            setNameViewMinWidth(if (MineApp.isTablet){
                resources.getDimension(R.dimen.size_p100)
            }else{
                resources.getDimension(R.dimen.size100)
            }.toInt())
            setName(context.getString(R.string.light_word42))
            // getOrNull falls back to the first name when the stored colour is out of range. For
            // example, color -1 shows the red and blue label, while the grid keeps its previous
            // selection.
            setShowValue((policeColorList.getOrNull(colorSelect) ?: policeColorList[0]).colorName)
        }
    }

}
