/*
 * Shows a folding tree of device-folder titles, groups and light nodes in a RecyclerView, built on
 * TreeAdapter, with three row layouts chosen from each item's belongTitleType. A full bind draws a
 * row and attaches its click listeners, while notifyItemChanged with the "payload" marker goes
 * through onBindViewHolderPayLoad, which only redraws switch, selection and fold state. Group and
 * node rows share their GroupBean and NodeBean objects with the callers: clicks change those beans
 * in place, then report them through onChangeToDb, onSwitchChangeOutside and onItemChange. The
 * lookup and bulk-switch helpers scan every node from getAllNodesContainInVisible and map each one
 * to its adapter position.
 */
package com.lorreto.ble.mesh.uipad.diagram.device

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadItemDeviceFoldTitleBarBinding
import com.lorreto.ble.mesh.databinding.PadItemGroupInfoBinding
import com.lorreto.ble.mesh.databinding.PadItemLightInfoDeviceBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.uipad.diagram.bean.PadBaseInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadDeviceFoldTitleInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadGroupInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.common.tree.TreeAdapter
import com.lorreto.ble.mesh.uipad.diagram.common.tree.TreeNode
import com.lorreto.ble.mesh.util.ToolUtil

/**
 * onGroupFunction receives the clicked settings view, the group info and the adapter position.
 * onChangeToDb receives either a group bean or a node bean, chosen by isGroup, after a switch or
 * fold change. onSwitchChangeOutside receives the new switch value, and onItemChange defaults to
 * doing nothing.
 */
class PadDevicesAdapter(
    private val context: Context,
    rootNode: TreeNode<PadBaseInfo>,
    private val onGroupFunction: (view: View, padItem: PadGroupInfo, holderAdapterPosition: Int) -> Unit,
    private val onChangeToDb: (isGroup: Boolean, groupItem: GroupBean?, nodeItem: NodeBean?) -> Unit,
    private val onSwitchChangeOutside: (
        isGroup: Boolean,
        groupItem: GroupBean?,
        nodeItem: NodeBean?,
        isSwitch: Boolean,
        grpInfo: PadGroupInfo?
    ) -> Unit,
    private val onItemChange: (
        isGroup: Boolean,
        groupItem: GroupBean?,
        nodeInfo: PadNodeInfo?
    ) -> Unit = { _, _, _ -> },
) : TreeAdapter<PadBaseInfo>(rootNode) {

    // View types returned by getItemViewType and matched in onCreateViewHolder.
    companion object {
        const val TypeTitle = 0 // 设备文件夹标题
        const val TypeGroup = 1 // 分组
        const val TypeNode = 2  // 节点设备
    }

    private val layoutInflater = LayoutInflater.from(context)
    // Indent step of 5dp converted to whole pixels for this display, multiplied by tree depth in
    // onBindViewHolder.
    private val padding = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics
    ).toInt()

    // Returns the whole node list from getAllNodes, so every lookup below also sees children of
    // collapsed groups.
    override fun getAllNodesContainInVisible(): List<TreeNode<PadBaseInfo>> {
        return this.getAllNodes()
    }


    // Any belongTitleType other than "TITLE" or "ABOVE_GROUP", including a null item, gets the
    // node layout.
    override fun getItemViewType(position: Int): Int {
        val type = getItem(position)?.belongTitleType
        return when (type) {
            "TITLE" -> TypeTitle
            "ABOVE_GROUP" -> TypeGroup
            else -> TypeNode
        }
    }

    override fun onNodeExpand(
        node: TreeNode<PadBaseInfo>?,
        item: PadBaseInfo?,
        holder: RecyclerView.ViewHolder?,
        expand: Boolean,
        hasChild: Boolean,
    ) {
        // After the base class changes the expand state, the row is refreshed with a payload so
        // only the fold icon is redrawn; its listeners and image are kept.
        super.onNodeExpand(node, item, holder, expand, hasChild)
        holder?.let {
            notifyItemChanged(it.bindingAdapterPosition,"payload")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): RecyclerView.ViewHolder {
        // Each holder keeps its view binding, so later binds and payload refreshes reach child
        // views without searching for them.
        return when (viewType) {
            TypeTitle -> {
                val bindingHead = PadItemDeviceFoldTitleBarBinding.inflate(layoutInflater, parent, false)
                TitleViewHolder(bindingHead, bindingHead.root)
            }
            TypeGroup -> {
                val bindingHead2 = PadItemGroupInfoBinding.inflate(layoutInflater, parent, false)
                GroupViewHolder(bindingHead2, bindingHead2.root)
            }
            else -> {
                val bindingHead3 = PadItemLightInfoDeviceBinding.inflate(layoutInflater, parent, false)
                NodeViewHolder(bindingHead3, bindingHead3.root)
            }
        }
    }

    override fun onBindViewHolderPayLoad(
        holder: RecyclerView.ViewHolder,
        node: TreeNode<PadBaseInfo>,
        item: PadBaseInfo,
        viewType: Int,
        position: Int,
        payloads: List<Any>
    ) {
        // Title rows are not handled here, so a payload refresh leaves them unchanged.
        when (holder) {
            is GroupViewHolder -> holder.onChangeSwitchOrFoldOrSelect(node, holder)
            is NodeViewHolder -> holder.onChangeSwitchOrSelect(node, holder)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, node: TreeNode<PadBaseInfo>, item: PadBaseInfo,
        viewType: Int, position: Int,
    ) {
        // Only the left padding changes: a node at depth 2 is indented 2 × 5dp, while the top,
        // right and bottom padding stay as inflated.
        holder.itemView.setPadding(
            padding * node.depth, holder.itemView.paddingTop,
            holder.itemView.paddingRight, holder.itemView.paddingBottom
        )
        when (holder) {
            is TitleViewHolder -> holder.bind(node, holder)
            is GroupViewHolder -> holder.bind(node, holder)
            is NodeViewHolder -> holder.bind(node, holder)
        }
    }

    // Returns the first PadNodeInfo whose bean MAC matches, plus its position; a negative position
    // is reported as 0, so 0 can also mean the row is not shown. Every PadNodeInfo reached before
    // the match must have a non-null nodeBean, or the !! throws.
    fun findNodeItemByMacAddress(macAddress: String?): Pair<TreeNode<PadNodeInfo>, Int>? {
        for (allNodesByParent in this.getAllNodesContainInVisible()) {
            if (allNodesByParent.item is PadNodeInfo && (allNodesByParent.item as PadNodeInfo).nodeBean!!.macAddress == macAddress) {
                val currentPosition = this.getNodeCurrentPosition(allNodesByParent)
                // The cast is unchecked; it is backed by the is PadNodeInfo test above.
                return Pair(allNodesByParent as TreeNode<PadNodeInfo>, if (currentPosition < 0) 0 else currentPosition)
            }
        }
        return null
    }

    // Clears the selection flag on the shared item; the row is redrawn only when it has a
    // non-negative position, and the flag still applies if it is shown later.
    fun cancelSelectedItem(item: TreeNode<PadBaseInfo>) {
        item.item!!.isSelect = false
        val currentPosition = this.getNodeCurrentPosition(item)
        if (currentPosition >= 0) {
            notifyItemChanged(currentPosition)
        }
    }

    // Same search as findNodeItemByMacAddress but for groups matched on groupBean.address, with a
    // negative position again reported as 0.
    fun findGroupItemByAddress(address: Int): Pair<TreeNode<PadGroupInfo>, Int>? {
        for (allNodesByParent in this.getAllNodesContainInVisible()) {
            if (allNodesByParent.item is PadGroupInfo) {
                val groupInfo = allNodesByParent.item as PadGroupInfo
                if (groupInfo.groupBean!!.address == address) {
                    val currentPosition = this.getNodeCurrentPosition(allNodesByParent)
                    return Pair(allNodesByParent as TreeNode<PadGroupInfo>, if (currentPosition < 0) 0 else currentPosition)
                }
            }
        }
        return null
    }

    // Matches on groupBean.id and keeps the result typed as PadBaseInfo, so no cast is needed.
    fun findGroupItemById(id: Long): Pair<TreeNode<PadBaseInfo>, Int>? {
        for (allNodesByParent in this.getAllNodesContainInVisible()) {
            if (allNodesByParent.item is PadGroupInfo) {
                val groupInfo = allNodesByParent.item as PadGroupInfo
                if (groupInfo.groupBean!!.id == id) {
                    val currentPosition = this.getNodeCurrentPosition(allNodesByParent)
                    return Pair(allNodesByParent, if (currentPosition < 0) 0 else currentPosition)
                }
            }
        }
        return null
    }

    // Reified, so the is T test works at run time; returns every node whose item is a T, in list
    // order, with negative positions reported as 0. An empty list means no match.
    inline fun <reified T : Any?> findAllSpecInstance(): MutableList<Pair<TreeNode<T>, Int>> {
        val pairList = arrayListOf<Pair<TreeNode<T>, Int>>()
        for (allNodesByParent in this.getAllNodesContainInVisible()) {
            if (allNodesByParent.item is T) {
                val currentPosition = this.getNodeCurrentPosition(allNodesByParent)
                pairList.add(Pair(allNodesByParent as TreeNode<T>, if (currentPosition < 0) 0 else currentPosition))
            }
        }
        return pairList
    }

    // The loop does not stop at the first hit, so every group or node with this address is
    // updated. Beans are changed in memory and rows redrawn, but no callback is called.
    fun changeGroupWithNodesOrSomeOneNodeSwitch(isGroup: Boolean, address: Int, isSwitch: Boolean) {
        for (allNodesByParent in this.getAllNodesContainInVisible()) {
            if (isGroup) {
                if (allNodesByParent.item is PadGroupInfo && (allNodesByParent.item as PadGroupInfo).groupBean!!.address == address) {
                    (allNodesByParent.item as PadGroupInfo).groupBean!!.isSwitch = isSwitch
                    val currentPosition = this.getNodeCurrentPosition(allNodesByParent)
                    // The group row is refreshed only when it has a position, the same as the
                    // child rows below.
                    if (currentPosition >= 0) notifyItemChanged(currentPosition,"payload")


                    //用父节点找出下面的子节点
                    val allNodesByParent2 = this.getAllNodesByParent(allNodesByParent)
                    // Unlike the group switch click, this sets every PadNodeInfo child, offline
                    // ones included, and leaves sourceType unchanged.
                    if (!allNodesByParent2.isNullOrEmpty()) {
                        for (i in allNodesByParent2.indices) {
                            val item = allNodesByParent2[i]
                            if (item.item is PadNodeInfo) {
                                val nodeInfoBean = (item.item as PadNodeInfo).nodeBean!!
                                nodeInfoBean.isSwitch = isSwitch
                                val currentPosition2 = this.getNodeCurrentPosition(item)
                                if (currentPosition2 >= 0) notifyItemChanged(currentPosition2,"payload")
                            }
                        }
                    }
                }
            } else {
                // The node branch matches nodeBean.address; a group item is never touched when
                // isGroup is false.
                if (allNodesByParent.item is PadNodeInfo && (allNodesByParent.item as PadNodeInfo).nodeBean!!.address == address) {
                    val nodeInfoBean = (allNodesByParent.item as PadNodeInfo).nodeBean!!
                    nodeInfoBean.isSwitch = isSwitch
                    val currentPosition = this.getNodeCurrentPosition(allNodesByParent)
                    if (currentPosition >= 0) notifyItemChanged(currentPosition,"payload")
                }
            }
        }
    }


    /**
     * 标题栏
     */
    inner class TitleViewHolder(
        val binding: PadItemDeviceFoldTitleBarBinding,
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * A title row shows only its name; any other item type is logged and the row keeps its
         * previous text.
         */
        fun bind(node: TreeNode<PadBaseInfo>, holder: RecyclerView.ViewHolder) {
            val item = node.item
            if (item is PadDeviceFoldTitleInfo) {
                logD("adapter", "初始化TitleViewHolder")
                binding.tvTitle.text = item.name
            } else {
                logD("adapter", "未知类型,TitleViewHolder")
            }
        }
    }

    /**
     * 分组
     */
    private inner class GroupViewHolder(
        val binding: PadItemGroupInfoBinding,
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Full bind for a group row: draws the switch icon, name, device count, selection and fold
         * icon, then sets the listeners. The listeners capture this node and item, and a payload
         * refresh does not replace them.
         */
        fun bind(node: TreeNode<PadBaseInfo>, holder: RecyclerView.ViewHolder) {
            val item = node.item
            if (item is PadGroupInfo) {
                logD("adapter", "初始化GroupViewHolder")
                val groupBean = item.groupBean
                // With a null groupBean the switch icon and name keep their earlier values, but
                // the click handlers below still use !! and will throw.
                groupBean?.let {
                    if (it.isSwitch) {
                        binding.ivLightsOn.setImageResource(R.mipmap.light_checked)
                    } else {
                        binding.ivLightsOn.setImageResource(R.mipmap.light_not_check)
                    }
                    binding.tvGroupName.text = it.groupName
                }
                binding.blGroupDeviceNum.text = item.deviceNum.toString()

                binding.lyFunction.isSelected = item.isSelect
                // group_stow is shown while expanded and group_open while collapsed.
                binding.ivGroupFold.setImageResource(if (node.isExpand) R.mipmap.group_stow else R.mipmap.group_open)
                // isShow is read after onTriggerExpandOrCollapse, so it saves the new expand
                // state; reading it first would save the old one.
                binding.flGroupIcon.setOnClickListener {
                    onTriggerExpandOrCollapse(this)
                    val groupBean = item.groupBean
                    groupBean!!.isShow = node.isExpand
                    onChangeToDb(true, item.groupBean!!, null)
                }
                binding.ivGroupSet.setOnClickListener {
                    onGroupFunction(it!!, item, holder.bindingAdapterPosition)
                }
                // Toggles the group, saves it and reports it outside, redraws this row, then
                // copies the new value down to its children.
                binding.lyLightsOn.setOnClickListener {
                    item.groupBean!!.isSwitch = !item.groupBean!!.isSwitch
                    //更新数据库
                    onChangeToDb(true, item.groupBean!!, null)
                    onSwitchChangeOutside(true, item.groupBean!!, null, item.groupBean!!.isSwitch, item)

                    notifyItemChanged(holder.bindingAdapterPosition,"payload")
                    //下面的节点也被勾选
                    val allNodesByParent = this@PadDevicesAdapter.getAllNodesByParent(node)
                    if (allNodesByParent != null) {
                        for (i in allNodesByParent.indices) {
                            val childNode = allNodesByParent[i]
                            if (childNode.item is PadNodeInfo) {
                                val nodeInfo = childNode.item as PadNodeInfo
                                if (nodeInfo.localFdsNodeState != -1) {
                                    nodeInfo.nodeBean!!.isSwitch = item.groupBean!!.isSwitch
                                    nodeInfo.nodeBean!!.sourceType = 1
                                    onChangeToDb(false, null, nodeInfo.nodeBean!!)
                                    onItemChange(false, null, nodeInfo)
                                    val childPosition = this@PadDevicesAdapter.getNodeCurrentPosition(childNode)
                                    if (childPosition >= 0) {
                                        notifyItemChanged(childPosition,"payload")
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                logD("adapter", "未知类型,GroupViewHolder")
            }
        }

        /**
         * Payload-only refresh: redraws the switch icon, name, selection and fold icon, and leaves
         * the count and listeners as they are.
         */
        fun onChangeSwitchOrFoldOrSelect(node: TreeNode<PadBaseInfo>, holder: RecyclerView.ViewHolder){
            val item = node.item
            if (item is PadGroupInfo) {
                item.groupBean?.let {
                    if (it.isSwitch) {
                        binding.ivLightsOn.setImageResource(R.mipmap.light_checked)
                    } else {
                        binding.ivLightsOn.setImageResource(R.mipmap.light_not_check)
                    }
                    binding.tvGroupName.text = it.groupName
                }
                binding.lyFunction.isSelected = item.isSelect
                binding.ivGroupFold.setImageResource(if (node.isExpand) R.mipmap.group_stow else R.mipmap.group_open)

            }
        }

    }

    /**
     * 灯
     */
    private inner class NodeViewHolder(
        val binding: PadItemLightInfoDeviceBinding,
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Full bind for a light row: image and name from fdsNodeInfo, switch icon and settings
         * visibility from nodeBean, then online, drag and canvas overlays, selection and the
         * switch listener.
         */
        fun bind(node: TreeNode<PadBaseInfo>, holder: RecyclerView.ViewHolder) {
            val item = node.item
            if (item is PadNodeInfo) {
                val fdsNodeInfo = item.fdsNodeInfo
                // The image URL comes from the device type through BoxMultiHelper, and the name
                // from productName plus the MAC address.
                fdsNodeInfo?.let {
                    val url = BoxMultiHelper.getDeviceImageUrl(it.type)
                    ToolUtil.getInstance().glideWithImage(context, url, binding.ivImage)
                    binding.tvLightName.text = ToolUtil.getInstance().getDeviceName(item.productName, item.fdsNodeInfo!!.macAddress)
                }
                //设备开关
                val nodeBean = item.nodeBean
                nodeBean?.let {
                    if (it.isSwitch) {
                        binding.ivLighton.setImageResource(R.mipmap.light_checked)
                    } else {
                        binding.ivLighton.setImageResource(R.mipmap.light_not_check)
                    }
                    // The settings icon is shown only for a node whose bean says it is in a group.
                    if (it.isInGroup) {
                        binding.ivLightSet.visible()
                    } else {
                        binding.ivLightSet.gone()
                    }
                }
                //是否在线
                if (item.localFdsNodeState != -1) {
                    if (item.isDragging && !item.isInCanvas) {
                        binding.viewHide.visible()
                        logD("adapter",  "${item.nodeBean?.macAddress}被置灰了")
                    } else {
                        binding.viewHide.gone()
                    }
                    if (item.isInCanvas) {   //在画布中
                        binding.ivInCanvas.visible()
                    } else {
                        binding.ivInCanvas.gone()
                    }
                    binding.ivBleOffline.gone()
                } else {
                    binding.viewHide.visible()
                    binding.ivBleOffline.visible()
                    binding.ivInCanvas.gone()
                }
                binding.lyFunction.isSelected = item.isSelect   //是否勾选
                //灯开关
                binding.lyLighton.setOnClickListener {
                    if (item.localFdsNodeState != -1) {
                        item.nodeBean!!.isSwitch = !item.nodeBean!!.isSwitch
                        item.nodeBean!!.sourceType = 0
                        //更新数据库
                        onChangeToDb(false, null, item.nodeBean!!)
                        onSwitchChangeOutside(false, null, item.nodeBean!!, item.nodeBean!!.isSwitch, null)
                        onItemChange(false, null, item)
                        notifyItemChanged(holder.bindingAdapterPosition,"payload")
                    } else {
                        ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_word15))
                    }
                }
            } else {
                logD("adapter", "未知类型,NodeViewHolder")
            }
        }

        /**
         * Payload-only refresh for a light row. The selection state is set inside the nodeBean
         * block, so it is not redrawn when nodeBean is null.
         */
        fun onChangeSwitchOrSelect(node: TreeNode<PadBaseInfo>, holder: RecyclerView.ViewHolder){
            val item = node.item
            if (item is PadNodeInfo) {
                //设备开关
                item.nodeBean?.let {
                    if (it.isSwitch) {
                        binding.ivLighton.setImageResource(R.mipmap.light_checked)
                    } else {
                        binding.ivLighton.setImageResource(R.mipmap.light_not_check)
                    }
                    binding.lyFunction.isSelected = item.isSelect   //是否勾选
                }
            }
        }
    }
}
