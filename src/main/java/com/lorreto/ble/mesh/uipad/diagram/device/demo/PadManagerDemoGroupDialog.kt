/*
 * Shows a centred modal dialog where the user picks which nodes of a project belong to one group,
 * then saves that membership through BoxMultiHelper. The Builder inflates the layout, sets up a
 * DialogLayer and fills one shared nodeInfoList. Project nodes are added unselected, and the
 * group's current nodes are appended already selected. Item taps and the select-all row flip
 * isSelect on those same objects, and the confirm button reads them back from the adapter to set
 * or clear each node's group fields. Callers construct the Builder, optionally call
 * setActionListener, then call show; dismissing clears the list, the listener and any pending
 * handler messages.
 */
package com.lorreto.ble.mesh.uipad.diagram.device.demo

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadDialogManagerGroupViewBinding
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.setSafeQuickListener
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.uipad.diagram.device.demo.bean.PadDemoGroupInfo
import com.lorreto.ble.mesh.uipad.diagram.device.demo.bean.PadDemoNodeInfo
import com.lorreto.ble.mesh.util.ToolUtil
import com.ruffian.library.widget.RImageView
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.utils.AnimatorHelper

class PadManagerDemoGroupDialog {
    class Builder(
        val activity: FragmentActivity,
        private val projectId: Long,
        val groupInfo: PadDemoGroupInfo
    ) {
        /**
         * Inflated without a parent, once per Builder; its root becomes the dialog's content view.
         */
        private val binding =
            PadDialogManagerGroupViewBinding.inflate(LayoutInflater.from(activity))
        /**
         * Nullable so the dismiss callback can drop it; calling show after a dismiss does nothing
         * because the reference is then null.
         */
        private var dialog: DialogLayer? = null
        private val mHandler = Handler(Looper.getMainLooper())
        private val adapter: ManagerDemoGroupAdapter by lazy {
            ManagerDemoGroupAdapter()
        }
        /**
         * Its element objects are the ones the adapter draws, so flipping isSelect on them changes
         * both the drawn check icon and what getCheckNodes and getNotCheckNodes return.
         */
        private val nodeInfoList = mutableListOf<PadDemoNodeInfo>()
        private val proDialog by lazy { ProDialog() }
        /**
         * Cleared on dismiss, so a listener set earlier is not called after the dialog closes.
         */
        private var mActionListener: ActionListener? = null

        init {
            // Outside taps and the back key are both disabled, so the dialog closes only through
            // ivBack or a dismiss call from code.
            dialog = DialogLayer(activity)
                .contentView(binding.root)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .avoidStatusBar(true)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentAnimator(object : Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator {
                        return AnimatorHelper.createAlphaInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator {
                        return AnimatorHelper.createAlphaOutAnim(target)
                    }
                })
                .doOnDismiss {
                    // Releases everything the Builder holds, so the same Builder cannot be shown
                    // again after it closes.
                    dialog = null
                    proDialog.dismiss()
                    nodeInfoList.clear()
                    mActionListener = null
                    mHandler.removeCallbacksAndMessages(null)
                }
            binding.ivBack.setOnClickListener {
                dialog?.dismiss()
            }
            binding.tvGroupName.text = "${groupInfo.groupBean?.groupName}"
            binding.rvDevices.layoutManager = GridLayoutManager(activity, 3)
            binding.rvDevices.adapter = adapter
            //获取项目下所有的节点
            val allDeviceList = ContentCoverUtil.getPadDemoNodeInfoList(projectId)
            // All project nodes start unselected, and the group's own nodes are appended after
            // them.
            if (allDeviceList.isNotEmpty()) {
                allDeviceList.forEach {
                    it.isSelect = false
                    nodeInfoList.add(it)
                }
            }
            //获取项目下组分组下所有的节点
            val groupBean = groupInfo.groupBean
            if (groupBean != null) {
                val nodeListByGroup =
                    ContentCoverUtil.getPadDemoGroupNodeInfoList(projectId, groupBean.id)
                // Marked selected so that confirming without any change writes these nodes back
                // into the group.
                if (nodeListByGroup.isNotEmpty()) {
                    nodeListByGroup.forEach {
                        it.isSelect = true
                        nodeInfoList.add(it)
                    }
                }
            } else {
                "PadManagerGroupDialog".logD("\u7fa4\u7ec4\u4e2d\u7ec4\u5b9e\u4f8b\u662f\u7a7a\u7684\uff0c\u65e0\u6cd5\u83b7\u53d6\u5f53\u524d\u7ec4\u7684\u5df2\u6709\u8282\u70b9\u653e\u7f6e\u8fdb\u6765")
            }

            // The empty text and the grid are switched on whether the combined list has any
            // entries.
            if (nodeInfoList.isNotEmpty()) {
                binding.tvEmpty.gone()
                binding.rvDevices.visible()
            } else {
                binding.tvEmpty.visible()
                binding.rvDevices.gone()
            }
            adapter.setList(nodeInfoList)
            adapter.setOnItemClickListener { _, _, position ->
                if (position < nodeInfoList.size) {
                    nodeInfoList.get(position).isSelect = !nodeInfoList.get(position).isSelect
                    adapter.notifyItemChanged(position)
                }
                onSetConfirmEnable()
            }

            binding.llSelect.setOnClickListener {
                // Toggles the icon's own state and copies it to every node, ignoring what each
                // item was before. For example, with the icon off and two of five nodes selected,
                // one tap selects all five.
                binding.ivSelect.isSelected = !binding.ivSelect.isSelected
                for (i in 0 until nodeInfoList.size) {
                    nodeInfoList[i].isSelect = binding.ivSelect.isSelected
                }
                adapter.notifyDataSetChanged()
                onSetConfirmEnable()
            }
            // Selected nodes get isInGroup true and this group's id; all other nodes get isInGroup
            // false and a null groupId. Each node is saved, the progress dialog closes, and the
            // listener receives the group id. The saves run in the click handler itself.
            binding.sbConfirm.setSafeQuickListener {
                proDialog.show(activity.supportFragmentManager, "proDialog")
                val checkNodes = getCheckNodes()
                checkNodes.forEach {
                    val node = it.nodeBean
                    node!!.isInGroup = true
                    node.groupId = this.groupInfo.groupBean!!.id
                    //更新到数据库
                    BoxMultiHelper.putDevice(node)
                }
                //所有未选中的节点从此分组中移除
                val notCheckNodes = getNotCheckNodes()
                notCheckNodes.forEach {
                    val node = it.nodeBean
                    node!!.isInGroup = false
                    node.groupId = null
                    //更新到数据库
                    BoxMultiHelper.putDevice(node)
                }
                proDialog.dismiss()
                mActionListener?.onFinish(groupInfo.groupBean!!.id)
            }
        }


        /**
         * Only ever switches the button on; nothing here switches it off again.
         */
        private fun onSetConfirmEnable() {
            if (!binding.sbConfirm.isEnabled) {
                binding.sbConfirm.isEnabled = true
            }
        }

        /**
         * Filters the adapter's current data into a new list, so changing the result does not
         * change the adapter.
         */
        fun getCheckNodes(): MutableList<PadDemoNodeInfo> {
            return adapter.data.filter { it.isSelect }.toMutableList()
        }

        fun getNotCheckNodes(): MutableList<PadDemoNodeInfo> {
            return adapter.data.filter { !it.isSelect }.toMutableList()
        }

        fun show() {
            dialog?.show()
        }

        fun setActionListener(mActionListener: ActionListener): Builder {
            this.mActionListener = mActionListener
            return this
        }
    }

    class ManagerDemoGroupAdapter : BaseQuickAdapter<PadDemoNodeInfo, BaseViewHolder>(
        R.layout.pad_manager_group_view
    ) {
        /**
         * The label uses productName, or groupName when productName is blank, followed by the
         * address; a blank productName with groupName "Hall" and address 5 gives "Hall-5".
         */
        override fun convert(holder: BaseViewHolder, item: PadDemoNodeInfo) {
            val ivImage = holder.getView<RImageView>(R.id.iv_image)
            val ivAllSelect = holder.getView<ImageView>(R.id.iv_all_select)
            item.nodeBean?.apply {
                holder.setText(
                    R.id.tv_light_name,
                    "${if (productName.isBlank()) groupName else productName}-$address"
                )
                val deviceImageUrl = BoxMultiHelper.getDeviceImageUrl(symbol)
                ToolUtil.getInstance().glideWithImage(context, deviceImageUrl, ivImage)
            }
            // Set outside the nodeBean block, so the check state is drawn even when nodeBean is
            // null.
            ivAllSelect.isSelected = item.isSelect
        }
    }

    /**
     * Called after confirm has saved every node, with the id of the edited group.
     */
    interface ActionListener {
        fun onFinish(groupId: Long)
    }
}
