/*
 * Drives a two-level light list in which group rows (DemoProjectLightInfo, type 0, full span) hold
 * device rows (DemoNodeBean, type 1). After a drag, addDragNodeChange rewrites the dragged
 * device's group fields, stores it, and then renumbers the priority of every device row in list
 * order. The two switch-sync methods count lights and groups that are on or off across the flat
 * data and persist the changed item. They set the activity's master switch icon when every counted
 * row agrees. The adapter assumes its context is a ProjectActivity, and a shared main-thread
 * handler defers the dialog close and the icon updates.
 */
package com.lorreto.ble.mesh.ui.project.demo

import android.os.Handler
import android.os.Looper
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.project.DeviceCategoryEnum
import com.lorreto.ble.mesh.ui.project.ProjectActivity
import com.lorreto.ble.mesh.util.ToolUtil

/**
 *  灯的拖拽适配器
 */
class DemoProjectLightAdapter : BaseNodeAdapter() {

    /**
     *  群组列的菊花Loading弹窗
     */
    private var dialog: ProDialog = ProDialog()

    /**
     * Bound to the main looper so the delayed dialog close and the master-switch update run on the
     * UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    init {
        // Type 0 matches getItemType for DemoProjectLightInfo rows, which are the group headers
        // spanning the full width.
        addFullSpanNodeProvider(DemoLightGroupProvider(0))
        addNodeProvider(DemoLightNodeProvider(1))
    }

    /**
     * Every row that is not a DemoProjectLightInfo maps to type 1, so each such row must be a
     * DemoNodeBean for the node provider.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return if (data[position] is DemoProjectLightInfo) {
            0
        } else {
            1
        }
    }

    /**
     *  拖拽结束，去到新的组发生改变之后回调
     *  @param groupAddress 当前已经被选中 将要进去修改的组地址
     *  @param position 当前拖拽的元素下标
     */
    fun addDragNodeChange(groupAddress: Int?, position: Int) {
        val node: BaseNode = data[position]
        // Unchecked cast: the row at position must be a device row, or this throws
        // ClassCastException.
        val nodeBean = (node as DemoNodeBean)
        // 非灯节点进入到其他组了，要提示并且恢复拖拽
        val modifyGroupFlag = (nodeBean.nodeInfo.groupId?.toInt() ?: 0) != (groupAddress ?: 0)
        // A null groupId or a null groupAddress counts as 0, so a move from no group to address 0
        // is not a group change. Non-light devices are refused only on a real group change, and
        // the method returns before anything is stored.
        if (nodeBean.category != DeviceCategoryEnum.LIGHT.category && modifyGroupFlag) {
            ToolUtil.getInstance().showShort(context, context.getString(R.string.light_word103))
            return
        }
        // The loading dialog opens only for a real group change, and the same flag later schedules
        // its close.
        if (modifyGroupFlag) {
            showLoading()
        }
        logD("drag", "当前下标是：$position，旧组地址是：${nodeBean.nodeInfo.groupId}")

        // 进行更新拖拽的数据
        if (groupAddress != null && groupAddress != 0) {
            // A groupAddress of 0 is treated like null and takes the ungrouped branch below.
            nodeBean.nodeInfo.groupId = groupAddress.toLong()
            nodeBean.nodeInfo.isInGroup = true
            nodeBean.nodeInfo.timeStamp = System.currentTimeMillis()
            BoxMultiHelper.putDevice(nodeBean.nodeInfo)
            logD("drag", "当前下标是：Position:${position},存入的组地址是：$groupAddress,priority:${nodeBean.nodeInfo.priority}")
        } else {
            // 没有组地址，以普通节点返回
            nodeBean.nodeInfo.groupId = 0L
            nodeBean.nodeInfo.isInGroup = false
            nodeBean.nodeInfo.timeStamp = System.currentTimeMillis()
            BoxMultiHelper.putDevice(nodeBean.nodeInfo)
            logD("drag", "当前下标是：Position:${position}，组地址是空的，放入非组节点列表,priority:${nodeBean.nodeInfo.priority}")
        }

        // Runs for every drop, even one within the same group, because list position sets
        // priority.
        this.onAfterDragSortNodes()
        if (modifyGroupFlag) {
            // Closes after 500 ms through the main handler; showLoading and finishLoading reuse
            // the single dialog field.
            handler.postDelayed({
                finishLoading()
            }, 500L)
        }
    }

    /**
     *  拖拽结束后，统一更新下标优先级，取反，最上面显示优先级最高
     */
    private fun onAfterDragSortNodes() {
        // Priority starts at data.size, not at the device count. With 5 rows of which 2 are
        // groups, the three devices get 5, 4 and 3 from top to bottom. Group rows are skipped and
        // every device is written back.
        var priority = data.size
        for (node in data) {
            if (node is DemoNodeBean) {
                node.nodeInfo.priority = priority
                BoxMultiHelper.putDevice(node.nodeInfo)
                priority--
            }
        }
    }

    // =============================== 同步界面
    /**
     *  当前设备节点开关变化时，同步整个界面的总开关样式
     *  需要把当前节点变化对应组的开关同步变化
     */
    fun onNodeChangeSwitchSync(curItem: NodeBean) {
        // 需要手动排除掉非灯节点的数量
        var totalCount: Int = data.size
        var onCount = 0
        var offCount = 0
        // 把组和设备区分开开始计算
        var currentGroupInfo: DemoProjectLightInfo? = null
        // totalCount starts at data.size and drops for each non-group DemoProjectLightInfo and
        // each non-light device, so it ends as groups plus light devices, the same rows that
        // onCount and offCount cover.
        for (node in data) {
            if (node is DemoProjectLightInfo) {
                // isGroup means groupInfo is non-null, which the !! below relies on.
                if (node.isGroup()) {
                    // 组的情况
                    if (node.groupInfo!!.isSwitch) {
                        onCount++
                    } else {
                        offCount++
                    }

                    // 看一下当前的节点是不是在对应的组，为了取一次循环就可以取到，提前赋值保存
                    if (node.groupInfo!!.id == curItem.groupId) {
                        // Keeps the group whose id equals curItem.groupId so it can be recomputed
                        // after this single pass; if several match, the last one wins.
                        currentGroupInfo = node
                    }
                } else {
                    totalCount--
                }
            } else if (node is DemoNodeBean) {
                // 单独的节点，非灯节点不计入
                if (node.category == DeviceCategoryEnum.LIGHT.category) {
                    if (node.nodeInfo.isSwitch) {
                        onCount++
                    } else {
                        offCount++
                    }
                } else {
                    totalCount--
                }

            }
        }
        logD("同步按钮", "当前可用的节点/组，总数：$totalCount,开着个数：${onCount},关着个数：$offCount")
        // 把当前的节点信息保存
        BoxMultiHelper.putDevice(curItem)
        //------ 组同步修改
        if (curItem.isInGroup && curItem.groupId != null && currentGroupInfo != null && currentGroupInfo.groupInfo != null) {
            // 统计组内开着的节点个数
            val tmpOnCount = currentGroupInfo.nodeInfoList?.count { it.nodeInfo.isSwitch }
            // 根据组内节点开关个数以及当前节点的开关状态，得出组开关状态
            var tmpGroupSwitchFlag = when {
                // The group state comes from its child list. A null list means off. If the tapped
                // device is on, the group is on only when every child is on. If the tapped device
                // is off, the group stays on while any child is on, so 3 children with 2 on gives
                // on.
                tmpOnCount == null -> {
                    // 没有节点列表
                    false
                }
                curItem.isSwitch -> {
                    // 如果现在点的节点是开着的
                    tmpOnCount >= (currentGroupInfo.nodeInfoList?.size ?: 0)
                }
                else -> {
                    // 点的节点是关着的
                    tmpOnCount > 0
                }
            }

            // 之后操作新组对应的界面开关
            var tmpDiff = currentGroupInfo.groupInfo!!.isSwitch != tmpGroupSwitchFlag
            // Only a real change flips the group flag and refreshes its row, but the group is
            // stored either way.
            if (tmpDiff) {
                // 开关状态有变化
                currentGroupInfo.groupInfo!!.isSwitch = tmpGroupSwitchFlag
            }

            // 保存数据
            BoxMultiHelper.putGroup(currentGroupInfo.groupInfo!!)
            // 确保新组开关存在，更新新组开关状态
            val groupPosition = data.indexOf(currentGroupInfo) + headerLayoutCount
            // The position adds the header count because notifyItemChanged takes adapter
            // positions.
            if (groupPosition != -1 && groupPosition < data.size + headerLayoutCount && tmpDiff) {
                notifyItemChanged(groupPosition)
                logD("同步按钮", "刷新了组，下标：$groupPosition")
            }
        }

        // 把总数量和开着个数和关着个数对比，更新总开关
        val activity = context as ProjectActivity
        // A mixed state changes nothing, so the icon keeps its last look. With zero counted rows,
        // onCount equals a totalCount of 0 and the icon is set to on.
        if (onCount == totalCount) {
            // 全开了
            activity.onLightSwitchToggleIcon(true)
            logD("同步按钮", "开了总开关")
        } else if (offCount == totalCount) {
            // 全关了
            activity.onLightSwitchToggleIcon(false)
            logD("同步按钮", "关了总开关")
        }
    }

    /**
     *  当前组节点开关变化时，同步整个界面的总开关样式
     */
    fun onGroupChangeSwitchSync(curItem: DemoProjectLightInfo) {
        // 需要手动排除掉非灯节点的数量
        var totalCount: Int = data.size
        // Counts the same way as onNodeChangeSwitchSync but recomputes no group state, so
        // curItem's group switch is read as already set.
        var onCount = 0
        var offCount = 0
        // 把组和设备区分开开始计算
        for (node in data) {
            if (node is DemoProjectLightInfo) {
                // 组的情况
                if (node.isGroup()) {
                    if (node.groupInfo!!.isSwitch) {
                        onCount++
                    } else {
                        offCount++
                    }
                } else {
                    totalCount--
                }
            } else if (node is DemoNodeBean) {
                // 单独的节点，非灯节点不计入
                if (node.category == DeviceCategoryEnum.LIGHT.category) {
                    if (node.nodeInfo.isSwitch) {
                        onCount++
                    } else {
                        offCount++
                    }
                } else {
                    totalCount--
                }
            }
        }
        logD("同步按钮", "当前可用的节点/组，总数：$totalCount,在线个数：${onCount},离线个数：$offCount")
        // 先保存当前组
        BoxMultiHelper.putGroup(curItem.groupInfo!!)
        // 设备也得持久化
        if (!curItem.nodeInfoList.isNullOrEmpty()) {
            val total = arrayListOf<NodeBean>()
            curItem.nodeInfoList!!.forEach {
                total.add(it.nodeInfo)
            }
            BoxMultiHelper.putDeviceList(total)
        }

        // Posted to the main handler, so the icon updates after this call returns, using counts
        // taken before the post.
        handler.post {
            // 更新总开关
            // 把总数量和开着个数和关着个数对比
            val activity = context as ProjectActivity
            if (onCount == totalCount) {
                // 全开了
                activity.onLightSwitchToggleIcon(true)
                logD("同步按钮", "开了总开关")
            } else if (offCount == totalCount) {
                // 全关了
                activity.onLightSwitchToggleIcon(false)
                logD("同步按钮", "关了总开关")
            }
        }
    }

    fun findListMaxPriority() {
    }

    // ======================================== 弹窗区域
    /**
     *  显示加载弹窗
     */
    private fun showLoading() {
        // Requires context to be a ProjectActivity; the dialog is shown under the tag dragDialog
        // and made non-cancelable.
        dialog.show((context as ProjectActivity).supportFragmentManager, "dragDialog")
        dialog.isCancelable = false
    }

    /**
     *  完成加载，隐藏
     */
    private fun finishLoading() {
        // Switches the dialog to the success text and icon just before dismissing it.
        dialog.switchStatus(context.getString(R.string.tip_operate_success), R.mipmap.ic_pro_ok)
        dialog.dismiss()
    }
}
