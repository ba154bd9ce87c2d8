/*
 * Binds group rows and "not grouped" title rows of a project light list that is built on a
 * node-tree adapter. For a group row, the light count and switch state are read when the row is
 * bound. Tapping the switch saves the flipped state and then sends it, either as a remote-help
 * message or as direct mesh commands, and refreshes sibling items through ProjectLightAdapter.
 * Tapping the expand area saves the new show flag and asks the adapter to expand or collapse with
 * a payload. That payload brings the adapter back into the payload convert, which only redraws the
 * expand/collapse icon.
 */
package com.lorreto.ble.mesh.ui.project

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.light_api.LightBgControlApi
import com.lorreto.ble.mesh.ui.remote_help.model.CommonHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.view2.LoadingOwnImageView
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.mesh.MineApp
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo

/**
 * Provider registered under itemViewType. Every node it receives is cast to ProjectLightInfo, so
 * the adapter must route only that type here.
 */
class LightGroupProvider(
    override val itemViewType: Int, // 类型index
    override val layoutId: Int = R.layout.item_light_info_group
) : BaseNodeProvider() {

    /**
     * Full bind. isGroup picks between the group layout (ll_root_group) and the plain section
     * title (ll_not_group_title). Each branch hides the other layout, because recycled holders may
     * carry the other state.
     */
    override fun convert(helper: BaseViewHolder, itemBaseNode: BaseNode) {
        val info = itemBaseNode as ProjectLightInfo
        val fdsGroupInfo = info.fdsGroupInfo
        helper.setText(R.id.tv_group_name, fdsGroupInfo?.name)
        if (info.isGroup) {
            helper.setVisible(R.id.ll_root_group, true)
            helper.setGone(R.id.ll_not_group_title, true)
            helper.setText(R.id.tv_not_group_title, "")

            // A group row must have a non-null fdsGroupInfo, or the !! throws.
            val address = info.fdsGroupInfo!!.address
            // 获取组别包含的灯
            val groupFDSNodes: List<FDSNodeInfo> =
                FDSMeshApi.instance.getGroupFDSNodes(address)
            // size is captured once at bind time and reused by the click handler below, so lights
            // added later are not counted until the row is rebound.
            val size = groupFDSNodes.size
            helper.setText(R.id.tv_light_num, "" + size)
            var isSwitch = BoxMultiHelper.getGroupSwitch(address)
            // With loading set to false and no callback, this only sets the icon's selected state
            // from the stored value.
            changeSwitchIcon(helper, isSwitch, false)
            changeSwitchBackground(helper, isSwitch)
            helper.getView<View>(R.id.ly_lighton).setOnClickListener {
                val groupBean = BoxMultiHelper.getGroup(address)
                if (groupBean == null) {
                    logD("DebugTag", "群组开关按钮按下时----groupBean is null")
                    return@setOnClickListener
                }
                // The flipped state is persisted before any command goes out, so the stored value
                // changes even if sending later fails.
                groupBean.isSwitch = !groupBean.isSwitch
                BoxMultiHelper.putGroup(groupBean)
                val projectLightAdapter = (getAdapter() as ProjectLightAdapter)
                // The loading animation is used only for large groups. For example, a group of 25
                // nodes where 22 have a state other than -1 gives true, but if only 18 do it gives
                // false. A 15-node group is false without filtering.
                val onNeedSwitchLoading: Boolean = if (size >= 20) {
                    groupFDSNodes.filter { (it as FDSNodeInfo).getFDSNodeState() != -1 }.size >= 20
                } else {
                    false
                }
                // Everything inside onSwitch runs either right away (no loading) or from the
                // icon's loading callback. UI work inside it is therefore posted to the adapter
                // handler.
                changeSwitchIcon(
                    helper, groupBean.isSwitch, onNeedSwitchLoading,
                    onSwitch = { ivLightOn: LoadingOwnImageView, _: Boolean ->
                        synchronized(groupBean) {
                            // In remote-help mode, only a JSON deviceSwitch message carrying the
                            // state and address is sent. No local mesh command is issued.
                            if (MineApp.isSupportRemoteHelp) {
                                // 构建群组开关的对象字符串
                                val deviceSwitchStr = CommonHelpModel(
                                    state = groupBean.isSwitch,
                                    address = address
                                ).toJson()
                                // 设备开关对象
                                val deviceSwitchHelpModel =
                                    RemoteHelpModel(RemoteOrderTypes.deviceSwitch, deviceSwitchStr)
                                OperateRemoteController.instants.sendMsg(deviceSwitchHelpModel.toJson())
                            } else {
                                // When switching on, the last light parameters saved for this
                                // group in ProjectActivity are sent first. This assumes context is
                                // a ProjectActivity, otherwise the cast throws.
                                if (groupBean.isSwitch) {
                                    // 群开时，使用上次操作过的灯参数
                                    val lightParam =
                                        (context as ProjectActivity).getGroupLightParam(
                                            info.fdsGroupInfo!!.address
                                        )
                                    if (lightParam != null) {
                                        LightBgControlApi.switchLightControl(
                                            context,
                                            address,
                                            lightParam,
                                            true,
                                            groupBean
                                        );
                                    } else {
                                        logD(
                                            "LightBgControlApi",
                                            "没有上次操作的lightParam数据，所以不执行"
                                        );
                                    }
                                }
                                // 开启时延迟 50ms 发送群组开关
                                val delayMillis: Long =
                                    if (groupBean.isSwitch) 50 else 0
                                // Switching on waits 50 ms so the parameter command above goes out
                                // before the on/off command. Switching off sends with no delay.
                                projectLightAdapter.handler.postDelayed(Runnable {
                                    LorretoCommandApi.instance.changeLightSwitch(
                                        address,
                                        groupBean.isSwitch
                                    )
                                }, delayMillis)
                            }
                            // These two calls run in both modes, so the member lights and synced
                            // items update locally whether or not the command went through remote
                            // help.
                            projectLightAdapter.onSwitchGroupAllItem(address, groupBean.isSwitch)
                            projectLightAdapter.onGroupChangeSwitchSync(info)
                            // The background and the end of the loading animation are applied
                            // through the adapter handler rather than directly inside onSwitch.
                            projectLightAdapter.handler.post {
                                changeSwitchBackground(helper, groupBean.isSwitch)
                                ivLightOn.onSelectLoadingFinish()
                            }
                        }
                    },
                )
            }
            // 更新收起/展开图标
            onTagChange(helper, address);
            // 收缩来与打开show
            var groupShow = BoxMultiHelper.getGroupIsShow(address)
            // groupShow is the bound value, captured and flipped on each tap. If the stored group
            // is missing, only the local flag changes and nothing is persisted.
            helper.getView<View>(R.id.ly_group_show).setOnClickListener {
                val groupBean = BoxMultiHelper.getGroup(address)
                groupShow = !groupShow
                if (groupBean != null) {
                    groupBean.isShow = groupShow
                    BoxMultiHelper.putGroup(groupBean)
                } else {
                    logD("DebugTag", "remoteHelp is null,这个空了，所以没办法执行了")
                }
                getAdapter()?.let {
                    // 减去头布局数量得到节点位置
                    val itemPosition = helper.bindingAdapterPosition - it.headerLayoutCount
                    // Node positions exclude header views. For example, with one header and a
                    // bound position of 3, the node index is 2. The "payload" argument routes the
                    // refresh to the payload convert.
                    it.expandOrCollapse(itemPosition, false, parentPayload = "payload")
                }
            }
        } else {
            helper.setGone(R.id.ll_root_group, true)
            helper.setVisible(R.id.ll_not_group_title, true)
            val tvNotGroupTitle: TextView = helper.getView(R.id.tv_not_group_title)
            tvNotGroupTitle.text = info.notGroupTitle
            //不是首个标题时加上间距
            val params = tvNotGroupTitle.layoutParams as LinearLayout.LayoutParams
            // Only the title at adapter position 0 gets no top margin. Every later title gets
            // R.dimen.size10, truncated to whole pixels.
            if (helper.bindingAdapterPosition == 0) {
                params.topMargin = 0
            } else {
                params.topMargin =
                    context.resources.getDimension(R.dimen.size10).toInt()
            }
        }
    }

    /**
     * Partial bind. Any non-empty payload, such as the one sent by expandOrCollapse, only
     * refreshes the expand/collapse icon, while the rest of the row is left as it is.
     */
    override fun convert(
        helper: BaseViewHolder,
        itemBaseNode: BaseNode,
        payloads: List<Any>
    ) {
        super.convert(helper, itemBaseNode, payloads)
        if (payloads.isNotEmpty()) {
            val info = itemBaseNode as ProjectLightInfo
            if (info.isGroup) {
                // The icon is read back from BoxMultiHelper, so it matches the show flag that was
                // persisted before the refresh.
                onTagChange(helper, info.fdsGroupInfo!!.address);

            } else {
                logD("DebugTag", "convert payloads中 item不是组")
            }
        }
    }


        /**
         * 修改开关背景
         *
         * @param helper
         * @param isSwitch
         */
        fun changeSwitchBackground(helper: BaseViewHolder, isSwitch: Boolean) {
            // Both the expand area and the info area take the selected state, so a drawable
            // selector can tint the whole row for on and off.
            helper.getView<View>(R.id.ly_group_show).isSelected = isSwitch
            helper.getView<View>(R.id.ly_group_info).isSelected = isSwitch
        }

        /**
         * 修改开关图标
         *
         * @param helper                  helper
         * @param isSwitch                是否开关
         * @param isNeedSwitchLoading     是否需要选择动画加载中
         * @param onSwitch                切换中的回调
         * @param onSwitchLoadingEnd      切换完毕的回调
         */
        private fun changeSwitchIcon(
            helper: BaseViewHolder,
            isSwitch: Boolean,
            isNeedSwitchLoading: Boolean = true,
            onSwitch: ((ivLightOn: LoadingOwnImageView, isNeedSwitchLoading: Boolean) -> Unit)? = null,
            onSwitchLoadingEnd: ((ivLightOn: LoadingOwnImageView) -> Unit)? = null
        ) {
            // With loading, onSwitch is handed to the view's OnLoadingViewCallback and is invoked
            // by it rather than here.
            val ivLightOn = helper.getView<LoadingOwnImageView>(R.id.iv_lighton)
            if (isNeedSwitchLoading) {
                ivLightOn.mOnLoadingViewCallback =
                    object : LoadingOwnImageView.OnLoadingViewCallback {
                        override fun onLoadingInNewThread() {
                            onSwitch?.invoke(ivLightOn, isNeedSwitchLoading)
                        }

                        override fun onFinishLoading() {
                            onSwitchLoadingEnd?.invoke(ivLightOn)
                        }
                    }

                // Starts the select-with-loading animation toward isSwitch, passing 3000 as its
                // duration value.
                ivLightOn.onSelectByLoading(isSwitch, 3000)
            } else {
                // Without loading, the icon flips at once and onSwitch runs synchronously on the
                // calling thread.
                ivLightOn.isSelected = isSwitch
                onSwitch?.invoke(ivLightOn, isNeedSwitchLoading)
            }
        }

        private fun onTagChange(helper: BaseViewHolder, address: Int) {
            // Picks the open or stowed icon from the persisted show flag, not from the adapter's
            // expanded state.
            if (BoxMultiHelper.getGroupIsShow(address)) {
                helper.getView<View>(R.id.iv_group_show).setBackgroundResource(R.mipmap.group_open)
            } else {
                helper.getView<View>(R.id.iv_group_show).setBackgroundResource(R.mipmap.group_stow)
            }
        }
}
