/*
 * Shows a popup menu anchored to a view, with rows in a vertical RecyclerView, and hands the
 * tapped row to a listener. Callers chain setters on a new instance: the state flags must be set
 * before one of the preset menu builders, because each builder reads the flags once when it builds
 * its rows. Position setters write into the base class's dialogConfig, and show() commits the
 * fragment. initView wires the adapter and the click handling. The nested binder draws each row,
 * choosing colour, icon, red dot and constraint layout from the row's bean.
 */
package com.lorreto.ble.mesh.ui.home.dialog

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chen.freedialog.BaseFreeDialogFragment
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogCommonManagerMenuBinding
import com.lorreto.ble.mesh.databinding.ItemCommonManagerMenuBinding
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.ruffian.library.widget.RConstraintLayout

/**
 * The defaults give the fragment manager the no-argument constructor it rebuilds the dialog with
 * after a rotation; the rebuilt dialog has no anchor, menu rows or listener.
 */
class CommonManagerMenuDialog(
    private val fragmentManager: FragmentManager? = null,
    private val tagAnchorView: View? = null
) : BaseFreeDialogFragment<DialogCommonManagerMenuBinding>() {

    /**
     * The menu builders read these flags only while building. Changing a flag after a builder has
     * run leaves the rows already in the adapter unchanged.
     */
    private var isDemo = false
    private var isGroup = false
    private var isOffline = false
    private var isHasFirmwareUpdate = false
    private var isSupportMoreSetting: Boolean = false

    //全局适配器
    private val adapter = BaseBinderAdapter()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogCommonManagerMenuBinding.inflate(inflater, container, false)

    override fun initView(binding: DialogCommonManagerMenuBinding) {
        // Picks the tablet or phone dimension. setMinWidth writes the same field, so whichever of
        // the two runs last decides the width.
        dialogConfig.minWidth =
            (if (MineApp.isTablet) resources.getDimension(R.dimen.size_p103) else resources.getDimension(
                R.dimen.size103
            )).toInt()
        // After the dialog is rebuilt through the default constructor, this passes a null anchor.
        setAnchor(tagAnchorView)
        //添加分类的item
        adapter.addItemBinder(CommonManagerMenuBean::class.java, CommonManagerMenuListBinder())
        binding.rvFixtureNodeManagerMenuList.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvFixtureNodeManagerMenuList.adapter = adapter
        // Only the bean binder is registered, so every row casts to CommonManagerMenuBean. With no
        // listener set, a tap just dismisses the dialog.
        adapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as CommonManagerMenuBean
            mSelectListener?.onSelect(data)
            dismiss()
        }
    }

    /**
     * This and the next four setters write one field of dialogConfig each and return this for
     * chaining.
     */
    fun setOffsetX(offsetX: Int): CommonManagerMenuDialog {
        dialogConfig.offsetX = offsetX
        return this
    }

    fun setOffsetY(offsetY: Int): CommonManagerMenuDialog {
        dialogConfig.offsetY = offsetY
        return this
    }

    fun setMinWidth(minWidth: Int): CommonManagerMenuDialog {
        dialogConfig.minWidth = minWidth
        return this
    }

    fun setDimAmount(dimAmount: Float): CommonManagerMenuDialog {
        dialogConfig.dimAmount = dimAmount
        return this
    }

    fun setDefaultGravity(defaultGravity: Int): CommonManagerMenuDialog {
        dialogConfig.defaultGravity = defaultGravity
        return this
    }

    fun setIsDemo(demo: Boolean): CommonManagerMenuDialog {
        isDemo = demo
        return this
    }

    fun setIsGroup(group: Boolean): CommonManagerMenuDialog {
        isGroup = group
        return this
    }

    fun setOffline(offline: Boolean): CommonManagerMenuDialog {
        isOffline = offline
        return this
    }

    fun setSupportMoreSetting(supportMoreSetting: Boolean): CommonManagerMenuDialog {
        isSupportMoreSetting = supportMoreSetting
        return this
    }

    fun setHasFirmwareUpdate(hasFirmwareUpdate: Boolean): CommonManagerMenuDialog {
        isHasFirmwareUpdate = hasFirmwareUpdate
        return this
    }

    /**
     * hasFirmwareUpdate defaults to false, so leaving it out clears a true value set earlier by
     * setHasFirmwareUpdate.
     */
    fun setFixtureState(
        demo: Boolean,
        group: Boolean,
        offline: Boolean,
        supportMoreSetting: Boolean,
        hasFirmwareUpdate: Boolean = false
    ): CommonManagerMenuDialog {
        isDemo = demo
        isGroup = group
        isOffline = offline
        isSupportMoreSetting = supportMoreSetting
        isHasFirmwareUpdate = hasFirmwareUpdate
        return this
    }

    /**
     * Replaces all rows with the caller's list. Any rows a preset builder added earlier are
     * dropped.
     */
    fun setOutSideMenuList(menuList: List<CommonManagerMenuBean>): CommonManagerMenuDialog {
        adapter.setList(menuList)
        return this
    }

    /**
     * Neither row has an icon, so the binder centres both labels with its packed-chain layout.
     */
    fun setImagePutMenu(): CommonManagerMenuDialog {
        val list = arrayListOf<CommonManagerMenuBean>()
        list.add(CommonManagerMenuBean(R.string.word_scene_preset_2))
        list.add(CommonManagerMenuBean(R.string.word_scene_preset_3))
        adapter.setList(list)
        return this
    }

    /**
     * 作为单灯的菜单设置
     */
    fun setAsLightFixtureMenu(): CommonManagerMenuDialog {
        // Listeners get the bean, not an index, but rows always come in this order: edit, more
        // settings, firmware, disconnect.
        val list = arrayListOf<CommonManagerMenuBean>()
        list.add(
            CommonManagerMenuBean(
                R.string.light_word62,
                iconRes = R.drawable.ic_edit
            )
        )
        // Disabled if the fixture is a demo, lacks more-setting support or is offline. For
        // example, an online real fixture with support gives false, so the row is enabled.
        list.add(
            CommonManagerMenuBean(
                R.string.light_word104,
                isDemo || !isSupportMoreSetting || isOffline,
                R.drawable.ic_diagram_option_more_setting
            )
        )
        // The red dot follows isHasFirmwareUpdate even when the row is greyed out for demo or
        // offline.
        list.add(
            CommonManagerMenuBean(
                R.string.light_word105,
                (isDemo || isOffline),
                R.drawable.ic_diagram_option_update_firware,
                isHasFirmwareUpdate
            )
        )
        // Disabled only for a demo that is not a group. A demo group gives true && false = false,
        // so the row stays enabled.
        list.add(
            CommonManagerMenuBean(
                R.string.light_word74,
                isDemo && (!isGroup),
                R.drawable.ic_disconnect
            )
        )
        adapter.setList(list)
        return this
    }

    /**
     * 作为单灯组的菜单设置
     */
    fun setAsLightFixtureGroupMenu(isMotion: Boolean): CommonManagerMenuDialog {
        val list = arrayListOf<CommonManagerMenuBean>()
        list.add(
            CommonManagerMenuBean(
                R.string.light_word62,
                iconRes = R.drawable.ic_edit
            )
        )
        // Unlike the single-fixture menu, only the lack of more-setting support disables this row.
        // Demo and offline groups keep it enabled.
        list.add(
            CommonManagerMenuBean(
                R.string.light_word104,
                !isSupportMoreSetting,
                R.drawable.ic_diagram_option_more_setting
            )
        )
        // Same rule as the single-fixture firmware row, but it uses the light_word106 label.
        list.add(
            CommonManagerMenuBean(
                R.string.light_word106,
                (isDemo || isOffline),
                R.drawable.ic_diagram_option_update_firware,
                isHasFirmwareUpdate
            )
        )
        // The disband row always builds as enabled.
        list.add(
            CommonManagerMenuBean(
                R.string.light_word72,
                iconRes = R.drawable.ic_diagram_option_disband_group
            )
        )
        adapter.setList(list)
        return this
    }

    /**
     * 作为电机的菜单设置
     */
    fun setAsMotionMenu(): CommonManagerMenuDialog {
        val list = arrayListOf<CommonManagerMenuBean>()
        list.add(
            CommonManagerMenuBean(
                R.string.light_word62,
                iconRes = R.drawable.ic_edit
            )
        )
        list.add(
            CommonManagerMenuBean(
                R.string.light_word104,
                isDemo || !isSupportMoreSetting || isOffline,
                R.drawable.ic_diagram_option_more_setting
            )
        )
        list.add(
            CommonManagerMenuBean(
                R.string.light_word105,
                (isDemo || isOffline),
                R.drawable.ic_diagram_option_update_firware,
                isHasFirmwareUpdate
            )
        )
        // For motion, any demo disables this row, whatever isGroup holds.
        list.add(
            CommonManagerMenuBean(
                R.string.light_word74,
                isDemo,
                R.drawable.ic_disconnect
            )
        )
        adapter.setList(list)
        return this
    }

    /**
     * 作为情景预设编辑菜单设置
     */
    fun setAsScenePresetMenu(): CommonManagerMenuDialog {
        // All three scene preset rows are always enabled and each has an icon.
        val list = arrayListOf<CommonManagerMenuBean>()
        list.add(
            CommonManagerMenuBean(
                R.string.light_word62,
                iconRes = R.drawable.ic_edit
            )
        )
        list.add(
            CommonManagerMenuBean(
                R.string.scene_preset_word5,
                iconRes = R.drawable.ic_edit_2
            )
        )
        list.add(
            CommonManagerMenuBean(
                R.string.light_word100,
                iconRes = R.drawable.ic_delete
            )
        )
        adapter.setList(list)
        return this
    }


    /**
     * Only one listener is held. A second call replaces the first.
     */
    fun setOnActionListener(mSelectListener: ActionListener): CommonManagerMenuDialog {
        this.mSelectListener = mSelectListener
        return this
    }

    /**
     * offsetX and offsetY default to 0, so calling this without them resets offsets set earlier by
     * setOffsetX or setOffsetY.
     */
    fun setAnchorConfig(
        anchorGravity: Int,
        offsetX: Int = 0,
        offsetY: Int = 0
    ): CommonManagerMenuDialog {
        dialogConfig.anchorGravity = anchorGravity
        dialogConfig.offsetX = offsetX
        dialogConfig.offsetY = offsetY
        return this
    }

    /**
     * Uses the manager passed to the constructor. An instance built without one throws at the !!
     * here. The tag is the class's simple name.
     */
    fun show(): CommonManagerMenuDialog {
        super.show(fragmentManager!!, javaClass.simpleName)
        return this
    }

    /**
     * Stays null until setOnActionListener is called.
     */
    private var mSelectListener: ActionListener? = null

    interface ActionListener {
        fun onSelect(data: CommonManagerMenuBean)
    }

    /**
     * isUnable only switches the row to the hint colour. The click handler does not read it, so
     * rows marked unable still reach the listener. An iconRes of -1 means no icon.
     */
    data class CommonManagerMenuBean(
        var nameRes: Int,
        var isUnable: Boolean = false,
        var iconRes: Int = -1,
        var isShowRedDot: Boolean = false
    )

    class CommonManagerMenuListBinder :
        QuickViewBindingItemBinder<CommonManagerMenuBean, ItemCommonManagerMenuBinding>() {
        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemCommonManagerMenuBinding {
            return ItemCommonManagerMenuBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        }

        override fun convert(
            holder: BinderVBHolder<ItemCommonManagerMenuBinding>,
            data: CommonManagerMenuBean
        ) {
            holder.viewBinding.tvName.text = context.getString(data.nameRes)
            // The same colour is used for both the label and the icon tint, so a disabled row
            // greys out as a whole.
            val color = if (!data.isUnable) {
                context.findThemeDynamicColor(R.attr.dynamicTitleTextColor)
            } else {
                context.findThemeDynamicColor(R.attr.dynamicHintTextColor)
            }
            // Rows are recycled, so each bind must set visibility both ways. Otherwise an icon
            // from an earlier bean could remain on a row without one.
            if (data.iconRes != -1) {
                holder.viewBinding.ivIcon.visible()
                holder.viewBinding.ivIcon.setImageResource(data.iconRes)
                holder.viewBinding.ivIcon.imageTintList = ColorStateList.valueOf(color)
            } else {
                holder.viewBinding.ivIcon.gone()
            }
            holder.viewBinding.tvName.setTextColor(color)
            // This is the gap between icon and label, taken from the tablet or phone dimension.
            val marginResId_8 =
                (if (MineApp.isTablet) context.resources.getDimension(R.dimen.size_p8) else context.resources.getDimension(
                    R.dimen.size8
                )).toInt()
            // The dot is toggled both ways on every bind for the same recycling reason as the
            // icon.
            if (data.isShowRedDot) {
                holder.viewBinding.vDot.visible()
            } else {
                holder.viewBinding.vDot.gone()
            }
            // Constraints are rebuilt on every bind because a recycled row may carry the other
            // layout. With an icon, the icon is pinned to the parent start and the label follows
            // it with the 8-unit gap.
            if (data.iconRes != -1) {
                val constraint = ConstraintSet()
                constraint.clone(holder.viewBinding.root)
                // 链接icon与父布局的左侧
                constraint.connect(
                    holder.viewBinding.ivIcon.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                constraint.connect(
                    holder.viewBinding.tvName.id,
                    ConstraintSet.START,
                    holder.viewBinding.ivIcon.id,
                    ConstraintSet.END,
                    marginResId_8
                )
                // This applies only if the icon is gone; the label then sits at the start with no
                // margin.
                constraint.setGoneMargin(
                    holder.viewBinding.tvName.id,
                    ConstraintSet.START,
                    0
                )
                constraint.applyTo(holder.viewBinding.root)
            } else {
                // Without an icon, the icon and label form a packed chain between the parent's
                // start and end. Since the icon is gone, the label is centred in the row.
                val constraint = ConstraintSet()
                constraint.clone(holder.viewBinding.root)

                constraint.createHorizontalChainRtl(
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    intArrayOf(
                        holder.viewBinding.ivIcon.id,
                        holder.viewBinding.tvName.id,
                    ),
                    null,
                    ConstraintSet.CHAIN_PACKED
                )
                // Re-links the label to the icon with the gap, matching the icon branch. The gone
                // margin of 0 below cancels that gap here, because the icon is gone.
                constraint.connect(
                    holder.viewBinding.tvName.id,
                    ConstraintSet.START,
                    holder.viewBinding.ivIcon.id,
                    ConstraintSet.END,
                    marginResId_8
                )
                constraint.setGoneMargin(
                    holder.viewBinding.tvName.id,
                    ConstraintSet.START,
                    0
                )
                constraint.applyTo(holder.viewBinding.root)
            }
            // Sets equal start and end padding from the tablet or phone dimension and keeps the
            // layout's top and bottom padding.
            val marginResId_16 =
                (if (MineApp.isTablet) context.resources.getDimension(R.dimen.size_p16) else context.resources.getDimension(
                    R.dimen.size16
                )).toInt()
            holder.viewBinding.root.setPadding(
                marginResId_16
                , holder.viewBinding.root.paddingTop,
                marginResId_16
                , holder.viewBinding.root.paddingBottom
            )
        }
    }
}
