/*
 * Edits one diagram scene on a zoomable canvas beside a list of the project's light nodes. A node
 * is long-pressed in the list and dropped on the canvas to become a real-light element, and
 * selecting that element or the list row opens a per-device mode panel of paged fragments with an
 * on/off switch that also sends a command to the light. initView builds the list, marks nodes
 * already present in the scene JSON, and queues their starting colour states, which initCanvasData
 * hands to the canvas once the canvas has laid out and loaded the scene's elements. All edits live
 * in the view model's scene and project JSON objects and are written to storage by saveCanvasData,
 * which runs on back, on the save button, on pause and on a five-minute timer.
 */
package com.lorreto.ble.mesh.ui.diagrams

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.text.InputType
import android.view.DragEvent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson2.JSONArray
import com.base.mesh.api.listener.MeshLoginListener
import com.chad.library.adapter.base.BaseBinderAdapter
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.DiagramRecentUsageRecords
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.diagrams.LanguageBean
import com.lorreto.ble.mesh.databinding.ActivityDiagramsDemoSceneBinding
import com.lorreto.ble.mesh.ktx.getCanvasSetting
import com.lorreto.ble.mesh.ktx.getFloatValue
import com.lorreto.ble.mesh.ktx.setSafeListener
import com.lorreto.ble.mesh.ui.diagrams.adapter.DiagramSceneDeviceItemBinder
import com.lorreto.ble.mesh.ui.adapter.CommPagerAdapter as FragmentViewPagerAdapter
import com.lorreto.ble.mesh.ui.diagrams.bean.DeleteElementIndex
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramSceneDeviceBean
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean
import com.lorreto.ble.mesh.ui.diagrams.bean.RealDeviceState
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasGestureLayout
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView
import com.lorreto.ble.mesh.ui.diagrams.canvas.config.PhoneCanvasConfig
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnElementMissListener
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneCanvasEditListener
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneMultiSelectListener
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.diagrams.fragment.DiagramDeviceParamFragment
import com.lorreto.ble.mesh.ui.diagrams.fragment.DiagramDeviceParamHSIFragment
import com.lorreto.ble.mesh.ui.diagrams.fragment.DiagramDeviceParamXYFragment
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil
import com.lorreto.ble.mesh.ui.diagrams.view.DiagramFineTuningBar
import com.lorreto.ble.mesh.ui.diagrams.view.DiagramPopupStyle1
import com.lorreto.ble.mesh.ui.diagrams.view.DiagramPopupStyle2
import com.lorreto.ble.mesh.ui.diagrams.view.SceneLabelPopup
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.VMScope
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.injectViewModel
import com.google.android.material.tabs.TabLayoutMediator
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

//TODO：弃用，暂留
@Deprecated("弃用，暂留")
class DiagramDemoSceneActivity : BaseDiagramActivity<ActivityDiagramsDemoSceneBinding>(),
    MeshLoginListener {

    /**
     * Names of all light modes from R.array.scene_type. The code compares mode names to its
     * entries by fixed index, so the array's order matters. It is loaded in initView before the
     * device list and its colours are built, since getDeviceLightColor and initModeData read it.
     */
    private lateinit var allModeTypeArr: Array<String>

    /**
     * Enabled from the start, so the system back gesture saves the canvas to storage and then
     * finishes, the same path as the title bar's back icon.
     */
    private val mBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            saveCanvasData()
            finish()
        }
    }

    // 当前选中模式的颜色
    private val activeColor: Int by lazy { resources.getColor(R.color.black) }

    // 未选中的颜色
    private val normalColor: Int by lazy { resources.getColor(R.color.color_666666) }

    private var mPathIndex = -1
    /**
     * The list item being dragged. It is set on long press and read by the canvas drop listener,
     * which also uses the list position below to redraw that row after marking it as placed.
     */
    private var tmpDragItem: DiagramSceneDeviceBean? = null
    private var tmpDragItemPositionInList = 0
    /**
     * Device list adapter. Its DiagramSceneDeviceBean items carry an isInCanvas flag that the drop
     * listener, deleteElement and refreshRealLightList keep in step with the canvas.
     */
    private val mLightDevicesAdapter = BaseBinderAdapter()
    /**
     * Scale of the selected element as shown on the fine-tuning bar. It is seeded from onSelected
     * and kept within 0.5..3 by the add and subtract buttons.
     */
    private var mElementScale = 1F
    /**
     * Device whose parameter panel is open. Its node's MAC decides which canvas element
     * changeLightColorLiveData recolours.
     */
    private var mCurrentDiagramSceneDeviceBean: DiagramSceneDeviceBean? = null
    /**
     * Starting per-device states built in initView. initCanvasData passes them to the canvas once
     * and then clears this field, so later layout passes do not reapply them.
     */
    private var mRealDeviceStateList: MutableList<RealDeviceState>? = null
    private var mAutoSaveExecutor: ScheduledThreadPoolExecutor? = null
    /**
     * Pages for the mode ViewPager, kept index-aligned with showModeTypeOfLight, which supplies
     * the tab titles.
     */
    private val mFragmentList = mutableListOf<Fragment>()
    /**
     * NodeBean.modeIndex is a position in this list, not in allModeTypeArr.
     */
    private val allModeTypeOfLight = mutableListOf<String>()//灯支持的模式总数
    /**
     * Holds only modes that have a page, in page order. A page position maps to its mode name
     * here, and then through allModeTypeOfLight to a modeIndex.
     */
    private val showModeTypeOfLight = mutableListOf<String>()//需要显示的模式数量
    /**
     * Holds -1 until the first page selection after the panel opens. Page selections after that
     * set the view model's flag to send data for the mode switch.
     */
    private var currentLightModeTabIndex = -1


    /**
     * Assigned by injectViewModel(), the first call in initView. Every other method reads it, so
     * none may run earlier.
     */
    @VMScope(scopeName = "DIAGRAM_VIEW_MODEL")
    lateinit var viewModel: DiagramsViewModel

    override fun getViewBinding(inflater: LayoutInflater): ActivityDiagramsDemoSceneBinding {
        return ActivityDiagramsDemoSceneBinding.inflate(inflater)
    }

    /**
     * Shutting the executor down cancels the periodic auto-save, so no save is posted after
     * destruction. The tab mediator is detached from its TabLayout and ViewPager2.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAutoSaveExecutor?.shutdown()
        mAutoSaveExecutor = null
        mediator?.detach()
    }

    /**
     * Order matters here. The view model is injected before anything reads it, and listeners are
     * set before the scene is loaded. The edit buttons start disabled until canvas callbacks
     * report undo, redo, changed data or elements present. allModeTypeArr is loaded before the
     * sorted nodes are turned into colour states.
     */
    override fun initView() {
        injectViewModel()
        vBind.mlComponentList.transitionToEnd()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        vBind.canvasView.canvasConfig = PhoneCanvasConfig(this)
        initListener()
        initComponentPanelListener()
        initCanvasListener()
        loadSceneCanvasData()
        vBind.ivMulti.isEnabled = false
        vBind.ivUndo.isEnabled = false
        vBind.ivRedo.isEnabled = false
        vBind.ivSave.isEnabled = false
        // A single thread posts saveCanvasData to the main thread first 5 minutes after start,
        // then every 5 minutes until onDestroy shuts it down.
        mAutoSaveExecutor = ScheduledThreadPoolExecutor(1)
        mAutoSaveExecutor?.scheduleAtFixedRate(
            { runOnUiThread { saveCanvasData() } },
            5, 5, //启动延迟、间隔时间
            TimeUnit.MINUTES //时间单位为分钟
        )
        //方便调用时快速获取类型文件
        allModeTypeArr = resources.getStringArray(R.array.scene_type)
        mLightDevicesAdapter.addItemBinder(
            DiagramSceneDeviceBean::class.java, DiagramSceneDeviceItemBinder()
        )
        vBind.rvDevices.layoutManager = LinearLayoutManager(this)
        // Tapping a row replaces any open parameter panel with the one for that device, even when
        // the device is not on the canvas yet.
        mLightDevicesAdapter.setOnItemClickListener { adapter, view, position ->
            when (val item = adapter.data[position]) {
                is DiagramSceneDeviceBean -> {
                    destroyDeviceParamsPanel()
                    mCurrentDiagramSceneDeviceBean = item
                    initModeData(item)
                }
            }
        }
        // A row already placed on the canvas consumes the long press without starting a drag, so a
        // placed device is not dragged in a second time.
        mLightDevicesAdapter.setOnItemLongClickListener { adapter, view, position ->
            tmpDragItem = adapter.data[position] as DiagramSceneDeviceBean
            if (tmpDragItem!!.isInCanvas) {
                return@setOnItemLongClickListener true
            }
            tmpDragItemPositionInList = position
            // No ClipData or local state is attached to the drag. The drop listener finds the
            // device through tmpDragItem instead.
            view.startDragAndDrop(
                null,
                MyDragShadowBuilder(this),
                null,
                0
            )
            true
        }
        vBind.rvDevices.adapter = mLightDevicesAdapter
        //
        val elementsInCurrentScene =
            viewModel.currentSceneJsonObject.getJSONArray("elements")

        // Holds (code, light_mac) pairs for every real-light element already saved in the scene. A
        // node counts as placed when its product name equals the code and its MAC equals
        // light_mac.
        val productNameAndMacInCurrentScene = mutableListOf<Pair<String, String>>()

        // A missing or empty elements array leaves the pairs empty, so every device starts as not
        // placed.
        if (elementsInCurrentScene != null && (!elementsInCurrentScene.isEmpty())) {
            for (i in 0 until elementsInCurrentScene.size) {
                val element = elementsInCurrentScene.getJSONObject(i)
                if (element.getIntValue("type") == ElementType.RealLight.value) {
                    productNameAndMacInCurrentScene.add(
                        Pair(
                            element.getString("code"),
                            element.getString("light_mac")
                        )
                    )
                }
            }
        }
        mRealDeviceStateList = mutableListOf()
        val beanList = mutableListOf<DiagramSceneDeviceBean>()
        // Adds one bean and one starting state per node in the sorted order, so the list rows and
        // mRealDeviceStateList line up.
        getNodeBeanListAfterSort().forEach { item ->
            val diagramDeviceBean = DiagramSceneDeviceBean()
            //缓存产品名称
            diagramDeviceBean.productName = item.productName
            diagramDeviceBean.nodeBean = item
            // The labelled run lets the inner forEach stop at the first matching element. A device
            // with no match keeps isInCanvas false.
            run childrenForLoop@{
                productNameAndMacInCurrentScene.forEach {
                    if (it.first == diagramDeviceBean.productName &&
                        it.second == item.macAddress
                    ) {
                        diagramDeviceBean.isInCanvas = true
                        return@childrenForLoop
                    }
                }
            }
            //真实灯
            mRealDeviceStateList?.add(
                RealDeviceState(
                    item.macAddress,
                    false,
                    getDeviceLightColor(item),
                    false
                )
            )
            //
            beanList.add(diagramDeviceBean)
        }
        DiagramUtils.log("真实设备数量：${beanList.size}")
        mLightDevicesAdapter.setList(beanList)
        // Handles drops from the device list onto the canvas. Every drag event returns true,
        // including the ones ignored here, so the canvas keeps receiving the drag.
        vBind.canvasView.setOnDragListener { _, event ->
            if (event.action == DragEvent.ACTION_DROP) {
                // This is the left edge of the usable area in canvas coordinates: the device
                // panel's width plus the gesture layout's horizontal scroll, both divided by the
                // canvas scale. For example, a 300 px panel, a scroll of 100 and a scale of 2 give
                // 150 + 50 = 200. Drops with event.x below 200 land behind the panel and are
                // ignored.
                val dropPointX =
                    vBind.clDevicePanel.width / vBind.canvasView.scaleX + vBind.canvasGestureLayout.scrollX / vBind.canvasView.scaleX
                if (event.x < dropPointX) {
                    return@setOnDragListener true
                }
                DiagramUtils.log("${event.x},${event.y}")
                // When no drag item is remembered, the drop only consumes the event.
                tmpDragItem?.let {
                    it.isInCanvas = true
                    mLightDevicesAdapter.notifyItemChanged(tmpDragItemPositionInList)
                    val productName = it.nodeBean!!.productName
                    // When a matching lighting component exists, that shared ComponentModel
                    // instance has its type overwritten to RealLight. Otherwise a fresh bean of
                    // that type is labelled from the product name. The bean is queued with
                    // addPendingElementInfo before addRealLightElement places the element at the
                    // drop point with the node's MAC and current colour.
                    var componentBean = ComponentModel.lightingComponents.firstOrNull { component ->
                        component.code == ""
                    }
                    if (componentBean == null) {
                        componentBean = DiagramsComponentBean(
                            ElementType.RealLight.value,
                            "",
                            LanguageBean().setSameDefaultValue(productName)
                        )
                    } else {
                        componentBean.type = ElementType.RealLight.value
                    }
                    vBind.canvasView.addPendingElementInfo(componentBean)
                    vBind.canvasView.canvasController.addRealLightElement(
                        event.x, event.y,
                        it.nodeBean!!.macAddress, false,
                        getDeviceLightColor(it.nodeBean!!), productName
                    )
                }
            }
            true
        }
    }

    /**
     * The scene's project's nodes, sorted by product name. Grouped nodes are kept only when their
     * groupId matches one of the project's groups, and they come before all ungrouped nodes.
     */
    private fun getNodeBeanListAfterSort(): List<NodeBean> {
        // The query's list is sorted in place by product name, and compareValues orders a null
        // name before any non-null one. Sorting happens before the split, so both parts stay in
        // name order.
        val nodeBeanList = BoxMultiHelper.queryNodeListByProjectId(viewModel.projectId)
        nodeBeanList.sortWith(object : Comparator<NodeBean> {
            override fun compare(o1: NodeBean, o2: NodeBean): Int {
                return compareValues(o1.productName, o2.productName)
            }
        })
        //不在分组的节点
        val nodeBeans1 = mutableListOf<NodeBean>()
        nodeBeanList.forEach { node ->
            if (!node.isInGroup) {
                nodeBeans1.add(node)
            }
        }
        //
        val allGroup = BoxMultiHelper.queryGroupListByProjectId(viewModel.projectId)
        // A grouped node whose groupId matches none of these groups is left out of the result.
        val nodeBeans2 = mutableListOf<NodeBean>()
        nodeBeanList.forEach { node ->
            if (node.isInGroup) {
                run forLoop1@{
                    allGroup.forEach { group ->
                        if (group.id == node.groupId) {
                            nodeBeans2.add(node)
                            return@forLoop1
                        }
                    }
                }
            }
        }
        nodeBeans2.addAll(nodeBeans1)
        return nodeBeans2
    }

    /**
     * Gives a node's preview colour on the canvas, chosen by its stored mode. The result is black
     * when the node has no light parameters or an empty modeType list, when its mode has no branch
     * here, or when any step throws. It is grey when the node is neither switched on nor a
     * sourceType 1 group member.
     */
    private fun getDeviceLightColor(nodeBean: NodeBean): Int {
        try {
            val lightParam = BoxMultiHelper.getLightParam(nodeBean.symbol) ?: return Color.BLACK
            if (lightParam.modeType.isNullOrEmpty()) return Color.BLACK
            val isInGroup = (nodeBean.sourceType == 1 && nodeBean.isInGroup)
            if (!(nodeBean.isSwitch || isInGroup)) {
                //不在群组
                return resources.getColor(R.color.color_666666)
            }
            // The device's own mode list, built as initModeData builds allModeTypeOfLight.
            val modesOfLight = DiagramUtils.modesOfLight(lightParam, allModeTypeArr)
            // A modeIndex out of range falls back to the first mode name, so the
            // colour-temperature branch is used.
            val currentMode =
                modesOfLight.getOrElse(nodeBean.modeIndex) { allModeTypeArr[0] }
            return when (currentMode) {
                allModeTypeArr[0] -> {
                    // The stored temperature is multiplied by 100, so 56 becomes 5600. It is
                    // passed with the green-magenta value and the parameter's green-magenta
                    // maximum to get an RGB triple.
                    val rgbColor = DiagramUtils.GetRGBByColorTemperatureAndGM(
                        nodeBean.cctJson.temperature * 100, nodeBean.cctJson.gm,
                        lightParam.greenMagenta!!.max.toFloat()
                    )
                    Color.rgb(
                        rgbColor.first, rgbColor.second, rgbColor.third
                    )
                }
                allModeTypeArr[3] -> {
                    // Hue and saturation come from the node and value is fixed at 1, so brightness
                    // does not affect the preview. For example, hue 120 and sat 50 give HSV (120,
                    // 0.5, 1).
                    val hsv = floatArrayOf(0f, 0F, 1F)
                    hsv[0] = nodeBean.hsiJson.hue.toFloat()
                    hsv[1] = (nodeBean.hsiJson.sat.toFloat() / 100F)
                    Color.HSVToColor(hsv)
                }
                allModeTypeArr[4] -> {
                    // rgbDisplay sets the scale of the stored channels. "1" maps 0..1000 to 0..255
                    // (500 gives 127), "2" maps 0..100 to 0..255 (50 gives 127), and any other
                    // value is used as 0..255 directly.
                    when (val rgbDisplay = lightParam.rgbDisplay) {
                        "1" -> {
                            Color.rgb(
                                ((nodeBean.rgbJson.red / 1000F) * 255).toInt(),
                                ((nodeBean.rgbJson.green / 1000F) * 255).toInt(),
                                ((nodeBean.rgbJson.blue / 1000F) * 255).toInt()
                            )
                        }
                        "2" -> {
                            Color.rgb(
                                ((nodeBean.rgbJson.red / 100F) * 255).toInt(),
                                ((nodeBean.rgbJson.green / 100F) * 255).toInt(),
                                ((nodeBean.rgbJson.blue / 100F) * 255).toInt()
                            )
                        }
                        else -> {
                            Color.rgb(
                                (nodeBean.rgbJson.red),
                                (nodeBean.rgbJson.green),
                                (nodeBean.rgbJson.blue)
                            )
                        }
                    }
                }
                allModeTypeArr[6] -> {
                    // x and y are stored multiplied by 10000, so 3127 becomes 0.3127. They are
                    // passed to YxyToRGB with 1.0 as the third component.
                    val r1 = DiagramUtils.YxyToRGB(
                        doubleArrayOf(
                            (nodeBean.xyJson.x / 10000F).toDouble(),
                            (nodeBean.xyJson.y / 10000F).toDouble(),
                            1.0
                        )
                    )
                    Color.rgb(
                        r1[0],
                        r1[1], r1[2]
                    )
                }
                else -> Color.BLACK
            }
        } catch (e: Exception) {
        }
        return Color.BLACK
    }

    /**
     * chooseComponentLiveData delivers a list of components, all queued as pending canvas
     * elements. changeLightColorLiveData recolours only the canvas element of the device whose
     * panel is open. While MineApp.isSwitch is off, the posted value is ignored and grey is used
     * instead, which is how the -1 posted by the switch button turns that element grey.
     */
    override fun initObserver() {
        super.initObserver()
        viewModel.chooseComponentLiveData.observe(this) {
            vBind.canvasView.addPendingElementInfo(*it.toTypedArray())
        }
        viewModel.changeLightColorLiveData.observe(this) {
            mCurrentDiagramSceneDeviceBean?.nodeBean?.let { node ->
                if (MineApp.isSwitch) {
                    //开
                    vBind.canvasView.canvasController.updateLightColorOfRealTypeElement(
                        node.macAddress, it
                    )
                } else {
                    //自定义不可变色
                    vBind.canvasView.canvasController.updateLightColorOfRealTypeElement(
                        node.macAddress,
                        resources.getColor(R.color.color_666666)
                    )
                }
            }
        }
    }

    /**
     * Shows the scene name and puts the canvas in demo mode when scene_type is 0.
     */
    private fun loadSceneCanvasData() {
        vBind.tvSceneName.text =
            viewModel.currentSceneJsonObject.getString("name")
        vBind.canvasView.setIsDemo(
            viewModel.currentSceneJsonObject.getIntValue("scene_type") == 0
        )
    }

    private fun initCanvasListener() {
        //画布大小改变、View移除时触发
        vBind.canvasView.setOnLayoutListener(object : CanvasView.OnLayoutListener {
            override fun onLayoutChange() {
                initCanvasData()
            }

            override fun onInterceptGestureLayoutEvent(isTouch: Boolean) {
                //设置是否拦截触摸事件
                vBind.canvasGestureLayout.setChildTouchEvent(isTouch)
            }

            override fun onStatisticsEnable(hasElementInCanvas: Boolean) {
                //是否有元素存在
                vBind.ivMulti.isEnabled = hasElementInCanvas
            }

            override fun onContentScroll(dx: Float, dy: Float) {

            }
        })
        vBind.canvasView.setOnSceneCanvasEditListener(object : OnSceneCanvasEditListener {
            // Runs when the canvas selection changes. A null element means nothing is selected:
            // this hides the fine-tuning bar and, if multi-select is on, repeats the setEnabled
            // and switchTouchMode calls the multi-select button makes when turned on.
            override fun onSelected(
                element: CanvasElement?,
                elementType: ElementType?,
                pathIndex: Int,
                elementScale: Float,
                openTextSize: Int,
                openTextColor: Int,
                fromUser: Boolean, event: MotionEvent?
            ) {
                if (element == null) {
                    vBind.clFineTuning.visibility = View.GONE
                    //没选择元素、重新到多选模式
                    if (vBind.ivMulti.isSelected) {
                        vBind.canvasGestureLayout.setEnabled(false, true)
                        vBind.canvasView.switchTouchMode(1)
                    }
                } else {
                    vBind.clFineTuning.visibility = View.VISIBLE
                    mPathIndex = pathIndex
                    mElementScale = elementScale
                    vBind.fineTuningBar.setRadio(elementScale, false)
                    when (elementType) {
                        ElementType.RealLight -> {
                            // For real lights, events other than the finger lift return early, so
                            // the parameter panel is swapped only when the finger lifts, not on
                            // every move.
                            if (event != null && event.action != MotionEvent.ACTION_UP) {
                                return
                            }
                            // Reopens the panel only when it is hidden or shows another device.
                            // The matching list row is found by MAC; if none matches, the panel
                            // stays closed.
                            val deviceMacAddress = element.deviceMacAddress
                            if (vBind.llDeviceParamsPanel.visibility == View.VISIBLE &&
                                mCurrentDiagramSceneDeviceBean?.nodeBean?.macAddress == deviceMacAddress
                            ) {
                                //当前设备的面板已显示
                            } else {
                                destroyDeviceParamsPanel()
                                val currentList = mLightDevicesAdapter.data
                                for (i in 0 until currentList.size) {
                                    val item = currentList[i]
                                    if (item is DiagramSceneDeviceBean &&
                                        item.nodeBean?.macAddress == deviceMacAddress
                                    ) {
                                        mCurrentDiagramSceneDeviceBean = item
                                        initModeData(item)
                                        break
                                    }
                                }
                            }
                        }
                        else -> {
                            // Any other element type closes the device panel.
                            destroyDeviceParamsPanel()
                        }
                    }
                }
            }

            override fun onStateChange(isCanUndo: Boolean, isCanRedo: Boolean) {
                vBind.ivRedo.isEnabled = isCanRedo
                vBind.ivUndo.isEnabled = isCanUndo
            }

            override fun onEditDetails(
                pathIndex: Int, type: ElementType?, labelText: String?,
                commonAttrs: Map<String, Any>,
                elementAttrs: Map<String, Any>,
                labelTextColor: Int, labelTextSize: Int,
                isRemind: Boolean, fixtureAlpha: Int
            ) {
                // The popup's callback writes the edited label text, colour, size, reminder flag
                // and alpha back to the element at the pathIndex captured here.
                val popup = SceneLabelPopup(
                    this@DiagramDemoSceneActivity,
                    labelText,
                    labelTextColor,
                    labelTextSize,
                    isRemind,
                    fixtureAlpha
                ) { text, textColor, textSize, remind, alpha ->
                    vBind.canvasView.editElementDetails(pathIndex, text, textColor, textSize, remind, alpha)
                }
                popup.setPopupGravity(Gravity.CENTER)
                popup.bindLifecycleOwner(this@DiagramDemoSceneActivity)
                popup.showPopupWindow()
            }

            // The save button follows the canvas's changed flag, and saveCanvasData disables it
            // again.
            override fun onDataChange(isChange: Boolean, isEnd: Boolean) {
                vBind.ivSave.isEnabled = isChange
            }

            override fun onElementMoveStartButNoSelected() {
                vBind.clFineTuning.visibility = View.GONE
                destroyDeviceParamsPanel()
            }

            override fun onDeleteElement(elements: List<DeleteElementIndex>) {
                deleteElement(elements)
            }

            // Each added element is stored as a recent-usage record under the current scene UUID.
            override fun onAddElement(elementType: Int, elementCode: String) {
                //缓存最近使用的组件
                BoxMultiHelper.saveDiagramRecentUsageRecords(
                    DiagramRecentUsageRecords().apply {
                        sceneUUID = viewModel.currentSceneUUID
                        this.elementType = elementType
                        this.elementCode = elementCode
                    }
                )
            }

            // Undo and redo hand back the canvas's element array. It is rescanned so the list rows
            // match the real lights now on the canvas.
            override fun undo(elements: JSONArray) {
                refreshRealLightList(elements)
            }

            override fun redo(elements: JSONArray) {
                refreshRealLightList(elements)
            }

            override fun onCopyElement(componentIndex: Int) {
                // Asks how many copies to make. Input is one character, the filter turns any
                // non-digit text into nothing, and an empty or unparsable entry falls back to 1,
                // so copyElement receives 0 to 9.
                val popup = DiagramPopupStyle2(this@DiagramDemoSceneActivity, InputType.TYPE_CLASS_NUMBER)
                popup.setPopupGravity(Gravity.CENTER)
                popup.bindLifecycleOwner(this@DiagramDemoSceneActivity)
                popup.initData(
                    getString(R.string.act_diagram_scene_word1),
                    "1",
                    getString(R.string.act_diagram_scene_word2),
                    maxLength = 1,
                    inputFilter = InputFilter { source, _, _, _, _, _ ->
                        //只允许输入数字
                        if (source.all { it.isDigit() }) null else ""
                    },
                    sureListener = { count ->
                        vBind.canvasView.copyElement(componentIndex, count.toIntOrNull() ?: 1)
                    }
                )
                popup.showPopupWindow()
            }

            override fun onEditOpenText() {
            }
        })
        //元素被误点
        vBind.canvasView.setOnElementMissListener(object : OnElementMissListener {})
        //多选结果
        vBind.canvasView.setOnSceneMultiSelectListener(object : OnSceneMultiSelectListener {})
        //拖拽
        vBind.canvasGestureLayout.setOnViewDragListener(object :
            CanvasGestureLayout.OnViewDragListener {
            // Keeps the canvas offset equal to the gesture layout's scroll position, so canvas
            // coordinates follow panning.
            override fun onDrag(offsetX: Float, offsetY: Float) {
                //移动偏移量
                vBind.canvasView.setOffset(
                    vBind.canvasGestureLayout.scrollX.toFloat(), vBind.canvasGestureLayout.scrollY.toFloat()
                )
                vBind.canvasView.setCurrentStatus(2)
            }
        })
        //监听缩放
        vBind.canvasGestureLayout.setOnViewScaleListener(object :
            CanvasGestureLayout.OnViewScaleListener {
            override fun onScale(scale: Float) {
                vBind.canvasView.setScale(scale)
            }
        })
    }

    private fun initListener() {
        vBind.ivBack.setOnClickListener {
            saveCanvasData()
            finish()
        }
        // Registered with this activity as lifecycle owner, so it is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, mBackPressedCallback)
        vBind.ivFullScreen.setOnClickListener {
            it.isSelected = !it.isSelected
            switchFullScreen(it.isSelected)
        }
        vBind.ivSave.setOnClickListener {
            saveCanvasData()
        }
        // Undo and redo mark the data as unsaved and hide the fine-tuning bar until an element is
        // selected again.
        vBind.ivUndo.setOnClickListener {
            vBind.canvasView.undo()
            vBind.ivSave.isEnabled = true
            vBind.clFineTuning.visibility = View.GONE
        }
        vBind.ivRedo.setOnClickListener {
            vBind.canvasView.redo()
            vBind.ivSave.isEnabled = true
            vBind.clFineTuning.visibility = View.GONE
        }
        // Toggles multi-select. Turning it on calls setEnabled(false, true) and
        // switchTouchMode(1); turning it off calls setEnabled(true, true) and switchTouchMode(0).
        vBind.ivMulti.setOnClickListener {
            var isSelectedFlag = false
            if (vBind.ivMulti.isSelected) {
                isSelectedFlag = true
            }
            vBind.ivMulti.isSelected = !isSelectedFlag
            vBind.canvasGestureLayout.setEnabled(isSelectedFlag, true)
            vBind.canvasView.switchTouchMode(if (isSelectedFlag) 0 else 1)
        }
        //细调
        vBind.ivFineTuningAdd.setOnClickListener {
            // Steps of 0.1 are clamped to 3, so 2.95 becomes 3 rather than 3.05, and a press at 3
            // does nothing. Subtract mirrors this with a floor of 0.5.
            if (mElementScale < 3f) {
                mElementScale = min(mElementScale + 0.1F, 3f)
                vBind.fineTuningBar.setRadio(mElementScale)
            }
        }
        vBind.ivFineTuningSub.setOnClickListener {
            if (mElementScale > 0.5f) {
                mElementScale = max(mElementScale - 0.1F, 0.5F)
                vBind.fineTuningBar.setRadio(mElementScale)
            }
        }
        // Deleting the selected element waits for confirmation in a popup.
        vBind.ivFineTuningDelete.setOnClickListener {
            val popup = DiagramPopupStyle1(this@DiagramDemoSceneActivity)
            popup.setPopupGravity(Gravity.CENTER)
            popup.bindLifecycleOwner(this@DiagramDemoSceneActivity)
            popup.initData(
                getString(R.string.diagram_scene_word2),
                sureListener = {
                    vBind.canvasView.deleteSelectedElement()
                }
            )
            popup.showPopupWindow()
        }
        vBind.ivFineTuningReset.setOnClickListener {
            mElementScale = 1F
            vBind.fineTuningBar.setRadio(mElementScale)
        }
        vBind.fineTuningBar.setOnScaleRadioSelectedListener(object :
            DiagramFineTuningBar.OnScaleRadioSelectedListener {
            // Stores the bar's value and scales the selected element, passing isScaleEnd through
            // to the canvas.
            override fun onRadioChanged(radio: Float, isScaleEnd: Boolean, isUserTouch: Boolean) {
                DiagramUtils.log("缩放：$radio")
                mElementScale = radio
                vBind.canvasView.scaleElement(radio, isScaleEnd)
            }
        })
        vBind.ivCloseDeviceParamsPanel.setOnClickListener {
            destroyDeviceParamsPanel()
        }
    }

    /**
     * Loads the scene into the canvas and restores its view. The load sits between clearStep and
     * saveStep, so the freshly loaded elements become the single base step.
     */
    private fun initCanvasData() {
        val elements = viewModel.currentSceneJsonObject.getJSONArray(
            "elements"
        ) ?: JSONArray()
        //避免第一次加载时undoSize == 1时能撤销或者数据变动
        vBind.canvasView.clearStep()
        vBind.canvasView.load(elements, 0)
        vBind.canvasView.saveStep()
        // The two values given to getCanvasSetting are the offsets that put the screen centre on
        // the canvas centre. For example, a 4000×3000 canvas on a 1080×2340 screen gives 1460 and
        // 330.
        val screenSize = DisplayUtil.getScreenSize(this)
        val centerX = vBind.canvasView.width / 2
        val centerY = vBind.canvasView.height / 2
        val canvasSetting = viewModel.currentSceneJsonObject.getCanvasSetting(
            centerX - screenSize.x / 2F, centerY - screenSize.y / 2F
        )
        // Scale defaults to 1. The restored scale goes to the canvas and to the gesture layout's
        // zoom about the canvas centre, with the saved offsets.
        val scale = canvasSetting.getFloatValue("scale", 1F)
        val offsetX = canvasSetting.getFloatValue("offset_x")
        val offsetY = canvasSetting.getFloatValue("offset_y")
        vBind.canvasView.setScale(scale)
        vBind.canvasGestureLayout.doZoom(
            scale, centerX, centerY, offsetX.toInt(), offsetY.toInt()
        )
        mRealDeviceStateList?.let { stateList ->
            vBind.canvasView.postDelayed({
                vBind.canvasView.canvasController.batchUpdateRealDeviceState(
                    stateList
                )
            }, 200)
            mRealDeviceStateList = null
        }
    }

    /**
     * Only real-light deletions matter here. Their MACs are removed from the canvas's device
     * state, the matching rows are marked not placed, and the whole list is redrawn. Deletions of
     * other element types, or real lights without a MAC, change nothing.
     */
    private fun deleteElement(elements: List<DeleteElementIndex>) {
        val deleteRealIds = elements.filter {
            it.elementType == ElementType.RealLight
        }.mapNotNull {
            it.macAddress
        }
        if (deleteRealIds.isNotEmpty()) {
            vBind.canvasView.canvasController.deleteRealDeviceState(deleteRealIds)
            //禁用列表中被删除的灯
            mLightDevicesAdapter.data.forEach {
                if (it is DiagramSceneDeviceBean) {
                    if (deleteRealIds.contains(it.nodeBean!!.macAddress)) {
                        it.isInCanvas = false
                    }
                }
            }
            mLightDevicesAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Writes the canvas elements and canvas setting into the scene JSON, puts that scene back at
     * its index in the project's scenes array, and persists the whole project under its uuid. It
     * runs whether or not anything changed when called from back, the timer or the save button;
     * onPause saves only when the undo stack is not empty. Afterwards the save button stays
     * disabled until the canvas reports a change.
     */
    private fun saveCanvasData() {
        viewModel.currentSceneJsonObject.put(
            "elements",
            vBind.canvasView.save()
        )
        viewModel.currentSceneJsonObject.put(
            "canvas_setting",
            vBind.canvasView.saveCanvasSetting()
        )
        viewModel.currentProjectJsonObject.getJSONArray("scenes").set(
            viewModel.currentSceneIndexInProjectJson, viewModel.currentSceneJsonObject
        )
        DiagramUtils.log(viewModel.currentProjectJsonObject.toString())
        val uuid = viewModel.currentProjectJsonObject.getString("uuid")
        DiagramUtils.saveDiagramProjectJson(
            uuid, viewModel.currentProjectJsonObject
        )
        vBind.ivSave.isEnabled = false
    }

    /**
     * Full screen hides the title bar and device panel, makes the panel-reveal view and component
     * list invisible but still laid out, and moves the root MotionLayout to its start state.
     * Leaving full screen restores the four visibilities.
     */
    private fun switchFullScreen(toFullScreen: Boolean) {
        if (toFullScreen) {
            vBind.clTitleBar.visibility = View.GONE
            vBind.clDevicePanel.visibility = View.GONE
            vBind.vShowDevicePanel.visibility = View.INVISIBLE
            vBind.root.transitionToStart()
            vBind.mlComponentList.visibility = View.INVISIBLE
        } else {
            vBind.clTitleBar.visibility = View.VISIBLE
            vBind.clDevicePanel.visibility = View.VISIBLE
            vBind.vShowDevicePanel.visibility = View.VISIBLE
            vBind.mlComponentList.visibility = View.VISIBLE
        }
    }

    /**
     * Recomputes every row's isInCanvas from the given elements using the same (code, light_mac)
     * match as initView, so rows no longer matched become unplaced. A null or empty array returns
     * without touching the rows.
     */
    private fun refreshRealLightList(canvasElements: JSONArray?) {
        if (!canvasElements.isNullOrEmpty()) {
            val elementsInCurrentScene = mutableListOf<Pair<String, String>>()
            for (i in 0 until canvasElements.size) {
                val element = canvasElements.getJSONObject(i)
                if (element.getIntValue("type") == ElementType.RealLight.value) {
                    elementsInCurrentScene.add(
                        Pair(
                            element.getString("code"),
                            element.getString("light_mac")
                        )
                    )
                }
            }
            mLightDevicesAdapter.data.forEach {
                if (it is DiagramSceneDeviceBean) {
                    var isFind = false
                    run forLoop@{
                        elementsInCurrentScene.forEach { item ->
                            if (item.first == it.productName &&
                                item.second == it.nodeBean!!.macAddress
                            ) {
                                isFind = true
                                return@forLoop
                            }
                        }
                    }
                    it.isInCanvas = isFind
                }
            }
            mLightDevicesAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A page change stores the chosen mode on the node: the page's mode name is looked up in
     * allModeTypeOfLight and that position is saved as modeIndex. With modeType [1, 4, 3], all is
     * [m0, m3, m2] and show is [m0, m3], so page 1 saves 1; with [1, 3, 4], page 1 saves 2.
     * Nothing is stored while the panel is hidden or its mask is up.
     */
    private val mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if(vBind.llDeviceParamsPanel.visibility == View.VISIBLE){
                if(!viewModel.deviceParamsPanelMaskVisible){
                    val index = allModeTypeOfLight.indexOf(showModeTypeOfLight[position])
                    viewModel.nodeBean.modeIndex = index
                    BoxMultiHelper.putDevice(viewModel.nodeBean)
                }
            }
            // The first selection after the panel opens only records the position. Later
            // selections ask the view model to send data for the new mode.
            if(currentLightModeTabIndex != -1){
                viewModel.isNeedSendDataDueToTheToggleLightModeTab = true
            }
            currentLightModeTabIndex = position
        }
    }

    /**
     * Links vpMode to tabMode. It is replaced on each initModeData and detached first, so the old
     * mediator stops updating the tabs.
     */
    private var mediator: TabLayoutMediator? = null
    /**
     * Builds the parameter panel for a device. It reads the light parameters by the node's symbol
     * and returns before showing the panel when they are missing or list no modes. Otherwise it
     * makes the node current in the view model and in MineApp.isSwitch, rebuilds the mode lists
     * and pages, picks the starting tab from the stored modeIndex, and wires the tabs and the
     * switch. Every caller here runs destroyDeviceParamsPanel first, which unregisters the page
     * callback this method registers again.
     */
    private fun initModeData(bean: DiagramSceneDeviceBean) {
        //隐藏蒙层
        viewModel.deviceParamsPanelMaskVisible = false
        vBind.clDeviceParamsPanelMask.visibility = View.GONE
        val lightParam = BoxMultiHelper.getLightParam(bean.nodeBean!!.symbol)
        val nodeBean = bean.nodeBean!!
        if (lightParam == null || lightParam.modeType.isNullOrEmpty()) return
        MineApp.isSwitch = nodeBean.isSwitch
        viewModel.nodeBean = nodeBean
        vBind.llDeviceParamsPanel.visibility = View.VISIBLE
        // The three lists are rebuilt from scratch in modeType order. allModeTypeOfLight gets an
        // entry for each mode the light supports, while only codes 1, 4 and 7, plus 5 when RGB is
        // allowed, also add a page and a tab title.
        mFragmentList.clear()
        showModeTypeOfLight.clear()
        allModeTypeOfLight.clear()
        val currentModeIndex = nodeBean.modeIndex
        //modeType可能为空
        if(!lightParam.modeType.isNullOrEmpty()){
            // Codes without a branch, such as 11 or 13, add nothing to any list.
            lightParam.modeType!!.forEachIndexed { index, _type ->
                when (_type.toInt()) {
                    1 -> { //CCT
                        //fragment使用
                        mFragmentList.add(
                            DiagramDeviceParamFragment.newInstance(_type.toInt(), lightParam)
                        )
                        //当前支持的模式
                        showModeTypeOfLight.add(allModeTypeArr[0])
                        //内部交互使用
                        allModeTypeOfLight.add(allModeTypeArr[0])
                    }
                    2 -> {
                        // Code 2 counts only when the colour-temperature range is not a single
                        // value and its maximum is at least 2200. It has no page.
                        if (lightParam.colorTemp!!.min != lightParam.colorTemp!!.max
                            && lightParam.colorTemp!!.max >= 2200
                        ) {//SHOW
                            //当前支持的模式
                            allModeTypeOfLight.add(allModeTypeArr[1])
                        }
                    }
                    3 -> {//LIGHTING_EFFECT
                        allModeTypeOfLight.add(allModeTypeArr[2])
                    }
                    4 -> {//HSI
                        mFragmentList.add(
                            DiagramDeviceParamHSIFragment.newInstance(_type.toInt(), lightParam)
                        )
                        showModeTypeOfLight.add(allModeTypeArr[3])
                        allModeTypeOfLight.add(allModeTypeArr[3])
                    }
                    5 -> {//RGB
                        if (!lightParam.isNoRgb) {
                            mFragmentList.add(
                                DiagramDeviceParamFragment.newInstance(_type.toInt(), lightParam)
                            )
                            showModeTypeOfLight.add(allModeTypeArr[4])
                            allModeTypeOfLight.add(allModeTypeArr[4])
                        }
                    }
                    // Codes 6 and 9 are skipped when the parameters flag them off, and 16 when the
                    // selfie min equals the max. A skipped mode shifts every later modeIndex,
                    // since that index is a position in allModeTypeOfLight.
                    6 -> {//COLOR_CHIP
                        if (!lightParam.isNoColorChip) {
                            allModeTypeOfLight.add(allModeTypeArr[5])
                        }
                    }
                    7 -> {//SPEC
                        mFragmentList.add(
                            DiagramDeviceParamXYFragment.newInstance(_type.toInt(), lightParam)
                        )
                        showModeTypeOfLight.add(allModeTypeArr[6])
                        allModeTypeOfLight.add(allModeTypeArr[6])
                    }
                    8 -> {//ELEVATION_AKA_SOURCE_ANGLE
                        allModeTypeOfLight.add(allModeTypeArr[7])
                    }
                    9 -> {//SCENE_VALUE
                        if (!lightParam.isNoEffect) {
                            allModeTypeOfLight.add(allModeTypeArr[8])
                        }
                    }
                    10 -> {//MUSIC
                        allModeTypeOfLight.add(allModeTypeArr[9])
                    }
                    12 -> {//USB_TYPEC
                        allModeTypeOfLight.add(allModeTypeArr[11])
                    }
                    14 -> {//WIRELESS_TECH
                        allModeTypeOfLight.add(allModeTypeArr[13])
                    }
                    15 -> {//SELFIE
                        allModeTypeOfLight.add(allModeTypeArr[14])
                    }
                    16 -> {//SELFIE_CCT
                        if (lightParam.colorTemp!!.selfieMin != lightParam.colorTemp!!.selfieMax) {
                            allModeTypeOfLight.add(allModeTypeArr[15])
                        }
                    }
                }
            }
        }else{
            mFragmentList.add(
                DiagramDeviceParamFragment.newInstance(1, lightParam)
            )
            //当前支持的模式
            showModeTypeOfLight.add(allModeTypeArr[0])
        }
        //缓存使用最后一次操作的灯光模式
        val currentMode = allModeTypeOfLight.getOrElse(currentModeIndex) { allModeTypeArr[0] }
        // The stored modeIndex is read as a position in allModeTypeOfLight, with out-of-range
        // values falling back to the first mode name, and then located among the paged modes. For
        // example, modeType [1, 3] with modeIndex 1 gives the code-3 mode name, which has no page,
        // so the index is -1.
        val oldModeIndex = showModeTypeOfLight.indexOf(currentMode)
        var currentModeTabIndex = oldModeIndex
        viewModel.isNeedSendDataDueToTheToggleLightModeTab = oldModeIndex != -1
        // A stored mode without a page shows a mask naming it, starts on tab 0 and keeps the send
        // flag false. Only the mask's confirm button hides the mask; it also turns the light on
        // through openLightSwitchLiveData and saves the mode of the page now shown as modeIndex.
        if(oldModeIndex == -1){
            //不支持
            //强制点确认之后才能发送真实数据
            vBind.tv1DeviceParamsPanelMask.text = String.format(
                getString(R.string.act_diagram_scene_word4),
                currentMode
            )
            vBind.tvSureDeviceParamsPanelMask.setOnClickListener {
                viewModel.deviceParamsPanelMaskVisible = false
                vBind.clDeviceParamsPanelMask.visibility = View.GONE
                viewModel.openLightSwitchLiveData.value = Unit
                //刷新
                showModeTypeOfLight.getOrNull(vBind.vpMode.currentItem)?.let { mode ->
                    viewModel.nodeBean.modeIndex = allModeTypeOfLight.indexOf(mode)
                    BoxMultiHelper.putDevice(viewModel.nodeBean)
                }
            }
            vBind.clDeviceParamsPanelMask.visibility = View.VISIBLE
            viewModel.deviceParamsPanelMaskVisible = true
            currentModeTabIndex = 0
        }
        //
        vBind.vpMode.isUserInputEnabled = false
        vBind.vpMode.adapter = FragmentViewPagerAdapter(
            this, mFragmentList
        )
        // Registered before setCurrentItem, so any selection it causes reaches the callback while
        // currentLightModeTabIndex is still -1 and is treated as the first.
        vBind.vpMode.registerOnPageChangeCallback(mPageChangeCallback)
        vBind.vpMode.setCurrentItem(currentModeTabIndex, false)
        mediator?.detach()
        mediator = TabLayoutMediator(
            vBind.tabMode, vBind.vpMode
        ) { tab, position ->
            val textView = TextView(this)

            // 动态生成颜色状态列表（ColorStateList）
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),  // 选中状态
                    intArrayOf()                               // 未选中状态（默认）
                ),
                intArrayOf(
                    activeColor, // 选中状态颜色（活动颜色）
                    normalColor  // 未选中状态颜色（普通颜色）
                )
            )
            textView.text = showModeTypeOfLight[position]
            textView.textSize = 16f
            textView.gravity = Gravity.CENTER
            // 设置文本颜色为自定义的状态颜色列表
            textView.setTextColor(colorStateList)
            tab.customView = textView
        }
        mediator?.attach()

        //开关
        vBind.ivSwitch.isSelected = MineApp.isSwitch
        // Toggling flips the view's selected state, copies it into MineApp.isSwitch and the node,
        // and persists the node. Turning on posts openLightSwitchLiveData; turning off posts -1 to
        // changeLightColorLiveData, which the observer turns into grey. The on/off command goes to
        // the node's mesh address last.
        vBind.ivSwitch.setOnClickListener {
            it.isSelected = !it.isSelected
            MineApp.isSwitch = it.isSelected
            nodeBean.isSwitch = MineApp.isSwitch
            BoxMultiHelper.putDevice(nodeBean)
            if (MineApp.isSwitch) {
                //打开开关
                viewModel.openLightSwitchLiveData.value = Unit
            } else {
                //关闭开关
                viewModel.changeLightColorLiveData.value = -1
            }
            LorretoCommandApi.getInstance()
                .changeLightSwitch(nodeBean.address, MineApp.isSwitch)
        }
    }

    /**
     * Resets the mode-switch flag and tab index and unregisters the page callback, so initModeData
     * can register it again without a duplicate. The pages and tabs stay as they are until the
     * next initModeData.
     */
    private fun destroyDeviceParamsPanel() {
        //初始化关闭切换模式
        viewModel.isNeedSendDataDueToTheToggleLightModeTab = false
        currentLightModeTabIndex = -1
        vBind.llDeviceParamsPanel.visibility = View.GONE
        vBind.vpMode.unregisterOnPageChangeCallback(mPageChangeCallback)
    }

    /**
     * Drag shadow: a white square, sizes60 on each side, held at its centre under the finger.
     */
    class MyDragShadowBuilder(
        private val context: Context
    ) :
        View.DragShadowBuilder() {
        private val shadow =
            ColorDrawable(ContextCompat.getColor(context, R.color.white))

        override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
            val shadowSize = context.resources.getDimension(R.dimen.sizes60).toInt()
            shadow.setBounds(0, 0, shadowSize, shadowSize)
            outShadowSize?.set(shadowSize, shadowSize)
            outShadowTouchPoint?.set(shadowSize / 2, shadowSize / 2)
        }

        override fun onDrawShadow(canvas: Canvas) {
            shadow.draw(canvas)
        }

    }

    /**
     * Saves on pause only when the canvas reports a non-empty undo stack.
     */
    override fun onPause() {
        super.onPause()
        if (!vBind.canvasView.isEmptyUndoStack) {
            saveCanvasData()
        }
    }

    private fun initComponentPanelListener() {
        vBind.ivComponentScene.setSafeListener {

        }
        vBind.ivComponentProp.setSafeListener {

        }
        vBind.ivComponentCharacter.setSafeListener {

        }
        vBind.ivComponentLight.setSafeListener {

        }
        vBind.ivComponentAccessory.setSafeListener {

        }
        vBind.ivComponentCamera.setSafeListener {

        }
    }

}
