/*
 * Shows the user's saved scenes from the server in a list and lets each one be renamed, shared,
 * deleted or imported into a local project. The list loads on every resume through listFavorites
 * and reloads without a spinner after a rename; tapping an item opens a bottom sheet whose actions
 * call the methods below. Import is a chain: download the scene data if the item has none, ask a
 * provisioning server for a provisioner address and rewrite the mesh JSON with it, hand that JSON
 * to FDSMeshApi, then replace the project's nodes and groups in the local database. One shared
 * ProgressDialog field is shown by each long action and dismissed by its result handlers; the
 * activity finishes with result 2 after an import and 1 on back.
 */
package com.lorreto.ble.mesh.ui.light

import com.lorreto.ble.mesh.api.UrlConstant
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.mesh.api.main.MeshLogin
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.CoverUtil
import com.lorreto.ble.database.MineBox
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.NodataBean
import com.lorreto.ble.mesh.bean.OSSSceneUpdateReq
import com.lorreto.ble.mesh.bean.SceneBean
import com.lorreto.ble.mesh.bean.UploadFavoritesBean
import com.lorreto.ble.mesh.databinding.ActivityProjectFacoritesBinding
import com.lorreto.ble.mesh.dialog.AlertDialog
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.dialog.ProgressDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.sdk.bean.HttpProvisionBean
import com.lorreto.ble.mesh.ui.adapter.SceneAdapter
import com.lorreto.ble.mesh.ui.base.BaseActivity
import com.lorreto.ble.mesh.util.HttpUtil
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.tool.HttpUtils
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 收藏夹
 */
class ProjectFavoritesActivity : BaseActivity<ActivityProjectFacoritesBinding>() {

    /**
     * Created in initView over sceneData, so it starts out showing the same list instance.
     */
    private var sceneAdapter: SceneAdapter? = null
    /**
     * Backing list for the adapter. getSceneData replaces this reference with the server's list,
     * and deleteScene removes from it by adapter position, so it must stay in step with the list
     * last given to setList.
     */
    private var sceneData: MutableList<SceneBean.DataBean> = ArrayList()

    /**
     * Single progress dialog shared by loading, rename, delete and import. It is created lazily on
     * first show and reused under the tag ProDialog.
     */
    private var dialog: ProgressDialog? = null
    /**
     * Kept as a field so the rename network callbacks can close the input dialog after the request
     * finishes.
     */
    private var inputSenseNameDialog: BlackHintDialog? = null
    /**
     * Project that an import writes into, read from the "id" extra. It stays 0 when the extra is
     * missing, and importSuccess rejects 0.
     */
    private var projectId: Long = 0
    /**
     * Parses the scene data downloaded in importData.
     */
    internal val gson = Gson()

    /**
     * Read from the "source" extra, defaulting to 1.
     */
    private var sourceCode = 1


    override fun initEventAndData() {
        // Registers the per-item action menu. Because of the ?. call, no listener is registered if
        // the adapter does not exist yet.
        sceneAdapter?.setOnItemChildClickListener { adapter, _, position ->
            if (ToolUtil.getInstance().isFastClick()) {
                return@setOnItemChildClickListener
            }
            // Items are SceneBean.DataBean because the adapter is built over sceneData.
            val item = adapter.getItem(position) as SceneBean.DataBean

            // Bottom sheet with the rename, import, share, delete and cancel actions for the
            // tapped item.
            val alertDialog = AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_scene_edit)
                .fromBottom(true)
                .fullWidth()
                .show()
            alertDialog.findViewById<View>(R.id.tv_rename).setOnClickListener {
                alertDialog.dismiss()
                showInputSenseNameDialog(item)
            }
            alertDialog.findViewById<View>(R.id.tv_import).setOnClickListener {
                alertDialog.dismiss()
                importData(item)
            }
            alertDialog.findViewById<View>(R.id.tv_share).setOnClickListener {
                alertDialog.dismiss()
                val intent = Intent(this, SharePageActivity::class.java)
                intent.putExtra("id", item.sceneId)
                // The item's own summary fields are used until an import has downloaded its scene
                // data. After that, the project inside the downloaded data supplies the title and
                // counts.
                if (item.sceneData == null) {
                    intent.putExtra("title", item.sceneName)
                    intent.putExtra("devicenum", item.deviceNum)
                    intent.putExtra("groupnum", item.groupNum)
                } else {
                    intent.putExtra("title", item.sceneData.project.title)
                    intent.putExtra("devicenum", item.sceneData.project.deviceNum)
                    intent.putExtra("groupnum", item.sceneData.project.groupNum)
                }
                startActivity(intent)
            }
            alertDialog.findViewById<View>(R.id.tv_delete_scene).setOnClickListener {
                // Confirmation before deleting. Cancelling it leaves the bottom sheet open, while
                // confirming starts the delete and closes both dialogs.
                val dialog = BlackHintDialog(
                    mContext,
                    mContext?.getString(R.string.media_word22),
                    false
                )
                dialog.setOnListener(object : BlackHintDialog.ClickListener {
                    override fun cancle() {
                        dialog.dismiss()
                    }

                    override fun confirm() {
                        dialog.dismiss()
                        deleteScene(item.sceneId, position)
                        alertDialog.dismiss()
                    }
                })
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
            }
            alertDialog.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                alertDialog.dismiss()
            }
        }
        VBind.inTitle.ivActivityBack.setOnClickListener() {
            pressBack()
        }

    }

    private fun showInputSenseNameDialog(item: SceneBean.DataBean) {
        // Editable hint dialog, pre-filled with the scene's current name.
        inputSenseNameDialog = BlackHintDialog(
            mContext,
            mContext.getString(R.string.light_word66),
            true,
            item.sceneName
        )
        inputSenseNameDialog?.setOnListener(object : BlackHintDialog.ClickListener {

            override fun confirm() {
                // The progress dialog is dismissed in updateSenseName's handlers. The input dialog
                // stays open when the server rejects the name, so the user can edit it and confirm
                // again.
                showLoading()
                updateSenseName(
                    item.sceneId.toLong(),
                    inputSenseNameDialog!!.inputName,
                    item.deviceNum
                )
            }

            override fun cancle() {
                inputSenseNameDialog?.dismiss()
            }
        })
        inputSenseNameDialog?.setCanceledOnTouchOutside(false)
        inputSenseNameDialog?.show()
    }

    /**
     * Sends the new name with the scene id and device count, then refreshes the list on success.
     */
    private fun updateSenseName(sceneId: Long, senseName: String, deviceNum: Int) {
        val req = OSSSceneUpdateReq(sceneId, deviceNum, senseName)
        RetrofitManager.getService().uploadFavorite(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NodataBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(data: NodataBean) {
                    // A non-200 code shows the server message and leaves the input dialog open.
                    if (data.code != 200) {
                        dialog?.dismiss()
                        ToolUtil.getInstance().showShort(this@ProjectFavoritesActivity, data.msg)
                        return
                    }
                    if (data.isStatus) {
                        inputSenseNameDialog?.dismiss()
                        // Reloads without a second spinner, since the progress dialog is already
                        // showing and is dismissed on the next line.
                        getSceneData(true)
                        dialog?.dismiss()
                    } else {
                        dialog?.dismiss()
                        ToolUtil.getInstance().showShort(this@ProjectFavoritesActivity, data.msg)
                    }
                }

                // A network error closes both dialogs and shows a generic failure message.
                override fun onError(e: Throwable) {
                    dialog?.dismiss()
                    inputSenseNameDialog?.dismiss()
                    ToolUtil.getInstance().showShort(
                        this@ProjectFavoritesActivity,
                        getString(R.string.scene_word64)
                    )
                }

                override fun onComplete() {
                }

            })
    }

    private fun showLoading() {
        // Reuses the shared dialog, or creates it and stores it in the field on first use.
        val dialog = dialog ?: ProgressDialog().also { dialog = it }
        dialog.show(
            supportFragmentManager,
            "ProDialog"
        )
    }

    /**
     * Result 1 tells the caller the user left without importing, unlike the 2 set after an import.
     */
    fun pressBack() {
        setResult(1)
        finish()
    }

    override fun initView() {
        VBind.inTitle.tvHeadTitle.text = getString(R.string.user_word12)
        // Both extras have defaults, so a missing projectId surfaces as 0 only later, in
        // importSuccess.
        sourceCode = intent.getIntExtra("source", 1)
        projectId = intent.getLongExtra("id", 0L)
        val manager = LinearLayoutManager(this)
        VBind.rvProjectScene.layoutManager = manager
        sceneAdapter = SceneAdapter(sceneData)
        VBind.rvProjectScene.adapter = sceneAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_project_facorites
    }

    /**
     * Runs on every return to the screen, including coming back from SharePageActivity, so the
     * list is always refetched.
     */
    override fun onResume() {
        super.onResume()
        getSceneData()
    }

    /**
     * Passing true skips the progress dialog. This is used for silent refreshes after a rename and
     * for retries from the no-data view.
     */
    internal fun getSceneData(isNoneLoading: Boolean = false) {
        if (!isNoneLoading) showLoading()
        RetrofitManager.getService().listFavorites()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<SceneBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(data: SceneBean) {
                    dialog?.dismiss()
                    // An empty list goes to the else branch even with a true status. For example,
                    // data = [] with code 200 shows the no-data view plus a toast of msg.
                    if (!data.data.isNullOrEmpty() && data.isStatus) {
                        // Replaces the list reference rather than copying into it, so later
                        // deletes index into the server's list.
                        sceneData = data.data
                        if (sceneData.isEmpty()) {
                            VBind.flNoData.showNoDataView()
                        } else {
                            VBind.flNoData.hideNoDataView()
                        }
                        sceneAdapter?.setList(sceneData)
                    } else {
                        //401表示被踢
                        if (data.code == 401) {
                            exitLogin(this@ProjectFavoritesActivity, data.msg)
                            return
                        } else {
                            VBind.flNoData.showNoDataView()
                            ToolUtil.getInstance().showShort(mContext, data.msg)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    dialog?.dismiss()
                    // A tap on the no-data view retries the load without a spinner.
                    VBind.flNoData.showNoDataViewAndClickCallback {
                        getSceneData(true)
                    }
                    // When offline, the no-data tip is replaced with the no-network text.
                    if (!NetworkUtil.isNetworkAvailable(mContext)) {
                        val string = getString(R.string.remote_help_word28)
                        VBind.flNoData.setNewCenterTipText(string)
                    }
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Shows the progress dialog, which stays up through the whole import chain until importFail or
     * importSuccess dismisses it.
     */
    private fun importData(item: SceneBean.DataBean) {
        val dialog = dialog ?: ProgressDialog().also { dialog = it }
        dialog.show(
            supportFragmentManager,
            "ProDialog"
        )
        if (item.sceneData == null) {
            // The download runs off the main thread. The callbacks are not assumed to arrive on
            // the main thread, so failures go through importFail and success posts to the UI
            // thread before importSceneData.
            lifecycleScope.launch(Dispatchers.IO) {
                logD("importData", "path:" + item.sceneDataPath)
                HttpUtil.sendOkHttpRequest(item.sceneDataPath, object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        logD("importData", "importData-sendOkHttpRequest-onFailure:$e")
                        importFail(getString(R.string.scene_word73))
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // A non-success HTTP status, a missing body or unparseable JSON all give
                        // null, which is handled as an import failure.
                        val bean = try {
                            if (response.isSuccessful) {
                                val json = response.body()?.string()
                                gson.fromJson(json, UploadFavoritesBean::class.java)
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            logD("importData", "importData-sendOkHttpRequest-onResponse:$e")
                            null
                        }
                        if (bean == null) {
                            importFail(getString(R.string.scene_word73))
                            return
                        }
                        // Caches the downloaded data on the item, so later imports and shares of
                        // it skip the download.
                        item.sceneData = bean
                        runOnUiThread {
                            importSceneData(item)
                        }
                    }
                })
            }
        } else {
            importSceneData(item)
        }
    }

    fun importSceneData(item: SceneBean.DataBean) {
        // A null project, a null meshJson or a blank meshJson all end in the same import failure
        // message.
        item.sceneData.project?.meshJson?.let { meshJson ->
            if (meshJson.isNotBlank()) {
                updateProvisionerAddress(meshJson) {
                    // updateProvisionerAddress passes an empty string to signal failure, so a
                    // blank value here means the address lookup failed.
                    if (it.isNotBlank()) {
                        // A false result from the SDK's JSON import counts as a failure, and
                        // nothing is written to the local database.
                        val importMeshJson = FDSMeshApi.getInstance().importMeshJson(it)
                        if (importMeshJson) {
                            importSuccess(item, it)
                        } else {
                            importFail(getString(R.string.scene_word73))
                        }
                        logD("importData", "importMeshJson:$importMeshJson")
                    } else {
                        importFail(getString(R.string.scene_word73))
                    }
                }
            } else {
                importFail(getString(R.string.scene_word73))
            }
        } ?: run {
            importFail(getString(R.string.scene_word73))
        }
    }

    /**
     * Does nothing when the SDK has no nodes. Otherwise it clears the auto-connect filter and
     * rebuilds it from nodes whose firmwareVersion is 0.
     */
    fun setAutoConnectFilterDevices() {
        if (FDSMeshApi.getInstance().getFDSNodes().size != 0) {
            MeshLogin.getInstance().clearAutoConnectFilterDevicesList()
            val filterDevicesList: MutableList<String> = ArrayList()
            FDSMeshApi.getInstance().getFDSNodes()
                .forEach {
                    Log.d(
                        "filterDevice",
                        "firmwareVersion:" + it.firmwareVersion + " maxAddress:" + it.macAddress
                    )
                    if (it.firmwareVersion == 0) filterDevicesList.add(
                        it.macAddress
                    )
                }
            // The filter is set and the current connection dropped only if at least one such node
            // was found.
            if (filterDevicesList.size > 0) {
                MeshLogin.getInstance().setAutoConnectFilterDevicesList(filterDevicesList)
                MeshLogin.getInstance().disconnect()
            }
        }
    }

    /**
     * Deletes a scene on the server, then removes it locally by the position captured when its
     * menu was opened.
     */
    fun deleteScene(sceneId: Int, position: Int) {
        val dialog = dialog ?: ProgressDialog().also { dialog = it }
        dialog.show(
            supportFragmentManager,
            "ProDialog"
        )
        RetrofitManager.getService().deleteSceneData(sceneId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NodataBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: NodataBean) {
                    dialog?.dismiss()
                    if (t.code == 200 && t.isStatus) {
                        ToolUtil.getInstance()
                            .showShort(mContext, mContext?.getString(R.string.scene_word31))
                        // Removes by index instead of re-fetching. This relies on sceneData still
                        // matching the list the position came from.
                        sceneData.removeAt(position)
                        sceneAdapter?.setList(sceneData)
                    } else {
                        ToolUtil.getInstance().showShort(mContext, t.msg)
                    }
                }

                // A network error only closes the progress dialog, with no message and no change
                // to the list.
                override fun onError(e: Throwable) {
                    dialog?.dismiss()
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Asks the provisioning server for a provisioner address for this app and mesh network, and
     * returns the mesh JSON through the listener. The returned JSON is rewritten on server code 0,
     * returned unchanged on any other code, or replaced by an empty string when the request or
     * parsing fails.
     */
    private fun updateProvisionerAddress(
        jsonStr: String,
        updateProvisionerAddressListener: (String) -> Unit
    ) {
        var provisionAddress: String = ""
        var netWorkKeyStr: String = ""
        // Reads the network key and current provisioner address out of the mesh JSON to send as
        // query values.
        FDSMeshApi.getInstance().getMeshInfoByJson(jsonStr)?.run {
            logD(
                "importScene",
                "HTTP importMeshJson ==> provisionAddress:" + this.provisionerAddress
            )
            netWorkKeyStr = this.netWorkKey
            provisionAddress = this.provisionerAddress.toString()
        }
        // GET query carrying the app's local UUID, the network key and the current provisioner
        // address.
        val getProvisionAddressUrlStr =
            UrlConstant.server("https://mesh-provision.example/") + "api/provision/queryAndSync" + "?app_uuid=" + FDSMeshApi.getInstance().appLocalUUID + "&network_key=" + netWorkKeyStr + "&address=" + provisionAddress
        HttpUtils().httpRequest(
            this,
            "GET",
            getProvisionAddressUrlStr
        ) {
            logD(
                "importScene",
                "HTTP getProvisionAddressUrlStr ==> it:" + it
            )
            if (!it.isNullOrBlank()) {
                try {
                    val httpProvisionBean = Gson().fromJson(it, HttpProvisionBean::class.java)
                    logD(
                        "importScene",
                        "HTTP ==> address:" + httpProvisionBean.data.address
                    )
                    var jsonStrNew = jsonStr
                    // Only code 0 replaces the address. Any other code passes the original JSON
                    // on, so the import goes ahead with the address it already had.
                    if (httpProvisionBean.code == 0) {
                        val provisionAddress = httpProvisionBean.data.address
                        jsonStrNew = FDSMeshApi.getInstance()
                            .updateMeshJsonProvisionerAddress(jsonStr, provisionAddress)
                    }
                    updateProvisionerAddressListener.invoke(jsonStrNew)
                    logD(
                        "importScene",
                        "HTTP ==> httpProvisionBean.code :" + httpProvisionBean.code
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A parse failure, such as a response missing data, is reported to
                    // importSceneData as a blank string.
                    updateProvisionerAddressListener.invoke("")
                    logD(
                        "importScene",
                        "Error! 请求服务器上的provisionAddress出错！Exception"
                    )
                }
            } else {
                logD(
                    "importScene",
                    "Error! 请求服务器上的provisionAddress出错！it==null或者“”  "
                )
                updateProvisionerAddressListener.invoke("")
            }
        }
    }

    /**
     * Can be called from any thread because it posts the dismissal and the toast to the UI thread.
     */
    private fun importFail(error: String) {
        runOnUiThread {
            dialog?.dismiss()
            ToolUtil.getInstance().showShort(this, error)
        }
    }

    /**
     * Overwrites the local project with the imported scene. It saves the new mesh JSON and
     * replaces all of the project's nodes and groups with those in the downloaded data.
     */
    private fun importSuccess(item: SceneBean.DataBean, newJson: String) {
        runOnUiThread {
            // 0 is the default when the "id" extra was missing, so it is treated as having no
            // target project.
            if (projectId == 0L) {
                importFail(getString(R.string.scene_word73))
                logD(
                    "importScene",
                    "应用场景数据时，还是默认的非有效的项目id:" + projectId
                )
                return@runOnUiThread
            }
            val projectBean = BoxMultiHelper.queryProjectFirstByProjectId(projectId)
            if (projectBean == null) {
                importFail(getString(R.string.scene_word73))
                logD(
                    "importScene",
                    "本地无此项目去应用场景数据，按失败处理，projectId:" + projectId
                )
                return@runOnUiThread
            }
            // Converts the downloaded node and group lists before anything is deleted from the
            // database.
            val nodeList = CoverUtil.getInstance().coverNodeBeanList(item.sceneData.nodeList)
            val groupList = CoverUtil.getInstance().coverGroupBeanList(item.sceneData.groupList)
            //删除查询到的所有数据
            val nodeBeanList = BoxMultiHelper.queryNodeListByProjectId(projectId)
            val groupBeanList = BoxMultiHelper.queryGroupListByProjectId(projectId)
            MineBox.nodeBeanBox().remove(nodeBeanList)
            MineBox.groupBeanBox().remove(groupBeanList)
            // Stores the JSON rewritten with the provisioner address, not the downloaded one.
            projectBean.meshJson = newJson
            projectBean.id = projectId
            BoxMultiHelper.saveProject(projectBean)
            for (nodeBean in nodeList) {
                nodeBean.projectId = projectId
                // Resets the id before saving, so each node is stored as its own record under this
                // project and the downloaded id is not reused.
                nodeBean.id = 0
                BoxMultiHelper.putDevice(nodeBean)
            }
            for (groupBean in groupList) {
                groupBean.projectId = projectId
                groupBean.id = 0
                BoxMultiHelper.putGroup(groupBean)
            }
            // Waits 160 ms before dismissing, showing the success toast and finishing with result
            // 2, which tells the caller an import was applied.
            mHandler.postDelayed({
                dialog?.dismiss()
                ToolUtil.getInstance().showShort(this, getString(R.string.scene_word30))
                setResult(2)
                finish()
            }, 160)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the rename dialog when the activity is destroyed.
        inputSenseNameDialog = null
    }
}
