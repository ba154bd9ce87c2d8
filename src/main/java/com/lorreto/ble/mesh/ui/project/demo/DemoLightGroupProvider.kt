/*
 * Binds DemoProjectLightInfo rows in the node list, either as a group card or as a not-grouped
 * title line in the same layout. Group cards show name, light count, switch and expand state, and
 * wire switch, expand and settings actions. Changes are saved through BoxMultiHelper. A switch
 * change is pushed through DemoProjectLightAdapter.onGroupChangeSwitchSync before the icon is
 * finished and the list redrawn on the adapter's handler. The payload overload redraws only the
 * expand arrow, which the expand click requests with a "payload" parent payload.
 */
package com.lorreto.ble.mesh.ui.project.demo

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.AlertDialog
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.ui.light.DemoDeviceGroupActivity
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view2.LoadingOwnImageView
import com.lorreto.ble.mesh.ui.project.ProjectActivity
import android.text.TextUtils

/**
 * The default layout holds both the group block and the title block, and convert shows one and
 * hides the other.
 */
class DemoLightGroupProvider(
    override val itemViewType: Int,
    @param:LayoutRes override val layoutId: Int = R.layout.item_light_info_group
) : BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, itemBaseNode: BaseNode) {
        // Every node given to this provider must be a DemoProjectLightInfo, or the cast throws.
        val info = itemBaseNode as DemoProjectLightInfo
        if (info.isGroup()) {
            //分组数据
            helper.setVisible(R.id.ll_root_group, true)
            // Rows are recycled between group and title rows, so the title block is hidden and its
            // text cleared here.
            helper.setGone(R.id.ll_not_group_title, true)
            helper.setText(R.id.tv_not_group_title, "")
            // Assumes isGroup() implies groupInfo is set; a null here throws.
            val groupInfo: GroupBean = info.groupInfo!!
            helper.setText(R.id.tv_group_name,groupInfo.groupName)
            changeSwitchIcon(helper,groupInfo.isSwitch,false)
            changeSwitchBackground(helper,groupInfo.isSwitch)
            // A null member list counts as zero lights.
            val size = if (info.nodeInfoList == null) 0 else info.nodeInfoList!!.size
            helper.setText(R.id.tv_light_num, "" + size)
            val adapter = getAdapter() as DemoProjectLightAdapter
            helper.getView<View>(R.id.ly_lighton).setOnClickListener {
                // The new state is the inverse of the group's state at click time, not at bind
                // time.
                val status = !groupInfo.isSwitch
                // The loading animation is used only above 10 lights. With 11 lights it runs for
                // 3000 ms and onSwitch is called from the loading callback. With 10 the icon is
                // set at once and onSwitch runs immediately.
                changeSwitchIcon(helper, status, size > 10, onSwitch = { ivLightOn, isLoding ->
                    groupInfo.isSwitch = status
                    if (!info.nodeInfoList.isNullOrEmpty()) {
                        for (bean in info.nodeInfoList!!) {
                            bean.nodeInfo.isSwitch = status
                        }
                    }
                    adapter.onGroupChangeSwitchSync(info)
                    adapter.handler.post(Runnable {
                        ivLightOn.onSelectLoadingFinish()
                        changeSwitchBackground(helper, status)
                        // Rebinds every row, so the child lights show the new switch state as
                        // well.
                        getAdapter()?.notifyDataSetChanged()
                    })

                })
            }

            onTagChange(helper, groupInfo.isShow)
            helper.getView<View>(R.id.ly_group_show).setOnClickListener {
                // The new expand state is saved before the list expands or collapses.
                groupInfo.isShow = !groupInfo.isShow
                BoxMultiHelper.putGroup(groupInfo)
                getAdapter()?.let {
                    // Subtracting the header count turns the holder position into a data index.
                    // The "payload" parent payload routes the rebind to the payload overload,
                    // which redraws only the arrow.
                    it.expandOrCollapse(
                        helper.bindingAdapterPosition - it.headerLayoutCount,
                        animate = false,
                        parentPayload = "payload"
                    )
                }
            }
            helper.getView<View>(R.id.iv_group_set).setOnClickListener(View.OnClickListener {
                // Ignores repeated taps that arrive too quickly, so the sheet does not open twice.
                if (ToolUtil.getInstance().isFastClick()) {
                    return@OnClickListener
                }
                val dialog = AlertDialog.Builder(context)
                    .setContentView(R.layout.dialog_group_set)
                    .fromBottom(true)
                    .fullWidth()
                    .show()
                val tvFindLight = dialog.findViewById<TextView>(R.id.tv_find_light)
                val tvNfcAdd = dialog.findViewById<TextView>(R.id.tv_nfc_add)
                // Find-light and NFC-add are greyed out and only show a hint message here.
                tvFindLight.setTextColor(ContextCompat.getColor(context,R.color.gray))
                tvNfcAdd.setTextColor(ContextCompat.getColor(context,R.color.gray))
                tvFindLight.setOnClickListener {
                    ToolUtil.getInstance().showShort(context,context.getString(R.string.scene_word17))
                }
                tvNfcAdd.setOnClickListener {
                    ToolUtil.getInstance().showShort(context,context.getString(R.string.scene_word17))
                }
                dialog.findViewById<View>(R.id.tv_modify_name).setOnClickListener {
                    dialog.dismiss()
                    val dialog = BlackHintDialog(
                        context,
                        context.getString(R.string.light_word64),
                        true
                    )
                    dialog.setOnListener(object : BlackHintDialog.ClickListener {
                        override fun cancle() {
                            dialog.dismiss()
                        }

                        override fun confirm() {
                            // Empty input leaves the dialog open and saves nothing.
                            if (TextUtils.isEmpty(dialog.inputName)) return
                            dialog.dismiss()
                            groupInfo.groupName = dialog.inputName
                            // The name view is updated directly, without rebinding the row.
                            helper.setText(R.id.tv_group_name,   groupInfo.groupName)
                            BoxMultiHelper.putGroup(groupInfo)
                        }
                    })
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.show()
                }
                dialog.findViewById<View>(R.id.tv_edit_group).setOnClickListener {
                    dialog.dismiss()
                    val intent = Intent(context, DemoDeviceGroupActivity::class.java)
                    // The edit screen receives the project id, edit mode and this group's id.
                    intent.putExtra("id", groupInfo.projectId)
                    intent.putExtra("isEdit", true)
                    intent.putExtra("groupId", groupInfo.id)
                    context.startActivity(intent)
                }
                dialog.findViewById<View>(R.id.tv_delete_group).setOnClickListener {
                    dialog.dismiss()
                    val dialog = BlackHintDialog(
                        context,
                        context.getString(R.string.light_word80),
                        false
                    )
                    dialog.setOnListener(object : BlackHintDialog.ClickListener {
                        override fun cancle() {
                            dialog.dismiss()
                        }

                        override fun confirm() {

                            dialog.dismiss()
                            // Assumes the hosting context is a ProjectActivity; any other host
                            // makes the cast throw.
                            val projectActivity = context as ProjectActivity
                            // If the deleted group is the one saved in the activity, the activity
                            // is told it no longer has last data.
                            if (projectActivity.getSaveId() == groupInfo.id) {
                                projectActivity.setHaveLastData(false)
                            }
                            // Member lights are detached first (group id 0, not in group) and
                            // saved, so none still points at the deleted group.
                            if (!info.nodeInfoList.isNullOrEmpty()) {
                                for (bean in info.nodeInfoList!!) {
                                    bean.nodeInfo.groupId = 0
                                    bean.nodeInfo.isInGroup = false
                                    BoxMultiHelper.putDevice(bean.nodeInfo)
                                }
                            }
                            BoxMultiHelper.deleteGroup(info.groupInfo!!)
                            // The activity reloads the demo project, which rebuilds this list
                            // without the group.
                            projectActivity.updateDemoProjectDevice()
                        }
                    })
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.show()
                }
                dialog.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                    dialog.dismiss()
                }
            })
        } else { //无分组部分
            helper.setVisible(R.id.ll_not_group_title, true)
            helper.setGone(R.id.ll_root_group, true)
              // Title-only row for lights not in any group.
              val view = helper.getView<TextView>(R.id.tv_not_group_title)
              view.text = info.notGroupTitle
              val params = view.layoutParams as LinearLayout.LayoutParams
              // The first adapter position gets no top margin; later title rows get the size10
              // dimension.
              if (helper.bindingAdapterPosition == 0) {
                  params.topMargin = 0
              } else {
                  params.topMargin =
                      context.resources.getDimension(R.dimen.size10).toInt()
              }
        }
    }

    /**
     * Any non-empty payload is treated as an expand toggle and only the arrow is redrawn. The rest
     * of the row keeps its earlier binding.
     */
    override fun convert(helper: BaseViewHolder, itemBaseNode: BaseNode, payloads: List<Any>) {
        super.convert(helper, itemBaseNode, payloads)
        if (payloads.isNotEmpty()) {
            //处理分组数据部分payload
            val groupInfo = (itemBaseNode as DemoProjectLightInfo).groupInfo!!
            onTagChange(helper, groupInfo.isShow)
        }
    }

    /**
     * Sets the switch icon in one of two ways. With loading, the callback is replaced, a 3000 ms
     * animation runs, and onSwitch receives true from the loading callback. Without loading, the
     * selection is set directly and onSwitch receives false.
     */
    private fun changeSwitchIcon(
        helper: BaseViewHolder, status: Boolean,
        isNeedSwitchLoading: Boolean = true,
        onSwitch: ((LoadingOwnImageView, Boolean) -> Unit)? = null,
        onSwitchLoadingEnd: ((LoadingOwnImageView) -> Unit)? = null
    ) {
        val view = helper.getView<LoadingOwnImageView>(R.id.iv_lighton)
        if (isNeedSwitchLoading) {
            // Replaces any callback set by an earlier bind, so only this row's latest actions run.
            view.setOnLoadingViewCallback(object : LoadingOwnImageView.OnLoadingViewCallback {
                override fun onLoadingInNewThread() {
                    onSwitch?.invoke(view, true)
                }
                override fun onFinishLoading() {
                    onSwitchLoadingEnd?.invoke(view)
                }
            })
            //设置灯具开关时需要的动画
            view.onSelectByLoading(status, 3000)
        } else {
            view.isSelected = status
            onSwitch?.invoke(view, false)
        }
    }

    /**
     * Both the expand area and the info area follow the switch state through their selected flag.
     */
    fun changeSwitchBackground(helper: BaseViewHolder, status: Boolean) {
        //切换项目开关时应改变后面的背景
        helper.getView<View>(R.id.ly_group_show).isSelected = status
        helper.getView<View>(R.id.ly_group_info).isSelected = status
    }

    /**
     * The open icon is shown when the group is expanded, and the stowed icon otherwise.
     */
    private fun onTagChange(helper: BaseViewHolder, isShow: Boolean) {
        if (isShow) {
            helper.getView<View>(R.id.iv_group_show).setBackgroundResource(R.mipmap.group_open)
        } else {
            helper.getView<View>(R.id.iv_group_show).setBackgroundResource(R.mipmap.group_stow)
        }
    }
}
