/*
 * Shows a device-add tree in a RecyclerView as three kinds of row: fold titles, devices already
 * added, and devices found but not yet added. Each item's belongTitleType string picks the row
 * kind. A full bind in onBindViewHolder indents the row by tree depth and fills its holder.
 * Notifications that carry the "payload" string go through onBindViewHolderPayLoad, which redraws
 * only selection, counts and find-light state. The state flags (isSelect, isFindLightState,
 * isSearchAnim) live on the item objects; callers or the find-light methods here change them
 * before notifying a position. Taps go out through the findLight and onAllSelectNotAddDevice
 * callbacks with the row's current adapter position.
 */
package com.lorreto.ble.mesh.uipad.diagram.deviceadd

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadItemAddDeviceBinding
import com.lorreto.ble.mesh.databinding.PadItemAddDeviceFoldTitleBarBinding
import com.lorreto.ble.mesh.databinding.PadItemAddedDeviceBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.uipad.diagram.bean.PadAddDeviceFoldTitleInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadAddNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadAddedNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadBaseInfo
import com.lorreto.ble.mesh.uipad.diagram.common.tree.TreeAdapter
import com.lorreto.ble.mesh.uipad.diagram.common.tree.TreeNode
import com.lorreto.ble.mesh.util.ToolUtil

class PadDevicesAddAdapter(
    private val context: Context,
    rootNode: TreeNode<PadBaseInfo>,
    private val findLight: (PadAddedNodeInfo, Int) -> Unit,
    private val onAllSelectNotAddDevice: (PadAddDeviceFoldTitleInfo, Int) -> Unit,
) :
    TreeAdapter<PadBaseInfo>(rootNode) {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * 5dp turned into pixels for the current display and cut to an Int; onBindViewHolder
     * multiplies it by node depth. At density 2.0 this is 10px, so a depth-3 node gets 30px of
     * left padding.
     */
    private val padding = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        5f,
        context.resources.displayMetrics
    ).toInt()
    /**
     * Loaded once and shared by the search icon of every title row, rather than one Animation per
     * row.
     */
    private val searchDeviceAnim: Animation =
        AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate)

    /**
     * Every lookup in this adapter walks this list. It hands back getAllNodes as is. Nodes without
     * a current row are told apart by a negative getNodeCurrentPosition.
     */
    override fun getAllNodesContainInVisible(): List<TreeNode<PadBaseInfo>> {
        return getAllNodes()
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // Only the exact strings "TITLE" and "ABOVE_NODE" pick the first two types; a null item or
        // any other string falls to TypeNodeNotAdd.
        return when (item?.belongTitleType) {
            "TITLE" -> {
                TypeTitle
            }
            "ABOVE_NODE" -> {
                TypeNodeAdded
            }
            else -> {
                TypeNodeNotAdd
            }
        }
    }

    override fun onNodeExpand(
        node: TreeNode<PadBaseInfo>,
        item: PadBaseInfo,
        holder: RecyclerView.ViewHolder,
        expand: Boolean,
        hasChild: Boolean,
    ) {

       // Adds nothing to the base class's expand handling.
       super.onNodeExpand(node,item,holder,expand,hasChild)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The else branch matches getItemViewType's fallback, so any viewType other than the two
        // named constants gets the not-added layout.
        return when (viewType) {
            TypeTitle -> {
                val binding = PadItemAddDeviceFoldTitleBarBinding.inflate(layoutInflater, parent, false)
                TitleViewHolder(binding, binding.root)
            }
            TypeNodeAdded -> {
                val binding = PadItemAddedDeviceBinding.inflate(layoutInflater, parent, false)
                NodeAddedViewHolder(binding, binding.root)
            }
            else -> {
                val binding = PadItemAddDeviceBinding.inflate(layoutInflater, parent, false)
                NodeNotAddViewHolder(binding, binding.root)
            }
        }
    }

    override fun onBindViewHolderPayLoad(
        holder: RecyclerView.ViewHolder,
        node: TreeNode<PadBaseInfo>,
        item: PadBaseInfo,
        viewType: Int,
        position: Int,
        payloads: List<Any>,
    ) {
        // With an empty payload list nothing is redrawn here. The find-light methods below always
        // pass "payload", so their notifications reach only each holder's partial update and not a
        // full bind.
        if (payloads.isNotEmpty()) {
            when (holder) {
                is TitleViewHolder -> {
                    holder.onChangeAllSelect(node,holder)
                }
                is NodeAddedViewHolder -> {
                    holder.onSelectOrLongTouchOrFindLightAnim(node,holder)
                }
                is NodeNotAddViewHolder -> {
                    holder.onChangeSelect(node,holder)
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        node: TreeNode<PadBaseInfo>,
        item: PadBaseInfo,
        viewType: Int,
        position: Int,
    ) {

        // Only the left padding changes with depth; top, right and bottom keep whatever the
        // inflated layout set.
        holder.itemView.setPadding(
            padding * node.depth,
            holder.itemView.paddingTop,
            holder.itemView.paddingRight,
            holder.itemView.paddingBottom
        )

        when (holder) {
            is TitleViewHolder -> holder.bind(node, holder)
            is NodeAddedViewHolder -> holder.bind(node, holder)
            is NodeNotAddViewHolder -> holder.bind(node, holder)
        }
    }

    inner class TitleViewHolder(
        private val binding: PadItemAddDeviceFoldTitleBarBinding,
        itemView: View,
    ) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Fills the title text. It then shows or hides the whole all-select and search block as
         * one group, depending on isShowAllSelectAndSearchIcon.
         */
        fun bind(node: TreeNode<PadBaseInfo>, holder: RecyclerView.ViewHolder) {
            when (val info = node.item) {
                is PadAddDeviceFoldTitleInfo -> {
                    logD("adapter","初始化TitleViewHolder")
                    binding.tvTitle.text = info.name
                    if (info.isShowAllSelectAndSearchIcon) {
                        binding.llAllSelect.visible()
                        binding.ivAllSelect.isSelected = info.isAllSelect
                        binding.llAllSelect.setOnClickListener {
                            // The position is read when the click happens, not stored at bind
                            // time, so it follows rows that move. It can be NO_POSITION while the
                            // row is being removed.
                            onAllSelectNotAddDevice(info, holder.bindingAdapterPosition)
                        }
                        binding.llLoadSearch.visible()
                        // The format string takes selectCount first and searchCount second; 2
                        // selected out of 5 found passes (2, 5).
                        binding.tvSelectCount.text = String.format(
                            context.getString(R.string.pad_light_word28),
                            info.selectCount,
                            info.searchCount
                        )
                        // The icon is started or cleared on every bind because holders are reused.
                        // A view that once showed a searching title would otherwise keep spinning.
                        if (info.isSearchAnim) {
                            binding.ivLoadSearch.startAnimation(searchDeviceAnim)
                        } else {
                            binding.ivLoadSearch.clearAnimation()
                        }
                        //找到灯时隐藏空搜索提示
                        if (info.searchCount > 0) {
                            binding.tvEmptySearchTip.gone()
                        } else {
                            binding.tvEmptySearchTip.visible()
                        }
                    } else {
                        // The three groups are hidden explicitly so that a reused view from a
                        // title with controls does not keep them.
                        binding.llAllSelect.gone()
                        binding.llLoadSearch.gone()
                        binding.tvEmptySearchTip.gone()
                    }
                }
                else -> {
                    logD("adapter","未知类型,TitleViewHolder")
                }
            }
        }

        /**
         * A partial update for the all-select state. It refreshes the check state, the count text
         * and the empty tip, but leaves visibility and the search animation alone. It does nothing
         * when the title has no controls.
         */
        fun onChangeAllSelect(node: TreeNode<PadBaseInfo>, holder: RecyclerView.ViewHolder) {
            when (val info = node.item) {
                is PadAddDeviceFoldTitleInfo -> {
                    if (info.isShowAllSelectAndSearchIcon) {
                        binding.ivAllSelect.isSelected = info.isAllSelect
                        binding.tvSelectCount.text = String.format(
                            context.getString(R.string.pad_light_word28),
                            info.selectCount,
                            info.searchCount
                        )
                        //找到灯时隐藏空搜索提示
                        if (info.searchCount > 0) {
                            binding.tvEmptySearchTip.gone()
                        } else {
                            binding.tvEmptySearchTip.visible()
                        }
                    }
                }
                else -> {}
            }
        }

    }

    private inner class NodeAddedViewHolder(
        private val binding: PadItemAddedDeviceBinding,
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Fills image, name, online, drag and canvas markers, bind count, find-light animation and
         * signal strength for an added device. Each of these is set on every bind, because the
         * view may come from another row.
         */
        fun bind(node: TreeNode<PadBaseInfo>, holder: RecyclerView.ViewHolder) {
            when (val item = node.item) {
                is PadAddedNodeInfo -> {
                    // Without fdsNodeInfo the row shows a fixed placeholder name and a local image
                    // instead of loading by device type.
                    item.fdsNodeInfo?.let {
                        val imageUrl = BoxMultiHelper.getDeviceImageUrl(it.type)
                        ToolUtil.getInstance().glideWithImage(context, imageUrl, binding.ivImage)
                        binding.tvLightName.text = ContentCoverUtil.getMacLast4NumberStr(it.macAddress)
                    } ?: run {
                        binding.tvLightName.text = "1A88"
                        binding.ivImage.setImageResource(R.mipmap.flash_item_bk)
                    }
                    //离线要优先,局部ui
                    if (item.localFdsNodeState != -1) {
                        // While dragging, only devices not yet in the canvas are greyed; devices
                        // already in the canvas stay clear.
                        if (node.item.isDragging && !item.isInCanvas) {
                            //拖拽时,显示被置灰
                            binding.viewHide.visible()
                            logD("adapter", "${item.fdsNodeInfo?.macAddress}被置灰了")
                        } else {
                            binding.viewHide.gone()
                        }
                        // The in-canvas icon and the pick icon are shown one at a time.
                        if (item.isInCanvas) {
                            binding.ivInCanvas.visible()
                            binding.ivDevicePick.gone()
                        } else {
                            binding.ivInCanvas.gone()
                            binding.ivDevicePick.visible()
                        }
                        binding.ivBleOffline.gone()
                    } else {
                        // A localFdsNodeState of -1 takes this branch. It greys the row and hides
                        // both canvas icons whether or not a drag is running.
                        binding.viewHide.visible()
                        binding.ivBleOffline.visible()
                        binding.ivInCanvas.gone()
                        binding.ivDevicePick.gone()
                        logD("adapter", "${item.fdsNodeInfo?.macAddress}设备是离线的")
                    }
                    // "ABOVE_NODE" is also what routes an item to this holder in getItemViewType,
                    // so selection is drawn whenever the item's type is unchanged since then.
                    if (node.item.belongTitleType == "ABOVE_NODE") {
                        binding.lyFunction.isSelected = node.item.isSelect
                    }
                    // This block runs after the in-canvas block, so when a bind bean is present it
                    // has the last word on ivDevicePick. A count of 3 shows "3" on a circle tinted
                    // with the bean's color. With no bean, ivDevicePick keeps the value set above.
                    item.bindInCanvasBean?.apply {
                        if (bindInCanvasNumber > 0) {
                            binding.rfCircleBindNumber.visible()
                            binding.ivDeviceLink.visible()
                            binding.ivDevicePick.gone()

                            binding.tvBindNumber.text = bindInCanvasNumber.toString()
                            binding.rfCircleBindNumber.helper.setBackgroundColorNormal(color)
                        } else {
                            binding.rfCircleBindNumber.gone()
                            binding.ivDeviceLink.gone()
                            binding.ivDevicePick.visible()
                        }
                    } ?: run {
                        binding.rfCircleBindNumber.gone()
                        binding.ivDeviceLink.gone()
                        binding.tvBindNumber.text = ""
                    }
                    // lastClickTime is a local captured by this listener, so it starts at 0 on
                    // each bind and the first tap always passes. Every tap resets it, even one
                    // that is swallowed, so taps closer together than CLICK_SPACE_TIME keep being
                    // ignored until a gap of at least that length.
                    var lastClickTime = 0L
                    binding.flIconContainer.setOnClickListener {
                        val interval = System.currentTimeMillis() - lastClickTime
                        lastClickTime = System.currentTimeMillis()
                        if (interval < ToolUtil.CLICK_SPACE_TIME) {
                            return@setOnClickListener
                        }
                        findLight(
                            item, holder.bindingAdapterPosition
                        )
                    }
                    // Returning false leaves the long press unconsumed.
                    binding.flIconContainer.setOnLongClickListener {
                        return@setOnLongClickListener false
                    }
                    // Follows the item flag that findStartFindLightStateAndStopOther and
                    // findStopFindLightState set before they notify.
                    if (item.isFindLightState) {
                        binding.flIconContainer.startAnim()
                    } else {
                        binding.flIconContainer.stopAnim()
                    }
                    binding.signalView.changeSignal(item.rssi)
                }
                else -> logD("adapter", "未知类型,NodeViewHolder")
            }
        }

        /**
         * The partial update for added devices. It syncs selection, offline and drag greying, and
         * the find-light animation. Unlike bind, it greys on any drag without checking isInCanvas.
         * It leaves the canvas icons, name, image and bind count untouched.
         */
        fun onSelectOrLongTouchOrFindLightAnim(node: TreeNode<PadBaseInfo>, holder: RecyclerView.ViewHolder) {
            when (val item = node.item) {
                //选中状态同步
                is PadAddedNodeInfo -> {
                    binding.lyFunction.isSelected = node.item.isSelect
                    //离线要优先,局部ui
                    if (item.localFdsNodeState != -1) {
                        if (node.item.isDragging) {
                            binding.viewHide.visible()
                        } else {
                            binding.viewHide.gone()
                        }
                        binding.ivBleOffline.gone()
                    } else {
                        binding.viewHide.visible()
                        binding.ivBleOffline.visible()
                    }
                    if (item.isFindLightState) {
                        binding.flIconContainer.startAnim()
                    } else {
                        binding.flIconContainer.stopAnim()
                    }
                }
                else -> {}
            }
        }
    }

    private inner class NodeNotAddViewHolder(
        private val binding: PadItemAddDeviceBinding,
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Fills image, name, selection box, failure label and signal strength for a device that is
         * found but not yet added.
         */
        fun bind(node: TreeNode<PadBaseInfo>, holder: RecyclerView.ViewHolder) {
            when (val item = node.item) {
                is PadAddNodeInfo -> {
                    val imageUrl = BoxMultiHelper.getDeviceImageUrl(item.type)
                    ToolUtil.getInstance().glideWithImage(context, imageUrl, binding.ivImage)
                    // An empty or whitespace-only MAC gets the fixed placeholder name instead of
                    // being shortened.
                    if (item.macAddress.isBlank()) {
                        binding.tvLightName.text = "1A88"
                    } else {
                        binding.tvLightName.text = ContentCoverUtil.getMacLast4NumberStr(item.macAddress)
                    }
                    // The selection box is shown and set only for "BOTTOM_NODE" items. For other
                    // types llSelect keeps whatever the layout or an earlier bind left.
                    if (node.item.belongTitleType == "BOTTOM_NODE") {
                        binding.lyFunction.isSelected = false
                        binding.llSelect.visible()
                        binding.llSelect.isSelected = node.item.isSelect
                    }
                    // The failure label follows isAddFail on every bind, so a reused view does not
                    // carry over an old failure.
                    if (item.isAddFail) {
                        binding.tvFail.visible()
                    } else {
                        binding.tvFail.gone()
                    }
                    binding.signalView.changeSignal(item.rssi)
                }
                else -> logD("adapter", "未知类型,NodeViewHolder")
            }
        }

        /**
         * Only the selection box is redrawn; it reads isSelect from the item.
         */
        fun onChangeSelect(node: TreeNode<PadBaseInfo>, holder: RecyclerView.ViewHolder) {
            when (val item = node.item) {
                is PadAddNodeInfo -> {
                    binding.llSelect.isSelected = item.isSelect
                }
                else -> {}
            }
        }
    }

    /**
     * These constants are shared by getItemViewType and onCreateViewHolder; the two must stay in
     * step.
     */
    companion object {
        const val TypeTitle = 0
        const val TypeNodeAdded = 1
        const val TypeNodeNotAdd = 2
    }

    /**
     * Turns find-light on for the added devices whose MAC equals macAddress and off for every
     * other added device. If several nodes share the MAC, all of them are switched on.
     */
    fun findStartFindLightStateAndStopOther(
        macAddress: String,
    ) {
        val allBean = getAllNodesContainInVisible()
        allBean.forEach { allNode ->
            when (val item = allNode.item) {
                is PadAddedNodeInfo -> {
                    // A node with no fdsNodeInfo compares its null MAC as unequal, so it is always
                    // switched off.
                    if (macAddress == item.fdsNodeInfo?.macAddress) {
                        item.isFindLightState = true
                    } else {
                        item.isFindLightState = false
                    }
                    // Each added node that has a row is notified, whether its flag changed or not;
                    // nodes with a negative position only have their flag changed.
                    val position = getNodeCurrentPosition(allNode)
                    if (position >= 0) {
                        notifyItemChanged(position, "payload")
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * With no argument every added node is cleared and visible ones are notified. With a position, only nodes still
     * in find-light state are cleared, and the node at that position keeps its state.
     */
    fun findStopFindLightState(withOutPosition: Int? = null) {
        // Positions are collected in a first pass, and flags are changed and rows notified in a
        // second.
        val allBeanPair = ArrayList<Pair<PadAddedNodeInfo, Int>>()
        val allBean = getAllNodesContainInVisible()
        allBean.forEach { allNode ->
            when (val item = allNode.item) {
                is PadAddedNodeInfo -> {
                    // A negative position is kept, so such nodes are cleared without a row
                    // notification.
                    val position = getNodeCurrentPosition(allNode)
                    allBeanPair.add(Pair(item, position))
                }
                else -> {}
            }
        }
        allBeanPair.forEach { pair ->
            val bean = pair.first
            if (withOutPosition == null) {
                bean.isFindLightState = false
                if (pair.second >= 0) notifyItemChanged(pair.second, "payload")
            } else {
                // With withOutPosition 3, a lit node at 3 stays lit and a lit node at 5 is cleared
                // and notified. A lit node with no row (position -1) is also cleared, unless
                // withOutPosition is -1.
                if (bean.isFindLightState && withOutPosition != pair.second) {
                    bean.isFindLightState = false
                    if (pair.second >= 0) notifyItemChanged(pair.second, "payload")
                }
            }
        }
    }

    /**
     * Clears any view Animation on the icon container before the holder is reused. Layouts without
     * that id give null and are skipped.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val iconContainer = holder.itemView.findViewById<ViewGroup>(R.id.fl_icon_container)
        iconContainer?.clearAnimation()
        super.onViewRecycled(holder)
    }

    /**
     * Restarts the shared search animation whenever a row containing the search icon returns to
     * the window while its title is searching. findViewById gives null for layouts without that view, and the ?. call then
     * skips them.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val iconContainer = holder.itemView.findViewById<ImageView>(R.id.iv_load_search)
        val position = holder.bindingAdapterPosition
        // The item is read only when the row has the search icon and a valid adapter position;
        // otherwise info stays null and nothing starts.
        val info = if (iconContainer != null && position != RecyclerView.NO_POSITION) getItem(position) else null
        if ((info as? PadAddDeviceFoldTitleInfo)?.isSearchAnim == true) {
            iconContainer?.startAnimation(searchDeviceAnim)
        }
    }

    /**
     * Stops the shared search animation on rows leaving the window; onViewAttachedToWindow starts
     * it again if the title is still searching.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val iconContainer = holder.itemView.findViewById<ImageView>(R.id.iv_load_search)
        iconContainer?.clearAnimation()
    }

    /**
     * Returns every node item of type T together with its position. T is reified so the is T check
     * works at runtime. A negative position is turned into 0, so a node with no row reports the
     * same position as the first row.
     */
    inline fun <reified T> findAllSpecInstance(): List<Pair<T, Int>> {
        val pairList = ArrayList<Pair<T, Int>>()
        val allBean = getAllNodesContainInVisible()
        allBean.forEach { allNode ->
            when (allNode.item) {
                is T -> {
                    val item = allNode.item as T
                    var position = getNodeCurrentPosition(allNode)
                    if (position < 0) {
                        position = 0
                    }
                    pairList.add(Pair(item, position))
                }
                else -> {}
            }
        }
        return pairList
    }

}
