/*
 * Lets the user reorder rows of a BaseQuickAdapter list by dragging them up or down; the items are
 * swapped directly in adapter.data. Group header rows (DemoProjectLightInfo, ProjectLightInfo)
 * cannot be dragged, and offline GDSNodeInfo rows are refused with a toast. While a row moves,
 * onMove calls findParentAddress, which stores in curFinishGroupAddress the group of the row the
 * item lands beside. onSelectedChanged stores where the drag started, and clearView compares that
 * with where it ended before it calls onDragFinish with the group address and the end index.
 * attachToRecyclerView must be called before startDrag(pos) can find a view holder.
 */
package com.lorreto.ble.mesh.ui.project

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.project.demo.DemoNodeBean
import com.lorreto.ble.mesh.ui.project.demo.DemoProjectLightInfo
import com.lorreto.ble.mesh.util.ToolUtil
import java.util.Collections

class DragItemTouchHelper(
    private val adapter: BaseQuickAdapter<*, *>,
    private val onInterceptCheck: ((Int, Int) -> Boolean)? = null,
    private val onDragFinish: (groupAddress: Int?, pos: Int, isDataChange:Boolean) -> Unit
) : ItemTouchHelper.Callback() {
    /**
     * Built with this callback, so once it is attached the touch gestures are routed to the
     * overrides below.
     */
    private val _itemTouchHelper: ItemTouchHelper = ItemTouchHelper(this)
    private var _isLongPressDragEnabled = true

    private var recyclerView: RecyclerView? = null
    /**
     * Index into adapter.data (header rows excluded) where the current drag began, or null if
     * onSelectedChanged got no view holder.
     */
    private var startPosition: Int? = null
    /**
     * Only assigned ACTION_STATE_DRAG, in onSelectedChanged; clearView runs its drag handling only
     * while it holds that value.
     */
    private var curActionState = 0
    /**
     * Value written by the latest onMove through findParentAddress and handed to onDragFinish when
     * the drag ends.
     */
    private var curFinishGroupAddress :Int?=null

    val itemTouchHelper: ItemTouchHelper
        get() = _itemTouchHelper


    /**
     * call this method to attach [recyclerView] with  [_itemTouchHelper]
     * @param recyclerView
     */
    fun attachToRecyclerView(recyclerView: RecyclerView): DragItemTouchHelper {
        // Attaching the same RecyclerView again is skipped, so
        // ItemTouchHelper.attachToRecyclerView is not called twice for it.
        if (this.recyclerView == recyclerView) {
            return this // nothing to do
        }
        this.recyclerView = recyclerView
        _itemTouchHelper.attachToRecyclerView(recyclerView)
        return this
    }

    /**
     * set long press drag enabled or not
     * @param isLongPressDragEnabled
     */
    fun setLongPressDragEnabled(isLongPressDragEnabled: Boolean): DragItemTouchHelper {
        this._isLongPressDragEnabled = isLongPressDragEnabled
        return this
    }

    /**
     * 主动去使用 itemTouchHelper 触发 drag 事件
     * @param holder 传viewHolder
     */
    fun startDrag(holder: RecyclerView.ViewHolder): DragItemTouchHelper {
        _itemTouchHelper.startDrag(holder)
        return this
    }

    /**
     * 主动去使用 itemTouchHelper 触发 drag 事件
     * @param pos 传position
     */
    fun startDrag(pos: Int): DragItemTouchHelper {
        // pos is a RecyclerView adapter position, so header views count, unlike the indices from
        // getViewHolderPosition. Nothing happens before attachment or when that row has no bound
        // view holder.
        recyclerView?.let {
            val viewHolder = it.findViewHolderForAdapterPosition(pos) ?: return this
            _itemTouchHelper.startDrag(viewHolder)
        }
        return this
    }

    //region implement    ItemTouchHelper.Callback methods
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // An out-of-range index, such as a header view or NO_POSITION, skips the group check and
        // gets normal drag flags.
        val pos = getViewHolderPosition(viewHolder)
        if (inRange(pos)) {
            // 组条目不允许拖拽
            val isGroup =
                adapter.data[pos] is DemoProjectLightInfo || adapter.data[pos] is ProjectLightInfo
            if (isGroup) {
                // Zero flags mean group headers can never be picked up.
                return makeMovementFlags(0, 0)
            }
        }
        // Vertical drag only. Swipe flags are zero, so onSwiped is never triggered.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return _isLongPressDragEnabled
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPos = getViewHolderPosition(source)
        var toPos = getViewHolderPosition(target)
        if (inRange(fromPos) && inRange(toPos)) {
            // Returning false tells ItemTouchHelper that no move happened, so the offline row
            // stays put.
            val isOffline = offlineNodeCheck(fromPos)
            if (isOffline) return false
            if (onInterceptCheck != null && onInterceptCheck.invoke(fromPos, toPos)) return false
            // Runs before the swaps, so it reads the row at toPos as it stood before the move;
            // isUp is true when fromPos > toPos.
            findParentAddress(fromPos > toPos, toPos)
            // Adjacent swaps shift the item one step at a time and keep the order of the other
            // rows. For example, moving from 2 to 5 swaps (2,3), (3,4), (4,5), so the old rows 3
            // to 5 each move up by one.
            if (fromPos < toPos) {
                // 向下拖动
                for (i in fromPos until toPos) {
                    Collections.swap(adapter.data, i, i + 1)
                }
            } else {
                // 向上拖动
                for (i in fromPos downTo toPos + 1) {
                    Collections.swap(adapter.data, i, i - 1)
                }
            }
            // Uses bindingAdapterPosition rather than the header-adjusted indices because
            // RecyclerView positions include header views.
            adapter.notifyItemMoved(source.bindingAdapterPosition, target.bindingAdapterPosition)
        }
        return true
    }

    /**
     * 检查是否是离线设备（离线设备不允许拖拽）
     */
    private fun offlineNodeCheck(fromPos: Int): Boolean {
        // Only nodes that carry fdsNodeInfo are checked; a GDSNodeInfo without it can always be
        // dragged.
        if (adapter.data[fromPos] is GDSNodeInfo && (adapter.data[fromPos] as? GDSNodeInfo)?.fdsNodeInfo != null ) {
            if ((adapter.data[fromPos] as GDSNodeInfo).localFdsNodeState == -1) {
                ToolUtil.getInstance().showShort(adapter.context, adapter.context.getString(R.string.scene_word15))
                return true
            }
        }
        return false
    }

    /**
     * Demo rows (DemoProjectLightInfo/DemoNodeBean) and live rows (ProjectLightInfo/GDSNodeInfo)
     * go through matching branches; any other row type sets the address to null.
     */
    private fun findParentAddress(isUp: Boolean, toPos: Int) {
        if (adapter.data[toPos] is DemoProjectLightInfo) {
            // Moving up onto a header takes the row above it, which belongs to the previous group;
            // at index 0 it takes the header itself.
            val targetItem: Any? = if (isUp) {
                if(toPos==0){
                    adapter.data[toPos]
                }else{
                    adapter.data[toPos - 1]
                }
            } else {
                // Moving down onto a header keeps the header if it is the last row or is followed
                // straight away by another header. Otherwise it takes the row below. For example,
                // a header at 4 with a node at 5 yields node 5's groupId.
                val isLast = toPos+1 >= adapter.data.size
                if ((adapter.data[toPos] is DemoProjectLightInfo  && ((!isLast && adapter.data[toPos+1] is DemoProjectLightInfo) ||  isLast)) || isLast) {
                        adapter.data[toPos]
                }else {
                    adapter.data[toPos + 1]
                }
            }
            //设备所属组地址
            if(targetItem is DemoProjectLightInfo){
                // A null groupInfo or id leaves the address null.
                curFinishGroupAddress = targetItem.groupInfo?.id?.toInt()
            }
            if(targetItem is DemoNodeBean){
                curFinishGroupAddress = targetItem.nodeInfo.groupId?.toInt()
            }
        } else if (adapter.data[toPos] is DemoNodeBean) {
            // Dropping beside a plain demo node adopts that node's group.
            curFinishGroupAddress = (adapter.data[toPos] as DemoNodeBean).nodeInfo.groupId?.toInt()
        } else if (adapter.data[toPos] is ProjectLightInfo) {
            // Same selection rules as the demo branch; the address comes from fdsGroupInfo.address
            // or the node's groupAddress.
            val targetItem: Any? = if (isUp) {
                if(toPos==0){
                    adapter.data[toPos]
                }else{
                   adapter.data[toPos - 1]
                }
            } else {
                val isLast = toPos+1 >= adapter.data.size
                if ((adapter.data[toPos] is ProjectLightInfo  && ((!isLast && adapter.data[toPos+1] is ProjectLightInfo) ||  isLast)) || isLast) {
                    adapter.data[toPos]
                } else {
                    adapter.data[toPos + 1]
                }
            }
            //设备所属组地址
            if(targetItem is ProjectLightInfo){
                curFinishGroupAddress = targetItem.fdsGroupInfo?.address
            }
            if(targetItem is GDSNodeInfo){
                curFinishGroupAddress = targetItem.groupAddress
            }
        }else if(adapter.data[toPos] is GDSNodeInfo){
            // Takes the node's groupAddress, which may itself be null.
            curFinishGroupAddress = (adapter.data[toPos] as GDSNodeInfo).groupAddress
        }else{
            curFinishGroupAddress = null
            logD("drag","走的else的取值为null")
        }
        logD("drag","组地址GroupAddress："+curFinishGroupAddress)

    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Only the drag state is handled; later calls with other states leave startPosition and
        // curActionState unchanged.
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                curActionState = ItemTouchHelper.ACTION_STATE_DRAG
                viewHolder?.let {
                    startPosition = getViewHolderPosition(it)
                }?: run {
                    logD("drag", "startPosition ==null,主要原因是viewHolder==null，所以拿不到")
                    startPosition = null
                }
                // Slight vertical enlargement and fade mark the lifted row; clearView restores all
                // three values to 1.
                viewHolder?.itemView?.scaleX = 1f
                viewHolder?.itemView?.scaleY = 1.02f
                viewHolder?.itemView?.alpha = 0.95f
            }
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        when (curActionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                viewHolder.itemView.scaleX = 1f
                viewHolder.itemView.scaleY = 1f
                viewHolder.itemView.alpha = 1f
                // When this equals startPosition the drag is not reported. This covers rows
                // dropped back in place and offline rows whose moves were refused.
                val endPosition = getViewHolderPosition(viewHolder)
                // 起始位置与结束位置相同（没拖走或离线设备）时原地不动
                if (startPosition != null && startPosition == endPosition) {
                    logD("drag", "拖拽完毕了，但是没拖走或者离线设备，所以原地不动")
                    return
                }
                // Also reached when startPosition is null, so such drags are always reported if
                // the end index is in range.
                onDragFinishCallback(endPosition)
            }
        }
    }

    private fun onDragFinishCallback(endPosition: Int) {
        // An end index outside adapter.data (negative after header subtraction, e.g. NO_POSITION)
        // gets no callback.
        if (inRange(endPosition)) {
            logD("drag", "走的inRange(pos)")
            // isDataChange is always true from this path.
            onDragFinish.invoke(curFinishGroupAddress,endPosition,true)
        }
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        var wantDX = dX
        var wantDY = dY
        // Clamps the offset so the dragged row stays inside the RecyclerView. For example, top 100
        // with dY -150 gives -50 < 0, so dY becomes 0.
        val wantToMoveToY = viewHolder.itemView.top + wantDY
        val wantToMoveToBottom = wantToMoveToY + viewHolder.itemView.height

        val wantToMoveToX = viewHolder.itemView.left + wantDX
        val wantToMoveToRight = wantToMoveToX + viewHolder.itemView.width

        when {
            wantToMoveToY < 0 -> {
                // 顶部
                wantDY = 0f
            }
            // Example: RecyclerView height 800, row top 600, row height 100, dY 250 gives a bottom
            // of 950. dY becomes 800-100-600 = 100, so the row's bottom rests at 800.
            wantToMoveToBottom > recyclerView.height -> {
                // 底部
                wantDY = (recyclerView.height - viewHolder.itemView.height - viewHolder.itemView.top).toFloat()
            }
        }


        when {
            // Because right = left + width, this equals -left and puts the row's left edge at 0;
            // for example, left 20 gives dX -20.
            wantToMoveToX < 0 -> {
                // 左侧
                wantDX = (viewHolder.itemView.width - viewHolder.itemView.right).toFloat()
            }
            // Puts the row's right edge exactly at the RecyclerView width.
            wantToMoveToRight > recyclerView.width -> {
                // 右侧
                wantDX = (recyclerView.width - viewHolder.itemView.width - viewHolder.itemView.left).toFloat()
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, wantDX, wantDY, actionState, isCurrentlyActive)
    }

    /**
     * Left empty because swipe flags are always zero.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    //endregion implement ItemTouchHelper.Callback methods


    //region private methods
    /**
     * 判断位置是否正确
     */
    private fun inRange(position: Int): Boolean {
        return position >= 0 && position < adapter.data.size
    }

    /**
     * 获取viewHolder在adapter中的位置
     * @param viewHolder
     * @return
     */
    private fun getViewHolderPosition(viewHolder: RecyclerView.ViewHolder): Int {
        // Subtracts the header count so the result indexes adapter.data. Header rows and
        // NO_POSITION (-1) give negative values, which inRange rejects.
        return viewHolder.bindingAdapterPosition - adapter.headerLayoutCount
    }
    //endregion private methods
}
