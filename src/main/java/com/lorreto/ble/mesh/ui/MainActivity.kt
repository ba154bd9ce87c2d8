/*
 * Hosts the app's two-tab shell: a home page, either the light-control or the media fragment, and
 * a "mine" page, swapped into the fl_main container by the bottom menu. The stored home-mode
 * preference picks which home fragment fills slot 0 of mListFragment, and MineFragment always sits
 * in slot 1. Each start and each network change pulls product, colour and motion tables through
 * MainVM, from the server when online and from bundled data otherwise. Intents coming from desktop
 * shortcuts may open or create a project and launch ProjectActivity. A "change_lang" intent
 * recreates the activity, and the shortcuts are rebuilt afterwards.
 */
package com.lorreto.ble.mesh.ui

import android.content.Intent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityMainBinding
import com.lorreto.ble.mesh.dialog.HomeModeSwitchDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.base.BaseActivity
import com.lorreto.ble.mesh.ui.base.BaseFragment
import com.lorreto.ble.mesh.ui.home.HomeLightFragment
import com.lorreto.ble.mesh.ui.home.MineFragment
import com.lorreto.ble.mesh.ui.media.HomeMediaFragment
import com.lorreto.ble.mesh.ui.project.ProjectActivity
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.util.SpUtils
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi

class MainActivity : BaseActivity<ActivityMainBinding>() {

    private val TAG = this::class.java.name
    /**
     * The ViewModel survives recreate(), so isRecreateActivity set before recreating is still true
     * when the new instance reaches initOnCreateComplete.
     */
    private val viewModel by viewModels<MainVM>()


    /**
     * Slot 0 holds the current home fragment and slot 1 holds MineFragment; selectedPage indexes
     * this list by menu position.
     */
    private val mListFragment = mutableListOf<BaseFragment<*>>()
    private var homeMediaFragment: HomeMediaFragment? = null
    private var homeLightFragment: HomeLightFragment? = null
    private var mineFragment: MineFragment? = null

    override fun getLayoutId() = R.layout.activity_main

    /**
     * setIntent keeps the newest intent, so later reads of intent see this one rather than the
     * launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.action == "change_lang") {
            viewModel.isRecreateActivity = true
            recreate()
            MineApp.getInstances().changeCountryCodeLanguage()
        } else {
            onCheckShortCutProjectParamEvent(intent)
        }
        logD(TAG, "MainActivity onNewIntent")
    }

    override fun initView() {
        // Clearing first lets initPageFragment take its add branch and rebuild both slots in
        // order, starting from an empty list.
        mListFragment.clear()
        // An unset preference reads as true, so a fresh install opens in light-control mode.
        val isCloud = SpUtils.decodeBooleanDefaultTrue("key_home_is_light_mode_status")
        initPageFragment(isCloud)
    }

    override fun initEventAndData() {
        getServerData()

        VBind.lyHomepage.setOnClickListener {
            switchHomePage()
        }
        VBind.lyMy.setOnClickListener {
            switchMyPage()
        }
    }

    override fun initOnCreateComplete() {
        super.initOnCreateComplete()
        // After a language-change recreate, the shortcuts are rebuilt instead of handling a
        // shortcut intent; the flag is then cleared so a normal later start checks the intent
        // again.
        if (viewModel.isRecreateActivity) {
            MineApp.appViewModel().apply {
                this.removeAllShortCut(this@MainActivity)
                this.createActiveShortCut(this@MainActivity)
            }
            viewModel.isRecreateActivity = false
        } else {
            onCheckShortCutProjectParamEvent(intent)
        }

    }

    private fun initPageFragment(isLightMode: Boolean) {

        if (isLightMode) {
            if (null == homeLightFragment) {
                homeLightFragment = HomeLightFragment()
            }
            // Once both slots exist (size 2), only slot 0 is swapped, for example light to media,
            // and MineFragment stays at index 1. On a cleared list (size 0) the home fragment is
            // appended at index 0.
            if (mListFragment.size > 1) {
                mListFragment[0] = homeLightFragment!!
            } else {
                mListFragment.add(homeLightFragment!!)
            }
        } else {
            if (null == homeMediaFragment) {
                homeMediaFragment = HomeMediaFragment()
            }
            if (mListFragment.size > 1) {
                mListFragment[0] = homeMediaFragment!!
            } else {
                mListFragment.add(homeMediaFragment!!)
            }
        }

        // MineFragment is created and appended only once, so switching home mode later does not
        // add a duplicate slot.
        if (null == mineFragment) {
            mineFragment = MineFragment()
            mListFragment.add(mineFragment!!)
        }

        // Every rebuild or mode change returns the user to the home tab.
        selectedPage(0)
    }

    /**
     * @param pos 0 首页 1 我的
     */
    private fun selectedPage(pos: Int) {
        viewModel.mCurBottomMenuPos = pos
        // Both branches replace the container with the chosen fragment. They differ only in which
        // icon and label are drawn as selected.
        if (viewModel.mCurBottomMenuPos == 0) {
            replaceFragment(mListFragment[viewModel.mCurBottomMenuPos], viewModel.mCurBottomMenuPos)
            VBind.ivHomepage.setBackgroundResource(R.mipmap.home_selected)
            VBind.ivUser.setBackgroundResource(R.mipmap.user_no_select)
            VBind.tvHomepage.setTextColor(ContextCompat.getColor(this, R.color.white))
            VBind.tvUser.setTextColor(ContextCompat.getColor(this, R.color.main_text_color))
        } else {
            replaceFragment(mListFragment[viewModel.mCurBottomMenuPos], viewModel.mCurBottomMenuPos)
            VBind.ivHomepage.setBackgroundResource(R.mipmap.home_no_select)
            VBind.ivUser.setBackgroundResource(R.mipmap.user_selected)
            VBind.tvUser.setTextColor(ContextCompat.getColor(this, R.color.white))
            VBind.tvHomepage.setTextColor(ContextCompat.getColor(this, R.color.main_text_color))
        }
    }

    /**
     * 跳转首页
     */
    private fun switchHomePage() {
        // Tapping the already selected tab does nothing, which avoids re-running the fragment
        // transaction.
        if (viewModel.mCurBottomMenuPos != 0) selectedPage(0)
    }

    /**
     * 跳转我的
     */
    private fun switchMyPage() {
        if (viewModel.mCurBottomMenuPos != 1) selectedPage(1)
    }


    fun showSwitchSpecificHomePageDialog(modeType: String) {
        // Repeated quick taps are ignored, so only one dialog opens at a time.
        if (ToolUtil.getInstance().isFastClick) return
        HomeModeSwitchDialog.Builder(this, modeType) {
            onChooseHomePageSave(it)
        }.show()
    }

    fun onChooseHomePageSave(modeType: String) {
        if (modeType == HomeModeSwitchDialog.MODE_MEDIA_HOME) {
            //视频模式
            SpUtils.encode("key_home_is_light_mode_status", false)
        } else {
            //灯控模式
            SpUtils.encode("key_home_is_light_mode_status", true)
        }
        // The value is read back from storage rather than from modeType, so the page rebuilt
        // always matches what initView will restore next time.
        val result = SpUtils.decodeBooleanDefaultTrue("key_home_is_light_mode_status")
        initPageFragment(result)
    }

    private fun replaceFragment(fragment: Fragment, location: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Only the home page gets the "main" tag, so it can be looked up by that tag from
        // elsewhere.
        if (location == 0) {
            transaction.replace(R.id.fl_main, fragment, "main")
        } else {
            transaction.replace(R.id.fl_main, fragment)
        }
        // commit() is asynchronous, so the new fragment attaches after this method returns.
        transaction.commit()

    }

    override fun onNetWorkChange() {
        super.onNetWorkChange()
        // Refetches the tables whenever connectivity changes, so data loaded from bundled copies
        // while offline can be replaced by server data.
        getServerData()
    }

    override fun onRestart() {
        super.onRestart()
        logD(TAG, "MainActivity onRestart")
    }

    /**
     * 拉取服务端数据
     */
    private fun getServerData() {
        // The online calls run in viewModelScope inside MainVM. The offline calls go straight to
        // the bundled loaders.
        if (NetworkUtil.isNetworkAvailable(this)) {
            viewModel.getProductDataAndInsertDb()
            viewModel.getColorDataAndInsertDb()
            viewModel.getMotionDataAndInsertDb()
        } else {
            viewModel.initProductDataInsertDb()
            viewModel.initColorDataInsertDb()
            viewModel.initMotionDataInsertDb()
        }
    }

    private fun isValidShortCutEventProject(itIntent: Intent): Pair<Boolean, String?> {
        val shortCutEvent = itIntent.getStringExtra("from_shortcut")
        //只有桌面快捷方式才创建新项目;远程控制项目和demo不允许创建新项目
        val isValidProject = !shortCutEvent.isNullOrBlank() && (!MineApp.isSupportRemoteHelp && !MineApp.isReceiveRemoteHelp) && !MineApp.isDemo
        return Pair(isValidProject, shortCutEvent)
    }

    private fun onCheckShortCutProjectParamEvent(itIntent: Intent) {
        val pairEvent = isValidShortCutEventProject(itIntent)
        if (pairEvent.first && !pairEvent.second.isNullOrBlank()) {
            // The extra is removed so the same stored intent is not handled twice, for example by
            // initOnCreateComplete after setIntent.
            itIntent.removeExtra("from_shortcut")
            //1.来自桌面快捷方式的是-添加新灯/添加新项目
            //2.切记不能再创建多个新项目了
            val stackList = MineApp.appViewModel().activityTaskNameMemoryList
            // The last entry of the recorded activity names decides whether the top screen is a
            // project screen or an NFC add screen.
            val lastName = stackList.lastOrNull()
            logD(TAG, "stackList:$stackList,\n倒数第一个名称：$lastName，是否是：ProjectActivity,如果是NfcAddDeviceActivity，则取消应用进去")
            if (lastName == "NfcAddDeviceActivity") {
                return
            }
            //必须以"ProjectActivity的stackName"为校验,否则需要本地创建项目
            var project = if (lastName == "ProjectActivity") {
                //根据项目id查表,项目可能已经被删除了
                // 如果要创建全新项目，必须创建项目名称不可重复的新项目
                BoxMultiHelper.queryProjectFirstByProjectId(MineApp.projectId)
            } else null
            // Both a missing lookup (project deleted) and a non-project top screen lead to a new,
            // uniquely named local project.
            if (project == null) {
                val projectName = BoxMultiHelper.createProjectNameNoRepeat()
                project = BoxMultiHelper.createProject(projectName)
            }
            initShortCutEvent(pairEvent, project)
        } else {
            logD(TAG, "不是桌面快捷方式新项目,或者是远程控制项目,或者demo")
        }
    }

    /**
     * 处理桌面快捷方式事件
     */
    private fun initShortCutEvent(pairEvent: Pair<Boolean, String?>, project: ProjectBean) {
        // Here either remote-help flag alone stops the shortcut with a message, matching the
        // check above.
        if (MineApp.isSupportRemoteHelp) {
            ToolUtil.getInstance().showShort(this, getString(R.string.shortcut_label_1))
            return
        }
        if (MineApp.isReceiveRemoteHelp) {
            ToolUtil.getInstance().showShort(this, getString(R.string.shortcut_label_1))
            return
        }
        if (pairEvent.first) {
            if (MineApp.isDemo) {
                ToolUtil.getInstance().showShort(this, getString(R.string.shortcut_label_2))
                return
            }
            // The project's mesh JSON is loaded into the SDK before any project screen opens; a
            // blank value skips the import.
            val meshJson = project.meshJson
            if (!meshJson.isNullOrBlank()) {
                FDSMeshApi.getInstance().importMeshJson(meshJson)
            }
            // Only the "NfcAddLight" shortcut opens ProjectActivity, passing the project id and
            // the shortcut value on. Other values just import the mesh.
            if (pairEvent.second == "NfcAddLight") {
                startActivity(Intent(this, ProjectActivity::class.java).putExtra("id", project.id)
                    .putExtra("from_shortcut", pairEvent.second))
            }
        }
    }

    override fun onDestroy() {
        // Drops the cached home fragments with the activity; the recreated instance builds fresh
        // ones.
        homeMediaFragment = null
        homeLightFragment = null
        super.onDestroy()
    }

    private var time = 0L
    override fun onBackPressed() {
        // time starts at 0, so the first press always shows the hint. A second press within 3000
        // ms, for example 2500 ms later, exits. A press 4000 ms later shows the hint again and
        // restarts the window.
        if (System.currentTimeMillis() - time < 3000L) {
            super.onBackPressed()
        } else {
            ToolUtil.getInstance().showShort(this, getString(R.string.return_again_exit))
            time = System.currentTimeMillis()
        }
    }


}
