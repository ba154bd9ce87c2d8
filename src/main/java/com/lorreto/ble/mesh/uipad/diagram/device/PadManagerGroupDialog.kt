/*
 * Builds a centered dialog that lists mesh nodes in a three-column grid, lets the user mark which
 * ones belong to one group, and on confirm changes each node's subscription to match. The
 * Builder's init loads the node list and wires the clicks. Confirm calls startManager, which shows
 * a progress dialog and starts onSubscribeOrNot at index 0. That method then moves through the
 * list one entry at a time, waiting for each asynchronous configSubscribe callback before posting
 * the next step on the main handler. A shared failCount decides the final status and is reset when
 * the listener is notified, and dismissing the dialog clears the list, the listener and any
 * pending handler work.
 */
package com.lorreto.ble.mesh.uipad.diagram.device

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
import com.lorreto.ble.mesh.uipad.diagram.bean.PadGroupInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadNodeInfo
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSGroupInfo
import com.ruffian.library.widget.RImageView
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.utils.AnimatorHelper

/**
 * 管理组内设备
 */
class PadManagerGroupDialog {
    /**
     * Called after the subscribe pass ends and the progress dialog closes, with the address of the
     * FDSGroupInfo that was managed.
     */
    interface ActionListener {
        /**
         * 完成
         */
        fun onFinish(groupAddress: Int)
    }


    /**
     * Constructing the Builder builds and fills the dialog at once; show() must still be called to
     * display it.
     */
    class Builder(
        private val activity: FragmentActivity,
        private val projectId: Long,
        private val groupInfo: PadGroupInfo
    ) {


        private val binding =
            PadDialogManagerGroupViewBinding.inflate(LayoutInflater.from(activity))
        private var dialog: DialogLayer? = null
        private var mActionListener: ActionListener? = null

        /**
         * Runs each next step after a configSubscribe callback and the delayed finish on the main
         * thread; doOnDismiss drops all of its pending posts.
         */
        val mHandler = Handler(Looper.getMainLooper())

        private val adapter: ManagerGroupAdapter by lazy {
            ManagerGroupAdapter()
        }


        /**
         * Shared by the adapter and onSubscribeOrNot, which walks it by index; each entry's
         * isSelect is the wanted group membership, and the item click handler toggles entries here
         * by adapter position.
         */
        private val nodeInfoList = mutableListOf<PadNodeInfo>()

        /**
         * 失败的次数
         */
        var failCount: Int = 0

        private var proDialog: ProDialog? = null


        /**
         * 开始管理
         */
        internal fun startManager() {
            // The progress dialog is created once and reused across confirms until dismissal
            // clears it.
            if (proDialog == null) {
                proDialog = ProDialog()
            }
            proDialog!!.show(activity.supportFragmentManager, "managerGroupDialog")
            val fdsGroupInfo = groupInfo.fdsGroupInfo
            // With no FDSGroupInfo no command is sent, the progress dialog closes and the listener
            // is never called.
            if (fdsGroupInfo != null) {
                onSubscribeOrNot(0, fdsGroupInfo)
            } else {
                logD("managerGroup", "fdsGroupInfo==null")
                proDialog?.dismiss()
            }
        }

        init {
            // Touch outside and the back key cannot close the dialog, so ivBack and the end of a
            // pass are the ways out.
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
                }).doOnDismiss {
                    // Resets every reference so a reused Builder starts clean, and removes queued
                    // handler posts so no further step or delayed onFinish runs after dismissal.
                    dialog = null
                    proDialog?.dismiss()
                    proDialog = null
                    nodeInfoList.clear()
                    mActionListener = null
                    mHandler.removeCallbacksAndMessages(null)
                }
            binding.ivBack.setOnClickListener {
                dialog?.dismiss()
            }
            binding.tvGroupName.text = groupInfo.groupBean?.groupName.toString()
            // Three nodes per row.
            binding.rvDevices.layoutManager = GridLayoutManager(activity, 3)
            binding.rvDevices.adapter = adapter
            //节点列表
            val padNodeInfoList = ContentCoverUtil.getPadNodeInfoList(projectId)
            if (padNodeInfoList.isNotEmpty()) {
                padNodeInfoList.forEach {
                    if (it.localFdsNodeState != -1) {
                        val info = PadNodeInfo()
                        info.fdsNodeInfo = it.fdsNodeInfo
                        info.nodeBean = it.nodeBean
                        info.localFdsNodeState = it.localFdsNodeState
                        info.isSelect = false
                        nodeInfoList.add(info)
                    }
                }
            }
            //组内节点列表
            groupInfo.groupBean?.apply {
                // Nodes already in this group are appended preselected; if groupBean is null only
                // a log line is written and nothing is added.
                val list = ContentCoverUtil.getPadGroupNodeInfoList(projectId, this.address)
                if (list.isNotEmpty()) {
                    list.forEach {
                        if (it.localFdsNodeState != -1) {
                            val info = PadNodeInfo()
                            info.nodeBean = it.nodeBean
                            info.fdsNodeInfo = it.fdsNodeInfo
                            info.localFdsNodeState = it.localFdsNodeState
                            info.isSelect = true
                            nodeInfoList.add(info)
                        }
                    }
                }
            } ?: logD("PadManagerGroupDialog", "群组中组实例是空的，无法获取当前组的已有节点放置进来")

            // The empty view is chosen once here, from the list as loaded.
            if (nodeInfoList.isNotEmpty()) {
                binding.tvEmpty.gone()
                binding.rvDevices.visible()
            } else {
                binding.tvEmpty.visible()
                binding.rvDevices.gone()
            }
            adapter.setList(nodeInfoList)
            // The size check guards against a position past the list, but the confirm button is
            // enabled either way.
            adapter.setOnItemClickListener { adapter, view, position ->
                if (position < nodeInfoList.size) {
                    nodeInfoList[position].isSelect = !nodeInfoList[position].isSelect
                    adapter.notifyItemChanged(position)
                }
                onSetConfirmEnable()
            }
            binding.llSelect.setOnClickListener {
                // The select-all icon's own state drives every entry, so a second press clears all
                // selections rather than flipping each one.
                binding.ivSelect.isSelected = !binding.ivSelect.isSelected
                for (i in 0 until nodeInfoList.size) {
                    nodeInfoList[i].isSelect = binding.ivSelect.isSelected
                }
                adapter.notifyDataSetChanged()
                onSetConfirmEnable()
            }

            binding.sbConfirm.setSafeQuickListener {
                // Confirm starts the pass over the whole list, not only the selected entries.
                startManager()
            }
        }


        private fun onSetConfirmEnable() {
            // Any selection change enables confirm; nothing in this code disables it again.
            if (!binding.sbConfirm.isEnabled) {
                binding.sbConfirm.isEnabled = true
            }
        }

        private fun getCheckNodes(): MutableList<PadNodeInfo> {
            return adapter.data.filter { it.isSelect } as MutableList<PadNodeInfo>
        }

        fun show() {
            dialog?.show()
        }

        fun setActionListener(mActionListener: ActionListener): Builder {
            this.mActionListener = mActionListener
            return this
        }

        /**
         * Resetting first means a later confirm on the same Builder counts failures from zero.
         */
        private fun onFinish(address: Int) {
            failCount = 0
            mActionListener?.onFinish(address)
        }


        /**
         * 点击确认后，向所有的节点发送挂载命令
         * 失败或者成功，都不应该影响下一个节点的发送
         */
        internal fun onSubscribeOrNot(index: Int, fdsGroupInfo: FDSGroupInfo) {
            // Ends the pass once index passes the list. failCount is compared with the number of
            // selected entries: with 5 selected, 0 failures gives scene_word26 with the ok icon, 2
            // gives scene_word67 with the ok icon, and 5 or more gives scene_word27 with the error
            // icon. Failures from removing unselected nodes also count toward failCount.
            if (index >= nodeInfoList.size) {
                logD(
                    "PadManagerGroupDialog",
                    "failCount:$failCount"
                )
                if (failCount == 0) {
                    proDialog?.switchStatus(
                        activity.getString(R.string.scene_word26),
                        R.mipmap.ic_pro_ok
                    )
                } else {
                    val checkNodeList = nodeInfoList.filter { it.isSelect }
                    if (failCount >= checkNodeList.size) {
                        proDialog?.switchStatus(
                            activity.getString(R.string.scene_word27),
                            R.mipmap.ic_pro_error
                        )
                    } else {
                        proDialog?.switchStatus(
                            activity.getString(R.string.scene_word67),
                            R.mipmap.ic_pro_ok
                        )
                    }
                }
                // The 200 ms delay keeps the final status visible before the progress dialog
                // closes and the listener runs.
                mHandler.postDelayed({
                    proDialog?.dismiss()
                    this@Builder.onFinish(fdsGroupInfo.address)
                }, 200)

            } else {
                val fdsNodeInfo = nodeInfoList[index]
                // Entries missing either the SDK node or the stored bean are skipped without
                // counting a failure.
                if (fdsNodeInfo.fdsNodeInfo == null || fdsNodeInfo.nodeBean == null) {
                    logD("PadManagerGroupDialog", "fdsNodeInfo/nodeBean是空的，无效的")
                    onSubscribeOrNot(index + 1, fdsGroupInfo)
                    return
                }
                // A node with FDSNodeState -1 is counted as failed and no command is sent to it.
                if (fdsNodeInfo.fdsNodeInfo!!.FDSNodeState == -1) {
                    failCount += 1
                    logD("PadManagerGroupDialog", " failCount:$failCount")
                    onSubscribeOrNot(index + 1, fdsGroupInfo)
                    return
                }
                // Stored as in the group but now unselected, so the node is unsubscribed (false).
                if (fdsNodeInfo.nodeBean!!.isInGroup && !fdsNodeInfo.isSelect) {
                    //把【原来有选中】并【“去”没选中】的节点，从组中移除掉
                    //删除 配置命令
                    FDSMeshApi.getInstance().configSubscribe(
                        fdsNodeInfo.fdsNodeInfo!!,
                        fdsGroupInfo, false
                    ) {
                        logD(
                            "PadManagerGroupDialog",
                            " 组内删除:$index $it"
                        )
                        // On failure the bean is left unchanged; on success its group fields are
                        // cleared, its timeStamp is refreshed and it is saved.
                        if (!it) {
                            failCount += 1
                        } else {
                            //['in_group'] = 0,['group_id'] = null,['group_name'] = null
                            fdsNodeInfo.nodeBean!!.isTop = false
                            fdsNodeInfo.nodeBean!!.isInGroup = false
                            fdsNodeInfo.nodeBean!!.groupId = null
                            fdsNodeInfo.nodeBean!!.groupName=null
                            fdsNodeInfo.nodeBean!!.timeStamp=System.currentTimeMillis()
                            BoxMultiHelper.putDevice(fdsNodeInfo.nodeBean!!)
                        }
                        // The next step is posted whatever the result, so one failure never stops
                        // the pass and each command waits for the previous callback.
                        mHandler.post {
                            onSubscribeOrNot(index + 1, fdsGroupInfo)
                        }
                    }
                } else if (!fdsNodeInfo.nodeBean!!.isInGroup && fdsNodeInfo.isSelect) {
                    // Not in the group but selected, so the node is subscribed (true); the group
                    // id and name come from the stored group looked up by address and become null
                    // if no such group is stored.
                    FDSMeshApi.getInstance().configSubscribe(
                        fdsNodeInfo.fdsNodeInfo!!, fdsGroupInfo, true
                    ) {
                        logD(
                            "PadManagerGroupDialog",
                            " 组内添加:$index $it"
                        )
                        if (!it) {
                            failCount += 1
                        } else {
                            val group = BoxMultiHelper.getGroup(fdsGroupInfo.address)
                            fdsNodeInfo.nodeBean!!.isTop = false
                            fdsNodeInfo.nodeBean!!.isInGroup = true
                            fdsNodeInfo.nodeBean!!.groupId = group?.id
                            fdsNodeInfo.nodeBean!!.groupName = group?.groupName
                            fdsNodeInfo.nodeBean!!.timeStamp = System.currentTimeMillis()
                            BoxMultiHelper.putDevice(fdsNodeInfo.nodeBean!!)
                        }
                        mHandler.post {
                            onSubscribeOrNot(index + 1, fdsGroupInfo)
                        }
                    }
                } else {
                    // Stored membership already matches the selection, so this moves on
                    // synchronously without a command.
                    onSubscribeOrNot(index + 1, fdsGroupInfo)
                }
            }
        }


    }

    /**
     * Binds each node cell: name and image come from the SDK node info, and the check mark comes
     * from isSelect.
     */
    class ManagerGroupAdapter :
        BaseQuickAdapter<PadNodeInfo, BaseViewHolder>(R.layout.pad_manager_group_view) {
        override fun convert(holder: BaseViewHolder, item: PadNodeInfo) {
            val ivImage = holder.getView<RImageView>(R.id.iv_image)
            val ivAllSelect = holder.getView<ImageView>(R.id.iv_all_select)
            val fdsNodeInfo = item.fdsNodeInfo
            if (fdsNodeInfo != null) {
                // The name is resolved from the MAC address and device type, and the image URL
                // from the type alone.
                holder.setText(
                    R.id.tv_light_name,
                    ContentCoverUtil.getDeviceName(fdsNodeInfo.macAddress, fdsNodeInfo.type)
                )
                val url = BoxMultiHelper.getDeviceImageUrl(fdsNodeInfo.type)
                ToolUtil.getInstance().glideWithImage(context, url, ivImage)
            }
            // Set on every bind, so notifyItemChanged and notifyDataSetChanged update the check
            // mark.
            ivAllSelect.isSelected = item.isSelect
        }

    }
}
