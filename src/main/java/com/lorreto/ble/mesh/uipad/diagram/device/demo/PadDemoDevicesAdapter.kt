/*
 * Shows a tree of title rows, device groups and single devices in a RecyclerView, indenting each
 * row by its depth in the tree. getItemViewType picks one of three row kinds from each item's
 * belongTitleType, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the
 * row to that holder's bind. Rows notified with the "payload" marker go through
 * onBindViewHolderPayLoad, which only redraws the switch icon, the selection state and the fold
 * arrow. Switch and fold clicks change the group or node bean in place, then report it through
 * onChangeToDb and onSwitchChangeOutside. Outside callers find and update rows through the search
 * methods, which scan every node, including those inside collapsed groups.
 */
package com.lorreto.ble.mesh.uipad.diagram.device.demo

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
import com.lorreto.ble.mesh.uipad.diagram.common.tree.TreeAdapter
import com.lorreto.ble.mesh.uipad.diagram.common.tree.TreeNode
import com.lorreto.ble.mesh.uipad.diagram.device.demo.bean.PadDemoGroupInfo
import com.lorreto.ble.mesh.uipad.diagram.device.demo.bean.PadDemoNodeInfo
import com.lorreto.ble.mesh.util.ToolUtil

/**
 * onGroupFunction gets the tapped view, the group and the row's adapter position. In onChangeToDb
 * and onSwitchChangeOutside, isGroup tells which of group or node is filled; the other one is
 * null. onSwitchChangeOutside also gets the new switch state.
 */
class PadDemoDevicesAdapter(
    private val context: Context,
    rootNode: TreeNode<PadBaseInfo>,
    private val onGroupFunction: (View, PadDemoGroupInfo, Int) -> Unit,
    private val onChangeToDb: (isGroup: Boolean, group: GroupBean?, node: NodeBean?) -> Unit,
    private val onSwitchChangeOutside: (isGroup: Boolean, group: GroupBean?, node: NodeBean?, isSwitch: Boolean) -> Unit,
) : TreeAdapter<PadBaseInfo>(rootNode) {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Five dp turned into whole pixels; toInt drops the fraction. onBindViewHolder multiplies it
     * by node depth, so on a density of 2.0 a node at depth 2 gets 10 * 2 = 20 px of left padding.
     */
    private val padding =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics
        ).toInt()

    override fun getItemViewType(position: Int): Int {
        // A null item, or any belongTitleType other than "TITLE" or "ABOVE_GROUP", falls through
        // to TypeNode.
        return when (getItem(position)?.belongTitleType) {
            "TITLE" -> TypeTitle
            "ABOVE_GROUP" -> TypeGroup
            else -> {
                TypeNode
            }
        }
    }

    override fun onNodeExpand(
        node: TreeNode<PadBaseInfo>,
        item: PadBaseInfo,
        holder: RecyclerView.ViewHolder?,
        expand: Boolean,
        hasChild: Boolean
    ) {
        // The base class handles the expand or collapse first, so node.isExpand already holds the
        // new state when the row is redrawn below.
        super.onNodeExpand(node, item, holder, expand, hasChild)
        // holder is null when the row has no bound view; then nothing is redrawn here.
        holder?.let {
            // A payload rebind, so only the fold arrow, switch and selection are refreshed and
            // click listeners stay in place.
            notifyItemChanged(it.bindingAdapterPosition, "payload")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The else branch covers TypeNode and any other value, so every unknown type gets a device
        // row.
        return when (viewType) {
            TypeTitle -> {
                val binding = PadItemDeviceFoldTitleBarBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                TitleViewHolder(
                    binding,
                    binding.root
                )
            }

            TypeGroup -> {
                val binding = PadItemGroupInfoBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                GroupViewHolder(
                    binding,
                    binding.root
                )
            }

            else -> {
                val binding = PadItemLightInfoDeviceBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                NodeViewHolder(
                    binding,
                    binding.root
                )
            }

        }
    }

    override fun onBindViewHolderPayLoad(
        holder: RecyclerView.ViewHolder,
        node: TreeNode<PadBaseInfo>,
        item: PadBaseInfo,
        viewType: Int,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // payloads is not read. Title rows are left unchanged on a payload update.
        when (holder) {
            is GroupViewHolder -> {
                holder.onChangeSwitchOrFoldOrSelect(node, holder)
            }

            is NodeViewHolder -> {
                holder.onChangeSwitchOrSelect(node, holder)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        node: TreeNode<PadBaseInfo>,
        item: PadBaseInfo,
        viewType: Int,
        position: Int
    ) {

        // Only the left padding is replaced; the other sides are kept. A root node at depth 0
        // therefore loses any left padding set in the layout.
        holder.itemView.setPadding(
            padding * node.depth,
            holder.itemView.paddingTop,
            holder.itemView.paddingRight,
            holder.itemView.paddingBottom
        )
        if (holder is TitleViewHolder) {
            holder.bind(node, holder)
        }
        if (holder is GroupViewHolder) {
            holder.bind(node, holder)
        }
        if (holder is NodeViewHolder) {
            holder.bind(node, holder)
        }
    }

    /**
     * 获取树内具体mac地址的item
     */
    fun findItemNodeByMacAddress(macAddress: String): Pair<PadDemoNodeInfo, Int>? {
        // Scans all nodes, including those under collapsed groups, and returns the first device
        // whose MAC address matches.
        val allNode = allNodesContainInVisible
        allNode.forEach {
            if (it.item !is PadDemoNodeInfo) {
                return@forEach
            }
            val nodeInfo = it.item as PadDemoNodeInfo
            // Throws if a PadDemoNodeInfo has no nodeBean.
            if (nodeInfo.nodeBean!!.macAddress == macAddress) {
                val position = getNodeCurrentPosition(it)
                // A negative position, meaning the node is not currently shown, is turned into 0.
                // A hidden device therefore reports the same position as the first row.
                return nodeInfo to (if (position < 0) 0 else position)
            }
        }
        return null
    }

    /**
     * 取消选择
     */
    fun cancelSelectedItem(item: TreeNode<PadBaseInfo>) {
        // Throws if the node has no item. The flag changes even when the row is hidden, but only a
        // shown row is redrawn, and that redraw is a full rebind, not a payload one.
        item.item!!.isSelect = false
        val position = getNodeCurrentPosition(item)
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    /**
     * 获取树内具体地址的分组item
     */
    fun findItemGroupByAddress(address: Int): Pair<PadDemoGroupInfo, Int>? {
        // Same search as findItemNodeByMacAddress, but it matches groups by groupBean address and
        // also turns a hidden position into 0.
        val allNode = allNodesContainInVisible
        allNode.forEach {
            if (it.item !is PadDemoGroupInfo) {
                return@forEach
            }
            val groupNodeInfo = it.item as PadDemoGroupInfo
            if (groupNodeInfo.groupBean!!.address == address) {
                val position = getNodeCurrentPosition(it)
                return groupNodeInfo to (if (position < 0) 0 else position)
            }
        }
        return null
    }

    /**
     *通过id找到分组或者设备更改开关状态
     */
    fun changeGroupWithNodesOrSomeOneNodeSwitch(isGroup: Boolean, id: Long, isSwitch: Boolean) {
        // The loop does not stop at a match, so every group or device with this id is updated.
        // Unlike the click handlers, this path calls neither onChangeToDb nor
        // onSwitchChangeOutside.
        val allNode = allNodesContainInVisible
        allNode.forEach {
            if (isGroup) {
                if (it.item !is PadDemoGroupInfo) {
                    return@forEach
                }
                val groupInfo = it.item as PadDemoGroupInfo
                if (groupInfo.groupBean!!.id == id) {
                    // The group gets the new state first, and then each device returned by
                    // getAllNodesByParent for it gets the same state. Only devices that are shown
                    // are redrawn.
                    groupInfo.groupBean!!.isSwitch = isSwitch
                    val position = getNodeCurrentPosition(it)
                    if (position >= 0) {
                        notifyItemChanged(position, "payload")
                    }
                    getAllNodesByParent(it)?.let { nodes ->
                        if (nodes.isNotEmpty()) {
                            (0 until nodes.size).forEach { i ->
                                val nodeByParent = nodes[i]
                                if (nodes[i].item is PadDemoNodeInfo) {
                                    val nodeInfo = nodeByParent.item as PadDemoNodeInfo
                                    nodeInfo.nodeBean!!.isSwitch = isSwitch
                                    val nodePosition =
                                        getNodeCurrentPosition(nodeByParent)
                                    if (nodePosition >= 0) {
                                        notifyItemChanged(nodePosition, "payload")
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                if (it.item !is PadDemoNodeInfo) {
                    return@forEach
                }
                val nodeInfo = it.item as PadDemoNodeInfo
                // When isGroup is false, groups are skipped and only devices with this id change.
                if (nodeInfo.nodeBean!!.id == id) {
                    nodeInfo.nodeBean!!.isSwitch = isSwitch
                    val position = getNodeCurrentPosition(it)
                    if (position >= 0) {
                        notifyItemChanged(position, "payload")
                    }
                }
            }
        }
    }

    /**
     * 分组
     */
    inner class GroupViewHolder(
        val binding: PadItemGroupInfoBinding,
        itemView: View
    ) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(
            node: TreeNode<PadBaseInfo>,
            holder: RecyclerView.ViewHolder
        ) {
            // If the item is not a group, the view keeps whatever the last bind left in it.
            val item = node.item as? PadDemoGroupInfo ?: run {
                logD("adapter", "未知类型,GroupViewHolder")
                return
            }
            logD("adapter", "初始化GroupViewHolder")
            // A null groupBean leaves the switch icon and the name as they were.
            item.groupBean?.let {
                if (it.isSwitch) {
                    binding.ivLightsOn.setImageResource(R.mipmap.light_checked)
                } else {
                    binding.ivLightsOn.setImageResource(R.mipmap.light_not_check)
                }
                binding.tvGroupName.text = it.groupName
            }
            binding.blGroupDeviceNum.text = item.deviceNum.toString()
            binding.lyFunction.isSelected = node.item.isSelect
            // group_stow is shown while expanded and group_open while collapsed.
            binding.ivGroupFold.setImageResource(
                if (node.isExpand) {
                    R.mipmap.group_stow
                } else {
                    R.mipmap.group_open
                }
            )
            binding.flGroupIcon.setOnClickListener {
                // The toggle must run before the next line, so that isShow stores the new expand
                // state and not the old one.
                onTriggerExpandOrCollapse(this)
                item.groupBean!!.isShow = node.isExpand
                onChangeToDb.invoke(true, item.groupBean!!, null)
            }
            binding.ivGroupSet.setOnClickListener {
                // The position is read when the click happens, not when the row was bound, so it
                // follows later moves of the row.
                onGroupFunction.invoke(it, item, holder.bindingAdapterPosition)
            }
            binding.lyLightsOn.setOnClickListener {
                // Flips the group, saves it and redraws its row. Then it copies the same value to
                // each device under the group, saving and redrawing each one.
                // onSwitchChangeOutside is called once, for the group only.
                item.groupBean!!.isSwitch = !item.groupBean!!.isSwitch
                onChangeToDb.invoke(true, item.groupBean!!, null)
                notifyItemChanged(holder.bindingAdapterPosition, "payload")
                getAllNodesByParent(node)?.let { nodes ->
                    nodes.forEach { node ->
                        val nodeInfo = node.item
                        if (nodeInfo is PadDemoNodeInfo) {
                            nodeInfo.nodeBean!!.isSwitch = item.groupBean!!.isSwitch
                            onChangeToDb.invoke(false, null, nodeInfo.nodeBean!!)
                            val position = getNodeCurrentPosition(node)
                            if (position >= 0) {
                                notifyItemChanged(position, "payload")
                            }
                        }
                    }
                }
                onSwitchChangeOutside.invoke(true, item.groupBean!!, null, item.groupBean!!.isSwitch)
            }
        }

        /**
         * Payload redraw for a group. It sets no listeners and leaves the device count as it is.
         */
        fun onChangeSwitchOrFoldOrSelect(
            node: TreeNode<PadBaseInfo>,
            holder: RecyclerView.ViewHolder
        ) {
            val item = node.item as? PadDemoGroupInfo ?: return
            item.groupBean?.let {
                if (it.isSwitch) {
                    binding.ivLightsOn.setImageResource(R.mipmap.light_checked)
                } else {
                    binding.ivLightsOn.setImageResource(R.mipmap.light_not_check)
                }
                binding.tvGroupName.text = it.groupName
            }
            binding.lyFunction.isSelected = node.item.isSelect
            binding.ivGroupFold.setImageResource(
                if (node.isExpand) {
                    R.mipmap.group_stow
                } else {
                    R.mipmap.group_open
                }
            )

        }
    }

    /**
     * 节点
     */
    inner class NodeViewHolder(
        val binding: PadItemLightInfoDeviceBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(
            node: TreeNode<PadBaseInfo>,
            holder: RecyclerView.ViewHolder
        ) {
            val item = node.item as? PadDemoNodeInfo ?: run {
                logD("adapter", "未知类型,NodeViewHolder")
                return
            }
            item.nodeBean?.let {
                // The image is loaded from a URL built from the device's symbol.
                ToolUtil.getInstance().glideWithImage(
                    context,
                    BoxMultiHelper.getDeviceImageUrl(it.symbol),
                    binding.ivImage
                )
                // Shows the product name, or the group name when the product name is blank, then a
                // hyphen and the MAC address.
                binding.tvLightName.text =
                    (it.productName.ifBlank { it.groupName }) + '-' + it.macAddress
                if (it.isSwitch) {
                    binding.ivLighton.setImageResource(R.mipmap.light_checked)
                } else {
                    binding.ivLighton.setImageResource(R.mipmap.light_not_check)
                }
                // The settings icon shows only for devices that are in a group.
                if (it.isInGroup) {
                    binding.ivLightSet.visible()
                } else {
                    binding.ivLightSet.gone()
                }
            }

            // The cover view shows only while the item is being dragged and the device is not yet
            // on the canvas.
            if (node.item.isDragging && !item.isInCanvas) {
                binding.viewHide.visible()
            } else {
                binding.viewHide.gone()
            }
            binding.lyFunction.isSelected = node.item.isSelect
            if (item.isInCanvas) {
                binding.ivInCanvas.visible()
            } else {
                binding.ivInCanvas.gone()
            }
            // The offline marker is always hidden here, whatever the device state.
            binding.ivBleOffline.gone()
            binding.lyLighton.setOnClickListener {
                // Flips the device, saves it, redraws the row with a payload and reports the new
                // state outside. Devices under the same group are not touched.
                item.nodeBean!!.isSwitch = !item.nodeBean!!.isSwitch
                onChangeToDb.invoke(false, null, item.nodeBean!!)
                notifyItemChanged(holder.bindingAdapterPosition, "payload")
                onSwitchChangeOutside.invoke(false, null, item.nodeBean!!, item.nodeBean!!.isSwitch)
            }
        }

        /**
         * Payload redraw for a device. Selection is refreshed only when nodeBean is not null, and
         * the name, image and canvas markers stay as last bound.
         */
        fun onChangeSwitchOrSelect(
            node: TreeNode<PadBaseInfo>,
            holder: RecyclerView.ViewHolder
        ) {
            val item = node.item as? PadDemoNodeInfo ?: return
            item.nodeBean?.let {
                if (it.isSwitch) {
                    binding.ivLighton.setImageResource(R.mipmap.light_checked)
                } else {
                    binding.ivLighton.setImageResource(R.mipmap.light_not_check)
                }
                binding.lyFunction.isSelected = node.item.isSelect
            }
        }
    }

    /**
     * 标题
     */
    inner class TitleViewHolder(
        val binding: PadItemDeviceFoldTitleBarBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            node: TreeNode<PadBaseInfo>,
            holder: RecyclerView.ViewHolder
        ) {
            // A non-title item leaves the last title text in place.
            val item = node.item as? PadDeviceFoldTitleInfo ?: run {
                logD("adapter", "未知类型,TitleViewHolder")
                return
            }
            logD("adapter", "初始化TitleViewHolder")
            binding.tvTitle.text = item.name
        }
    }

    /**
     * Gives the base allNodes list, hidden rows included; Java callers see the getter as
     * allNodesContainInVisibleList.
     */
    @get:JvmName("allNodesContainInVisibleList")
    val allNodesContainInVisible: MutableList<TreeNode<PadBaseInfo>>
        get() = allNodes

    /**
     * getItemViewType returns these constants and onCreateViewHolder switches on them; changing a
     * value here changes both.
     */
    companion object {

        const val TypeTitle = 0

        /**
         * 分组
         */
        const val TypeGroup = 1

        /**
         * 节点
         */
        const val TypeNode = 2
    }
}
