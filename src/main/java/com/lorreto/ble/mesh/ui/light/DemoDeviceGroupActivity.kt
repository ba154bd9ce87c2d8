/*
 * Lists a project's light nodes so the user can tick which ones belong to a group, then saves that
 * choice. initView reads the intent extras and picks titles for edit or create mode. It then calls
 * initData, which fills two parallel lists, and only after that builds the adapter. Item taps and
 * the title select-all button change both lists together. The finish button either rewrites group
 * membership of every listed node (edit) or creates a new GroupBean and assigns the ticked nodes
 * to it (create).
 */
package com.lorreto.ble.mesh.ui.light

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.MineBox
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.DeviceBean
import com.lorreto.ble.mesh.databinding.ActivityDeviceGroupBinding
import com.lorreto.ble.mesh.dialog.ProgressDialog
import com.lorreto.ble.mesh.ui.adapter.DemoLightDeviceAdapter
import com.lorreto.ble.mesh.ui.base.BaseActivity
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.util.ToolUtil

/**
 * 添加设备到群组
 */
class DemoDeviceGroupActivity : BaseActivity<ActivityDeviceGroupBinding>(), View.OnClickListener {
    private var lightDeviceAdapter: DemoLightDeviceAdapter? = null
    /**
     * Rows shown by the adapter, kept index-aligned with nodeLisBean: entry i of each list
     * describes the same node.
     */
    private var deviceBeanList: MutableList<DeviceBean> = ArrayList()
    /**
     * State of the title select-all button only; starts false, so the first tap selects
     * everything. Single item taps do not change it.
     */
    private var isAllChecked = false

    /**
     * Project whose nodes and groups are read and written; falls back to the demo project when no
     * "id" extra is passed.
     */
    private var id: Long = BoxMultiHelper.demoProjectId
    private val dialog: ProgressDialog = ProgressDialog()
    private var isEditPage: Boolean = false
    /**
     * Group being edited; 0 when a new group is being created.
     */
    private var groupId = 0L
    /**
     * Database nodes matching deviceBeanList by index; isInGroup is reused here as the "ticked"
     * flag until the finish button saves.
     */
    private var nodeLisBean: MutableList<NodeBean> = ArrayList()
    override fun initEventAndData() {
        VBind!!.inTitle.lyFunction.setOnClickListener(this)  // 添加全部到群组
        VBind!!.tvAddAllDevice.setOnClickListener(this)      // 完成分配
        // A tap flips the row's checked flag and mirrors it into the matching node, guarded by
        // both list sizes because the two lists are indexed together.
        lightDeviceAdapter?.setOnItemClickListener { adapter, view, position ->
            if (position < deviceBeanList.size) {
                if (position < nodeLisBean.size) {
                    deviceBeanList[position].checked = !deviceBeanList[position].checked
                    nodeLisBean[position].isInGroup = deviceBeanList[position].checked
                    lightDeviceAdapter?.setList(deviceBeanList) // 刷新ui
                }
            }
        }
    }

    override fun initView() {
        // Reads the project, mode and target group from the launching intent before any data is
        // loaded.
        id = intent.getLongExtra("id", BoxMultiHelper.demoProjectId)
        isEditPage = intent.getBooleanExtra("isEdit", false)
        groupId = intent.getLongExtra("groupId", 0)

        VBind!!.inTitle.ivFunction.setBackgroundResource(R.mipmap.add_light_select)
        VBind!!.inTitle.lyFunction.visibility = View.VISIBLE  // 有点击事件 显示按钮
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        VBind!!.rvLightDevice.layoutManager = linearLayoutManager
        if (isEditPage) {
            VBind!!.inTitle.tvHeadTitle.text = getString(R.string.light_word71)
            VBind!!.tvTip.text = getString(R.string.light_word78)
            VBind!!.tvAddAllDevice.text = getString(R.string.light_word79)

        } else {
            VBind!!.inTitle.tvHeadTitle.text = getString(R.string.light_word12)
            VBind!!.tvTip.text = getString(R.string.light_word68)
            VBind!!.tvAddAllDevice.text = getString(R.string.light_word69)
        }
        // Data must be loaded before the adapter is created so the adapter starts with the filled
        // list.
        initData()
        lightDeviceAdapter = DemoLightDeviceAdapter(deviceBeanList)
        VBind!!.rvLightDevice.adapter = lightDeviceAdapter

        VBind!!.inTitle.ivActivityBack.setOnClickListener {
            this@DemoDeviceGroupActivity.pressBack()
        }
    }

    private fun initData() {
        val list = BoxMultiHelper.queryNodeListByProjectId(id)
        if (isEditPage) {
            for (node in list) {
                val pair = ContentCoverUtil.getDeviceCategoryAndProductName(node.symbol)
                // 只显示灯；已在其他群组中的节点跳过
                if ((!node.isInGroup || groupId == node.groupId) && (checkLightDevice(pair.first))) {
                    val deviceBean = DeviceBean()
                    // Label is the product name (or the group name when the product name is blank)
                    // followed by "-" and the MAC address.
                    deviceBean.name = "${node.productName.ifBlank { node.groupName }}-${node.macAddress}"
                    deviceBean.imageUrl = BoxMultiHelper.getDeviceImageUrl(node.symbol)
                    deviceBean.checked = node.isInGroup
                    deviceBean.category = pair.first
                    deviceBeanList.add(deviceBean)
                    nodeLisBean.add(node)
                }
            }
        } else {
            for (node in list) {
                val pair = ContentCoverUtil.getDeviceCategoryAndProductName(node.symbol)
                // 只显示灯
                if (!node.isInGroup && (checkLightDevice(pair.first))) {
                    val deviceBean = DeviceBean()
                    deviceBean.name = "${node.productName.ifBlank { node.groupName }}-${node.macAddress}"
                    deviceBean.imageUrl = BoxMultiHelper.getDeviceImageUrl(node.symbol)
                    deviceBean.checked = node.isInGroup
                    deviceBean.category = pair.first
                    deviceBeanList.add(deviceBean)
                    nodeLisBean.add(node)
                }
            }
        }
    }

    fun pressBack() {
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ly_function -> {
                // 切换全选和内选
                isAllChecked = !isAllChecked
                if (isAllChecked) {
                    for (deviceBean in deviceBeanList) {
                        deviceBean.checked = true
                    }
                    for (nodeBean in nodeLisBean) {
                        nodeBean.isInGroup = true
                    }
                    VBind!!.inTitle.ivFunction.setImageResource(R.mipmap.add_light_selected)
                } else {
                    for (deviceBean in deviceBeanList) {
                        deviceBean.checked = false
                    }
                    for (nodeBean in nodeLisBean) {
                        nodeBean.isInGroup = false
                    }
                    VBind!!.inTitle.ivFunction.setImageResource(R.mipmap.add_light_select)
                }
                lightDeviceAdapter?.setList(deviceBeanList)
            }
            R.id.tv_add_all_device -> {
                // True once at least one node is ticked; with none ticked a toast is shown and
                // nothing is saved.
                var selectAll = false
                for (nodeBean in nodeLisBean) {
                    if (nodeBean.isInGroup) {
                        selectAll = true
                        break
                    }
                }
                if (!selectAll) { // 无选中
                    ToolUtil.getInstance().showShort(this, getString(R.string.scene_word22))
                    return
                }
                dialog.show(supportFragmentManager, "ProDialog")
                if (isEditPage) {
                    // Edit mode saves every listed node: ticked ones get this groupId and unticked
                    // ones get 0, which takes them out of the group.
                    for (nodeBean in nodeLisBean) {
                        if (nodeBean.isInGroup) {
                            nodeBean.groupId = groupId
                        } else {
                            nodeBean.groupId = 0
                        }
                        BoxMultiHelper.putDevice(nodeBean)
                    }
                } else {
                    // 选完群组 分配设备
                    // 1 创建群组
                    var groupName = "Group1"
                    val queryGroupList = BoxMultiHelper.queryGroupListByProjectId(id)
                    if (queryGroupList != null && queryGroupList.size > 0) {
                        groupName = "Group" + (queryGroupList.size + 1)
                    }
                    val groupBean = GroupBean().apply {
                        isGroup = true
                        this.groupName = groupName
                        projectId = this@DemoDeviceGroupActivity.id
                    }
                    // The value returned by put is used as the new group's id. This local value
                    // shadows the groupId field inside this branch.
                    val groupId = MineBox.groupBeanBox().put(groupBean)
                    // 2 添加设备
                    for (nodeBean in nodeLisBean) {
                        // Only ticked nodes are written; unticked nodes keep their stored state.
                        if (nodeBean.isInGroup) {
                            nodeBean.groupId = groupId
                            BoxMultiHelper.putDevice(nodeBean)
                        }
                    }
                }
                // The saves above run on this thread, so the progress dialog closes right after
                // them and the screen ends.
                dialog.dismiss()
                finish()
            }
        }
    }

    private fun checkLightDevice(category: Int): Boolean {
        return ContentCoverUtil.checkLightDevice(category)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_group
    }

}
