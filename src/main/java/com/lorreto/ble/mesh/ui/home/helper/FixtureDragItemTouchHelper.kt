/*
 * Lets the user drag rows of a fixture tree list up and down, reorders the adapter's item list as
 * the row passes others, and while dragging looks for a group under the dragged row so it can
 * outline that group and record its id and address. attachToRecyclerView wires an internal
 * ItemTouchHelper to this callback. getMovementFlags decides whether a row may be dragged,
 * onSelectedChanged records the start position and restyles the row, and onMove swaps items unless
 * onInterceptCheck forbids it. onChildDraw limits the row's travel and recomputes the target group
 * on every frame. clearView restores the row's style, reports the result through onDragFinish and
 * resets the shared target fields.
 */
package com.lorreto.ble.mesh.ui.home.helper

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.home.adapter.FixtureNodeTreeAdapter
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.util.OnlyToast
import com.lorreto.common.view.CustomSeekBar
import com.ruffian.library.widget.iface.RHelper
import com.lorreto.ble.mesh.ktx.dp

/**
 * onDragFinish receives whether the drop counts as a change, the recorded group id and address (0
 * when no group was found), the adapter position where the drag started and the position where the
 * row ended.
 */
class FixtureDragItemTouchHelper(
    private val adapter: FixtureNodeTreeAdapter,
    private val onDragFinish: (isSimulateSeekBarDown: Boolean, groupId: Long, groupAdress: Int, startPosition: Int, endPosition: Int) -> Unit
) : ItemTouchHelper.Callback() {
    companion object {
        /**
         * getMovementFlags looks up a CustomSeekBar by this tag inside a row; while that seek bar
         * is being touched, the row cannot start a drag.
         */
        const val TAG_SEEKBAR_CONTROL = "tag_seekbar_control"
    }

    /**
     * 拖动开始前的RHelper参数
     * @property backgroundColorNormal Int 统一的普遍背景色
     * @property backgroundColorSelected Int 统一的点击背景色
     * @property cornerRadiusTopLeft Float 左上角的圆角
     * @property cornerRadiusTopRight Float 右上角的圆角
     * @property cornerRadiusBottomLeft Float 左下角的圆角
     * @property cornerRadiusBottomRight Float 右下角的圆角
     * @constructor
     */
    data class DragBeforeParamBean(
        var backgroundColorNormal: Int = 0,
        var backgroundColorSelected: Int = 0,
        var cornerRadiusTopLeft: Float = 0f,
        var cornerRadiusTopRight: Float = 0f,
        var cornerRadiusBottomLeft: Float = 0f,
        var cornerRadiusBottomRight: Float = 0f
    )

    //region 字段

    private val TAG = "DragItemTouchHelper"
    /**
     * Set by attachToRecyclerView; while it is null, startDrag(position) has no holder to look up
     * and does nothing.
     */
    private var recyclerView: RecyclerView? = null

    private val isTablet = MineApp.isTablet

    /**
     * Used by onSelectedChanged only when not on a tablet; setCornerRadius replaces this default
     * with a pixel value converted from dp.
     */
    private var cornerRadius = if (isTablet) 0f else 16f

    /**
     * Built with this callback, so every drag event on the attached list comes back to the
     * overrides below.
     */
    private val _itemTouchHelper = ItemTouchHelper(this)

    /**
     * Style of the dragged row taken when a drag starts, so clearView can put it back; it stays
     * null when the row is not an RHelper view.
     */
    private var mRHelperDragBefore: DragBeforeParamBean? = null
    /**
     * clearView does its restore and report work only when this holds ACTION_STATE_DRAG, which
     * onSelectedChanged sets.
     */
    private var curActionState = 0

    //拖动开始的子项序号（旧位置）：没拖动时值为-1
    private var dragStartPosition = -1

    //最终固定的分组id和address
    private var curFinishGroupId: Long = 0L
    /**
     * Paired with curFinishGroupId; the two are written together in onChildDraw and both are 0
     * when the dragged row is over no group.
     */
    private var curFinishGroupAddress: Int = 0

    /**
     * Direction of the latest accepted onMove; resetTargetInfo sets it back to NONE.
     */
    private var curSlideDirection = SlideDirection.NONE
    /**
     * Stroke paint used by highlightGroup to outline the target group.
     */
    private val highlightPaint: Paint
    /**
     * Adapter position of the group row or group child found under the dragged row, or -1 when
     * there is none; onChildDraw rewrites it on each frame, and clearView reads it to tell a real
     * drop from a row that never left its place.
     */
    private var targetRecordPosition = -1

    init {
        highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(adapter.context, R.color.color_yellow_company)
            style = Paint.Style.STROKE
            strokeWidth = 1f.dp
            pathEffect = CornerPathEffect(1f)
        }
        // initPaint has an empty body, so the paint settings above are the only setup.
        initPaint()
    }

    val itemTouchHelper: ItemTouchHelper
        get() = _itemTouchHelper

    enum class SlideDirection {
        NONE,//原地不动
        UP,//向上滑动：targetPosition < dragStartPosition
        DOWN//向下滑动：targetPosition > dragStartPosition
    }

    //endregion = 字段

    //region 公有方法

    fun setCornerRadius(cornerRadiusDp: Float) {
        // 将dp转换为像素值
        this.cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            cornerRadiusDp,
            Resources.getSystem().displayMetrics
        )
    }

    fun attachToRecyclerView(recyclerView: RecyclerView): FixtureDragItemTouchHelper {
        // Attaching the same list again would register the touch helper a second time, so that
        // case returns at once; returning this allows chained calls.
        if (this.recyclerView == recyclerView) return this@FixtureDragItemTouchHelper

        this.recyclerView = recyclerView

        _itemTouchHelper.attachToRecyclerView(recyclerView)
        return this@FixtureDragItemTouchHelper
    }

    private var _isLongPressDragEnabled = true


    fun setLongPressDragEnabled(isLongPressDragEnabled: Boolean): FixtureDragItemTouchHelper {
        this._isLongPressDragEnabled = isLongPressDragEnabled
        return this@FixtureDragItemTouchHelper
    }

    override fun isLongPressDragEnabled(): Boolean = _isLongPressDragEnabled

    /**
     * Starts a drag by hand, which works even when long-press dragging has been turned off with
     * setLongPressDragEnabled.
     */
    fun startDrag(holder: ViewHolder): FixtureDragItemTouchHelper {
        itemTouchHelper.startDrag(holder)
        return this@FixtureDragItemTouchHelper
    }

    fun startDrag(position: Int): FixtureDragItemTouchHelper {
        // Only a row that is currently laid out has a holder; for a position off screen no drag
        // starts.
        recyclerView?.findViewHolderForAdapterPosition(position)?.let {
            itemTouchHelper.startDrag(it)
        }
        return this@FixtureDragItemTouchHelper
    }
    //endregion 公有方法

    //region 内部方法
    private fun inRange(position: Int): Boolean {
        // Filters out NO_POSITION (-1) and positions past the end of adapter.items.
        return position >= 0 && position < adapter.items.size
    }

    private fun getAdapterLastPosition(): Int {
        // Gives -1 for an empty list.
        return adapter.items.size - 1
    }

    /**
     * The binding adapter position is -1 while a holder is unbound or waiting for layout, so
     * callers pass it through inRange before indexing.
     */
    private fun getViewHolderPosition(viewHolder: ViewHolder) = viewHolder.bindingAdapterPosition

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder
    ): Int {
        // If the user is touching the row's seek bar, its touch is cancelled and the row gets no
        // movement flags, so sliding the seek bar never turns into a drag.
        viewHolder.itemView.findViewWithTag<CustomSeekBar>(TAG_SEEKBAR_CONTROL)?.let {
            if (it.isTouchSeekbarView() || it.isTouchMode()) {
                it.setCancelTouchSeekbarView()
                return makeMovementFlags(0, 0)
            }
        }

        // While remote help is supported, no row can be dragged.
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            return makeMovementFlags(0, 0)
        }

        // 获取当前子项的数量
        val childCount = recyclerView.childCount
        // childCount counts the views laid out, not adapter items; with a single visible row there
        // is nothing to reorder it against.
        if (childCount == 1) {
            return makeMovementFlags(0, 0)
        }

        val position = getViewHolderPosition(viewHolder)
        if (inRange(position)) {
            val dragItem = adapter.getItem(position)
            if (dragItem is FixtureNodeTreeBean) {
                //标题，全部固件不可被拖动
                if (dragItem.isTitle || dragItem.isItemAll) {
                    return makeMovementFlags(0, 0)
                }

                //展开分组不可被拖动,自动折叠
                if (dragItem.isGroup && dragItem.isExpand) {
                    // An expanded group is collapsed with the "payload" argument and is still
                    // allowed to drag in the same call.
                    adapter.collapse(position, "payload")
                }
            }
        }

        // 只允许上下拖动，不允许侧滑
        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            0
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: ViewHolder,
        target: ViewHolder,
    ): Boolean {
        // A var because the swap loops below step it along until it reaches toPosition.
        var fromPosition = getViewHolderPosition(source)
        val toPosition = getViewHolderPosition(target)

        // Positions outside the list return true without touching adapter.items.
        if (!(inRange(fromPosition) && inRange(toPosition))) return true

        // A group child that is offline cannot move; offlineNodeInGroupCheck has already shown the
        // toast.
        if (offlineNodeInGroupCheck(fromPosition)) {
            return false
        }
        // Moving to a lower index is moving up the list.
        val isUp = fromPosition > toPosition
        if (onInterceptCheck(isUp, fromPosition, toPosition)) return false

        curSlideDirection = if (isUp) {
            SlideDirection.UP
        } else {
            SlideDirection.DOWN
        }

        if (curSlideDirection == SlideDirection.DOWN) {
            // Swaps the item one slot at a time so the others shift up by one; from 2 to 5 swaps
            // (2,3), (3,4), (4,5), leaving the dragged item at 5.
            while (fromPosition < toPosition) {
                java.util.Collections.swap(adapter.items, fromPosition, ++fromPosition)
            }
        } else {
            if (toPosition + 1 <= fromPosition) {
                // Mirror of the downward case; from 5 to 2 swaps (5,4), (4,3), (3,2), leaving the
                // dragged item at 2 and shifting the others down.
                while (fromPosition >= toPosition + 1) {
                    java.util.Collections.swap(adapter.items, fromPosition, --fromPosition)
                }
            }
        }
        // Tells the adapter about the same single move that the swaps made in adapter.items.
        adapter.notifyItemMoved(source.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    /**
     * Returns true when a move from fromPosition to toPosition must be refused.
     */
    private fun onInterceptCheck(isUp: Boolean, fromPosition: Int, toPosition: Int): Boolean {
        // Nothing may be placed at position 0.
        if (toPosition == 0) {
            return true
        }
        // Both positions must hold FixtureNodeTreeBean items, or the cast throws.
        val dragItem = adapter.items[fromPosition] as FixtureNodeTreeBean
        val targetItem = adapter.items[toPosition] as FixtureNodeTreeBean

        //目标区域是 标题 或者 全部灯具
        val toPreventTitle = targetItem.isItemAll || targetItem.isTitle
        //拖动项与目标项中只有一个是马达
        val mNoGroup = if (dragItem.isMotion) !targetItem.isMotion else targetItem.isMotion

        // In the first branch && binds tighter than ||, so the long expression is refused when the
        // motion flags differ, and otherwise only when every joined test holds. Example: a motion
        // device dragged down onto an expanded motion group of a different category that is not
        // the last row is refused; if the categories match, the move is allowed.
        var shouldIntercept: Boolean
        when {
            //当前拖动项不为分组 且 不是离线设备
            (!dragItem.isGroup && !dragItem.isOffline) -> {
                //目标区域是 分组 或者 分组内其中一个固定设备 且 当前项是马达参与构成分组
                shouldIntercept =
                    !mNoGroup && targetItem.isMotion
                            && (onInterceptToGroup(targetItem, isUp) || onInterceptToInGroupNode(
                            targetItem,
                            isUp
                        ))
                            && dragItem.category != targetItem.category//并且 目标区域灯具品类 与 目标品类不一致
                            && toPosition != getAdapterLastPosition()//并且 代表分组的固定设备不能是最后一个
                            || mNoGroup
                //目标区域是 标题 或者 全部灯具
                shouldIntercept = toPreventTitle || shouldIntercept
            }
            //当前拖动项是分组 或者 离线设备
            else -> {
                // A group or an offline device is refused over an expanded group when moving down,
                // over any group child except the last child when moving down, over a row with the
                // other motion flag, or over a title or the all row.
                shouldIntercept = onInterceptToGroup(targetItem, isUp)
                        || onInterceptToInGroupNode(targetItem, isUp)
                        || mNoGroup || toPreventTitle//目标区域是 标题 或者 全部灯具
            }
        }

        return shouldIntercept
    }

    private fun onInterceptToGroup(toItem: FixtureNodeTreeBean, isUp: Boolean): Boolean {
        // Moving down past the header of an expanded group would land among its children, so that
        // case counts as an intercept.
        return toItem.isGroup && toItem.isExpand && !isUp
    }

    private fun onInterceptToInGroupNode(toItem: FixtureNodeTreeBean, isUp: Boolean): Boolean {
        // Moving up onto a group child is always refused; moving down is refused unless the target
        // is the group's last child.
        return toItem.isInGroup && (isUp || !checkInGroupLastItem(toItem))
    }

    /**
     * Returns true, and shows a toast, only for a non-demo group child that has node info and
     * where either the node's state or the local state is -1.
     */
    private fun offlineNodeInGroupCheck(fromPosition: Int): Boolean {
        //检查 源位置 的离线码
        adapter.items[fromPosition].let { item ->
            if (item !is FixtureNodeTreeBean) return@let

            val nodeInfo = item.fdsNodeInfo

            //当前项为演示 或者 nodeInfo空 或者 在线状态时，跳过
            if (item.isDemo || nodeInfo == null || (nodeInfo.getFDSNodeState() != -1 && item.localFdsNodeState != -1)) return@let
            //当前项是分组内子项
            return item.isInGroup.also {
                //如果是， 弹出提示
                if (it) OnlyToast.showToast(adapter.context.getString(R.string.scene_word15))
            }
        }
        return false
    }

    private fun checkInGroupLastItem(toItem: FixtureNodeTreeBean): Boolean {
        val groupIndex = adapter.items.indexOf(toItem.parentNode)
        // The children are taken to follow their group directly, so the last child sits at the
        // group index plus the child count; a group at 4 with 3 children has its last child at 7.
        val groupLimitEndPosition = groupIndex + (toItem.parentNode?.childNodes?.size ?: 0)
        return adapter.items.indexOf(toItem) == groupLimitEndPosition
    }

    private fun isHaveNoneBelong(): Boolean {
        // True when no target group is recorded.
        return curFinishGroupId == 0L
    }

    private fun resetTargetInfo() {
        // Called at the end of clearView after the result has been reported, so the next drag
        // starts with no direction, no target and no saved style.
        curSlideDirection = SlideDirection.NONE
        targetRecordPosition = -1
        curFinishGroupId = 0L
        curFinishGroupAddress = 0
        mRHelperDragBefore = null
    }

    override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Only the start of a drag is handled here; the end of a drag is handled in clearView.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            curActionState = ItemTouchHelper.ACTION_STATE_DRAG

            viewHolder?.run {
                // A null holder stores -1, which clearView later compares against the final
                // position.
                dragStartPosition = getViewHolderPosition(this)
            } ?: run { dragStartPosition = -1 }
            val itemView = viewHolder?.itemView

            // Enlarges the dragged row by 5% in both directions; clearView sets the scale back to
            // 1.
            itemView?.scaleX = 1.05f
            itemView?.scaleY = 1.05f
            when (itemView) {
                is RHelper<*> -> {
                    itemView.helper.run {
                        // Saves the current colours and corners before they are replaced with the
                        // theme drag colour and, off tablets, the shared corner radius.
                        mRHelperDragBefore = DragBeforeParamBean(
                            backgroundColorNormal,
                            backgroundColorSelected,
                            cornerRadiusTopLeft,
                            cornerRadiusTopRight,
                            cornerRadiusBottomLeft,
                            cornerRadiusBottomRight
                        )
                        backgroundColorNormal =
                            itemView.context.findThemeDynamicColor(R.attr.dynamicDragBackgroundColor)
                        if (!isTablet) {
                            this.setCornerRadius(this@FixtureDragItemTouchHelper.cornerRadius)
                        }
                    }.apply {
                        logD(TAG, "确实是RHelper布局样式", false)
                    }
                }
            }

            ////设置拖动中的阴影效果(只有 api >= 21 才有效果)
            itemView?.elevation = 10.0f
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (curActionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            //设置松开时动画效果
            val mItemView = viewHolder.itemView
            //设置松开时动画效果
            mItemView.scaleX = 1.0f
            mItemView.scaleY = 1.0f
            // Restores only when a style was saved; corners are restored only off tablets,
            // matching where onSelectedChanged changed them.
            if (mItemView is RHelper<*> && mRHelperDragBefore != null) {
                mItemView.helper.apply {
                    backgroundColorNormal = mRHelperDragBefore!!.backgroundColorNormal
                    backgroundColorSelected = mRHelperDragBefore!!.backgroundColorSelected
                    if (!isTablet) {
                        cornerRadiusTopLeft = mRHelperDragBefore!!.cornerRadiusTopLeft
                        cornerRadiusTopRight = mRHelperDragBefore!!.cornerRadiusTopRight
                        cornerRadiusBottomLeft = mRHelperDragBefore!!.cornerRadiusBottomLeft
                        cornerRadiusBottomRight = mRHelperDragBefore!!.cornerRadiusBottomRight
                    }
                }
                logD(TAG, "恢复了RHelper布局样式，当前项", false)
                mRHelperDragBefore = null
            }
            //视图阴影效果,既然边界都不高亮了
            mItemView.elevation = 0.0f

            val viewHolderPosition = getViewHolderPosition(viewHolder)

            //原地不动
            if (dragStartPosition == viewHolderPosition && targetRecordPosition == -1) {
                onDragFinishCallback(false, viewHolderPosition)
                logD(TAG, "拖拽完毕了，但是没拖走或者离线设备或者不高亮，所以原地不动", false)
                return
            }

            // Any other drop is reported as a change, with the group id and address that the
            // latest onChildDraw frame recorded (0 when none).
            onDragFinishCallback(true, viewHolderPosition)

            resetTargetInfo()
        }
    }

    private fun onDragFinishCallback(isValidChange: Boolean, targetEndPosition: Int) {
        // An end position of -1 or past the list drops the callback entirely.
        if (!inRange(targetEndPosition)) return
        onDragFinish(
            isValidChange,
            curFinishGroupId,
            curFinishGroupAddress,
            dragStartPosition,
            targetEndPosition
        )
    }

    //region 核心：拖动效果方法
    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView, viewHolder: ViewHolder,
        basedX0: Float, basedY0: Float,
        actionState: Int, isCurrentlyActive: Boolean
    ) {
        // Adjusted copies of the offsets; the parent draws with these values, not the raw ones.
        var curDX = basedX0
        var curDY = basedY0

        // Where the row would sit with the raw offset applied, in RecyclerView coordinates.
        val top = basedY0 + viewHolder.itemView.top
        val bottom = top + viewHolder.itemView.height

        val left = basedX0 + viewHolder.itemView.left
        val right = left + viewHolder.itemView.width

        //上下位移限制：不能超出屏幕
        if (top < 0) {
            // A row that would pass the top edge falls back to offset 0, its laid-out place; a row
            // at top 100 dragged by -150 stays at 100.
            curDY = 0f
        } else if (bottom > recyclerView.height) {
            // Pins the row's bottom to the list's bottom; with list height 1000, row height 80 and
            // top 900, an offset of 50 becomes 20.
            curDY =
                (recyclerView.height - viewHolder.itemView.height - viewHolder.itemView.top).toFloat()
        }
        //左右位移限制：不能超出屏幕
        if (left < 0) {
            // width minus right equals minus left, so the row is moved to x = 0.
            curDX = (viewHolder.itemView.width - viewHolder.itemView.right).toFloat()
        } else if (right > recyclerView.width) {
            curDX = (recyclerView.width - viewHolder.itemView.width - viewHolder.itemView.left).toFloat()
        }

        if (isCurrentlyActive) {
            // While the finger is down the row also may not rise above the bottom of the view at
            // position 0; when that view is scrolled off, findViewByPosition gives null and no
            // limit applies.
            val firstViewHolder = recyclerView.layoutManager?.findViewByPosition(0)
            val itemView = viewHolder.itemView

            if (firstViewHolder != null) {
                if (recyclerView.childCount > 1 && (itemView.top + curDY < firstViewHolder.bottom)) {
                    curDY = firstViewHolder.bottom.toFloat() - itemView.top
                }
            }
        }
        // The parent class applies the adjusted offsets as the row's translation.
        super.onChildDraw(canvas, recyclerView, viewHolder, curDX, curDY, actionState, isCurrentlyActive)

        // Target searching runs only on frames where the user is actively dragging.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive) {
            val bindingAdapterPosition = viewHolder.bindingAdapterPosition
            //位置非法
            if (bindingAdapterPosition == -1) return
            val dragItem = adapter.getItem(bindingAdapterPosition) as FixtureNodeTreeBean
            //当前拖动项为 分组 或者 标题 或者 全部灯具
            if (dragItem.isGroup || dragItem.isItemAll || dragItem.isTitle) return

            //当前拖动项是 离线设备
            if (dragItem.isOffline) {
                // Shows the toast on each frame that reaches this point and leaves the target
                // fields unchanged.
                OnlyToast.showToast(adapter.context.getString(R.string.scene_word15))
                return
            }

            if (recyclerView.layoutManager is LinearLayoutManager) {
                val isEndEnable: Boolean
                recyclerView.let {
                    // First tries the group header or last group child whose midpoint lies inside
                    // the dragged row.
                    val foundEndPosition =
                        findGroupTargetEndPosition(recyclerView, viewHolder, dragItem)
                    if (foundEndPosition != -1) {
                        targetRecordPosition = foundEndPosition
                        isEndEnable = true
                    } else {
                        // Otherwise looks at the rows above and below the dragged row's current
                        // position, which onMove has already updated; a null neighbour means no
                        // target.
                        val previousPosition = bindingAdapterPosition - 1
                        val previousItem = adapter.getItem(previousPosition)
                        val nextItem = adapter.getItem(bindingAdapterPosition + 1)

                        if (previousItem == null || nextItem == null) {
                            targetRecordPosition = -1
                            isEndEnable = false
                            return@let
                        }
                        (previousItem as FixtureNodeTreeBean).let { previousItem ->
                            (nextItem as FixtureNodeTreeBean).let { nextItem ->
                                if (previousItem.isInGroup && nextItem.isInGroup) {
                                    targetRecordPosition = previousPosition
                                } else if (previousItem.isGroup && nextItem.isInGroup) {
                                    targetRecordPosition = previousPosition
                                } else if (previousItem.isInGroup && nextItem.isNotInGroup) {
                                    // Just under a group's last child with an ungrouped row below,
                                    // the row joins only while it covers the midpoint of that
                                    // child.
                                    targetRecordPosition = findTargetItemHalfPosition(
                                        recyclerView,
                                        viewHolder,
                                        previousItem
                                    )
                                } else {
                                    targetRecordPosition = -1
                                }
                            }
                        }
                        // Only the log line below reads this flag.
                        isEndEnable = false
                    }
                }

                //最终目标项合法，且找到fixtureId，才进行组的高亮操作
                if (inRange(targetRecordPosition)) {
                    val targetItem = adapter.getItem(targetRecordPosition) as FixtureNodeTreeBean
                    //当前拖动项为马达 且 目标项是 灯具或者灯具分组 或者 当前拖动项是 灯具或者灯具分组 且 目标项为马达 时，直接返回不处理
                    if ((dragItem.isMotion && targetItem.isLight) || (dragItem.isLight && targetItem.isMotion)) {
                        curFinishGroupId = 0L
                        curFinishGroupAddress = 0
                        return
                    }
                    // The target must have a laid-out holder to be highlighted; when it has none,
                    // the group record is cleared.
                    recyclerView.findViewHolderForAdapterPosition(targetRecordPosition)?.also {
                        // A group target gives its own id and address; a group child gives its
                        // parent's.
                        curFinishGroupId =
                            if (targetItem.isGroup) targetItem.fixtureNodeId else targetItem.fixtureNodeParentId
                        curFinishGroupAddress =
                            if (targetItem.isGroup) targetItem.fixtureNodeAddress else targetItem.fixtureNodeParentAddress

                        val isSameCategory = targetItem.category == dragItem.category

                        //如果找到的终点为同类品： 并且拖动项不为灯具分组中的子品，执行高亮方法
                        if (isSameCategory) {
                            // A row that already belongs to this group is not highlighted, but the
                            // id and address stay recorded.
                            if (dragItem.fixtureNodeParentId != curFinishGroupId) {
                                highlightGroup(
                                    recyclerView,
                                    dragItem,
                                    it,
                                    targetRecordPosition,
                                    canvas
                                )
                            }
                        } else {
                            // A target of another category clears the recorded group.
                            curFinishGroupId = 0L
                            curFinishGroupAddress = 0
                        }
                    } ?: run {
                        curFinishGroupId = 0L
                        curFinishGroupAddress = 0
                    }
                } else {
                    curFinishGroupId = 0L
                    curFinishGroupAddress = 0
                }
                logD(TAG, "child中持续检查结果：组id:$curFinishGroupId,组address:$curFinishGroupAddress,targetPosition:$targetRecordPosition,isEndEnable:$isEndEnable")
            }
        }
    }
    //endregion 核心：重定义拖动效果方法

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}

    //region 搜索核心方法
    /**
     * 获取与目标项发生重叠的高效组项（分组项或灯具或灯具分组）中点及其位置
     * @param recyclerView RecyclerView
     * @param draggedHolder ViewHolder 被拖动的子项
     * @param targetItem FixtureNodeTreeBean 目标子项（分组或者灯具或者灯具分组）
     * @return Int 重叠目标的位置 或者 -1（无户重叠子项）
     */
    private fun findTargetItemHalfPosition(
        recyclerView: RecyclerView,
        draggedHolder: ViewHolder,
        targetItem: FixtureNodeTreeBean
    ): Int {
        // Both edges include translationY, so they follow the dragged row as drawn, not as laid
        // out.
        val topPosition = draggedHolder.itemView.run { top + translationY }
        val bottomPosition = draggedHolder.itemView.run { bottom + translationY }
        val targetPosition = adapter.items.indexOf(targetItem)
        recyclerView.findViewHolderForAdapterPosition(targetPosition)?.let {
            // Only a group header or a group child can be a target; any other row gives -1.
            if (!(targetItem.isGroup || targetItem.isInGroup)) {
                return -1
            }
            // Midpoint of the target row; with top 400 and height 80 it is 440, so a dragged row
            // spanning 410 to 490 covers it and the target's position is returned.
            val targetHalf = it.itemView.run { top + height / 2 }
            //拖动项的头尾在此区间内
            return if (topPosition < targetHalf && bottomPosition > targetHalf) {
                targetPosition
            } else {
                -1
            }
        }
        // A target with no laid-out holder gives -1.
        return -1
    }

    /**
     * 找到分组末尾子项中点
     * @param recyclerView RecyclerView
     * @param draggedHolder ViewHolder
     * @param draggedItem FixtureNodeTreeBean
     * @return Int 分组末尾子项的位置 或者 -1
     */
    private fun findGroupTargetEndPosition(
        recyclerView: RecyclerView,
        draggedHolder: ViewHolder,
        draggedItem: FixtureNodeTreeBean
    ): Int {
        val topPosition = draggedHolder.itemView.run { top + translationY }
        val bottomPosition = draggedHolder.itemView.run { bottom + translationY }
        //表示当前的位置
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val childPosition = recyclerView.getChildAdapterPosition(child)
            (adapter.getItem(childPosition) as? FixtureNodeTreeBean)?.let { targetItem ->
                //如果 目标具体 不是被拖动项的 分组项 或者 灯具组内元素 时，跳过
                if (targetItem.fixtureNodeId == draggedItem.fixtureNodeId || !(targetItem.isGroup || targetItem.isInGroup)) {
                    return@let
                }

                //如果是被拖动分组的关联 灯具组内最后元素 时，跳过
                if (!targetItem.isGroup && targetItem.parentNode?.childNodes?.last()
                        .let { it as? FixtureNodeTreeBean }?.fixtureNodeId != targetItem.fixtureNodeId
                ) {
                    return@let
                }

                //判断目标子项的 尾部 是否包含 拖动项的 头部 和 尾部
                if (topPosition < child.run { top + height / 2 } && bottomPosition > child.run { top + height / 2 }) {
                    return childPosition
                }
            }
        }
        return -1
    }

    /**
     * 高亮目标item外的组范围
     * @param parent RecyclerView 父容器
     * @param draggedItem 被拖动项
     * @param targetHolder 重叠项
     * @param canvas Canvas 画布
     */
    private fun highlightGroup(
        parent: RecyclerView,
        draggedItem: FixtureNodeTreeBean,
        targetHolder: ViewHolder,
        targetPosition: Int,
        canvas: Canvas
    ) {
        // Exits at once when the target position is outside the list.
        if (!inRange(targetPosition)) return

        val c = canvas
        // 获取目标项的位置和尺寸
        val targetItemView = targetHolder.itemView
        // Horizontal padding in pixels; the outline extends 5 past the target's left and right
        // edges.
        val basedLeftBounds = 5
        val leftBounds = targetItemView.left - basedLeftBounds
        val rightBounds = targetItemView.right + basedLeftBounds.toFloat()
        val TopBounds: Float
        val bottomBounds: Float
        val frameRect: RectF

        val targetItem = adapter.items[targetPosition] as FixtureNodeTreeBean
        //当前项是折叠状态的 分组项
        if (targetItem.isGroup && !targetItem.isExpand) {
            val mRect = Rect()
            targetItemView.getDrawingRect(mRect)
            // Converts the view's drawing rect to RecyclerView coordinates, the space of the
            // canvas passed to onChildDraw.
            parent.offsetDescendantRectToMyCoords(targetItemView, mRect)
            val basedTopAdvanceOffset = 5
            // 调整矩形的边界以保持一致的间距
            TopBounds = (mRect.top - basedTopAdvanceOffset).toFloat()
            bottomBounds = mRect.bottom + basedTopAdvanceOffset.toFloat()
            frameRect = RectF(leftBounds.toFloat(), TopBounds, rightBounds, bottomBounds)
        } else {
            // The group id is the header's own id, or the parent id when the target is a child.
            val groupId = if (targetItem.isGroup) {
                targetItem.fixtureNodeId
            } else {
                targetItem.fixtureNodeParentId
            }

            val rect = Rect()
            var isFirstRect = true
            // Joins the rects of every visible row belonging to that group, the header and its
            // children, so the outline spans all of them on screen.
            for (i in 0 until parent.childCount) {
                val childItemView = parent.getChildAt(i)
                val childPosition = parent.getChildAdapterPosition(childItemView)
                if (!inRange(childPosition)) continue
                val item = adapter.items[childPosition] as FixtureNodeTreeBean

                if (!((item.isInGroup && item.fixtureNodeParentId == groupId) || (item.isGroup && item.fixtureNodeId == groupId))) continue

                val mRect = Rect()
                childItemView.getDrawingRect(mRect)
                parent.offsetDescendantRectToMyCoords(childItemView, mRect)
                // The first matching rect seeds the union, so the outline does not stretch to the
                // empty rect's origin.
                if (isFirstRect) {
                    rect.set(mRect)  // 设置第一个子项的位置
                    isFirstRect = false
                } else {
                    rect.union(mRect)  // 更新矩形以包含新的子项
                }
            }

            // Adds 5 pixels above and below the joined rect.
            val basedTopAdvanceOffset = 5
            // 调整矩形的边界以保持一致的间距
            TopBounds = (rect.top - basedTopAdvanceOffset).toFloat()
            bottomBounds = rect.bottom + basedTopAdvanceOffset.toFloat()

            frameRect = RectF(leftBounds.toFloat(), TopBounds, rightBounds, bottomBounds)
        }

        // 绘制高亮边框
        c.drawRoundRect(
            frameRect,
            targetItemView.height * 0.13f,
            targetItemView.height * 0.13f,
            highlightPaint
        )
    }
    //endregion 搜索核心方法

    private fun initPaint() {
    }
    //endregion 内部方法
}
