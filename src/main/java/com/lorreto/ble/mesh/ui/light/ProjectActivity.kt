/*
 * Shows one project's lights and groups and sends taps on them to the scene, grouping and device
 * screens. In demo mode the lists come from local database beans; otherwise they come from the
 * mesh API's node and group lists. initView builds the adapters for the current mode. onResume
 * reloads database rows and mesh lists into them, and onNodeStatusChange refreshes them on every
 * mesh status report while also counting reports to close the startup connect dialog. Project
 * state is written back to the database on pause and before each save or share upload, and all
 * delayed work runs on one Handler whose callbacks onDestroy clears.
 */
package com.lorreto.ble.mesh.ui.light

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.base.mesh.api.listener.NodeStatusChangeListener
import com.base.mesh.api.main.MeshLogin
import com.lorreto.ble.light.greendao.bean.GroupBean
import com.lorreto.ble.light.greendao.bean.NodeBean
import com.lorreto.ble.light.greendao.bean.ProjectBean
import com.lorreto.ble.light.greendao.manager.DaoManager
import com.lorreto.ble.mesh.MyApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.FirewareBean
import com.lorreto.ble.mesh.bean.GDSNodeInfo
import com.lorreto.ble.mesh.bean.LorretoNodeInfo
import com.lorreto.ble.mesh.bean.LightDeviceBean
import com.lorreto.ble.mesh.bean.SceneBean
import com.lorreto.ble.mesh.bean.UploadFavoritesBean
import com.lorreto.ble.mesh.dialog.AlertDialog
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.dialog.ConnectDeviceDialog
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.dialog.ProgressDialog
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.ui.adapter.DemoProjectDeviceAdapter
import com.lorreto.ble.mesh.ui.adapter.DemoProjectGroupAdapter
import com.lorreto.ble.mesh.ui.adapter.ProjectDeviceAdapter
import com.lorreto.ble.mesh.ui.adapter.ProjectGroupAdapter
import com.lorreto.ble.mesh.ui.base.BaseActivity
import com.lorreto.ble.mesh.ui.base.BaseCallback
import com.lorreto.ble.mesh.ui.light.presenter.ProjectPresenter
import com.lorreto.ble.mesh.util.CoverUtil
import com.lorreto.ble.mesh.util.DaoUtils
import com.lorreto.ble.mesh.util.DownloadUtil
import com.lorreto.ble.mesh.util.Prefs
import com.lorreto.ble.mesh.util.SpUtils
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSAddOrRemoveDeviceApi
import com.lorreto.sdk.api.FDSCommandApi
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSGroupInfo
import com.lorreto.sdk.model.FDSNodeInfo
import com.google.gson.Gson
import com.zenvevia.fdsmeshlibdemo.utils.PermissionsUtils
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RLinearLayout
import com.telink.ble.mesh.util.LOGUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Locale

/**
 * The activity is its own node-status listener, BaseCallback for ProjectPresenter and click
 * listener for its header and control views. It registers with FDSMeshApi in initEventAndData and
 * unregisters in finish() or onDestroy().
 */
class ProjectActivity : BaseActivity(), View.OnClickListener, NodeStatusChangeListener, BaseCallback {

    val TAG = "ProjectActivity"

    /**
     * Starts at 1, then initView replaces it with the "id" extra (read as a Long, default 1,
     * narrowed to Int) and copies it into MyApp.projectId; every database query here filters on
     * it.
     */
    var projectId = 1

    var projectDeviceAdapter: ProjectDeviceAdapter? = null
    /**
     * Created only in real mode and bound to searchDeviceList, so in demo mode it stays null and
     * the search watcher's setNewData calls do nothing.
     */
    var searchProjectDeviceAdapter: ProjectDeviceAdapter? = null
    var projectGroupAdapter: ProjectGroupAdapter? = null
    var demoProjectDeviceAdapter: DemoProjectDeviceAdapter? = null
    var demoProjectGroupAdapter: DemoProjectGroupAdapter? = null
    var connectDialog: ConnectDeviceDialog? = null
    var gson = Gson()

    var dialog: ProgressDialog? = null
    /**
     * lightparam, name, isGroup and saveId describe the last group opened for scene control; they
     * are written only by saveLastSceneData and read by the scene-control shortcut.
     */
    var lightparam: LightDeviceBean? = null
    var name: String = ""
    var isGroup = false
    /**
     * Holds a database group id when isGroup is true and a device id otherwise; the shortcut
     * chooses getGroupById or getDeviceById from that flag.
     */
    var saveId = 0
    val projectPresenter = ProjectPresenter()
    /**
     * Built with this activity and passed to every real-mode adapter; it is destroyed in finish(),
     * or in onDestroy() when the activity is not finishing.
     */
    val fdsAddOrRemoveDeviceApi = FDSAddOrRemoveDeviceApi(this)
    var proDialog: ProDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_project
    }

    override fun initEventAndData() {
        FDSMeshApi.getInstance().addFDSNodeStatusChangeCallBack(this)
        // The scene-control shortcut works only after saveLastSceneData has run. It reloads the
        // saved group or device from the database by saveId, so the new screen gets the stored row
        // as it is now, together with the remembered light parameters.
        findViewById<LinearLayout>(R.id.ly_scene_control)?.setOnClickListener {
            if (isHaveLastData) {
                val sceneControlIntent = Intent(mContext, SceneControlActivity::class.java)
                sceneControlIntent.putExtra("lightparam", lightparam)
                sceneControlIntent.putExtra("name", name)
                sceneControlIntent.putExtra("isGroup", isGroup)
                if (isGroup) {
                    sceneControlIntent.putExtra("data", DaoUtils.getInstance().getGroupById(saveId))
                } else {
                    sceneControlIntent.putExtra("data", DaoUtils.getInstance().getDeviceById(saveId))
                }
                startActivity(sceneControlIntent)
            } else {
                ToolUtil.getInstance().showShort(this, getString(R.string.scene_word41))
            }
        }
        findViewById<ImageView>(R.id.iv_share)?.setOnClickListener(this)
        findViewById<RLinearLayout>(R.id.ly_light_check)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_sub_light)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_add_light)?.setOnClickListener(this)
        findViewById<RLinearLayout>(R.id.ly_add_device)?.setOnClickListener(this)
        findViewById<SeekBar>(R.id.seekbar_light)?.setOnSeekBarChangeListener(SeekBarChangeListener())
        initGroupAction()
        // Filters the device list by name as the user types. For example, "lamp" matches a node
        // whose display name is "Desk Lamp 2", because both sides are lowercased with the default
        // locale. Empty (after trim) text hides the search list and shows the main list again.
        findViewById<REditText>(R.id.et_search_devices)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val trim = editable.toString().trim()
                if (TextUtils.isEmpty(trim)) {
                    findViewById<ImageView>(R.id.search_delete)?.visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_lights_search)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ly_main_device)?.visibility = View.VISIBLE
                    searchDeviceList.clear()
                    searchProjectDeviceAdapter?.setNewData(searchDeviceList)
                } else {
                    // lorretoNodeList is rebuilt from the mesh nodes in each onResume. When it is
                    // empty, typed text leaves the views and the results as they were.
                    if (lorretoNodeList!!.size > 0) {
                        findViewById<ImageView>(R.id.search_delete)?.visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_lights_search)?.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ly_main_device)?.visibility = View.GONE
                        searchDeviceList.clear()
                        for (lorretoNodeInfo in lorretoNodeList!!) {
                            if (lorretoNodeInfo.getName().lowercase(Locale.getDefault()).contains(trim.lowercase(Locale.getDefault()))) {
                                // Results hold the underlying FDSNodeInfo, not the wrapper,
                                // because the search adapter is a ProjectDeviceAdapter over mesh
                                // nodes.
                                searchDeviceList.add(lorretoNodeInfo.getFdsNodeInfo())
                            }
                        }
                        searchProjectDeviceAdapter?.setNewData(searchDeviceList)
                    }
                }
            }
        })
        findViewById<ImageView>(R.id.search_delete)?.setOnClickListener(this)
    }

    /**
     * Enables the scene-control shortcut. The group click handlers call it only when a shared
     * light parameter was found for the group.
     */
    fun saveLastSceneData(param: LightDeviceBean, name: String, isGroup: Boolean, saveId: Int) {
        this.lightparam = param
        this.name = name
        this.isGroup = isGroup
        this.saveId = saveId
        isHaveLastData = true
    }

    /**
     * Set to true by saveLastSceneData; nothing in this class sets it back to false.
     */
    var isHaveLastData = false

    /**
     * Attaches click handlers to whichever group adapter the mode uses. The ?. calls attach
     * nothing if that adapter has not been created yet.
     */
    private fun initGroupAction() {
        if (MyApp.isDemo) {
            demoProjectGroupAdapter?.setOnItemClickListener { adapter, _, position ->
                val groupBean = adapter.getItem(position) as GroupBean
                // In demo mode, group membership comes from NodeBean rows whose groupId matches
                // the group's id.
                val nodeList = DaoManager.getInstance().queryByKeyList(NodeBean::class.java, "groupId", groupBean.id.toInt()) as List<NodeBean>
                if (nodeList.isNotEmpty()) {
                    val intent = Intent(mContext, SceneControlActivity::class.java)
                    // A null result still opens SceneControlActivity, with a null "lightparam"
                    // extra, but leaves the shortcut's saved data unchanged.
                    val lightParamGroup = projectPresenter.getLightGroupSameParam(nodeList)
                    if (lightParamGroup != null) {
                        saveLastSceneData(lightParamGroup, groupBean.groupName!!, true, groupBean.id.toInt())
                    }
                    intent.putExtra("lightparam", lightParamGroup)
                    intent.putExtra("name", groupBean.groupName)
                    intent.putExtra("isGroup", true)
                    intent.putExtra("data", groupBean)
                    startActivity(intent)
                } else {
                    ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word23))
                }
            }
        } else { //真实数据
            projectGroupAdapter?.setOnItemClickListener { adapter, _, position ->
                val intent = Intent(mContext, SceneControlActivity::class.java)
                val groupInfo = adapter.getItem(position) as FDSGroupInfo
                // In real mode, members come from the mesh API by group address. The same list is
                // fetched again on the next line to compute the shared parameters.
                if (FDSMeshApi.getInstance().getGroupFDSNodes(groupInfo.address).size > 0) {
                    val lightParamGroup = projectPresenter.getLightGroupSameParamFDS(FDSMeshApi.getInstance().getGroupFDSNodes(groupInfo.address))
                    // The database group is found by mesh address. When parameters exist, the !!
                    // on the next use requires that row to be present.
                    val groupBean = DaoUtils.getInstance().getGroup(groupInfo.address)
                    if (lightParamGroup != null) {
                        saveLastSceneData(lightParamGroup, groupInfo.name!!, true, groupBean!!.id.toInt())
                    }
                    intent.putExtra("lightparam", lightParamGroup)
                    intent.putExtra("name", groupInfo.name)
                    intent.putExtra("isGroup", true)
                    intent.putExtra("data", groupBean)
                    startActivity(intent)
                } else {
                    ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word23))
                }
            }
            // Only the group row's settings icon is handled; the fast-click check drops repeated
            // taps before the bottom sheet opens twice.
            projectGroupAdapter?.setOnItemChildClickListener { adapter, view, position ->
                if (ToolUtil.getInstance().isFastClick()) return@setOnItemChildClickListener
                val groupInfo = adapter.getItem(position) as FDSGroupInfo
                when (view.id) {
                    R.id.iv_group_set -> {
                        val dialog = AlertDialog.Builder(mContext)
                            .setContentView(R.layout.dialog_group_set)
                            .fromBottom(true)
                            .fullWidth()
                            .show()
                        dialog.findViewById<View>(R.id.tv_set_group).setOnClickListener {
                            dialog.dismiss()
                            val find = Intent(mContext, GroupFindLightActivity::class.java)
                            find.putExtra("address", groupInfo.address)
                            // Passes the group's stored on/off state from the database, looked up
                            // by mesh address, to the find-light screen.
                            find.putExtra("isSwitch", DaoUtils.getInstance().getGroupSwitch(groupInfo.address))
                            startActivity(find)
                        }
                        dialog.findViewById<View>(R.id.tv_modify_name).setOnClickListener {
                            dialog.dismiss()
                            val dialog1 = BlackHintDialog(mContext!!, mContext?.getString(R.string.light_word64), true)
                            // The rename listener gets the dialog, the group, this activity and
                            // the row position, so it can update that row after the name changes.
                            dialog1.setOnListener(ModifyGroupNameListener(dialog1, groupInfo, this, position))
                            dialog1.setCanceledOnTouchOutside(true)
                            dialog1.show()
                        }
                        dialog.findViewById<View>(R.id.tv_edit_group).setOnClickListener {
                            dialog.dismiss()
                            val intent = Intent(mContext, DeviceGroupActivity::class.java)
                            intent.putExtra("id", projectId)
                            intent.putExtra("isEdit", true)
                            intent.putExtra("address", groupInfo.address)
                            mContext?.startActivity(intent)
                        }
                        dialog.findViewById<View>(R.id.tv_delete_group).setOnClickListener {
                            dialog.dismiss()
                            val hintDialog = BlackHintDialog(mContext!!, mContext?.getString(R.string.light_word80), false)
                            // Delete confirmation: the listener receives this activity and the row
                            // position together with the group, so it can work with the activity's
                            // fields and methods.
                            hintDialog.setOnListener(DeleteGroupListener(hintDialog, this, groupInfo, position))
                            hintDialog.setCanceledOnTouchOutside(true)
                            hintDialog.show()
                        }
                        dialog.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    // Unsubscribes the group's nodes one by one, then removes the group
    internal fun nextSubscribe(groupInfo: FDSGroupInfo) {
        // Works through groupFDSNodes one node at a time, using the shared index as a cursor and
        // calling itself again from each configSubscribe callback. index is raised whether or not
        // the call succeeded, so one failing node does not stop the chain. With three nodes and
        // index 0, three callbacks raise index to 3; the next call removes the group, refreshes
        // both real-mode adapters and closes proDialog. Callers must fill groupFDSNodes and set
        // index first, because this method resets neither.
        if (index >= groupFDSNodes!!.size) {
            Log.d("carl", "取消订阅完成删除群组")
            proDialog?.switchStatus(getString(R.string.scene_word80), R.mipmap.ic_pro_ok)
            FDSMeshApi.getInstance().removeGroup(groupInfo)
            projectGroupAdapter?.setNewData(FDSMeshApi.getInstance().getGroups())
            projectDeviceAdapter?.setGdsNodeInfoList(getNodeInfoList())
            proDialog?.dismiss()
        } else {
            val fdsNodeInfo = groupFDSNodes!![index]
            FDSMeshApi.getInstance().configSubscribe(fdsNodeInfo, groupInfo, false
            ) { isSuccess ->
                ++index
                Log.d("carl", "取消订阅:" + fdsNodeInfo.name + ":" + isSuccess)
                nextSubscribe(groupInfo)
            }
        }
    }

    /**
     * Set to this activity in initView; the dialogs and adapters built later take it as their
     * context.
     */
    var mContext: Context? = null
    var isLightOn = false
    override fun initView() {
        // Once the Bluetooth permission request answers, the firmware check runs; the callback
        // ignores both of its arguments.
        PermissionsUtils.blePermissions(this) { _, _ -> getFireware("LorretoLight", "BTF", "") }
        mContext = this
        projectPresenter.registerCallBack(this)
        // Cached at startup. The share menu reads the same preference again on each tap, so a
        // login made later still counts there.
        isLoginSuccess = Prefs.getInstance().getBoolean("isloginsuccess", false)
        // The connect dialog is shown only in real mode with at least one mesh node. Its animation
        // starts after 200 ms. After 12 s the timeout stops status counting and shows one of two
        // states, chosen by whether any status report arrived. When every node reports earlier,
        // onNodeStatusChange shows success and closes the dialog first.
        if (FDSMeshApi.getInstance().getFDSNodes().size != 0 && !MyApp.isDemo) {
            connectDialog = ConnectDeviceDialog()
            connectDialog!!.show(supportFragmentManager, "ProDialog")
            connectDialog!!.isCancelable = false
            handler.postDelayed({ connectDialog?.startAnimation() }, 200)
            handler.postDelayed({
                connectDialog?.clearAnimation()
                isLoadConnect = false
                // count is the number of status callbacks since the last reset, so 0 here means no
                // node reported within the 12 s.
                if (count == 0) {
                    connectDialog?.switchStatus(getString(R.string.scene_word52), 4)
                } else {
                    connectDialog?.switchStatus(getString(R.string.scene_word53), 3)
                }
            }, 1000 * 12)
            connectDialog!!.setOnCloseDialog {
                connectDialog?.dismiss()
            }
        } else {
            // With no dialog there is nothing to count, so status callbacks skip the counting
            // branch from the start.
            isLoadConnect = false
        }
        projectId = intent.getLongExtra("id", 1).toInt()
        MyApp.projectId = projectId
        // The project row must exist, because projectInfoBean is dereferenced with !! a few lines
        // below to read its switch state and title.
        var projectList = DaoManager.getInstance().queryByKeyList(ProjectBean::class.java, "id", projectId) as List<ProjectBean>?
        if (projectList != null && projectList.size > 0) {
            projectInfoBean = projectList[0]
        }
        isLightOn = projectInfoBean!!.getIsSwitch()
        if (isLightOn) {
            findViewById<ImageView>(R.id.iv_lighton)?.setBackgroundResource(R.mipmap.light_checked)
        } else {
            findViewById<ImageView>(R.id.iv_lighton)?.setBackgroundResource(R.mipmap.light_not_check)
        }
        findViewById<TextView>(R.id.tv_head_title).text = projectInfoBean!!.getTitle()

        val layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rv_lights)?.layoutManager = layoutManager
        val layoutManager1 = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rv_light_group)?.layoutManager = layoutManager1

        // Demo mode binds the database lists and hides the search bar. Real mode binds the nodes
        // outside any group and the mesh groups, shows the share icon, and sets up the search
        // list. All real-mode adapters share one FDSAddOrRemoveDeviceApi.
        if (MyApp.isDemo) {
            demoProjectDeviceAdapter = DemoProjectDeviceAdapter(R.layout.item_linking_light, nodeLisBean, mContext)
            findViewById<RecyclerView>(R.id.rv_lights).adapter = demoProjectDeviceAdapter
            demoProjectGroupAdapter = DemoProjectGroupAdapter(groupListBean, mContext)
            findViewById<RecyclerView>(R.id.rv_light_group).adapter = demoProjectGroupAdapter
            findViewById<RLinearLayout>(R.id.ly_search_device).visibility = View.GONE
        } else {
            projectDeviceAdapter = ProjectDeviceAdapter(R.layout.item_linking_light, FDSMeshApi.getInstance().getFDSNodeWhitOutGroup(), mContext, fdsAddOrRemoveDeviceApi)
            projectDeviceAdapter!!.setIsGDSNode(true)
            findViewById<RecyclerView>(R.id.rv_lights).adapter = projectDeviceAdapter
            projectGroupAdapter = ProjectGroupAdapter(FDSMeshApi.getInstance().getGroups(), mContext, fdsAddOrRemoveDeviceApi)
            findViewById<RecyclerView>(R.id.rv_light_group).adapter = projectGroupAdapter
            findViewById<ImageView>(R.id.iv_share)?.visibility = View.VISIBLE
            val layoutManager2 = LinearLayoutManager(mContext)
            findViewById<RecyclerView>(R.id.rv_lights_search)?.layoutManager = layoutManager2
            // searchDeviceList is handed over as the same list object that the search watcher
            // clears, refills and passes back through setNewData.
            searchProjectDeviceAdapter = ProjectDeviceAdapter(R.layout.item_linking_light, searchDeviceList, mContext, fdsAddOrRemoveDeviceApi)
            findViewById<RecyclerView>(R.id.rv_lights_search)?.adapter = searchProjectDeviceAdapter
        }
    }

    override fun onPause() {
        super.onPause()
        // Only real mode saves here; demo data is never saved back to the project row on pause.
        if (!MyApp.isDemo) {
            Log.d("carl", "ProjectActivity onPause")
            saveProjectData()
        }
    }

    /**
     * Copies the current mesh JSON plus the group and node counts into the project row and updates
     * it. The try block catches and drops any exception from the mesh API or the database, so the
     * save never throws out of onPause or the share actions.
     */
    fun saveProjectData() {
        try {
            projectInfoBean?.setMeshJson(FDSMeshApi.getInstance().getCurrentMeshJson())
            val groups = FDSMeshApi.getInstance().getGroups()
            projectInfoBean?.setGroupNum(groups.size)
            projectInfoBean?.setDeviceNum(FDSMeshApi.getInstance().getFDSNodes().size)
            DaoManager.getInstance().update(ProjectBean::class.java, projectInfoBean) //更新单个数据
        } catch (e: Exception) {
        }
    }

    var projectInfoBean: ProjectBean? = null

    /**
     * Releases the add/remove API, unregisters the status listener and disconnects mesh login once
     * the activity finishes; onDestroy repeats the first two steps only when finish() was not the
     * path taken.
     */
    override fun finish() {
        super.finish()
        fdsAddOrRemoveDeviceApi.destroy()
        FDSMeshApi.getInstance().removeFDSNodeStatusChangeCallBack(this)
        MeshLogin.getInstance().disconnect()
    }

    /**
     * Clears any connect filter, then filters on the MACs of nodes that report firmwareVersion 0,
     * if there are any. It always disconnects afterwards. With no nodes it only clears and
     * disconnects.
     */
    fun setAutoConnectFilterDevices() {
        MeshLogin.getInstance().clearAutoConnectFilterDevicesList()
        if (FDSMeshApi.getInstance().getFDSNodes().size != 0) {
            val macAddressList = ArrayList<String>()
            for (mainFdsNodeInfo in FDSMeshApi.getInstance().getFDSNodes()) {
                Log.d("filterDevice", "firmwareVersion:" + mainFdsNodeInfo.firmwareVersion + " maxAddress:" + mainFdsNodeInfo.macAddress)
                if (mainFdsNodeInfo.firmwareVersion == 0) {
                    macAddressList.add(mainFdsNodeInfo.macAddress)
                }
            }
            if (macAddressList.size > 0) {
                MeshLogin.getInstance().setAutoConnectFilterDevicesList(macAddressList)
            }
        }
        MeshLogin.getInstance().disconnect()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("carl", "ProjectActivity onDestroy")
        // Drops every pending runnable on the shared handler: the connect-dialog steps, the
        // low-power checks and autoConnectFilter's delayed filter clear.
        handler.removeCallbacksAndMessages(null)
        if (!isFinishing) {
            fdsAddOrRemoveDeviceApi.destroy()
            FDSMeshApi.getInstance().removeFDSNodeStatusChangeCallBack(this)
        }
    }

    /**
     * The filter is set only when some, but not all, nodes have firmwareVersion 0. For example,
     * with 5 nodes of which 2 are at 0, those 2 MACs become the filter and the link disconnects;
     * with 0 or 5 such nodes, no filter is set. Auto-connect always starts, and the filter list is
     * cleared 10 s later.
     */
    fun autoConnectFilter() {
        if (FDSMeshApi.getInstance().getFDSNodes().size != 0) {
            val macAddressList = ArrayList<String>()
            for (mainFdsNodeInfo in FDSMeshApi.getInstance().getFDSNodes()) {
                Log.d("filterDevice", "firmwareVersion:" + mainFdsNodeInfo.firmwareVersion + " maxAddress:" + mainFdsNodeInfo.macAddress)
                if (mainFdsNodeInfo.firmwareVersion == 0) {
                    macAddressList.add(mainFdsNodeInfo.macAddress)
                }
            }
            if (macAddressList.size > 0 && macAddressList.size != FDSMeshApi.getInstance().getFDSNodes().size) {
                MeshLogin.getInstance().setAutoConnectFilterDevicesList(macAddressList)
                MeshLogin.getInstance().disconnect()
            }
        }
        MeshLogin.getInstance().autoConnect()
        handler.postDelayed({
            MeshLogin.getInstance().clearAutoConnectFilterDevicesList()
        }, 10000)
    }

    /**
     * Number of status callbacks since the last reset; onResume sets it to 0 and the connect check
     * resets it once it reaches the node total.
     */
    var count = 0
    /**
     * True while the startup connect dialog is waiting; cleared by its timeout, by all nodes
     * reporting, or at once when no dialog is shown.
     */
    var isLoadConnect = true
    /**
     * Reassigned from the database by onResume and every list builder, so it always holds the
     * project's node rows from the most recent query.
     */
    var nodeLisBean: MutableList<NodeBean>? = ArrayList()
    /**
     * Demo-mode view of nodeLisBean, restricted to rows not in a group; it is cleared and refilled
     * in place.
     */
    var nodeListBeanWithOutGroup: MutableList<NodeBean>? = ArrayList()
    var groupListBean: MutableList<GroupBean>? = ArrayList()
    var handler = Handler()
    /**
     * isJudgeChangeConnectNode and saveFDSNodeInfo are written only by resetConnectDevice's
     * connect callback.
     */
    var isJudgeChangeConnectNode = true
    var saveFDSNodeInfo: FDSNodeInfo? = null
    /**
     * Search source: one wrapper per mesh node, holding the display name built from the node's
     * name and MAC.
     */
    var lorretoNodeList: MutableList<LorretoNodeInfo>? = ArrayList()
    var searchDeviceList: MutableList<FDSNodeInfo> = ArrayList()

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume  onNodeStatusChange autoConnect")
        // Restarts the status count for this visit and asks mesh login to reconnect before the
        // lists are reloaded.
        count = 0
        MeshLogin.getInstance().autoConnect()

        // Both lists are reloaded on every resume, so changes made on the grouping, add or remove
        // screens show up when the user returns.
        nodeLisBean = DaoManager.getInstance().queryByKeyList(NodeBean::class.java, "projectId", projectId) as MutableList<NodeBean>?

        groupListBean = DaoManager.getInstance().queryByKeyList(GroupBean::class.java, "projectId", projectId) as MutableList<GroupBean>?

        if (MyApp.isDemo) {
            // The grouped-out list is rebuilt only when the query returned rows; an empty result
            // leaves its earlier contents in place.
            if (nodeLisBean != null) {
                if (nodeLisBean!!.size > 0) {
                    nodeListBeanWithOutGroup?.clear()
                    for (nodeBean in nodeLisBean!!) {
                        if (!nodeBean.getIsInGroup()) {
                            nodeListBeanWithOutGroup?.add(nodeBean)
                        }
                    }
                }
            }
            demoProjectDeviceAdapter?.setNewData(nodeListBeanWithOutGroup)
            demoProjectGroupAdapter?.setNewData(groupListBean)
        } else {
            projectDeviceAdapter?.setGdsNodeInfoList(getNodeInfoList())
            projectGroupAdapter?.setNewData(FDSMeshApi.getInstance().getGroups())
        }
        lorretoNodeList?.clear()
        if (FDSMeshApi.getInstance().getFDSNodes().size > 0) {
            for (info in FDSMeshApi.getInstance().getFDSNodes()) {
                val lorretoNodeInfo = LorretoNodeInfo()
                lorretoNodeInfo.setName(ToolUtil.getInstance().getDeviceName(info.name, info.macAddress))
                lorretoNodeInfo.setFdsNodeInfo(info)
                lorretoNodeList?.add(lorretoNodeInfo)
            }
        }
        // Schedules the first low-power check 60 s after resume. The pending flag stops repeated
        // resumes from stacking checks, and lowPowerRemind clears it when its 3 s wait ends.
        if (isLowPowerWarning && !isLowPowerCheckPending) {
            isLowPowerCheckPending = true
            handler.postDelayed({ lowPowerRemind() }, 60 * 1000.toLong())
        }
    }

    /**
     * While true, lowPowerRemind keeps scheduling itself every five minutes as long as no low
     * battery was reported.
     */
    var isLowPowerWarning = true
    private var isLowPowerCheckPending = false

    /**
     * Joins the project's database rows with the mesh nodes outside any group by mesh address, and
     * takes isTop and timeStamp from the database row. The two sorts are stable, so the second
     * keeps the first's order inside each group. For example, A(top, 100), B(not top, 300), C(top,
     * 200) becomes B, C, A after the first sort and C, A, B after the second. A database row that
     * matches a node twice, or two rows with one address, add duplicate entries. The result is
     * never null.
     */
    fun getNodeInfoList(): List<GDSNodeInfo>? {
        nodeLisBean = DaoManager.getInstance().queryByKeyList(NodeBean::class.java, "projectId", projectId) as MutableList<NodeBean>?
        val arrayList: MutableList<GDSNodeInfo> = ArrayList()
        if (nodeLisBean != null) {
            if (nodeLisBean!!.size > 0) {
                for (nodeBean in nodeLisBean!!) {
                    for (info in FDSMeshApi.getInstance().getFDSNodeWhitOutGroup()) {
                        if (nodeBean.getAddress() == info.meshAddress) {
                            val nodeInfo = GDSNodeInfo()
                            nodeInfo.setFdsNodeInfo(info)
                            nodeInfo.setTop(nodeBean.isTop)
                            nodeInfo.setTimeStamp(nodeBean.timeStamp)
                            arrayList.add(nodeInfo)
                        }
                    }
                }
            }
        }
        arrayList.sortWith { fdsNodeInfo1: GDSNodeInfo, fdsNodeInfo2: GDSNodeInfo ->
            fdsNodeInfo2.getTimeStamp().compareTo(fdsNodeInfo1.getTimeStamp())
        }
        // Boolean.compareTo ranks true above false, and the arguments are swapped, so pinned nodes
        // come first.
        arrayList.sortWith { fdsNodeInfo1: GDSNodeInfo, fdsNodeInfo2: GDSNodeInfo ->
            fdsNodeInfo2.isTop.compareTo(fdsNodeInfo1.isTop())
        }
        return arrayList
    }

    var groupFDSNodes: MutableList<FDSNodeInfo>? = ArrayList()
    /**
     * Same database-to-mesh join, over the nodes of one group address, sorted newest first with no
     * pinning; isTop is not copied.
     */
    fun getGroupNodeInfoList(address: Int): List<GDSNodeInfo>? {
        nodeLisBean = DaoManager.getInstance().queryByKeyList(NodeBean::class.java, "projectId", projectId) as MutableList<NodeBean>?
        val arrayList: MutableList<GDSNodeInfo> = ArrayList()
        if (nodeLisBean != null) {
            if (nodeLisBean!!.size > 0) {
                for (nodeBean in nodeLisBean!!) {
                    for (info in FDSMeshApi.getInstance().getGroupFDSNodes(address)) {
                        if (nodeBean.getAddress() == info.meshAddress) {
                            val nodeInfo = GDSNodeInfo()
                            nodeInfo.setFdsNodeInfo(info)
                            nodeInfo.setTimeStamp(nodeBean.timeStamp)
                            arrayList.add(nodeInfo)
                        }
                    }
                }
            }
        }
        arrayList.sortWith { fdsNodeInfo1: GDSNodeInfo, fdsNodeInfo2: GDSNodeInfo ->
            fdsNodeInfo2.getTimeStamp().compareTo(fdsNodeInfo1.getTimeStamp())
        }
        return arrayList
    }

    /**
     * Gives every database row whose address is a member of the group at address a fresh
     * timestamp, so getNodeInfoList lists them as the newest unpinned nodes. Rows are sorted
     * oldest first before stamping, so stamps are handed out in that order and never fall, which
     * keeps the members' old relative order apart from ties within one millisecond. Membership is
     * read from the mesh API, so this must run while the group still holds its nodes.
     */
    internal fun changeNodeBeanForRemoveGroup(address: Int) {
        nodeLisBean = DaoManager.getInstance().queryByKeyList(NodeBean::class.java, "projectId", projectId) as MutableList<NodeBean>?
        nodeLisBean?.sortWith { nodeBean1: NodeBean, nodeBean2: NodeBean ->
            nodeBean1.timeStamp.compareTo(nodeBean2.timeStamp)
        }
        if (nodeLisBean != null) {
            if (nodeLisBean!!.size > 0) {
                for (nodeBean in nodeLisBean!!) {
                    for (info in FDSMeshApi.getInstance().getGroupFDSNodes(address)) {
                        if (nodeBean.getAddress() == info.meshAddress) {
                            nodeBean.timeStamp = System.currentTimeMillis()
                            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts callbacks, not addresses, while the connect dialog is waiting. With 4 mesh nodes, the
     * fourth callback shows the success state and closes the dialog 300 ms later. Each call logs
     * the state of every reported node and refreshes both real-mode adapters; in demo mode those
     * adapters are null and the refresh does nothing.
     */
    override fun onNodeStatusChange(meshAddressList: MutableList<Int>) {
        if (isLoadConnect) {
            count++
            if (count == FDSMeshApi.getInstance().getFDSNodes().size) {
                count = 0
                isLoadConnect = false
                connectDialog?.clearAnimation()
                connectDialog?.switchStatus(getString(R.string.scene_word51), 2)
                handler.postDelayed({ connectDialog?.dismiss() }, 300)
            }
        }
        LOGUtils.d("onNodeStatusChange() =========> count:$count")
        for (address in meshAddressList) {
            val info = FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(address)
            if (info != null) {
                LOGUtils.d("onNodeStatusChange() =========> FDSNodeState:" + info.fdsNodeState + "  macAddress:" + info.macAddress + " ")
            }
        }
        projectDeviceAdapter?.setGdsNodeInfoList(getNodeInfoList())
        projectGroupAdapter?.setNewData(FDSMeshApi.getInstance().getGroups())
    }

    var isLoginSuccess = false

    /**
     * Cursor into groupFDSNodes for nextSubscribe; it advances once per configSubscribe callback.
     */
    var index = 0

    /**
     * Puts the MAC of every mesh node except fdsNodeInfo into the connect filter, disconnects,
     * then auto-connects with a 15 s limit. The callback always clears the filter. On success it
     * records the node in saveFDSNodeInfo; on failure it sets isJudgeChangeConnectNode back to
     * true.
     */
    private fun resetConnectDevice(fdsNodeInfo: FDSNodeInfo) {
        Log.d("onNodeStatusChange", "resetConnectDevice...")
        val macAddressList = ArrayList<String>()
        for (info in FDSMeshApi.getInstance().getFDSNodes()) {
            if (info.meshAddress != fdsNodeInfo.meshAddress) {
                macAddressList.add(info.macAddress)
            }
        }
        MeshLogin.getInstance().setAutoConnectFilterDevicesList(macAddressList)
        MeshLogin.getInstance().disconnect()
        MeshLogin.getInstance().autoConnect((15 * 1000).toLong()) { isConnectSuccess ->
            MeshLogin.getInstance().clearAutoConnectFilterDevicesList()
            Log.d("onNodeStatusChange", "resetConnectDevice..." + isConnectSuccess)
            if (isConnectSuccess) {
                saveFDSNodeInfo = fdsNodeInfo
            } else {
                isJudgeChangeConnectNode = true
            }
        }
    }

    /**
     * Presenter failure with a message: the upload progress dialog closes and the message text is
     * shown as given.
     */
    override fun onViewFailureString(statue: Int, message: String?) {
        dialog?.dismiss()
        ToolUtil.getInstance().showShort(this, message)
    }

    /**
     * Server failure: the progress dialog closes, and a fixed string is shown in place of the
     * error text and code.
     */
    override fun onServerFailure(e: String?, code: Int) {
        dialog?.dismiss()
        ToolUtil.getInstance().showShort(this, getString(R.string.scene_word64))
    }

    /**
     * Repeats onResume's demo rebuild of the ungrouped list and pushes it to the demo device
     * adapter.
     */
    fun updateDemoProjectDevice() {
        nodeLisBean = DaoManager.getInstance().queryByKeyList(NodeBean::class.java, "projectId", projectId) as MutableList<NodeBean>?
        if (nodeLisBean != null) {
            if (nodeLisBean!!.size > 0) {
                nodeListBeanWithOutGroup?.clear()
                for (nodeBean in nodeLisBean!!) {
                    if (!nodeBean.getIsInGroup()) {
                        nodeListBeanWithOutGroup?.add(nodeBean)
                    }
                }
            }
        }
        demoProjectDeviceAdapter?.setNewData(nodeListBeanWithOutGroup)
    }

    fun updateGroup() {
        projectGroupAdapter?.setNewData(FDSMeshApi.getInstance().getGroups())
    }

    @OnClick(R.id.iv_back)
    fun pressBack() {
        finish()
    }

    /**
     * Any tap inside ToolUtil.CLICK_SPACE_TIME of the last one is ignored for every view handled
     * below.
     */
    override fun onClick(v: View) {
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) return
        when (v.id) {
            // Opens the add menu. In demo mode the add-device row is shown selected but only shows
            // a hint. In real mode the search text is cleared first, so the watcher restores the
            // main list before another screen opens.
            R.id.ly_add_device -> {
                val addDialog = AlertDialog.Builder(this@ProjectActivity)
                    .setContentView(R.layout.dialog_select_add)
                    .fromBottom(true)
                    .fullWidth()
                    .show()
                val addDeviceTxt = addDialog.findViewById<TextView>(R.id.tv_add_device)
                val addGroupTxt = addDialog.findViewById<TextView>(R.id.tv_add_group)
                val cancelTxt = addDialog.findViewById<TextView>(R.id.tv_cancel)
                val removeDeviceTxt = addDialog.findViewById<TextView>(R.id.delete_device)
                if (MyApp.isDemo) {
                    addDeviceTxt.isSelected = true
                } else {
                    findViewById<REditText>(R.id.et_search_devices).setText("")
                }
                addDeviceTxt.setOnClickListener {
                    if (MyApp.isDemo) {
                        ToolUtil.getInstance().showShort(this@ProjectActivity, getString(R.string.scene_word17))
                    } else {
                        addDialog.dismiss()
                        val addDeviceIntent = Intent(this@ProjectActivity, AddDeviceActivity::class.java)
                        addDeviceIntent.putExtra("id", projectId)
                        startActivity(addDeviceIntent)
                    }
                }
                addGroupTxt.setOnClickListener {
                    addDialog.dismiss()
                    var intent: Intent
                    if (MyApp.isDemo) {
                        intent = Intent(this@ProjectActivity, DemoDeviceGroupActivity::class.java)
                    } else {
                        intent = Intent(this@ProjectActivity, DeviceGroupActivity::class.java)
                    }
                    intent.putExtra("id", projectId)
                    startActivity(intent)
                }
                removeDeviceTxt.setOnClickListener {
                    addDialog.dismiss()
                    startActivity(Intent(this@ProjectActivity, RemoveDeviceActivity::class.java))
                }
                cancelTxt.setOnClickListener { addDialog.dismiss() }
            }
            // Turns the whole project on or off. The new state is stored on the project row, on
            // every node row (last loaded) and on every group row. Demo mode shows the rebuilt
            // lists. Real mode refreshes from the mesh and sends one switch command with the
            // address given.
            R.id.ly_light_check -> {
                isLightOn = !isLightOn
                if (isLightOn) {
                    findViewById<ImageView>(R.id.iv_lighton)?.setBackgroundResource(R.mipmap.light_checked)
                } else {
                    findViewById<ImageView>(R.id.iv_lighton)?.setBackgroundResource(R.mipmap.light_not_check)
                }
                projectInfoBean?.setIsSwitch(isLightOn)
                DaoManager.getInstance().update(ProjectBean::class.java, projectInfoBean)
                // Uses nodeLisBean and groupListBean as last loaded by onResume or a list builder,
                // not a fresh query.
                if (nodeLisBean != null) {
                    if (nodeLisBean!!.size > 0) {
                        nodeListBeanWithOutGroup?.clear()
                        for (nodeBean in nodeLisBean!!) {
                            nodeBean.isSwitch = isLightOn
                            if (!nodeBean.getIsInGroup()) {
                                nodeListBeanWithOutGroup?.add(nodeBean)
                            }
                            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
                        }
                    }
                }
                if (groupListBean != null) {
                    if (groupListBean!!.size > 0) {
                        for (groupBean in groupListBean!!) {
                            groupBean.isSwitch = isLightOn
                            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
                        }
                    }
                }
                if (MyApp.isDemo) {
                    demoProjectDeviceAdapter?.setNewData(nodeListBeanWithOutGroup)
                    demoProjectGroupAdapter?.setNewData(groupListBean)
                } else {
                    projectDeviceAdapter?.setNewData(FDSMeshApi.getInstance().getFDSNodeWhitOutGroup())
                    projectGroupAdapter?.setNewData(FDSMeshApi.getInstance().getGroups())
                    FDSCommandApi.getInstance().changeLightSwitch(0xFFFF, isLightOn)
                }
            }
            R.id.iv_share -> initPopWindow(v)
            R.id.iv_add_light -> {
                // Progress counts tenths of a percent, so 499 + 1 shows "50.0%". The label is
                // computed from the bar's progress after it is moved.
                findViewById<SeekBar>(R.id.seekbar_light)?.progress = (findViewById<SeekBar>(R.id.seekbar_light)!!.progress + 1)
                findViewById<TextView>(R.id.tv_light_num)?.text = ((findViewById<SeekBar>(R.id.seekbar_light)!!.progress.toFloat()) / 10).toString() + "%"
            }
            R.id.iv_sub_light -> {
                // SeekBar clamps progress to its range, so at 0 a minus tap leaves it at 0 and the
                // label reads "0.0%".
                findViewById<SeekBar>(R.id.seekbar_light)?.progress = (findViewById<SeekBar>(R.id.seekbar_light)!!.progress - 1)
                findViewById<TextView>(R.id.tv_light_num)?.text = ((findViewById<SeekBar>(R.id.seekbar_light)!!.progress.toFloat()) / 10).toString() + "%"
            }
            // Clearing the text starts the search watcher's empty branch, which hides the results
            // and shows the main list.
            R.id.search_delete -> findViewById<REditText>(R.id.et_search_devices).setText("")
        }
    }

    //顶部分享提示框
    private fun initPopWindow(anchor: View) {
        //引入窗口配置文件
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_popup, null, false)
        // Save, share and favorites all require the stored login flag, read at tap time; without
        // it each one shows the login hint.
        val ly_save = view.findViewById<LinearLayout>(R.id.ly_save)
        val ly_share = view.findViewById<LinearLayout>(R.id.ly_share)
        val ly_favorites = view.findViewById<LinearLayout>(R.id.ly_favorites)
        //创建PopupWindow对象
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.animationStyle = R.anim.anim_pop
        popupWindow.isTouchable = true
        popupWindow.setTouchInterceptor { _, _ -> false }
        popupWindow.setBackgroundDrawable(ColorDrawable(0x00333333))
        // Drops below the share icon, shifted 60 dp to the left.
        popupWindow.showAsDropDown(anchor, ScreenUtil.dpToPx(-60), 0)
        // Save writes the project row first, so the upload carries the current mesh JSON and
        // counts, then uploads with code 1; it needs at least one mesh node.
        ly_save.setOnClickListener {
            Log.d("carl", "save project")
            popupWindow.dismiss()
            if (Prefs.getInstance().getBoolean("isloginsuccess", false)) {
                if (FDSMeshApi.getInstance().getFDSNodes().size > 0) {
                    saveProjectData()
                    uploadFavorite(1)
                } else {
                    ToolUtil.getInstance().showShort(this, getString(R.string.scene_word34))
                }
            } else {
                showLoginTip()
            }
        }
        // Share follows the same steps as save but uploads with code 2, which
        // uploadFavoriteSuccess turns into a move to the share page.
        ly_share.setOnClickListener {
            Log.d("carl", "share project")
            popupWindow.dismiss()
            if (Prefs.getInstance().getBoolean("isloginsuccess", false)) {
                if (FDSMeshApi.getInstance().getFDSNodes().size > 0) {
                    saveProjectData()
                    uploadFavorite(2)
                } else {
                    ToolUtil.getInstance().showShort(this, getString(R.string.scene_word34))
                }
            } else {
                showLoginTip()
            }
        }
        ly_favorites.setOnClickListener {
            popupWindow.dismiss()
            if (Prefs.getInstance().getBoolean("isloginsuccess", false)) {
                val projectFavorite = Intent(this, ProjectFavoritesActivity::class.java)
                projectFavorite.putExtra("id", projectId)
                startActivity(projectFavorite)
            } else {
                showLoginTip()
            }
        }
    }

    /**
     * Reuses one ProgressDialog across uploads. Packs the project row and converted copies of the
     * group and node rows, from the last database load, into a scene bean named after the project
     * title and stamped with the formatted current time. The presenter reports back through
     * uploadFavoriteSuccess or one of the failure callbacks.
     */
    fun uploadFavorite(code: Int) {
        if (dialog == null) {
            dialog = ProgressDialog()
        }
        dialog!!.show(supportFragmentManager, "ProDialog")
        val sceneBean = SceneBean.DataBean()
        sceneBean.setCode(code)
        sceneBean.setSceneName(projectInfoBean?.getTitle())
        sceneBean.setSceneTime(ToolUtil.getInstance().getFormatTime())
        val sceneData = UploadFavoritesBean()
        sceneData.setProject(projectInfoBean)
        sceneData.setGroupList(CoverUtil.getInstance().coverGroupList(groupListBean))
        sceneData.setNodeList(CoverUtil.getInstance().coverNodeList(nodeLisBean))
        sceneBean.setSceneData(sceneData)
        projectPresenter.uploadFavorite(code, sceneBean)
    }

    fun showLoginTip() {
        val hintDialog = BlackHintDialog(this, getString(R.string.light_word5), false)
        hintDialog.setOnListener(LoginTipListener(hintDialog, this))
        hintDialog.setCanceledOnTouchOutside(true)
        hintDialog.show()
    }

    /**
     * Code 1 (save) only shows a confirmation. Any other code opens the share page with the
     * returned scene id and the project row.
     */
    fun uploadFavoriteSuccess(code: Int, sceneId: Int) {
        dialog?.dismiss()
        if (code == 1) {
            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word29))
        } else {
            val intent = Intent(this, SharePageActivity::class.java)
            intent.putExtra("id", sceneId)
            intent.putExtra("data", projectInfoBean)
            startActivity(intent)
        }
    }

    /**
     * Asks for battery power from every node whose light type has powerShow set; the callbacks add
     * low nodes to a list that this call owns. After 3 s the list is read. Replies that arrive
     * later are not included in this round.
     */
    fun lowPowerRemind() {
        var lowpowerLightList: MutableList<FDSNodeInfo>? = ArrayList()
        for (info in FDSMeshApi.getInstance().getFDSNodes()) {
            if (DaoUtils.getInstance().getLightParam(info.type).powerShow) {
                FDSCommandApi.getInstance().getBatteryPower(info.meshAddress, LowPowerBatteryCallBack(lowpowerLightList))
            }
        }
        handler.postDelayed({
            isLowPowerCheckPending = false
            // With low nodes, one dialog lists them and no further check is scheduled here. With
            // none, and warnings still on, the next check follows in five minutes.
            if (lowpowerLightList != null && lowpowerLightList.size > 0) {
                val builder = StringBuilder()
                for (info in lowpowerLightList) {
                    builder.append(ToolUtil.getInstance().getDeviceName(info.name, info.macAddress) + ",")
                }
                // The list is non-empty in this branch, so removing the last character drops the
                // trailing comma: "Lamp A,Lamp B," becomes "Lamp A,Lamp B" before the suffix is
                // added.
                builder.deleteCharAt(builder.length - 1).append(getString(R.string.scene_word83))
                val lowPowerDialog = BlackHintDialog(this, builder.toString(), false, true, getString(R.string.scene_word86))
                lowPowerDialog.setOnListener(LowPowerDialogListener(lowPowerDialog, this))
                lowPowerDialog.setCanceledOnTouchOutside(false)
                lowPowerDialog.show()
            }else{
                if (isLowPowerWarning) {
                    isLowPowerCheckPending = true
                    handler.postDelayed({ lowPowerRemind() }, 5 * 60 * 1000.toLong())
                }
            }
        }, 3000)
    }

    /**
     * Compares canonical paths, so "." and ".." parts are resolved first. The appended separator
     * stops a sibling such as "download2" from counting as inside "download". Any exception while
     * resolving paths counts as outside.
     */
    private fun isInsideFolder(folder: File, file: File): Boolean {
        return try {
            file.canonicalPath.startsWith(folder.canonicalPath + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Fetches firmware release data on the io scheduler and handles it on the main thread. Each
     * field is stored in SpUtils, and only the first ten characters of created are kept. A
     * download starts only when the server's versionCode is higher than the stored one. The new
     * code is saved before the download starts, so the next check compares against it whatever the
     * download's outcome.
     */
    private fun getFireware(appName: String, category: String, radioId: String) {
        RetrofitManager.getService().getFirmware(appName, category, radioId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<FirewareBean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(firewareBean: FirewareBean) {
                    if (firewareBean.isStatus && firewareBean.data != null) {
                        Log.i("download", "版本号：" + SpUtils.decodeInt("versioncode") + " 服务器版本：" + firewareBean.data.versionCode)
                        SpUtils.encode("name", firewareBean.data.versionName)
                        SpUtils.encode("url", firewareBean.data.downloadURL)
                        val created: String = firewareBean.data.created.substring(0, 10) //获取日期
                        SpUtils.encode("created", created)
                        SpUtils.encode("downloadCount", firewareBean.data.downloadCount)
                        SpUtils.encode("versionPoint", firewareBean.data.versionPoint)
                        SpUtils.encode("fileSize", firewareBean.data.fileSize)
                        val versionCode = SpUtils.decodeInt("versioncode")
                        if (versionCode < firewareBean.data.versionCode) {
                            SpUtils.encode("versioncode", firewareBean.data.versionCode)
                            Log.d("download", "name:" + firewareBean.data.versionName)
                            val downloadDir = File(cacheDir.absolutePath + "/download")
                            val file = File(downloadDir, firewareBean.data.versionName)
                            // The file must resolve inside cacheDir/download and must not already
                            // exist; only then is storage permission requested and the download
                            // started.
                            if (isInsideFolder(downloadDir, file) && !file.exists()) {
                                checkPermission({
                                    DownloadUtil.get()
                                        .download(firewareBean.data.downloadURL, cacheDir
                                            .absolutePath + "/download", firewareBean.data
                                            .versionName, object : DownloadUtil.OnDownloadListener {
                                            // The download listener only logs success, progress
                                            // and failure; nothing else reacts to the downloaded
                                            // file here.
                                            override fun onDownloadSuccess(file: File) {
                                                Log.d("download", "下载成功")
                                            }

                                            override fun onDownloading(progress: Int) {
                                                Log.d("download", "下载进度:$progress")
                                            }

                                            override fun onDownloadFailed(e: Exception) {
                                                Log.d("download", "下载失败")
                                            }
                                        })
                                }, R.string.permiss_tip, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            }
                        }
                    }
                }

                // Request errors are dropped: no message is shown and the stored values stay as
                // they were.
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }
}
