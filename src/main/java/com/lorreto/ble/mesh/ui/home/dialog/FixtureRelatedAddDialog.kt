/*
 * Shows a menu of add actions as a popup placed next to an anchor view, and reports the row the
 * user taps. `initView` sizes the popup, sets up the list with its divider and fills it with
 * `FixtureRelatedAddBean` rows chosen by NFC support, remote-help state, tablet mode and
 * batch-disconnect permission. `FixtureRelatedAddListBinder` draws each row, greying it when
 * `isUnable` is set. Tapping a row passes its bean to the listener and closes the popup. Callers
 * chain the listener and anchor setters and then call `show()`, which uses the constructor's
 * fragment manager.
 */
package com.lorreto.ble.mesh.ui.home.dialog

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chen.freedialog.BaseFreeDialogFragment
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogFixtureRelatedAddBinding
import com.lorreto.ble.mesh.databinding.ItemFixtureRelatedAddBinding
import com.lorreto.ble.mesh.isTablet
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util2.FuncUtil
import com.lorreto.common.decoration.SpaceDividerDecoration

/**
 * 灯具添加弹窗
 * The defaults give the fragment manager the no-argument constructor it rebuilds the dialog with
 * after a rotation; the rebuilt dialog has no anchor and no listener.
 */
class FixtureRelatedAddDialog(private val fragmentManager: FragmentManager? = null, private val tagAnchorView: View? = null, private val isDemo: Boolean = false)
    : BaseFreeDialogFragment<DialogFixtureRelatedAddBinding>(){

    private var mActionListener: OnFixtureRelatedAddListener? = null

    /**
     * Holds only `FixtureRelatedAddBean` items, each drawn by the binder registered in `initView`.
     */
    private val fixtureRelatedAddAdapter = BaseBinderAdapter()

    /**
     * `isUnable` only changes colours in the binder; the click handler still forwards a row marked
     * unable.
     */
    data class FixtureRelatedAddBean(@StringRes var nameRes: Int,
                                     var isUnable: Boolean = false,
                                     @DrawableRes var iconRes: Int)

    interface OnFixtureRelatedAddListener{
        fun onSelect(data: FixtureRelatedAddBean)
        fun onDismiss()
    }

    override fun getViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): DialogFixtureRelatedAddBinding = DialogFixtureRelatedAddBinding.inflate(inflater, container, false)

    override fun initView(binding: DialogFixtureRelatedAddBinding) {
        // This is only a minimum width, so wider rows can still grow the popup.
        dialogConfig.minWidth = (if (MineApp.isTablet) resources.getDimension(R.dimen.size_p160) else resources.getDimension(R.dimen.size136)).toInt()
        setAnchor(tagAnchorView)

        fixtureRelatedAddAdapter.addItemBinder(FixtureRelatedAddBean::class.java, FixtureRelatedAddListBinder())
        binding.rvFixtureRelatedAddList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val dividerMargins = if (isTablet) resources.getDimension(R.dimen.size_p16) else resources.getDimension(R.dimen.size16)
        binding.rvFixtureRelatedAddList.addItemDecoration(SpaceDividerDecoration(requireContext().findThemeDynamicColor(R.attr.dynamicStrokeColor),
                1f, dividerMargins, dividerMargins, false))
        binding.rvFixtureRelatedAddList.adapter = fixtureRelatedAddAdapter
        // The adapter holds only `FixtureRelatedAddBean` items, so the cast matches what was
        // added. The listener is read at tap time, so a listener set after `show()` still receives
        // the selection.
        fixtureRelatedAddAdapter.setOnItemClickListener { adapter, _, position ->
            mActionListener?.onSelect(adapter.data[position] as FixtureRelatedAddBean)
            dismiss()
        }
        val isSupportNfc = FuncUtil.checkSupportNfc(requireContext())
        val isRemoteHelp = (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp)
        val batchDisconnectPermission = UserInfoUtil.getBatchDisconnectPermission()
        val list = arrayListOf<FixtureRelatedAddBean>()
        // This first row is always present, and it is marked unable in demo mode.
        list.add(FixtureRelatedAddBean(R.string.light_word11,isDemo, R.drawable.ic_ble_add_fixture2))
        if (isSupportNfc && !isRemoteHelp) {
            list.add(FixtureRelatedAddBean(R.string.nfc_add_word11, isDemo, R.drawable.ic_nfc_add_fixture2))
        }
        // This row is never marked unable, even in demo mode.
        list.add(FixtureRelatedAddBean(R.string.light_word12, false, R.drawable.diagram_canvas_option_create_group))
        if (!MineApp.isTablet) {
            list.add(FixtureRelatedAddBean(R.string.scene_preset_word22, false, R.drawable.ic_preset_scene))
        }
        // This row needs both the stored permission and remote help being off, and it is greyed in
        // demo mode.
        if (batchDisconnectPermission && !isRemoteHelp) {
            list.add(FixtureRelatedAddBean(R.string.scene_word107, isDemo, R.drawable.ic_disconnect))
        }
        fixtureRelatedAddAdapter.setList(list)
    }

    fun setOnFixtureRelatedAddSelectListener(mActionListener: OnFixtureRelatedAddListener): FixtureRelatedAddDialog {
        this.mActionListener = mActionListener
        return this
    }

    fun show(): FixtureRelatedAddDialog {
        // Needs the fragment manager passed to the constructor; a dialog rebuilt through the
        // no-argument constructor has none, and `!!` throws here.
        show(fragmentManager!!, FixtureRelatedAddDialog::class.java.simpleName)
        return this
    }
    //设置dialog的显示位置和偏移值
    fun setAnchorConfig(anchorGravity: Int, offsetX: Int = 0, offsetY: Int = 0): FixtureRelatedAddDialog {
        // Offsets default to 0, so passing only a gravity places the popup flush against the
        // anchor.
        dialogConfig.anchorGravity = anchorGravity
        dialogConfig.offsetX = offsetX
        dialogConfig.offsetY = offsetY
        return this
    }

    class FixtureRelatedAddListBinder : QuickViewBindingItemBinder<FixtureRelatedAddBean, ItemFixtureRelatedAddBinding>() {

        override fun onCreateViewBinding(
                layoutInflater: LayoutInflater,
                parent: ViewGroup,
                viewType: Int
        ): ItemFixtureRelatedAddBinding {
            return ItemFixtureRelatedAddBinding.inflate(layoutInflater, parent, false)
        }

        override fun convert(
                holder: BinderVBHolder<ItemFixtureRelatedAddBinding>,
                data: FixtureRelatedAddBean,
        ) {
            holder.viewBinding.apply {
                tvName.text = context.getString(data.nameRes)
                ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, data.iconRes))
                // One colour is used for both the icon tint and the text, so an unable row is
                // greyed as a whole.
                val iconTint = if (!data.isUnable){
                    context.findThemeDynamicColor(R.attr.dynamicTitleTextColor)
                }else{
                    context.findThemeDynamicColor(R.attr.dynamicHintTextColor)
                }
                ivIcon.imageTintList = ColorStateList.valueOf(iconTint)
                tvName.setTextColor(iconTint)
            }

            val isTable = MineApp.isTablet
            val isLandScape = ScreenUtil.isLandscape(context.resources)
            holder.itemView.apply {
                val params = (layoutParams as ViewGroup.MarginLayoutParams)
                // The tablet check comes first, so a tablet in landscape still gets the tablet
                // height; only phones switch between the landscape and portrait heights.
                params.height = (if (isTable)
                    this@FixtureRelatedAddListBinder.context.resources.getDimension(R.dimen.size_p58)
                else if (isLandScape)
                    this@FixtureRelatedAddListBinder.context.resources.getDimension(R.dimen.size50)
                else
                    this@FixtureRelatedAddListBinder.context.resources.getDimension(R.dimen.size60)).toInt()
                layoutParams = params
            }
            //图标放在文字左侧
            val titleIconMargin = if (isTable) context.resources.getDimension(R.dimen.size_p8) else context.resources.getDimension(R.dimen.size8)
            val constraintSet = ConstraintSet()
            // Cloning from the inflated root keeps the layout's other constraints; only the two
            // start links are replaced. This runs on every bind.
            constraintSet.clone(holder.viewBinding.root)
            constraintSet.connect(holder.viewBinding.ivIcon.id, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(holder.viewBinding.tvName.id, ConstraintSet.START,
                    holder.viewBinding.ivIcon.id, ConstraintSet.END, titleIconMargin.toInt())
            // If the icon is gone, the text starts at the parent edge with no icon margin.
            constraintSet.setGoneMargin(holder.viewBinding.tvName.id, ConstraintSet.START,0)
            constraintSet.applyTo(holder.viewBinding.root)

            val leftRightSpace = if (isTable) context.resources.getDimension(R.dimen.size_p16) else context.resources.getDimension(R.dimen.size16)
            // Only horizontal padding is set; vertical padding is zeroed because the row height
            // was fixed above.
            holder.itemView.setPadding(leftRightSpace.toInt(),0,leftRightSpace.toInt(),0)
        }
    }
}
