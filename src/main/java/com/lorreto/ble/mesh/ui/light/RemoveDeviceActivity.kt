/*
 * Shows the mesh nodes from the SDK grouped under product-type headers and lets the user check
 * devices and remove them in one batch. initView builds the list through initData, sorts names
 * inside each group and gives the list to the adapter; initEventAndData then wires row toggling,
 * select-all, search filtering and the remove button. Removal takes one of two paths: with remote
 * help on, the checked MAC addresses go out as a batchRemoveNode order and the reply arrives in
 * onLiveEventOperateRemoteHelp; otherwise MeshNetWorkAddOrRemoveHelper removes them and reports in
 * onComplete. Full success finishes with result 4, partial failure rebuilds the list and stays
 * open, and back finishes with result 1.
 */
package com.lorreto.ble.mesh.ui.light

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.NodeInfo
import com.lorreto.ble.mesh.databinding.ActivityRemoveDeviceBinding
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.meshnetwork.MeshNetWorkAddOrRemoveHelper
import com.lorreto.ble.mesh.meshnetwork.OnMeshNetWorkRemoveCallback
import com.lorreto.ble.mesh.ui.adapter.LightGroupAdapter
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.CommonHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.ui.remote_help.ui.RemoteOperateEventActivity
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import com.google.gson.Gson
import java.util.ArrayList
import java.util.Locale

class RemoveDeviceActivity : RemoteOperateEventActivity<ActivityRemoveDeviceBinding>(),
    View.OnClickListener {

    private var isSearch = false

    /**
     * 删除设备或者组的类
     */
    private val fdsAddOrRemoveDeviceApi = MeshNetWorkAddOrRemoveHelper()
    /**
     * Previous node handled by initData, used to see when the type changes between consecutive
     * sorted nodes; because it is a field it keeps its value from the last call, which is why
     * initData also checks for an empty list.
     */
    private var tempNodeInfo: FDSNodeInfo? = null

    /**
     * 等待控件
     */
    private var dialog: ProDialog? = null

    /**
     * 设备列表加组列表的适配器
     */
    private var lightGroupAdapter: LightGroupAdapter? = null


    /**
     * 保存显示对象的列表
     */
    private var nodeInfoList: MutableList<NodeInfo> = mutableListOf()


    override fun getLayoutId(): Int = R.layout.activity_remove_device

    override fun initView() {
        VBind.inTitle.ivFunction.setBackgroundResource(R.mipmap.add_light_select)
        VBind.inTitle.lyFunction.visibility = View.VISIBLE

        // 界面数据初始化
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        VBind.rvLightDevice.layoutManager = layoutManager

        // Must run before the adapter is created so the adapter starts with the filled list and
        // the name sort below has rows to work on.
        initData()


        // 根据名称 再次重新排序
        if (nodeInfoList.size > 1){
            // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha". Devices are
            // sorted by name within their type group, and each header stays first in its group.
            var group = -1
            // Each header bumps the group index, so the rows it heads share that index. Example:
            // [H1, "b", "a", H2, "c"] becomes (0,H1),(0,"b"),(0,"a"),(1,H2),(1,"c"), and sorting
            // by group, then header first (false before true), then name gives [H1, "a", "b", H2,
            // "c"]. Group starts at -1 so the first header gets 0.
            val sorted = nodeInfoList.map { if (it.isType) group++; group to it }
                .sortedWith(compareBy<Pair<Int, NodeInfo>>({ it.first }, { !it.second.isType }, { it.second.name }))
                .map { it.second }
            nodeInfoList.clear()
            nodeInfoList.addAll(sorted)
        }


        lightGroupAdapter = LightGroupAdapter(nodeInfoList)
        VBind.rvLightDevice.adapter = lightGroupAdapter
        // 判断是否显示没有数据细节
        setNoDataView(nodeInfoList)

        // 等待框
        dialog = ProDialog(getString(R.string.scene_word13))
        VBind.inTitle.ivActivityBack.setOnClickListener { pressBack() }
    }


    override fun initEventAndData() {
        // Keeps the screen on while the user waits for a batch removal to finish.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        VBind.inTitle.lyFunction.setOnClickListener(this)
        VBind.tvRemoveDevice.setOnClickListener(this)

        // Rows are toggled in place on the shared NodeInfo objects, so a check made in search
        // results is still there when the full list is shown again. Header rows can be toggled
        // too, but getCheckList skips them.
        lightGroupAdapter?.setOnItemClickListener { _, _, position ->
            if (position < lightGroupAdapter?.data!!.size) {
                val node = lightGroupAdapter?.data!![position]
                node.isChecked = !node.isChecked
                // 刷新单独的某条数据
                lightGroupAdapter?.notifyItemChanged(position)
            }
        }



        VBind.etSearchDevices.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Trimming means a box holding only spaces is treated as empty and restores the
                // full list.
                val text = s.toString().trim()
                if (TextUtils.isEmpty(text)) {
                    isSearch = false
                    VBind.searchDelete.visibility = View.GONE
                    logD("批量删除测试","isEmpty批量删除测试:${nodeInfoList.size}")

                    setDeviceList(nodeInfoList)

                } else {
                    VBind.searchDelete.visibility = View.VISIBLE
                    isSearch = true
                    val tempList = ArrayList<NodeInfo>()
                    logD("批量删除测试","批量删除测试:${nodeInfoList.size}")
                    // With no nodes at all the adapter is left as it is and only the empty-state
                    // text is shown.
                    if (nodeInfoList.isEmpty()) {
                        VBind.tvNoDevice.visibility = View.VISIBLE
                    } else {
                        VBind.tvNoDevice.visibility = View.GONE
                        nodeInfoList.forEach {
                          // Headers are left out of results, and matching is a case-insensitive
                          // substring test: typing "LAMP" matches a device named "Desk lamp 2".
                          if (!it.isType && !TextUtils.isEmpty(it.name)
                              && it.name.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))){
                              tempList.add(it)
                          }
                        }
                        setDeviceList(tempList)
                    }
                }
            }
        })
        VBind.searchDelete.setOnClickListener(this)

    }

    fun pressBack() {
        setResult(1)
        finish()
    }


    /**
     * Flipped by each select-all tap rather than read from the rows, so it decides which value
     * every visible row is set to next.
     */
    private var isAllChecked = false
    override fun onClick(v: View) {


        when (v.id) {
            R.id.tv_remove_device -> {
                if (MineApp.isSupportRemoteHelp) {
                    // 批量删除
                    val list: List<FDSNodeInfo> = getCheckList()
                    if (list.isEmpty()) {
                        ToolUtil.getInstance().showShort(this, getString(R.string.scene_word22))
                        return
                    }
                    showDisConnectLoading()
                    // 拼接字符串
                    val macStr = list.joinToString(",") { it.macAddress }
                    val ctrBean = RemoteHelpModel(RemoteOrderTypes.batchRemoveNode,
                        CommonHelpModel(macStr).toJson()).toJson()
                    OperateRemoteController.instants.sendMsg(ctrBean)
                } else {
                    onRemoveDevice()
                }

            }

            //全选
            R.id.ly_function -> {
                isAllChecked = !isAllChecked
                // During a search this is the filtered list, so select-all touches only the rows
                // currently shown.
                val nodeList = lightGroupAdapter?.data //获取当前的设备列表
                if (isAllChecked) {
                    for (node in nodeList!!) node.isChecked = true
                    VBind.inTitle.ivFunction.setImageResource(R.mipmap.add_light_selected)
                } else {
                    for (node in nodeList!!) node.isChecked = false
                    VBind.inTitle.ivFunction.setImageResource(R.mipmap.add_light_select)
                }
                lightGroupAdapter?.setList(nodeList)
            }

            //删除搜索内容
            R.id.search_delete -> {
                VBind.etSearchDevices.setText("")
            }
        }
    }


    override fun onLiveEventOperateRemoteHelp(bean: RemoteHelpModel) {
        // On both success and failure, the result is applied only if netWorkInfo is present
        // and the import succeeds. Otherwise the loading dialog is just dismissed.
        if (bean.order == RemoteOrderTypes.batchRemoveNodeResult) {
            val fromJson = Gson().fromJson(bean.data, CommonHelpModel::class.java)
            // 远程删除直接通知更改数据
            if (fromJson.state) {
                if (fromJson.netWorkInfo != null && BoxMultiHelper.inputRemoteData(fromJson.netWorkInfo!!,true)) {
                    val content = getString(R.string.scene_word14)
                    hideDisConnectLoading(content)
                    finishThisSetResult()
                } else {
                    dialog?.dismiss()
                }
            } else {
                if (fromJson.netWorkInfo != null && BoxMultiHelper.inputRemoteData(fromJson.netWorkInfo!!,true)) {
                    // A partial remote result rebuilds the rows from the SDK's current nodes and
                    // shows the whole list again.
                    initData()
                    setDeviceList(nodeInfoList)
                    val content = getString(R.string.scene_word33)
                    hideDisConnectLoading(content)
                } else {
                    dialog?.dismiss()
                }


            }
        }

    }


    /**
     * 获取选中的设备
     */
    private fun getCheckList(): MutableList<FDSNodeInfo> {
        val list: MutableList<FDSNodeInfo> = ArrayList() //选中的设备集
        // Reads the adapter's data, not nodeInfoList, so during a search only checked rows in the
        // filtered view are removed.
        for (node in lightGroupAdapter!!.data) {
            if (node.isChecked && !node.isType) {
                list.add(node.fdsNodeInfo)
            }
        }
        return list
    }

    private fun showDisConnectLoading() {
        dialog?.show(supportFragmentManager, "ProDialog")
        // Made non-cancelable so the user cannot dismiss the wait dialog while removal is still
        // running.
        dialog?.isCancelable = false
    }


    /**
     * 移除选中的设备
     */
    private fun onRemoveDevice() {

        val list: MutableList<FDSNodeInfo> = getCheckList()
        if (list.size > 0) {

            showDisConnectLoading()
            // The per-node onSuccess and onFail callbacks do nothing here; all handling happens
            // once in onComplete.
            fdsAddOrRemoveDeviceApi.deviceRemoveNetWork(
                this,
                list,
                object : OnMeshNetWorkRemoveCallback {
                    /**
                     * 单个移除调用
                     *
                     * @param fdsNodeInfo 设备信息
                     */
                    override fun onSuccess(fdsNodeInfo: FDSNodeInfo) {

                    }

                    override fun onFail(fdsNodeInfo: FDSNodeInfo) {
                    }

                    override fun onComplete(isAllSuccess: Boolean, finishList: List<FDSNodeInfo>) {
                        // isAllSuccess 判断是否成功 批量移除
                        Log.d("deviceRemoveNetWork", "批量删除全部完成？$isAllSuccess")
                        // For each node the helper reports as finished, its stored device is
                        // looked up by mesh address and written back when found.
                        for (node in finishList) {
                            // 拿到节点信息后，获取数据库设备
                            val device = BoxMultiHelper.getDevice(node.meshAddress)
                            if (device != null) {
                                // 直接添加
                                BoxMultiHelper.putDevice(device)
                            }
                        }
                        if (isAllSuccess) {
                            val content = getString(R.string.scene_word14)
                            hideDisConnectLoading(content)
                            finishThisSetResult()
                        } else {
                            // Some removals failed, so the rows are rebuilt from the SDK's nodes
                            // and shown in place of the current list or search results.
                            initData()
                            setDeviceList(nodeInfoList)
                            val content = getString(R.string.scene_word33)
                            hideDisConnectLoading(content)

                        }

                    }
                })

        } else {
            ToolUtil.getInstance().showShort(this, getString(R.string.scene_word22))
        }

    }

    private fun setDeviceList(nodeList: MutableList<NodeInfo>) {
        // Replaces the adapter's rows and updates the empty-state text in one step, so the two
        // always match.
        lightGroupAdapter?.setNewInstance(nodeList)
        setNoDataView(nodeList)
    }

    /**
     * 判断是否显示没有数据细节
     */
    private fun setNoDataView(nodeList: List<NodeInfo>) {
        if (nodeList.isNotEmpty()) {
            VBind.tvNoDevice.gone()
        } else {
            VBind.tvNoDevice.visible()
        }
    }

    private fun hideDisConnectLoading(content: String) {
        dialog?.switchStatus(content, R.mipmap.ic_pro_ok)
        dialog?.dismiss()
    }

    private fun finishThisSetResult() {
        // Result 4 marks a completed removal, separate from the 1 set when the user just goes
        // back.
        setResult(4)
        finish()
    }


    private fun initData() {
        // 重新加载前清空旧数据，避免重复条目
        nodeInfoList.clear()
        val fdsNodes = FDSMeshApi.getInstance().fdsNodes


        // 重构数据
        fdsNodes.sortWith { o1, o2 ->
            val compareTo01 = o1.type.compareTo(o2.type)
            if (compareTo01 == 0) {
                return@sortWith 0
            }
            return@sortWith compareTo01
        }
        // If anything throws, the loop stops and the rows built up to that point are kept.
        try {
            for (node in fdsNodes) {
                // 判断是否为同一个类型
                if (nodeInfoList.size == 0 || !tempNodeInfo?.type.equals(node.type)) {
                    // 添加该类型的分组标题
                    val typeNode = NodeInfo()
                    typeNode.isType = true
                    // productName is null when getLightParam finds nothing for the type, so the
                    // header then has no name.
                    typeNode.name = BoxMultiHelper.getLightParam(node.type)?.productName
                    typeNode.typeName = BoxMultiHelper.getLightParam(node.type)?.productName
                    nodeInfoList.add(typeNode)

                }
                val mesh = NodeInfo().apply {
                    // 此处名称需要处理 和列表显示一致
                    this.fdsNodeInfo = node
                    this.name = ToolUtil.getInstance().getDeviceName(node.name, node.macAddress)
                    this.typeName = BoxMultiHelper.getLightParam(node.type)?.productName
                }
                nodeInfoList.add(mesh)
                tempNodeInfo = node
            }
        } catch (e: Exception) {
        }

    }




}
