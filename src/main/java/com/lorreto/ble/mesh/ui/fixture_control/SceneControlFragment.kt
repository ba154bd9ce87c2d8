/*
 * Shows the control screen for one fixture selected from the shared list: a light gets mode tabs
 * over a ViewPager2 plus a brightness slider, while a motion accessory gets pages with no tabs and
 * no slider. Loading starts in initEventAndData, from the arguments or from a LiveData pair, and
 * goes through initCurrentPageAll and initCurrentView into initSceneMode or initMotionSceneMode.
 * In the phone layout the horizontal icon list holds the fixture's group members or other
 * standalone fixtures, and a group header switches back to group control. Fragment state
 * (modeType, curFixtureNodeBean, fixtureListAll, header binding and decorations) and the fixture
 * held by FixtureControlViewModel are rebuilt on each switch. The slider, switch and tracking code
 * all read that view-model state.
 */
package com.lorreto.ble.mesh.ui.fixture_control

import android.content.res.Configuration
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.databinding.HeaderFixtureGroupControlIconViewBinding
import com.lorreto.ble.mesh.databinding.FragmentSceneControlBinding
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.invisible
import com.lorreto.ble.mesh.ktx.isGone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.setSafeQuickListener
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.recordlog.bean.EventLightControl
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.adapter.CommPagerAdapter
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.fixture_control.adapter.FixtureControlListBinder
import com.lorreto.ble.mesh.ui.fixture_control.adapter.SceneControlTabAdapter
import com.lorreto.ble.mesh.ui.fixture_control.bean.ModeTitleBean
import com.lorreto.ble.mesh.ui.fixture_control.helper.FixedFirstItemDecoration
import com.lorreto.ble.mesh.ui.fixture_control.modechild.FixtureOptionCheckDialog
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.ui.home.coverIntensity2Progress
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.ui.motion.MotionControlViewModel
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.util.OperateOrderApi
import com.lorreto.ble.mesh.view.decoration.SpaceItemDecoration
import com.lorreto.ble.mesh.view2.scrollerr.CenterSmoothScroller
import com.lorreto.ble.mesh.widget.tree.BaseTreeNode
import com.lorreto.ble.mesh.widget2.IntensitySlideControlView
import com.lorreto.common.kdtablayout.KDTabLayout
import com.lorreto.common.util.vibrate
import kotlin.jvm.JvmStatic
import com.lorreto.ble.mesh.ktx.getDp

/**
 * 场景控灯页面：灯具模式控制和附件控制
 */
class SceneControlFragment : BaseVBFragment<FragmentSceneControlBinding>() {

    /**
     * Argument keys read in initEventAndData: the fixture node id as a Long and its category as an
     * Int.
     */
    companion object {
        const val SCENE_CONTROL_FIXTURE_ID = "scene_control_fixture_id"
        const val SCENE_CONTROL_FIXTURE_CATEGORY = "scene_control_fixture_category"

        /**
         * Attaches no arguments, so unless a bundle is set elsewhere initEventAndData takes the
         * observer branch and waits for list clicks.
         */
        @JvmStatic
        fun newInstance(
        ) =
            SceneControlFragment()
    }

    /**
     * Activity-scoped view models, so the same instances are shared with other fragments of the
     * host activity.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    private val sharedDataVM by activityViewModels<SharedDataViewModel>()

    private val fixtureControlVM by activityViewModels<FixtureControlViewModel>()

    private val motionControlVM by activityViewModels<MotionControlViewModel>()

    /**
     * Read once when the fragment is constructed; it selects the tablet layout rules and the
     * larger tab threshold.
     */
    private val isTablet: Boolean = MineApp.isTablet
    /**
     * Set on each fixture load from the category; the tab listener, the title setup and
     * onConfigurationChanged all read it.
     */
    private var isMotionControl = false

    /**
     * Assigned in initCurrentPageAll only after a node passes the lookup and config checks;
     * brightness tracking and group switch sync do nothing while it is null.
     */
    private var curFixtureNodeBean: FixtureNodeTreeBean? = null

    /**
     * Created with the fragment instance, not with the view, so it survives view recreation until
     * onDestroyView clears its headers.
     */
    private val fixtureIconListAdapter = BaseBinderAdapter()
    private var spaceDecoration: SpaceItemDecoration? = null
    /**
     * Item spacing for the icon list, applied through SpaceItemDecoration in initCurrentView.
     */
    private val defaultSpace = 8.getDp()

    /**
     * Filled together with mFragmentList for each light load; tab position i maps to
     * showTitleOfMode[i].modeType and to page i of the pager.
     */
    private val showTitleOfMode: MutableList<ModeTitleBean> = mutableListOf()
    private val mFragmentList: MutableList<Fragment> = mutableListOf()

    /**
     * Floating label decoration for the group header; it is removed and replaced each time a
     * header is rebuilt.
     */
    private var fixedViewDecoration: FixedFirstItemDecoration? = null
    private var mFixtureOptionCheckDialog: FixtureOptionCheckDialog? = null
    /**
     * Kept so the group tag can be toggled later; it stays null when no group header has been
     * created.
     */
    internal var headViewBinding: HeaderFixtureGroupControlIconViewBinding? = null

    /**
     * Holds only entries of the same kind (motion or not) as the last loaded category; both the
     * picker dialog and group loads search this list.
     */
    private var fixtureListAll: MutableList<FixtureNodeTreeBean>? = null

    /**
     * 当前控制的 modeType
     */
    private var modeType = 1

    /**
     * Group control is assumed while the icon list shows a header.
     */
    private fun isHaveGroupControl() = fixtureIconListAdapter.headerLayoutCount > 0

    /**
     * Inflates the layout without attaching it to the container; the base class is expected to
     * attach the returned root.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSceneControlBinding =
        FragmentSceneControlBinding.inflate(inflater, container, false)

    /**
     * Sets up the views that don't depend on a fixture first, then loads a fixture either once
     * from the arguments or every time the list observer fires.
     */
    override fun initEventAndData() {
        initCommonView()

        // Shared loader for both entry paths. It sets the motion flag from the category, adjusts
        // the title bar for that kind, then searches the filtered list for the node.
        val onFixtureClick = { fixtureNodeId: Long, category: Int ->
            isMotionControl = category != CategoryEnum.LIGHT.category

            initDifferentTitleView(isMotionControl)

            fixtureListAll = sharedDataVM.fixtureAllForControlModeList.filter {
                // For example, a LIGHT category gives isMotionControl = false, so only entries
                // with isMotion == false stay in the list.
                it.isMotion == isMotionControl
            }.toMutableList()
            initCurrentPageAll(fixtureListAll, fixtureNodeId, category)
        }

        //  获取传送过来的对象，也就是当前选中的配待
        val arguments = arguments
        if (arguments != null) {
            // Bundle getters default to 0 when a key is absent; a missing id then matches no node
            // and initCurrentPageAll returns false.
            val fixtureNodeId = arguments.getLong(SCENE_CONTROL_FIXTURE_ID)
            val category = arguments.getInt(SCENE_CONTROL_FIXTURE_CATEGORY)
            onFixtureClick(fixtureNodeId, category)
        } else {
            // 没有传参时，监听列表的点击事件来切换控灯对象
            mainViewModel.fixtureListClickChangeForPadLiveData.observe(
                viewLifecycleOwner, Observer { pair -> onFixtureClick(pair.first, pair.second) }
            )
        }
    }

    /**
     * Runs once per view. It hides the title parts until a fixture is known, then wires the
     * tab-to-pager link and the brightness slider to FixtureControlViewModel.
     */
    private fun initCommonView() {
        // 先隐藏返回按钮和标题
        vBind.commonTitle.tvPressBack.gone()
        vBind.commonTitle.tvTitle.gone()

        // The slider container stays hidden until updateLightViewAnimVisible shows it for a light
        // mode.
        vBind.rfLightSeekbar.gone()


        // Keeps two pages on each side of the current one alive while swiping between modes.
        vBind.vpModePage.offscreenPageLimit = 2
        // 依赖入口
        vBind.tabTitleModeMenu.setViewPager2(vBind.vpModePage,
            object : KDTabLayout.KDTabLayoutStateListener {
                // Fires on tab or page changes; the motion check comes first because motion pages
                // have no entries in showTitleOfMode.
                override fun onPageSelected(position: Int) {
                    // 附件控制时不处理模式切换
                    if (isMotionControl) return
                    // The guard skips positions without a title, for example an empty list gives
                    // the range 0..-1, so no mode change is sent.
                    if (position in 0..showTitleOfMode.size - 1) {
                        // 同步 tab 滑动改变模式状态
                        modeType = showTitleOfMode[position].modeType
                        // The view model gets the new mode, and the slider is hidden only when the
                        // mode value is 17.
                        fixtureControlVM.changeModeType(modeType)
                        updateLightViewAnimVisible(modeType != 17)
                    }
                }
            })
        // The slider's own dialogs use childFragmentManager, so they are tied to this fragment's
        // lifecycle.
        vBind.lightSeekbar.setActionListener(object : IntensitySlideControlView.ActionListener {
            override fun getFragmentManager(): FragmentManager = childFragmentManager

            override fun onIntensityProgress(
                mIntensityJson: Brightness,
                isCentile: Boolean,
                fromUser: Boolean,
                isTouchEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean
            ) {
                // Only user drags, icon taps and typed values send data. Programmatic progress,
                // such as the restore in initSceneMode, passes none of these flags and is ignored.
                if (fromUser || isTouchIconChange || isInputChange) {
                    fixtureControlVM.changeIntensityJson(mIntensityJson)
                    // The queue call receives the current modeType and whether the touch ended, so
                    // a drag can send intermediate values and a final one.
                    fixtureControlVM.sendQueueAddData(modeType, isTouchEnd)
                    // 灯控数据埋点 亮度控制
                    curFixtureNodeBean?.let {
                        // Tracking is attempted on every user change, but onEventTrackingIntensity
                        // records only when isTouchEnd is true.
                        onEventTrackingIntensity(it, isTouchEnd)
                    }
                }
            }
        })
    }

    /**
     * Rebuilds the title bar for the current orientation and fixture kind. It runs on every
     * fixture load and again from onConfigurationChanged, so each branch must set every view it
     * shows or hides.
     */
    private fun initDifferentTitleView(isMotionControl: Boolean) {
        vBind.commonTitle.tvPressBack.visible()
        vBind.commonTitle.tvPressBack.setOnClickListener {
            // navigateUp returns false when the back stack has nothing to pop; the LiveData flag
            // then asks the host to close the page this fragment is attached to.
            if (!findNavController().navigateUp()) {
                // 当 nav 没有后退了，通知关闭当前依附的页面
                mainViewModel.backPress2CloseAnyAttachViewLiveData.value = true
                return@setOnClickListener
            }
        }
        // 横屏时，标题栏处理
        if (sharedDataVM.isLandscape(resources)) {
            // 普通风格下隐藏标题栏，其他风格显示并设置背景色
            if (sharedDataVM.currentUseStyle == "normal_style") {
                // In landscape with the normal style the whole title bar is hidden, so the switch
                // and title listeners below are not reachable.
                vBind.commonTitle.root.gone()
            } else {
                vBind.commonTitle.root.visible()
                vBind.commonTitle.root.setBackgroundColor(
                    findThemeDynamicColor(
                        requireContext(), com.lorreto.ble.mesh.R.attr.dynamicCardColor
                    )
                )
                // Only for a light on a tablet in a non-normal style: the tab menu is pinned to
                // the parent top with a start margin.
                if (isTablet && !isMotionControl) {
                    vBind.tabTitleModeMenu.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        marginStart =
                            resources.getDimension(com.lorreto.ble.mesh.R.dimen.size_p60).toInt()
                    }
                }
            }

            // In landscape a motion fixture shows its name, while a light hides the title because
            // its tabs take that place.
            if (isMotionControl) {
                vBind.commonTitle.tvTitle.visible()
            } else {
                vBind.commonTitle.tvTitle.gone()
            }

            // The close icon is tinted with the theme's dynamic icon color. The !! requires the
            // drawable resource to exist.
            val drawable = ContextCompat.getDrawable(
                requireContext(), com.lorreto.ble.mesh.R.drawable.ic_large_close
            )!!.apply {
                DrawableCompat.setTint(
                    this@apply, findThemeDynamicColor(
                        requireContext(), com.lorreto.ble.mesh.R.attr.dynamicIconTintColor
                    )
                )
            }
            vBind.commonTitle.tvPressBack.setCompoundDrawablesWithIntrinsicBounds(
                drawable, null, null, null
            )
            // The switch is hidden in landscape, so toggling on/off is only offered in portrait.
            vBind.commonTitle.ivRightFunction.gone()
        } else {
            // 竖屏模式
            vBind.commonTitle.apply {
                // 右侧开关只在不是附件时显示
                if (isMotionControl) vBind.commonTitle.ivRightFunction.gone()
                else vBind.commonTitle.ivRightFunction.visible()
                // 点击功能实现
                ivRightFunction.setOnClickListener {
                    // 发送开关切换并得到新的开关状态
                    val isSwitch =
                        fixtureControlVM.sendCurrentLightSwitchAndSyncModeData(modeType)
                    // 改变界面显示
                    changeSwitchShow(isSwitch)

                    // 远程协助模式下的远程控制操作
                    if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                        // 发送远程控灯开关指令
                        OperateOrderApi.onRemoteFixtureSwitch(
                            fixtureControlVM.meshAddress,
                            isSwitch
                        )
                    }

                    // 同步 group 子节点开关变化
                    curFixtureNodeBean?.let {
                        // The button handler sends the switch first, updates the icon, relays to
                        // remote help if active, and finally writes the new state to a group's
                        // online light children.
                        syncGroupChildNodeSwitch(it, isSwitch)
                    }
                }

                // The title gets a tinted expand triangle on the right, showing that tapping it
                // opens the fixture picker.
                val drawable = ContextCompat.getDrawable(
                    requireContext(), com.lorreto.ble.mesh.R.drawable.ic_expand_triangle
                )!!.apply {
                    DrawableCompat.setTint(
                        this@apply, findThemeDynamicColor(
                            requireContext(), com.lorreto.ble.mesh.R.attr.dynamicIconTintColor
                        )
                    )
                }
                vBind.commonTitle.tvTitle.visible()
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                // Padding between title text and the triangle, in pixels.
                tvTitle.compoundDrawablePadding = 10
                // 标题显示当前单灯名字，点击显示弹框
                tvTitle.setSafeQuickListener { view ->
                    showManagerCheckFixtureDialog(view, isMotionControl)
                }
            }
        }
    }

    /**
     * 显示管理选择选择的配待列表
     */
    internal fun showManagerCheckFixtureDialog(tagView: View, isMotion: Boolean) {
        // Builds the picker choices from fixtureListAll; an empty or null list skips the dialog
        // entirely.
        fixtureListAll?.takeIf { it.isNotEmpty() }?.filter {
            // With a group header present only groups are offered; otherwise only standalone
            // fixtures of the current kind that are demo entries or online.
            if (isHaveGroupControl()) { // 根据是否有其他组控选项来过滤掉不可选项
                it.isGroup
            } else {
                val isSingle = if (!isMotion) checkIsNotInGroupLightFixture(it)
                else checkIsNotInGroupMotion(it)
                // Example: an offline, non-demo single light is excluded, while a demo entry is
                // offered even when offline.
                isSingle && (it.isDemo || !it.isOffline)
            }
        }?.let { list ->
            mFixtureOptionCheckDialog =
                FixtureOptionCheckDialog(childFragmentManager, tagView).setAnchorConfig(Gravity.BOTTOM)
                    .setList(list)
                    .setOffsetY(offsetY = 3)
                    .setOnActionListener(object :
                        FixtureOptionCheckDialog.ActionListener {
                        // Returns whether the chosen entry was loaded, so a failed or duplicate
                        // choice leaves the current control unchanged.
                        override fun onChecked(item: FixtureNodeTreeBean): Boolean {
                            // 过滤重复选中当前已经在控制的配待
                            if (fixtureControlVM.isConfigFixtureNode()
                                && item.fixtureNodeId == fixtureControlVM.fixtureNode.id
                            ) {
                                // Picking the fixture already held by the view model is rejected
                                // before any reload.
                                return false
                            }
                            if (fixtureListAll.isNullOrEmpty()) return false
                            val success = when {
                                // A group is loaded through initCurrentPageAll, which rebuilds the
                                // icon list and header. A single fixture goes through
                                // onSelectSceneInIconListAndInitIt and keeps the current list.
                                item.isGroup -> initCurrentPageAll(
                                    fixtureListAll,
                                    item.fixtureNodeId,
                                    item.category
                                )

                                else -> onSelectSceneInIconListAndInitIt(item)
                            }
                            if (success) {
                                // The title and list position follow only a successful load;
                                // indexOf is -1 for a group, since groups are shown as the header
                                // rather than as list items.
                                changeTitleName(item)
                                // 如果支持滑动，滑动到对应位置
                                val indexOfItem = fixtureIconListAdapter.data.indexOf(item)
                                if (indexOfItem >= 0) vBind.rvIconFixtureList.scrollToPosition(
                                    indexOfItem
                                )
                            }
                            return success
                        }

                        // No extra work is needed before or after the dialog closes.
                        override fun doBeforeDismiss() {
                        }

                        override fun onDismiss() {
                        }
                    }).show()
        }
    }

    /**
     * event 点击进入的时候：
     *  --- RecyclerView 数据加载
     *
     */
    private fun initCurrentPageAll(
        fixtureListAll: MutableList<FixtureNodeTreeBean>?,
        fixtureNodeId: Long,
        category: Int
    ): Boolean {
        // Returns true only when a controllable node was found and its mode pages were built;
        // every early exit returns false.
        fixtureListAll?.takeIf { it.isNotEmpty() }?.let { fixtureListAll ->
            // 查找出当前点击的 灯对象
            val fixtureNodeTreeBean =
                fixtureListAll.firstOrNull { it.fixtureNodeId == fixtureNodeId }
            // An id not present in the filtered list, such as the 0 default from missing
            // arguments, stops here.
            if (fixtureNodeTreeBean == null) {
                logD(TAG, "initCurrentPageAll curFixtureNodeBean == null")
                return false
            } else if (fixtureNodeTreeBean.isLightDeviceConfigError) {
                // 可能因为配网数据有误导致 lightDeviceBean == null，这里处理一下，不让进入控灯页面
                if (fixtureNodeTreeBean.isGroup) {
                    val childNodes = fixtureNodeTreeBean.childNodes
                    // The toast only appears for a group with a config error and no child nodes;
                    // other config errors are only logged.
                    if (childNodes.isNullOrEmpty()) {
                        toast(getString(com.lorreto.ble.mesh.R.string.word_light_fixture_118))
                    }
                }
                logD(TAG, "initCurrentPageAll lightDeviceBean = null")
                return false
            }
            // Recorded only after both checks pass, so tracking and switch sync never point at a
            // node that failed to load.
            curFixtureNodeBean = fixtureNodeTreeBean
            // Diagram style and tablets skip the icon list and header completely and go straight
            // to the mode pages.
            if (sharedDataVM.currentUseStyle == "diagram_style" || isTablet) {
                changeTitleName(fixtureNodeTreeBean)
                // 这里需要注意，showTitleOfMode 没有数据也算是 false
                return initSceneMode(fixtureNodeTreeBean)
            }

            // 找到 RecyclerView 的数据
            val showList = when {
                // The group's own members are listed all unselected, because the group itself is
                // shown by the header.
                fixtureNodeTreeBean.isGroup -> {
                    val groupFixtureNodeList = mutableListOf<FixtureNodeTreeBean>()
                    val fixturesInGroup = fixtureNodeTreeBean.fixtureNodesInGroup
                    if (!fixturesInGroup.isNullOrEmpty()) {
                        fixturesInGroup.forEach { fixtureInGroup ->
                            fixtureInGroup.isSelected = false
                            // Across all three branches demo entries are always kept, and other
                            // entries only when online.
                            if (fixtureInGroup.isDemo) {
                                groupFixtureNodeList.add(fixtureInGroup)
                            } else if (!fixtureInGroup.isOffline) {
                                groupFixtureNodeList.add(fixtureInGroup)
                            }
                        }
                    }
                    groupFixtureNodeList
                }

                // A member of a group lists its siblings from the parent's child nodes, with the
                // clicked member selected; non-FixtureNodeTreeBean children are skipped.
                fixtureNodeTreeBean.isInGroup -> {
                    val groupFixtureNodeList = mutableListOf<FixtureNodeTreeBean>()
                    val parentNodeChildNodes = fixtureNodeTreeBean.parentNode?.childNodes
                    if (!parentNodeChildNodes.isNullOrEmpty()) {
                        parentNodeChildNodes.forEach { node ->
                            if (node is FixtureNodeTreeBean) {
                                node.isSelected =
                                    node.fixtureNodeId == fixtureNodeTreeBean.fixtureNodeId
                                if (node.isDemo) {
                                    groupFixtureNodeList.add(node)
                                } else if (!node.isOffline) {
                                    groupFixtureNodeList.add(node)
                                }
                            }
                        }
                    }
                    groupFixtureNodeList
                }

                else -> {
                    // A standalone fixture lists every standalone fixture of the same kind, chosen
                    // by category, with the clicked one selected.
                    val groupFixtureNodeList = mutableListOf<FixtureNodeTreeBean>()
                    fixtureListAll.forEach {
                        if (category == CategoryEnum.LIGHT.category) {
                            if (checkIsNotInGroupLightFixture(it)) {
                                it.isSelected = it.fixtureNodeId == fixtureNodeTreeBean.fixtureNodeId
                                if (it.isDemo) {
                                    groupFixtureNodeList.add(it)
                                } else if (!it.isOffline) {
                                    groupFixtureNodeList.add(it)
                                }
                            }
                        } else if (checkIsNotInGroupMotion(it)) {
                            it.isSelected = it.fixtureNodeId == fixtureNodeTreeBean.fixtureNodeId
                            if (it.isDemo) {
                                groupFixtureNodeList.add(it)
                            } else if (!it.isOffline) {
                                groupFixtureNodeList.add(it)
                            }
                        }
                    }
                    groupFixtureNodeList
                }
            }
            // The list container is only shown here, on phones with at least one entry; an empty
            // list leaves its earlier visibility as it was.
            if (showList.isNotEmpty() && !isTablet) vBind.flIconFixtureList.visible()
            return initCurrentView(fixtureNodeTreeBean, showList)
        } ?: run {
            logD(TAG, "initCurrentPageAll fixtureListAll = null")
            return false
        }
    }

    /**
     * @return  false 代表不要进入页面执行
     */
    private fun initCurrentView(
        curFixtureNodeBean: FixtureNodeTreeBean, fixtureIconList: MutableList<FixtureNodeTreeBean>
    ): Boolean {
        // Each call adds the binder, layout manager, adapter and click listener again on the same
        // adapter instance.
        fixtureIconListAdapter.run {
            addItemBinder(FixtureNodeTreeBean::class.java, FixtureControlListBinder())
            vBind.rvIconFixtureList.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // The old spacing decoration is removed before a new one is added, so repeated loads
            // don't stack spacing.
            vBind.rvIconFixtureList.adapter = this@SceneControlFragment.fixtureIconListAdapter
            // 间距的处理
            spaceDecoration?.let { oldDecoration ->
                vBind.rvIconFixtureList.removeItemDecoration(oldDecoration)
            }
            spaceDecoration = SpaceItemDecoration(defaultSpace)
            vBind.rvIconFixtureList.addItemDecoration(spaceDecoration!!)
            // 点击事件
            setOnItemClickListener { _, _, position ->
                // 获取数据
                val item = getItem(position)
                // A tap loads the tapped fixture. On success the group tag is cleared, standalone
                // fixtures update the title, the phone vibrates and the item scrolls to center.
                if (item is FixtureNodeTreeBean) {
                    // 选中当前选中的 FixtureNode,根据选中进行控灯页面刷新
                    if (onSelectSceneInIconListAndInitIt(item)) {
                        // 选中单灯后取消组控标签，不在组内的单灯同步标题
                        unSelectGroupControlTag()
                        if (!item.isInGroup) changeTitleName(item)
                        checkItemAppendEffect()

                        // The header flag is passed so the scroller can take the extra header item
                        // into account.
                        smoothScrollToCenter(position, this@SceneControlFragment.isHaveGroupControl())
                    }
                }
            }
        }
        // 数据刷新
        fixtureIconList.forEach { it.isSelected = false }
        // The node being loaded is marked after clearing every entry. For a group it is not in the
        // list, so no list item appears selected.
        curFixtureNodeBean.isSelected = true
        fixtureIconListAdapter.setList(fixtureIconList)
        // 滚动到当前灯的位置
        val index = fixtureIconList.indexOf(curFixtureNodeBean)
        // indexOf gives -1 for a group node, so the list keeps its scroll position in that case.
        if (index != -1) vBind.rvIconFixtureList.scrollToPosition(index)
        // 头处理，
        if (curFixtureNodeBean.isGroup || curFixtureNodeBean.isInGroup) {
            // 当 click 是 group 的时候，显示有组控，在头部增添 group view
            addHeaderViewForHasGroup(curFixtureNodeBean)
        } else {
            // 只有其是单控的时候，显示标题
            changeTitleName(curFixtureNodeBean)
            // 单控时移除可能残留的组控头部
            removeHeaderViewAndSuspensionItem()
        }
        // The header and title are set up first, so a false result from the mode load still leaves
        // the list and header visible.
        return initSceneMode(curFixtureNodeBean)
    }

    /**
     * 添加组控头部，并根据当前节点设置标题
     */
    private fun addHeaderViewForHasGroup(curFixtureNodeBean: FixtureNodeTreeBean) {
        // A new header binding is inflated on every call. isHaveGroupControl is true while the
        // header stays attached to the list.
        headViewBinding =
            HeaderFixtureGroupControlIconViewBinding.inflate(layoutInflater, vBind.root, false)
        // 点击事件的添加：当存在 group 使用头部，点击就切换到，group
        headViewBinding!!.root.setSafeQuickListener {
            // 控制头部功能点击所表现的样子
            if (curFixtureNodeBean.isGroup) {
                // group 被点击，选中头部显示，取消选中标题显示
                onSelectSceneInIconListAndInitIt(curFixtureNodeBean)
                // Clicking the header of a loaded group reloads the group and marks the tag; a
                // reload of the same node is rejected inside initSceneMode.
                selectGroupControlTag()
                // change title
                changeTitleName(curFixtureNodeBean)
            } else {
                // 子节点被点击变成了 group 控制
                selectGroupControlTag()
                (curFixtureNodeBean.parentNode as? FixtureNodeTreeBean)?.let { parentGroup ->
                    onSelectSceneInIconListAndInitIt(parentGroup)
                    // The parent group is marked selected even if its mode load was rejected.
                    parentGroup.isSelected = true
                    changeTitleName(parentGroup)
                }
            }
        }
        // 设置标题显示
        val fixtureName = if (curFixtureNodeBean.isGroup) {
            // group 被点击，选中头部显示，取消选中标题显示
            selectGroupControlTag()
            // change title

            changeTitleName(curFixtureNodeBean)
            // For a group the header label is its number of child nodes as text.
            curFixtureNodeBean.childNodes?.size.toString()
        } else {
            // 子节点被点击变成了 group 控制
            unSelectGroupControlTag()
            // Callers reach this branch only for nodes that are in a group, and the cast requires
            // parentNode to be a FixtureNodeTreeBean or it throws.
            val parentGroup = curFixtureNodeBean.parentNode as FixtureNodeTreeBean
            parentGroup.isSelected = true
            changeTitleName(parentGroup)
            parentGroup.childNodes?.size.toString()
        }
        // The count shown is the group's child count, not the number of entries left after the
        // online/demo filter.
        headViewBinding!!.tvFixtureCount.text = fixtureName
        // 可能上次有头部，需要删掉原来的头部
        removeHeaderViewAndSuspensionItem()
        // Adding the header makes isHaveGroupControl true, which changes the picker filter and the
        // scroll offset.
        fixtureIconListAdapter.addHeaderView(headViewBinding!!.root, orientation = LinearLayout.HORIZONTAL)
        // 头部标签和动画
        // 创建悬浮标题栏
        fixedViewDecoration = FixedFirstItemDecoration(requireContext())
        // The floating label shows the same count text as the header, and touches on it go to
        // HeaderScrollActionListener.
        fixedViewDecoration!!.setShowName(fixtureName)
        vBind.rvIconFixtureList.addItemDecoration(fixedViewDecoration!!)
        // 悬浮点击事件
        fixedViewDecoration!!.setActionListener(HeaderScrollActionListener())
        // 需要解决一下 悬浮点击回调与RecyclerView滚动冲突
        fixedViewDecoration!!.attachToRecyclerViewTouchEvent(vBind.rvIconFixtureList)
    }

    /**
     * Builds the control pages for one node. A config error or an empty mode list returns false
     * before any view-model or pager state changes.
     */
    private fun initSceneMode(
        curFixtureNodeBean: FixtureNodeTreeBean,
        isInnerSecondInit: Boolean = false
    ): Boolean {
        if (curFixtureNodeBean.isLightDeviceConfigError) {
            logD(TAG, "initSceneMode lightDeviceBean = null")
            return false
        }
        // Motion nodes go through their own path, and light-only tabs and slider are never
        // configured for them.
        if (curFixtureNodeBean.isMotion) {
            return initMotionSceneMode(curFixtureNodeBean, isInnerSecondInit)
        }
        // Only calls from the icon list or picker pass isInnerSecondInit; for them, reloading the
        // node already held by the view model is refused so its pages aren't rebuilt.
        if (isInnerSecondInit && fixtureControlVM.isConfigFixtureNode() && curFixtureNodeBean.fixtureNodeId == fixtureControlVM.fixtureNode.id) {
            logD(TAG, "内部重复的开始一个节点")
            return false
        }
        mainViewModel.createSceneModeList(
            requireContext(),
            showTitleOfMode,
            mFragmentList,
            curFixtureNodeBean.lightDeviceBean
        )
        // The lists filled by the call above decide the outcome: no mode titles means nothing to
        // control.
        if (showTitleOfMode.isEmpty()) {
            logD(TAG, "没有可控的模式")
            return false
        }
        if (vBind.tabTitleModeMenu.isGone) {
            vBind.tabTitleModeMenu.visible()
        }
        // 保存当前的数据
        fixtureControlVM.initCurrentFixture(
            curFixtureNodeBean.lightDeviceBean!!,
            curFixtureNodeBean.fixtureNode,
            curFixtureNodeBean.fixtureLightJson
        )
        // 开关状态展示
        changeSwitchShow(fixtureControlVM.isSwitch())
        // ViewPage 数据设置
        vBind.vpModePage.adapter =
            CommPagerAdapter(childFragmentManager, lifecycle, mFragmentList)
        // Tab mode 0 is used when the modes exceed the limit. For example, 6 modes on a phone
        // (limit 5) give mode 0, while 6 on a tablet (limit 6) give mode 1.
        val maxModePage = if (isTablet) 6 else 5
        vBind.tabTitleModeMenu.setTabMode(if (showTitleOfMode.size > maxModePage) 0 else 1)
        // diagram 风格下统一使用 0 号 tab 模式
        val isDiagramStyle =
            sharedDataVM.currentUseStyle == "diagram_style"
        // Diagram style always uses tab mode 0, overriding the count rule above.
        if (isDiagramStyle) {
            vBind.tabTitleModeMenu.setTabMode(0)
        }
        // 标题数据设置
        vBind.tabTitleModeMenu.setContentAdapter(
            SceneControlTabAdapter(
                requireContext(),
                showTitleOfMode,
                vBind.tabTitleModeMenu,
                isDiagramStyle
            ) { pos -> vBind.vpModePage.currentItem = pos })
        // 亮度显示 UI 更改
        vBind.lightSeekbar.setIsCentile(curFixtureNodeBean.isCentile)
        // This reads FixtureControlViewModel, so it must follow initCurrentFixture above to show
        // the new fixture's brightness.
        val targetProgress = getIntensityProgress(curFixtureNodeBean.isCentile)
        // Progress is set with notCallback, and the listener's flag check also ignores non-user
        // changes, so loading a fixture sends no brightness.
        vBind.lightSeekbar.setProgress(targetProgress, notCallback = true)
        // 查找当前 ViewPage 显示的位置
        val indexFind =
            showTitleOfMode.indexOfFirst { it.modeType == curFixtureNodeBean.modeType }
        // Example: if the node's modeType has no tab, indexFind is -1 and the first tab is used.
        val targetIndex = if (indexFind < 0) 0 else indexFind
        // 滑动次界面，注意 false
        vBind.vpModePage.setCurrentItem(targetIndex, false)
        // modeType is set directly from the chosen tab, not taken from a page-selected callback.
        modeType = showTitleOfMode[targetIndex].modeType
        updateLightViewAnimVisible(modeType != 17)

        logD(TAG, "初始化了一个灯节点：${curFixtureNodeBean.fixtureShowName}")
        return true
    }

    /**
     * Loads motion accessory pages with no tabs and no brightness slider.
     */
    private fun initMotionSceneMode(
        curFixtureNodeBean: FixtureNodeTreeBean,
        isInnerSecondInit: Boolean
    ): Boolean {

        // Same duplicate check as for lights, but against the motion view model's current node.
        if (isInnerSecondInit && motionControlVM.isConfigFixtureNode() && curFixtureNodeBean.fixtureNodeId == motionControlVM.fixtureNode.id) {
            logD(TAG, "内部重复的开始一个附件节点")
            return false
        }

        // The !! requires motion nodes to carry a lightDeviceBean.
        mainViewModel.createSceneMotionMode(
            mFragmentList,
            curFixtureNodeBean.lightDeviceBean!!
        )
        // An accessory that produces no pages is not loaded, and the motion view model keeps its
        // previous node.
        if (mFragmentList.isEmpty()) {
            logD(TAG, "没有可控的附件")
            return false
        }
        // The tab menu is hidden because motion pages have no titles; initSceneMode shows it again
        // for the next light.
        if (vBind.tabTitleModeMenu.isVisible) {
            vBind.tabTitleModeMenu.gone()
        }
        // 附件不需要显示亮度布局
        updateLightViewAnimVisible(false)
        // 保存当前的数据
        motionControlVM.initCurrentMotion(
            curFixtureNodeBean.lightDeviceBean!!,
            curFixtureNodeBean.fixtureNode
        )
        // A new pager adapter replaces the old one, so the pages from the previous fixture are
        // dropped.
        vBind.vpModePage.adapter =
            CommPagerAdapter(childFragmentManager, lifecycle, mFragmentList)
        logD(TAG, "初始化了附件控制：${curFixtureNodeBean.fixtureShowName}")
        return true
    }

    /**
     * Returns 0 when the view model's fixture is not a light. For lights it converts the stored
     * Brightness into slider progress on the percent or fine scale that isCentile selects.
     */
    private fun getIntensityProgress(isCentile: Boolean): Int {
        // 非灯具时亮度进度为 0
        return if (!fixtureControlVM.isLight()) 0
        else {
            // 通过当前的灯亮度信息换算进度
            fixtureControlVM.intensityJson!!.let {
                // The !! requires a light in the view model to always have an intensityJson.
                coverIntensity2Progress(isCentile, it)
            }
        }
    }

    private fun changeTitleName(item: FixtureNodeTreeBean) {
        vBind.commonTitle.tvTitle.text = item.fixtureShowName
    }

    /**
     * 改变开关状态的显示
     */
    private fun changeSwitchShow(isSwitch: Boolean) {
        // The icon shows only the state passed in; it reads nothing from the fixture.
        vBind.commonTitle.ivRightFunction.setImageDrawable(
            if (isSwitch) ContextCompat.getDrawable(
                requireContext(), com.lorreto.ble.mesh.R.drawable.ic_fixture_switch_on
            )
            else ContextCompat.getDrawable(
                requireContext(), com.lorreto.ble.mesh.R.drawable.ic_fixture_switch_off
            )
        )
    }

    /**
     * 同步 group 子节点开关变化
     */
    private fun syncGroupChildNodeSwitch(item: FixtureNodeTreeBean, isSwitch: Boolean) {
        // Only groups sync; for a single fixture the switch command alone is enough.
        if (!item.isGroup) return
        val switchList = mutableListOf<FixtureLightJson>()
        val childNodes = item.childNodes
        if (!childNodes.isNullOrEmpty()) {
            childNodes.forEach { childNode ->
                if (childNode is FixtureNodeTreeBean) {
                    // Only online lights that are group members change state; offline or non-light
                    // children keep their stored switch.
                    if (childNode.isLight && childNode.isInGroup && !childNode.isOffline) {
                        // 子灯各自切换自己的开关状态
                        childNode.updateLightSwitch(isSwitch)
                        // The !! requires every such light child to already have a
                        // fixtureLightJson.
                        switchList.add(childNode.fixtureLightJson!!)
                    }
                }
            }
        }
        // All changed children are saved in one batch, and nothing is written when no child
        // qualified.
        if (switchList.isNotEmpty()) BoxMultiHelper.saveFixtureLightJsonList(switchList)
    }

    /**
     * Smoothly scrolls the icon list so the item at position ends up centered.
     */
    private fun smoothScrollToCenter(position: Int, isHaveHeadView: Boolean) {
        // position 始终是以 adapter 中的索引来计算的
        val smoothScroller = CenterSmoothScroller(vBind.rvIconFixtureList.context, isHaveHeadView)
        smoothScroller.targetPosition = position
        // 手动滑动让其中心集中
        vBind.rvIconFixtureList.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * 除去其头部相关数据
     */
    private fun removeHeaderViewAndSuspensionItem() {
        // 没有头部的时候也需要移除悬浮装饰，避免注入两个 fixedViewDecoration
        if (fixtureIconListAdapter.headerLayoutCount > 0) fixtureIconListAdapter.removeAllHeaderView()
        // The floating decoration is removed even without a header, so a later
        // addHeaderViewForHasGroup never leaves two floating labels.
        fixedViewDecoration?.let {
            vBind.rvIconFixtureList.removeItemDecoration(it)
        }
    }

    /**
     * @return  false 代表不要进入页面执行
     */
    internal fun onSelectSceneInIconListAndInitIt(
        item: FixtureNodeTreeBean,
    ): Boolean {
        // Loads the item's pages and, only on success, moves the selection mark to this item
        // across the whole list.
        val isSuccess = initSceneMode(item, true)
        if (isSuccess) {
            // 统一数据适配器选择数据
            resetAllIconSelect()
            item.isSelected = true
            // A full refresh is used because both the old and new selected items change.
            fixtureIconListAdapter.notifyDataSetChanged()
        }
        return isSuccess
    }

    /**
     * 找出那些单灯：即没有组控，并且是没有在组控中的灯具
     */
    private fun checkIsNotInGroupLightFixture(fixtureTreeNode: FixtureNodeTreeBean) =
        !fixtureTreeNode.isGroup && !fixtureTreeNode.isInGroup
                && fixtureTreeNode.isLight && !fixtureTreeNode.isMotion

    /**
     * Light and motion filters differ only in the isLight/isMotion pair, so a node with both flags
     * or neither matches neither.
     */
    private fun checkIsNotInGroupMotion(fixtureTreeNode: FixtureNodeTreeBean) =
        !fixtureTreeNode.isGroup && !fixtureTreeNode.isInGroup
                && !fixtureTreeNode.isLight && fixtureTreeNode.isMotion

    /**
     * Clears selection on list entries only; header and group nodes outside the list keep their
     * flag.
     */
    private fun resetAllIconSelect() {
        fixtureIconListAdapter.data.forEach {
            if (it is FixtureNodeTreeBean) it.isSelected = false
        }
    }

    /**
     * 移除可能存在的 横向列表 第一个灯控 item
     */
    private fun removePossibleHaveControlGroupItem() {
        // Removes the first child of the list container only when it has more than one child,
        // leaving a single child in place.
        if (vBind.flIconFixtureList.childCount <= 1) return
        vBind.flIconFixtureList.removeViewAt(0)
    }

    /**
     * 选中组控标签
     */
    internal fun selectGroupControlTag() {
        // Does nothing without a header binding; otherwise it shows the selection mark and
        // vibrates as feedback.
        headViewBinding?.let {
            it.vSelect.visible()
            checkItemAppendEffect()
        }
    }

    private fun unSelectGroupControlTag() {
        headViewBinding?.let {
            // The mark is made invisible rather than gone, so the header keeps its size.
            it.vSelect.invisible()
        }
    }

    private fun checkItemAppendEffect() {
        // Device vibration is the only feedback for list and header selection.
        vibrate(requireContext())
    }

    private fun updateLightViewAnimVisible(isVisible: Boolean) {
        val targetVisible = if (isVisible) View.VISIBLE else View.GONE
        // Returns early when the slider already has the target visibility, so repeated calls
        // during tab swipes don't reset it.
        if (vBind.rfLightSeekbar.visibility == targetVisible) return
        vBind.rfLightSeekbar.visibility = targetVisible
    }

    /**
     * Animated version of the slider toggle: it clones the parent's constraints, changes the
     * slider's visibility there and applies them inside a 100 ms AutoTransition.
     */
    @Deprecated("暂时不用这个了")
    private fun updateBottomViewAnimVisible(isVisible: Boolean) {
        val targetVisible = if (isVisible) View.VISIBLE else View.GONE
        // Same early exit as updateLightViewAnimVisible when the visibility already matches.
        if (vBind.rfLightSeekbar.visibility == targetVisible) return
        val constraintSet = ConstraintSet()
        constraintSet.clone(vBind.clControlParent)
        if (isVisible) constraintSet.setVisibility(
            com.lorreto.ble.mesh.R.id.rf_light_seekbar,
            View.VISIBLE
        ) else constraintSet.setVisibility(com.lorreto.ble.mesh.R.id.rf_light_seekbar, View.GONE)
        val autoTransition = AutoTransition()
        autoTransition.duration = 100
        // The delayed transition must start before applyTo so the constraint change gets animated.
        TransitionManager.beginDelayedTransition(
            vBind.clControlParent,
            autoTransition
        )
        constraintSet.applyTo(vBind.clControlParent)
    }

    /**
     * 屏幕旋转监听
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Android calls this only when the configuration change doesn't recreate the host, so the
        // title bar is rebuilt here for the new orientation.
        super.onConfigurationChanged(newConfig)
        initDifferentTitleView(isMotionControl)
        logD(TAG, "控灯页屏幕旋转了")
    }

    /**
     * 灯控数据埋点 - 亮度控制
     *
     * @param isTouchEnd   为 true 时才记录
     */
    private fun onEventTrackingIntensity(fixtureTreeNode: FixtureNodeTreeBean, isTouchEnd: Boolean) {
        // Drag updates are skipped; only the final value of a touch is recorded.
        if (!isTouchEnd) return
        // The recorded value is the progress from the view model's stored brightness, not read
        // straight from the slider.
        val data = getIntensityProgress(fixtureTreeNode.isCentile).toString()
        val eventObject = EventLightControl(
            fixtureTreeNode.fixtureShowName,
            null,
            "Absolute",
            data,
            "Adjust",
            "",
            "Success"
        )
        // The event is stored against the fixture's node address under the brightness type.
        sharedDataVM.putEventTrackingLightControl(
            fixtureTreeNode.fixtureNodeAddress,
            EventTrackingManager.EventLightControlType.Brightness, eventObject
        )
    }

    /**
     * Cleans up view-bound state while the fragment instance and its adapter may live on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The callback entry keyed by the current mesh address is removed from the command API.
        LorretoCommandApi.getInstance().removeFdsLorretoCallbackMap(fixtureControlVM.meshAddress)
        // Dismissing with state loss avoids an exception when the state has already been saved.
        mFixtureOptionCheckDialog?.dismissAllowingStateLoss()
        curFixtureNodeBean = null // 还原一下回去
        mFixtureOptionCheckDialog = null
        spaceDecoration = null
        fixedViewDecoration = null
        // The adapter outlives the view, so its header is removed and the binding dropped to stop
        // them holding the destroyed view.
        fixtureIconListAdapter.removeAllHeaderView()
        headViewBinding = null
    }
}
