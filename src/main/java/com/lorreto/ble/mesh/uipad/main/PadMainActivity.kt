/*
 * Shows the tablet home screen: a grid of locally stored projects, the user's login badge and an
 * entry to remote help. Projects are read from the database on each resume into mProjectList,
 * which feeds projectAdapter. The add, rename, delete and reset dialogs all change that same list.
 * Opening a project makes sure it has a diagram JSON file, records the project in MineApp and
 * starts PadDiagramActivity with a shared-element transition. Login display is set from local
 * state first and then, when online, confirmed by a server token check in the view model.
 */
package com.lorreto.ble.mesh.uipad.main

import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityPadMainBinding
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.dialog.CommonDialogs
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.recordlog.LogFloatIconDialog
import com.lorreto.ble.mesh.ui.diagrams.data.JsonKey
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.remote_help.model.MeshNetInfo
import com.lorreto.ble.mesh.uipad.diagram.PadDiagramActivity
import com.lorreto.ble.mesh.uipad.mine.PadMineActivity
import com.lorreto.ble.mesh.uipad.remote_help.PadRemoteOperateHomeActivity
import com.lorreto.ble.mesh.uipad.util.DiagramHelper
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.util2.FuncUtil
import com.lorreto.sdk.api.FDSMeshApi

class PadMainActivity : PadRemoteOperateHomeActivity<ActivityPadMainBinding>() {

    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes; it holds the
     * token check and the product, colour and diagram-resource downloads.
     */
    private val viewModel: PadMainVM by viewModels()

    /**
     * 场景/工程列表数据
     */
    var mProjectList: MutableList<ProjectBean>? = null

    /**
     * 场景列表adapter
     */
    internal val projectAdapter by lazy { PadProjectAdapter() }

    /**
     * Grid column counts: 3 in portrait, 5 in landscape.
     */
    private val portSpaceCount = 3
    private val landSpaceCount = 5

    /**
     * 节目单列表显示的列数
     */
    private val layoutManager by lazy {
        // Evaluated once, on first access in initView; later orientation changes only update
        // spanCount in onConfigurationChanged.
        val spaceCount =
            if (DiagramHelper.checkPadOrientationLand(resources.configuration)) landSpaceCount else portSpaceCount
        GridLayoutManager(this, spaceCount)
    }

    override fun initView() {
        VBind.rvProject.layoutManager = layoutManager
        VBind.rvProject.adapter = projectAdapter
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Language switch request: recreate is scheduled first, then the app-wide language is
        // changed, so the rebuilt activity reads the new locale.
        if (intent.action == "change_lang") {
            recreate()
            MineApp.getInstances().changeCountryCodeLanguage()
        }
    }

    override fun initEventAndData() {
        // Order of start-up work: the badge is set from local state, server data is fetched or
        // seeded locally, then the diagram icon and config files are downloaded.
        onDefaultLoginState()
        getServerData()
        viewModel.downloadLightDiagramComponentIconsFile { } //下载图标文件
        viewModel.downloadLightDiagramComponentConfigFile() //下载json配置文件

        projectAdapter.setOnItemClickListener { adapter, view, position ->
            //切换进入节目单
            if (mProjectList != null && mProjectList!!.size > position) {
                val bean = mProjectList!![position]
                // Position 0 is treated as the demo project: it skips the mesh import and its
                // diagram file is created in demo mode.
                startDiagramScene(bean, view, position == 0) //节目单转场动画
            }
        }
        projectAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_edit_project) {
                if (mProjectList != null && mProjectList!!.size > position) {
                    val projectBean = mProjectList!![position]
                    // The third argument marks the first item as the demo, so the dialog offers
                    // reset instead of delete for it.
                    PadProjectOperateDialog.Builder(this, view, position == 0).setActionListener(object :
                        PadProjectOperateDialog.ActionListener {
                        override fun onReName() {
                            onRenameProject(projectBean, position)
                        }

                        override fun onDeleteOrResetDemo(isDemoScene: Boolean) {
                            if (isDemoScene) {
                                resetDemoScene(projectBean)
                            } else {
                                // Passes the activity's own list, so the delete dialog edits the
                                // same list the adapter shows.
                                onDeleteProject(mProjectList!!, position)
                            }
                        }
                    }).show()
                }
            }
        }

        VBind.ivAddProject.setOnClickListener { onAddProject() }

        //个人中心
        VBind.llUserBlock.setOnClickListener {
            startActivity(Intent(this, PadMineActivity::class.java))
        }

        //远程帮助
        VBind.ivHomeRemoteHelp.setOnClickListener {
            checkRemoteHelpCanConnect()
        }

    }

    @Suppress("unused")
    private fun showLogFloatIconDialog(activity: PadMainActivity) {
        LogFloatIconDialog.Builder(activity).show()
    }

    /**
     * 默认UI展示登陆状态
     */
    private fun onDefaultLoginState() {
        // Uses only the locally stored login flag; no network call is made here.
        if (UserInfoUtil.isLogin) showLoginYet()
        else showNoneLogin()
    }

    /**
     * 判断远程帮助是否可以连接，先判断登录，再判断网络，再判断token
     */
    private fun checkRemoteHelpCanConnect() {
        // Order: login, then network, then a server token check. Each failed step stops the chain
        // and shows its own prompt.
        if (!UserInfoUtil.isLogin) {
            FuncUtil.onExitLoginAccount(this, null)
            return
        }

        if (!NetworkUtil.isNetworkAvailable(this)) {
            CommonDialogs.showUnAvailableDialog(
                this,
                getString(R.string.remote_help_word28),
                getString(R.string.remote_help_word17),
                getString(R.string.remote_help_word18),
                true,
                null
            )
            return
        }
        // The remote-help code dialog opens only after the server confirms the token. An invalid
        // token logs the user out with the server message. The second argument passes no error
        // handler.
        viewModel.checkTokenEffect({ isTokenValid, msg ->
            if (!isTokenValid) {
                FuncUtil.onExitLoginAccount(this, msg)
            } else {
                showRemoteHelpCodeInputDialog()
            }
        }, null)
    }


    /**
     * 检查本地账户信息，判断登陆是否有效
     */
    private fun checkInitLocalLoginStatus(isFromClick: Boolean, checkFinish: ((Boolean, Boolean) -> Unit)? = null) {
        //本地没有登陆状态
        if (!UserInfoUtil.isLogin) {
            showNoneLogin()
            checkFinish?.invoke(false, false)
            return
        }

        //点击按钮触发或无网络时不请求服务器
        if (isFromClick || !NetworkUtil.isNetworkAvailable(this)) {
            // Click-triggered or offline checks trust the local login without asking the server.
            checkFinish?.invoke(true, true)
            return
        }

        //账户token check
        viewModel.checkTokenEffect({ isTokenValid, msg ->
            if (!isTokenValid) {
                showNoneLogin()
                checkFinish?.invoke(true, false)
                FuncUtil.onExitLoginAccount(this, msg)
                return@checkTokenEffect
            }
            //更新UI展示
            if (!isFromClick) showLoginYet()
            checkFinish?.invoke(true, true)
        }, { error, _ ->
            ToolUtil.getInstance().showShort(this, error)
        })

    }


    /**
     * 登陆成功，显示登陆成功样式
     */
    private fun showLoginYet() {
        val userAvatarUrl = UserInfoUtil.getUserAvatarUrl()
        // Memory cache is skipped and disk caching is off, so each call loads the avatar again
        // instead of showing a cached copy. The image is cropped to a circle, and the default icon
        // is used on error.
        Glide.with(this).load(userAvatarUrl)
            .apply(RequestOptions.bitmapTransform(CircleCrop()).error(R.mipmap.icon_user))
            .skipMemoryCache(true).diskCacheStrategy(
                DiskCacheStrategy.NONE
            ).into(VBind.ivUserAvatar)

        VBind.tvUserName.text = UserInfoUtil.getNickName()
    }

    /**
     * 没有登陆成功情况下，Ui显示
     */
    private fun showNoneLogin() {
        VBind.tvUserName.text = getString(R.string.light_word6)
        VBind.ivUserAvatar.setImageResource(R.mipmap.icon_user)
    }

    override fun onResume() {
        super.onResume()

        // Project refresh runs 50 ms after resume on mHandler. onDestroy clears this pending
        // callback.
        mHandler.postDelayed({ onRefreshProject() }, 50L)

        //检查本地登陆状态，有网络时再向服务器校验token是否有效
        checkInitLocalLoginStatus(false)
    }

    /**
     * 刷新Project数据
     */
    private fun onRefreshProject() {
        // Replaces the whole list with a fresh database query, so any unsaved in-memory changes to
        // ProjectBean objects are dropped here.
        mProjectList = BoxMultiHelper.queryAllProject()
        logD("refresh", "项目列表onRefreshProject,size:" + mProjectList?.size)
        projectAdapter.setList(mProjectList)
    }


    override fun onNetWorkChange() {
        super.onNetWorkChange()
        // Runs again on every network change, so online data is fetched once connectivity returns.
        getServerData()
    }

    private fun getServerData() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Online the product and colour data come from the server and are stored; offline the
            // view model's local init versions fill the database instead.
            viewModel.getProductDataAndInsertDb()
            viewModel.getColorDataAndInsertDb()
        } else {
            viewModel.initProductDataInsertDb()
            viewModel.initColorDataInsertDb()
        }

    }


    /**
     * 删除场景数据
     */
    internal fun onDeleteProject(mProjectList: MutableList<ProjectBean>, position: Int) {
        val dialog = BlackHintDialog(this, getString(R.string.light_word65), false)
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
            }

            override fun confirm() {
                dialog.dismiss()
                //根据id删除project信息
                val projectInfoBean = mProjectList[position]
                // The project row, its scene presets, the list entry and its diagram JSON file are
                // all removed, in that order.
                BoxMultiHelper.deleteProjectById(projectInfoBean.id)
                //根据projectId清理关联的scene和位置信息
                BoxMultiHelper.deleteScenePresetListByProjectId(projectInfoBean.id)

                //清理内存
                mProjectList.removeAt(position)
                projectAdapter.setList(mProjectList)

                //清理diagram数据
                DiagramUtils.deleteDiagramProjectJsonFile(projectInfoBean.diagramProjectUUID)
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * 重置demo场景
     */
    internal fun resetDemoScene(projectBean: ProjectBean) {
        //归零规则：删除已经生成的diagramDemo，再重新初始化即可
        //1.cleanDiagramJson
        DiagramUtils.deleteDiagramProjectJsonFile(projectBean.diagramProjectUUID)
        //2.置空diagramUUID,且不改变名称
        projectBean.diagramProjectUUID = null

        //开始重新加载数据，写入diagramJson
        MineApp.getInstances().initDemoData4AppInit() //此处不用写入数据库
        ToolUtil.getInstance().showShort(this, getString(R.string.threeSectionWord39))
    }

    /**
     * 重命名场景
     */
    internal fun onRenameProject(projectInfoBean: ProjectBean, position: Int) {
        val dialog =
            BlackHintDialog(this, getString(R.string.light_word64), true, projectInfoBean.title, true)
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
            }

            override fun confirm() {
                // Empty input keeps the dialog open with a toast.
                if (TextUtils.isEmpty(dialog.inputName)) {
                    ToolUtil.getInstance().showShort(this@PadMainActivity, getString(R.string.viewfinder_text4))
                    return
                }

                val name = dialog.inputName
                // The check includes the project being renamed, so confirming its current title
                // unchanged is rejected as a duplicate.
                if (findSameNameSceneExit(name)) {
                    ToolUtil.getInstance().showShort(this@PadMainActivity, getString(R.string.pad_light_word19))
                    return
                }

                dialog.dismiss()

                //刷新数据，提交到数据库
                projectInfoBean.title = dialog.inputName
                // The title is changed in place on the shared bean, so the adapter row updates
                // before the database save.
                projectAdapter.notifyItemChanged(position)
                BoxMultiHelper.saveProject(projectInfoBean)
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }


    /**
     * 更新/同步 节目单数据
     */
    private fun startDiagramScene(
        projectInfoBean: ProjectBean, view: View, isClickDemo: Boolean = false,
        isRemoteOperate: Boolean = false,
    ) {
        //sdk序列化一次
        if (!isClickDemo) {
            // Loads the project's mesh network into the SDK before the diagram screen opens. The
            // demo project and projects with a blank mesh JSON skip this.
            if (!projectInfoBean.meshJson.isNullOrBlank()) FDSMeshApi.instance.importMeshJson(projectInfoBean.meshJson!!)
        }

        //验证diagramUUID
        if (projectInfoBean.diagramProjectUUID.isNullOrBlank()) {
            //create
            projectInfoBean.diagramProjectUUID = DiagramUtils.createDiagramProjectJsonFile(this, true, isClickDemo)
            //update database
            BoxMultiHelper.saveProject(projectInfoBean)
        }

        // Shared-element transition keyed by the R.string.trans name on the clicked view.
        val transitionOption =
            ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, getString(R.string.trans))
        val intent = Intent(mContext, PadDiagramActivity::class.java)
        intent.putExtra("projectUUID", projectInfoBean.diagramProjectUUID)
        intent.putExtra("projectId", projectInfoBean.id)
        intent.putExtra("isClickDemo", isClickDemo)
        intent.putExtra("hasUseMultiSelect", projectInfoBean.hasUseMultiSelect)
        if (isRemoteOperate) {
            // Extra flag added only for the remote-operate path.
            intent.putExtra("receiveRemoteMeshNet2StartWindow", true)
        }
        // Sets app-wide state that is read outside this activity; it must be set before the new
        // activity starts.
        MineApp.projectId = projectInfoBean.id
        MineApp.isDemo = isClickDemo
        startActivity(intent, transitionOption.toBundle())
    }

    /**
     * 显示远程帮助连接情况
     */
    override fun onRemoteOperateIntentDiagram(info: MeshNetInfo) {
        //手机发送过来的外部设备网络信息, 临时创立节目单，进行跳转
        createOneDiagram(info.project!!.diagramProjectUUID, getString(R.string.remote_help_word1))
        startDiagramScene(info.project!!, VBind.root, false, true)
    }

    /**
     * project场景新增
     */
    private fun onAddProject() {
        // Loads the list if it has not been loaded yet, so the default name and duplicate checks
        // use current data.
        if (mProjectList == null) onRefreshProject()

        // The default title is "Project N", where N comes from getSceneCanUseNameCursor.
        val dialog = BlackHintDialog(this, getString(R.string.scene_word82), true, "Project ${getSceneCanUseNameCursor()}", true)
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
            }

            override fun confirm() {
                if (TextUtils.isEmpty(dialog.inputName)) {
                    ToolUtil.getInstance().showShort(this@PadMainActivity, getString(R.string.viewfinder_text4))
                    return
                }

                val name = dialog.inputName

                //常规名字校验
                if (findSameNameSceneExit(name)) {
                    ToolUtil.getInstance().showShort(this@PadMainActivity, getString(R.string.pad_light_word19))
                    return
                }

                dialog.dismiss()

                //刷新数据，提交到数据库
                val projectInfoBean = ProjectBean()
                projectInfoBean.title = dialog.inputName
                projectInfoBean.creatTime = ToolUtil.getInstance().formatTime
                // A new project starts with the SDK's initial mesh JSON and its own new, non-demo
                // diagram file.
                projectInfoBean.meshJson = FDSMeshApi.instance.initMeshJson
                projectInfoBean.diagramProjectUUID = DiagramUtils.createDiagramProjectJsonFile(this@PadMainActivity, true, false)

                // The new project is appended to the end of the list, which is why the grid
                // scrolls to the last item afterwards.
                mProjectList!!.add(projectInfoBean)
                projectAdapter.setList(mProjectList)
                BoxMultiHelper.saveProject(projectInfoBean)

                /* 同时创建一个新节目 */
                createOneDiagram(projectInfoBean.diagramProjectUUID, dialog.inputName)

                VBind.rvProject.scrollToPosition(projectAdapter.itemCount - 1)
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * 创建一个新的diagram
     */
    internal fun createOneDiagram(diagramProjectUUID: String?, sceneName: String) {
        // A null UUID is a silent no-op.
        diagramProjectUUID ?: return
        // Reads the whole project JSON, appends one scene made by DiagramHelper to the scenes
        // array, writes the array back and saves the file, replacing its contents.
        val diagramProjectJson = DiagramUtils.getDiagramProjectJson(diagramProjectUUID)
        val diagrams = diagramProjectJson.getJSONArray(JsonKey.project_scenes)
        diagrams.add(DiagramHelper.createDiagram(sceneName))
        diagramProjectJson[JsonKey.project_scenes] = diagrams
        DiagramUtils.saveDiagramProjectJson(diagramProjectUUID, diagramProjectJson)
    }

    /**
     * 查询名称是否存在：用于创建和修改场景名称功能
     */
    internal fun findSameNameSceneExit(name: String): Boolean {
        // Exact, case-sensitive title match. With no list loaded the result is false.
        val projectInfoBean = mProjectList?.filter { it.title == name }?.firstOrNull()
        return projectInfoBean != null
    }

    /**
     * @return project x 的名字
     */
    private fun getSceneCanUseNameCursor(): Int {
        // Starts from the list size and moves up while any title contains that number as a
        // substring. Example: 2 projects titled "Project 1" and "Project 2" give 2, which is
        // taken, so the result is 3. A title such as "Project 12" would also block 1 and 2. An
        // unloaded list gives 1.
        val list = mProjectList ?: return 1
        var location = list.size
        //已经包含指针代表的名字，将指针+1
        while (list.any { it.title?.contains("$location") == true }) location++

        return location
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val b = DiagramHelper.checkPadOrientationLand(newConfig)
        // Updates the existing grid's column count for the new orientation without rebuilding the
        // adapter.
        if (b) layoutManager.spanCount = landSpaceCount
        else layoutManager.spanCount = portSpaceCount
    }

    override fun getLayoutId() = R.layout.activity_pad_main

    override fun onDestroy() {
        super.onDestroy()
        // Removes the delayed project refresh and any other pending handler messages so they do
        // not run after destroy.
        mHandler.removeCallbacksAndMessages(null)
    }

}
