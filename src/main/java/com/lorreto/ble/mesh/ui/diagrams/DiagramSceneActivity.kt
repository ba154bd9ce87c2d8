/*
 * Drives a scene-diagram editor screen: it loads one scene from the view model's project JSON into
 * a CanvasView, lists the project's mesh lights beside it, and lets the user drag a light onto the
 * canvas to create a real-light element. Selecting a real-light element or a list row builds a
 * tabbed ViewPager2 panel of per-mode parameter fragments for that device, reading and writing its
 * stored mode index and on/off state through BoxMultiHelper. Element colours come from
 * getDeviceLightColor, which prefers the group's values when the device record is group-sourced.
 * Canvas edits are written back into the scene and project JSON by saveCanvasData, which runs on
 * back, on pause with recorded steps, on the save button and every five minutes. Mesh node-status
 * callbacks are debounced and handed to updateNodeStatus on the main thread.
 */
package com.lorreto.ble.mesh.ui.diagrams

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson2.JSONArray
import com.base.mesh.api.listener.MeshLoginListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.base.mesh.api.main.MeshLogin
import com.chad.library.adapter.base.BaseBinderAdapter
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.DiagramRecentUsageRecords
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.diagrams.LanguageBean
import com.lorreto.ble.mesh.databinding.ActivityDiagramsSceneBinding
import com.lorreto.ble.mesh.ktx.getCanvasSetting
import com.lorreto.ble.mesh.ktx.getFloatValue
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
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneCanvasEditListener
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
import com.lorreto.ble.mesh.ui.home.helper.ContentCoverUtil
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.ArrayList
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 描述：弃用，暂留
 */
@Deprecated("弃用，暂留")
class DiagramSceneActivity : BaseDiagramActivity<ActivityDiagramsSceneBinding>(),
    NodeStatusChangeListener,MeshLoginListener {
    
    /**
     * Mode names from R.array.scene_type, loaded in initView. getDeviceLightColor and initModeData
     * compare against it and index it by position, up to allModeTypeArr[15], so the array needs at
     * least 16 entries and both methods must run only after it is set.
     */
    private lateinit var allModeTypeArr: Array<String>
    /**
     * The TabLayoutMediator currently binding tabMode to vpMode. initModeData detaches the
     * previous one before attaching a new one, and onDestroy detaches the last, so only one
     * mediator is attached at a time.
     */
    private var mediator: TabLayoutMediator? = null
    /**
     * Holds the scene and project JSON, the selected nodeBean and the panel flags that this screen
     * reads and writes. injectViewModel() at the start of initView must run before any of them is
     * touched.
     */
    @VMScope(scopeName = "DIAGRAM_VIEW_MODEL")
    lateinit var viewModel: DiagramsViewModel

    /**
     * Device picked by the most recent long press. The drag is started with null local state, so
     * the drop listener reads this field to know which device was dropped.
     */
    private var tmpDragItem: DiagramSceneDeviceBean? = null
    /**
     * Adapter position of tmpDragItem, used after a drop to redraw only that row.
     */
    private var tmpDragItemPositionInList: Int = 0

    /**
     * Path index of the selected element as reported by onSelected; it stays -1 until an element
     * has been selected and is internal so other classes in the module can read it.
     */
    internal var mPathIndex: Int = -1
    
    /**
     * Scale of the selected element as shown on the fine-tuning bar. The add and subtract buttons
     * keep it within 0.5 to 3, and onSelected overwrites it with the selected element's scale.
     */
    private var mElementScale = 1f
    /**
     * Device-list adapter whose rows are DiagramSceneDeviceBean items. Their isInCanvas flags are
     * kept in step with the canvas by the drop handler, deleteElement and refreshRealLightList.
     */
    internal val mLightDevicesAdapter = BaseBinderAdapter()
    /**
     * Device whose parameter panel is open. The changeLightColorLiveData observer recolours only
     * this device's element, and onSelected compares its MAC to avoid rebuilding an already open
     * panel.
     */
    private var mCurrentDiagramSceneDeviceBean: DiagramSceneDeviceBean? = null

    /**
     * Initial per-device states (MAC, a flag that is true when the node state is -1, and a colour)
     * collected in initView. initCanvasData hands them to the canvas once after layout and then
     * sets this field to null, so later layout changes do not reapply them.
     */
    private var mRealDeviceStateList: MutableList<RealDeviceState>? = null

    // 自动保存线程池
    private var mAutoSaveExecutor: ScheduledThreadPoolExecutor? = null
    /**
     * Enabled from creation, so system back always saves the scene and finishes, the same as the
     * on-screen back button.
     */
    private val mBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            saveCanvasData()
            finish()
        }
    }

    // 节点状态变化相关变量
    private var lastStatusChangedNodeStr: String = ""
    /**
     * Together with lastStatusChangedNodeStr, this drives the one-second debounce in
     * onNodeStatusChange. Both are updated only when a notification is actually handled.
     */
    private var lastStatusChangeTimestamp: Long = 0L
    /**
     * Tab title colours for the selected and unselected states; resolved lazily on the first tab
     * configuration in initModeData.
     */
    private val activeColor: Int by lazy { resources.getColor(R.color.black) }
    private val normalColor: Int by lazy { resources.getColor(R.color.color_666666) }
    
    /**
     * Saving on pause happens only when the canvas reports a non-empty undo stack, so a scene with
     * no recorded steps is not written back here.
     */
    override fun onPause() {
        super.onPause()
        // 判断当前画布没操作时 不用保存
        if (!vBind.canvasView.isEmptyUndoStack()) {
            saveCanvasData()
        }
    }


    override fun getViewBinding(inflater: LayoutInflater): ActivityDiagramsSceneBinding {
        return ActivityDiagramsSceneBinding.inflate(inflater)
    }

    /**
     * Shutting down the ScheduledThreadPoolExecutor cancels the pending periodic save under the
     * executor's default policy. The mediator is detached and the two mesh listeners registered in
     * initView are removed so they stop calling into this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAutoSaveExecutor?.let { 
            it.shutdown()
            mAutoSaveExecutor = null
        }
        mediator?.detach()
        FDSMeshApi.getInstance().removeFDSNodeStatusChangeCallBack(this)
        MeshLogin.getInstance().removeLoginListener(this)
    }

    /**
     * Builds the screen in a fixed order: the view model is injected first because every later
     * step reads it, listeners are attached before scene data is loaded, and allModeTypeArr is
     * loaded before the device loop because getDeviceLightColor indexes it. The device list is
     * then built by matching the scene's real-light elements against the project's sorted nodes,
     * and a drop listener turns dragged devices into canvas elements.
     */
    override fun initView() {
        // 初始化ViewModel
        injectViewModel()
        
        // 移动左侧抽屉
        vBind.mlComponentList.transitionToEnd()
        
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Registered here and removed in onDestroy, so login and node-status callbacks arrive only
        // while this activity exists.
        MeshLogin.getInstance().addLoginListener(this)
        FDSMeshApi.getInstance().addFDSNodeStatusChangeCallBack(this)
        
        // 设置画布配置
        vBind.canvasView.canvasConfig = PhoneCanvasConfig(this)
        
        // 初始化监听器
        initListener()
        initComponentPanelListener()
        initCanvasListener()
        
        // 加载场景画布数据
        loadSceneCanvasData()
        
        // 设置初始状态
        vBind.ivMulti.setEnabled(false)
        // Undo, redo, save and multi-select start disabled; the canvas callbacks onStateChange,
        // onDataChange and onStatisticsEnable enable them as the canvas state changes.
        vBind.ivUndo.setEnabled(false)
        vBind.ivRedo.setEnabled(false)
        vBind.ivSave.setEnabled(false)
        
        // 启动自动保存任务
        mAutoSaveExecutor = ScheduledThreadPoolExecutor(1)
        // The first run is after 5 minutes and then every 5 minutes (300000 ms). The timer runs on
        // the executor's single worker thread, and the save itself is posted to the main thread.
        mAutoSaveExecutor?.scheduleAtFixedRate({
            runOnUiThread { saveCanvasData() }
        }, 5 * 60 * 1000L, 5 * 60 * 1000L, TimeUnit.MILLISECONDS)
        
        //方便调用时快速获取类型文件
        allModeTypeArr = resources.getStringArray(R.array.scene_type)

        // 初始化设备适配器
        mLightDevicesAdapter.addItemBinder(DiagramSceneDeviceBean::class.java, DiagramSceneDeviceItemBinder())
        vBind.rvDevices.layoutManager = LinearLayoutManager(this)
        
        // 设置设备列表项点击监听
        mLightDevicesAdapter.setOnItemClickListener { adapter, view, position ->
            val deviceData = adapter.data[position]
            // Non-bean rows are ignored. The open panel is torn down before initModeData so its
            // page callback is unregistered before initModeData registers it again.
            if (deviceData !is DiagramSceneDeviceBean) return@setOnItemClickListener
            destroyDeviceParamsPanel()
            mCurrentDiagramSceneDeviceBean = deviceData
            // 初始化当前设备模式数据
            initModeData(deviceData)
        }
        
        // 设置设备列表项长按监听
        mLightDevicesAdapter.setOnItemLongClickListener { adapter, view, position ->
            val deviceData = adapter.data[position]
            // A long press always records the row, but only a device not yet on the canvas starts
            // a drag, so each light can be placed at most once. The listener returns true in both
            // cases, consuming the long press.
            tmpDragItem = deviceData as DiagramSceneDeviceBean
            if (!deviceData.isInCanvas) {
                tmpDragItemPositionInList = position
                // The drag carries no clip data and no local state; the shadow is the white square
                // from MyDragShadowBuilder, and the drop listener relies on tmpDragItem instead.
                view.startDragAndDrop(
                    null,
                    MyDragShadowBuilder(this),
                    null,
                    0
                )
            }
            true
        }
        
        vBind.rvDevices.adapter = mLightDevicesAdapter

        // The scene may have no "elements" array; the null-safe check below then leaves the
        // in-canvas list empty and every device starts as not placed.
        val canvasElements = viewModel.currentSceneJsonObject.getJSONArray("elements")

        val inCanvasLightInfoList = mutableListOf<Pair<String, String>>()

        // 获取当前场景中已存在的真实设备
        if (canvasElements?.isNotEmpty() == true) {
            for (index in 0 until canvasElements.size) {
                val canvasElement = canvasElements.getJSONObject(index)
                // Only real-light elements are collected, each as a (code, light_mac) pair, for
                // matching against the nodes below.
                if (canvasElement.getIntValue("type") == ElementType.RealLight.value) {

                    val productName = canvasElement.getString("code")
                    
                    val lightMac = canvasElement.getString("light_mac")
                    
                    inCanvasLightInfoList.add(Pair(productName, lightMac))
                }
            }
        }

        // 获取所有设备列表（包含在画布中和不在画布中的）
        val newList = mutableListOf<DiagramSceneDeviceBean>()
        
        // 初始化设备状态列表
        mRealDeviceStateList = mutableListOf()
        
        // Nodes of the view model's project in sorted order. A null result leaves both the device
        // list and the initial state list empty.
        val fdsNodeInfoList = getFDSNodeInfoListAfterSort()
        if (fdsNodeInfoList != null) {
            for (fdsNodeInfo in fdsNodeInfoList) {
                
                val deviceDataBean = DiagramSceneDeviceBean()
                
                deviceDataBean.fdsNodeInfo = fdsNodeInfo
                
                deviceDataBean.localFdsNodeState = fdsNodeInfo.fDSNodeState
                
                // 设置产品名称
                deviceDataBean.productName = ""
                
                // 检查设备是否已在画布中
                for (lightInfo in inCanvasLightInfoList) {
                    val productName = lightInfo.first
                    
                    val lightMac = lightInfo.second
                    
                    // A node counts as placed when some real-light element's code equals the
                    // bean's productName and its light_mac equals the node's MAC; the first such
                    // match ends the search.
                    if (productName == deviceDataBean.productName && lightMac == fdsNodeInfo.macAddress) {
                        deviceDataBean.isInCanvas = true
                        break
                    }
                }
                
                // 获取设备当前颜色作为初始状态
                mRealDeviceStateList?.add(
                    RealDeviceState(
                        fdsNodeInfo.macAddress,
                        deviceDataBean.localFdsNodeState==-1,
                        getDeviceLightColor(deviceDataBean.fdsNodeInfo!!),
                        false
                    )
                )
                
                // Every node gets a row whether placed or not; placed rows are flagged so the
                // long-press drag skips them.
                newList.add(deviceDataBean)
            }
        }
        
        DiagramUtils.log("真实设备数量：${newList.size}")
        
        // setList replaces the adapter's data with the freshly built rows.
        mLightDevicesAdapter.setList(newList)
        
        // 设置拖拽监听
        vBind.canvasView.setOnDragListener(object : View.OnDragListener {
            // Only ACTION_DROP does any work. Every drag event returns true, which keeps the
            // canvas receiving the events of the current drag.
            override fun onDrag(view: View, event: DragEvent): Boolean {
                if (event.getAction() == DragEvent.ACTION_DROP) {
                    // 检查是否放在设备面板上
                    val panelWidth = vBind.clDevicePanel.width.toFloat() / vBind.canvasView.scaleX + vBind.canvasGestureLayout.scrollX.toFloat() / vBind.canvasView.scaleX
                    // Panel width and gesture scroll are each divided by the canvas scaleX before
                    // comparing with the drop x. For example panel 300, scrollX 100 and scaleX 2
                    // give 150 + 50 = 200, so a drop at x 180 counts as landing on the panel and
                    // is ignored.
                    if (event.getX() < panelWidth) {
                        return true
                    }
                    
                    DiagramUtils.log("${event.getX()},${event.getY()}")
                    
                    // 处理拖放的设备
                    tmpDragItem?.let { tmpItem ->
                        tmpItem.isInCanvas = true
                        // Only the dragged row is redrawn so it shows as placed and can no longer
                        // be dragged.
                        mLightDevicesAdapter.notifyItemChanged(tmpDragItemPositionInList)
                        
                        // 获取设备名称
                        val deviceNameStr = ToolUtil.getInstance().getDeviceName(
                            tmpItem.fdsNodeInfo!!.name,
                            tmpItem.fdsNodeInfo!!.macAddress,
                        )
                        
                        // 查找灯光组件
                        var lightComponent: DiagramsComponentBean? = null
                        // Searches the lighting components for one whose code matches the compared
                        // literal; the first hit ends the loop.
                        for (component in ComponentModel.lightingComponents) {
                            if ("" == component.code) {
                                lightComponent = component
                                break
                            }
                        }
                        
                        // A found component is reused with its type overwritten to RealLight,
                        // which changes the shared ComponentModel entry in place; otherwise a new
                        // bean labelled with the device name is built. The bean is queued with
                        // addPendingElementInfo first, then addRealLightElement places the element
                        // at the raw drop x and y with the node's MAC, the state -1 flag, its
                        // current colour and its name.
                        val bean = if (lightComponent == null) {
                            // 收藏夹没有
                            DiagramsComponentBean(
                                ElementType.RealLight.value,
                                "",
                                LanguageBean().setSameDefaultValue(deviceNameStr!!)
                            )
                        } else {
                            lightComponent.type = ElementType.RealLight.value
                            lightComponent
                        }
                        
                        // 添加到待定画布元素列表
                        vBind.canvasView.addPendingElementInfo(bean)
                        
                        // 更新画布控制器
                        vBind.canvasView.canvasController.addRealLightElement(
                            event.getX(),
                            event.getY(),
                            tmpItem.fdsNodeInfo!!.macAddress,
                            tmpItem.fdsNodeInfo!!.fDSNodeState==-1,
                            getDeviceLightColor(tmpItem.fdsNodeInfo!!),
                            deviceNameStr!!
                        )
                    }
                }
                // Reached for every event, including drops on the panel, so the drag is always
                // reported as handled.
                return true
            }

        })
    }

    
    /**
     * 获取设备指定参数的颜色
     * @param fdsNodeInfo 设备信息
     * @return Int
     */
    private fun getDeviceLightColor(fdsNodeInfo: FDSNodeInfo): Int {
        // Starts from black and returns black whenever the light parameters, the mode list or the
        // device record are missing, or whenever anything throws, since the catch swallows every
        // exception. A switched-off device gives the grey colour_666666. The current mode name
        // then picks the conversion: allModeTypeArr[0] from cctJson, [3] from hsiJson, [4] from
        // rgbJson and [6] from xyJson; any other mode stays black.
        var resultColor = Color.BLACK
        try {
            val lightParamBean = BoxMultiHelper.getLightParam(fdsNodeInfo.type)
            // The not-null assertion throws when no device record exists; the catch below turns
            // that into a black result.
            val deviceData = BoxMultiHelper.getDevice(fdsNodeInfo.meshAddress)!!
            if (lightParamBean == null) return Color.BLACK
            val modeArr = lightParamBean.modeType
            if (modeArr.isNullOrEmpty()) return Color.BLACK
            var isInGroup = false
            // Group values are consulted only for records with sourceType 1. initModeData sets
            // sourceType to 0 after copying group values into the device, which makes later calls
            // here use the device's own values.
            if (deviceData.sourceType == 1) {
                isInGroup = deviceData.isInGroup
            }
            // 关闭
            if (!deviceData.isSwitch && !isInGroup) {
                // For a grouped device this check is skipped; the group's own switch decides in
                // the next branch.
                return  getResources().getColor(R.color.color_666666)
            }
            var currentMode: String? = null
            var groupLightBean: GroupBean? = null
            if (isInGroup) {
                val groupInfo = FDSMeshApi.getInstance().getGroupByDeviceAddressFirst(deviceData.address)
                if (groupInfo != null) {
                    groupLightBean = BoxMultiHelper.getGroup(groupInfo.address)

                    val groupFdsNodeInfos = FDSMeshApi.getInstance().getGroupFDSNodes(groupInfo.address)
                    
                    val groupParamBean = ContentCoverUtil.getLightGroupSameParamFDS(groupFdsNodeInfos)
                    if (groupParamBean != null && groupLightBean != null) {
                        // 关闭
                        if (!groupLightBean.isSwitch) {
                            return  getResources().getColor(R.color.color_666666)
                        }
                        val modeIndex = groupLightBean.modeIndex
                        // The group's mode name is taken by the group's modeIndex from the group's
                        // combined mode list; an out-of-range index yields null, which falls back
                        // to the device's own mode below.
                        currentMode = com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil.getAllModeTypeOfLightOrGroup(true, groupParamBean, allModeTypeArr).getOrNull(modeIndex)
                    } else {
                        // Without both the group parameters and the group record, the device's own
                        // values are used for the mode and for the colour.
                        groupLightBean = null
                    }
                }
            }
            currentMode = if (currentMode.isNullOrBlank()) {
                val modeIndex = deviceData.modeIndex
                val allModeTypeOfLight = DiagramUtils.modesOfLight(lightParamBean, allModeTypeArr)
                // The device's modeIndex indexes the light's own mode list; for example a two-mode
                // list with modeIndex 5 falls back to allModeTypeArr[0].
                val modeTypeCode = if (modeIndex in allModeTypeOfLight.indices) allModeTypeOfLight[modeIndex] else allModeTypeArr[0]
                modeTypeCode
            } else {
                currentMode
            };
            if (currentMode == allModeTypeArr[0]) {
                // The stored temperature is multiplied by 100 (56 becomes 5600) and passed with gm
                // and the light's green-magenta maximum. A missing greenMagenta throws, and the
                // result is then black.
                val rgbArr = if (groupLightBean != null) {
                    DiagramUtils.GetRGBByColorTemperatureAndGM(
                        groupLightBean.cctJson.temperature * 100,
                        groupLightBean.cctJson.gm,
                        lightParamBean.greenMagenta!!.max.toFloat()
                    )
                } else {
                    DiagramUtils.GetRGBByColorTemperatureAndGM(
                        deviceData.cctJson.temperature * 100,
                        deviceData.cctJson.gm,
                        lightParamBean.greenMagenta!!.max.toFloat()
                    )
                }
                resultColor = Color.rgb(rgbArr.first, rgbArr.second, rgbArr.third)
            } else if (currentMode == allModeTypeArr[3]) {
                // Hue is used as stored and saturation is scaled from 0..100 to 0..1 (50 becomes
                // 0.5). Value is fixed at 1, so brightness does not affect the element colour.
                val hsv = FloatArray(3)
                if (groupLightBean != null) {
                    // 色相
                    hsv[0] = groupLightBean.hsiJson.hue.toFloat()
                    // 饱和度
                    hsv[1] = groupLightBean.hsiJson.sat / 100f
                } else {
                    hsv[0] = deviceData.hsiJson.hue.toFloat()
                    hsv[1] = deviceData.hsiJson.sat / 100f
                }
                hsv[2] = 1f
                resultColor = Color.HSVToColor(hsv)
            } else if (currentMode == allModeTypeArr[4]) {
                if (groupLightBean != null) {
                    // rgbDisplay selects the stored channel range: "1" scales from 0..1000 (500
                    // gives 127), "2" from 0..100 (50 gives 127), and any other value passes the
                    // channels to Color.rgb unchanged.
                    when (lightParamBean.rgbDisplay) {
                        "1" -> {
                            resultColor = Color.rgb(
                                ((groupLightBean.rgbJson.red / 1000f) * 255).toInt(),
                                ((groupLightBean.rgbJson.green / 1000f) * 255).toInt(),
                                ((groupLightBean.rgbJson.blue / 1000f) * 255).toInt()
                            )
                        }

                        "2" -> {
                            resultColor = Color.rgb(
                                ((groupLightBean.rgbJson.red / 100f) * 255).toInt(),
                                ((groupLightBean.rgbJson.green / 100f) * 255).toInt(),
                                ((groupLightBean.rgbJson.blue / 100f) * 255).toInt()
                            )
                        }

                        else -> {
                            resultColor = Color.rgb(
                                groupLightBean.rgbJson.red,
                                groupLightBean.rgbJson.green,
                                groupLightBean.rgbJson.blue
                            )
                        }
                    }
                } else {
                    when (lightParamBean.rgbDisplay) {
                        "1" -> {
                            resultColor = Color.rgb(
                                ((deviceData.rgbJson.red / 1000f) * 255).toInt(),
                                ((deviceData.rgbJson.green / 1000f) * 255).toInt(),
                                ((deviceData.rgbJson.blue / 1000f) * 255).toInt()
                            )
                        }

                        "2" -> {
                            resultColor = Color.rgb(
                                ((deviceData.rgbJson.red / 100f) * 255).toInt(),
                                ((deviceData.rgbJson.green / 100f) * 255).toInt(),
                                ((deviceData.rgbJson.blue / 100f) * 255).toInt()
                            )
                        }

                        else -> {
                            resultColor = Color.rgb(
                                deviceData.rgbJson.red,
                                deviceData.rgbJson.green,
                                deviceData.rgbJson.blue
                            )
                        }
                    }
                }
            } else if (currentMode == allModeTypeArr[6]) {
                val rgbArr = if (groupLightBean != null) {
                    // x and y are stored multiplied by 10000 (3000 becomes 0.3) and converted with
                    // Y fixed at 1.0.
                    DiagramUtils.YxyToRGB(doubleArrayOf((groupLightBean.xyJson.x / 10000f).toDouble(),(groupLightBean.xyJson.y / 10000f).toDouble(),1.0))
                } else {
                    DiagramUtils.YxyToRGB(doubleArrayOf((deviceData.xyJson.x / 10000f).toDouble(),(deviceData.xyJson.y / 10000f).toDouble(),1.0))
                }
                resultColor = Color.rgb(rgbArr[0],rgbArr[1],rgbArr[2])
            }
        }catch (_: Exception) {}
        return resultColor
    }


    /**
     * Components chosen elsewhere are queued on the canvas as one batch. A colour change recolours
     * only the current device's element, and uses grey whenever the shared MineApp.isSwitch is
     * off; the switch toggle in initModeData posts -1 when turning a light off, which lands in
     * that grey branch.
     */
    override fun initObserver() {
        super.initObserver()
        viewModel.chooseComponentLiveData.observe(this) {
            vBind.canvasView.addPendingElementInfo(*it!!.toTypedArray())
        }
        viewModel.changeLightColorLiveData.observe(this) {
            mCurrentDiagramSceneDeviceBean?.let { deviceData ->
                val fdsNodeInfo = deviceData.fdsNodeInfo
                if (fdsNodeInfo != null) {
                    if (MineApp.isSwitch) {
                        vBind.canvasView.canvasController.updateLightColorOfRealTypeElement(fdsNodeInfo.macAddress, it!!)
                    } else {
                        vBind.canvasView.canvasController.updateLightColorOfRealTypeElement(fdsNodeInfo.macAddress, resources.getColor(R.color.color_666666))
                    }
                }
            }
        }
    }

    /**
     * load sceneCanvas data
     */
    private fun loadSceneCanvasData() {
        // Only the name and the demo flag are set here, with demo meaning scene_type 0; elements
        // and viewport are loaded in initCanvasData once the canvas has laid out.
        vBind.tvSceneName.text = viewModel.currentSceneJsonObject.getString("name")
        vBind.canvasView.setIsDemo(viewModel.currentSceneJsonObject.getIntValue("scene_type") == 0)
        
    }

    private fun initCanvasListener() {
        // Each layout change reruns initCanvasData, which reloads elements and viewport from the
        // scene JSON.
        vBind.canvasView.setOnLayoutListener(object : CanvasView.OnLayoutListener {
            override fun onLayoutChange() {
                // 初始化画布数据
                initCanvasData()
            }

            override fun onInterceptGestureLayoutEvent(isTouchCanvas: Boolean) {
                vBind.canvasGestureLayout.setChildTouchEvent(isTouchCanvas)
            }
            
            override fun onStatisticsEnable(isEnable: Boolean) {
                // Multi-select availability follows the canvas's statistics flag.
                vBind.ivMulti.setEnabled(isEnable)
            }
            
            override fun onContentScroll(deltaX: Float, deltaY: Float) {
                // 内容滚动回调
            }

        })
        vBind.canvasView.setOnSceneCanvasEditListener(object : OnSceneCanvasEditListener {
            override fun onSelected(
                selectedView: CanvasElement?,
                elementType: ElementType?,
                pathIndex: Int,
                scale: Float,
                openTextSize: Int,
                openTextColor: Int,
                isClickSelect: Boolean,
                event: MotionEvent?,
            ) {
                // An empty selection hides the fine-tuning controls; the multi-select branch below
                // takes no action.
                if (selectedView == null) {
                    // select null element
                    vBind.clFineTuning.setVisibility(View.GONE)
                    if (vBind.ivMulti.isSelected && vBind.canvasGestureLayout.isEnabled) {
                        // 多选模式下点击空白处不做处理
                    }
                } else {
                    vBind.clFineTuning.setVisibility(View.VISIBLE)

                    // The selected element's path index and scale are kept for the fine-tuning
                    // controls, and the bar is moved to that scale.
                    mPathIndex = pathIndex
                    mElementScale = scale
                    vBind.fineTuningBar.setRadio(scale, false)
                    if (elementType == ElementType.RealLight) {
                        // A real-light selection opens the panel only when no event is given or on
                        // ACTION_UP, not for other touch actions.
                        if (event == null || event.getAction() == MotionEvent.ACTION_UP) {
                            
                            val curDeviceMac = selectedView.deviceMacAddress
                            // Reselecting the element whose panel is already open returns early,
                            // keeping the panel and its current page instead of rebuilding it.
                            if (vBind.llDeviceParamsPanel.getVisibility() == View.VISIBLE && curDeviceMac == mCurrentDiagramSceneDeviceBean?.fdsNodeInfo?.macAddress) {
                                // 当前设备参数面板已经打开
                                return
                            }
                            destroyDeviceParamsPanel()
                            // Scans the rows for the element's MAC. A row whose node state is -1
                            // is skipped and the search continues, so if no row qualifies the
                            // panel stays closed after destroyDeviceParamsPanel.
                            for (item in mLightDevicesAdapter.data) {
                                if (item is DiagramSceneDeviceBean) {
                                    val fdsNodeInfo = item.fdsNodeInfo
                                    if (fdsNodeInfo?.macAddress == curDeviceMac) {
                                        if (fdsNodeInfo?.fDSNodeState == -1) {
                                            continue
                                        }
                                        mCurrentDiagramSceneDeviceBean = item
                                        initModeData(item)
                                        break
                                    }
                                }
                            }
                        }
                    } else {
                        // Any other element type closes the device panel.
                        destroyDeviceParamsPanel()
                    }
                }
            }

            override fun onStateChange(isCanUndo: Boolean, isCanRedo: Boolean) {
                vBind.ivRedo.setEnabled(isCanRedo)
                vBind.ivUndo.setEnabled(isCanUndo)
            }

            override fun onEditDetails(
                pathIndex: Int,
                elementType: ElementType?,
                label: String?,
                paramsInfo: Map<String, Any>,
                deviceParamsInfo: Map<String, Any>,
                targetColor: Int,
                targetSize: Int,
                isAutoBreak: Boolean,
                bgAlpha: Int,
            ) {
                // The label popup is centred, tied to this activity's lifecycle, and given an
                // EditDetailsPopupCallback built with the element's pathIndex.
                val sp = SceneLabelPopup(this@DiagramSceneActivity, label, targetColor, targetSize, isAutoBreak, bgAlpha, EditDetailsPopupCallback(this@DiagramSceneActivity, pathIndex))
                sp.setPopupGravity(Gravity.CENTER)
                sp.bindLifecycleOwner(this@DiagramSceneActivity)
                sp.showPopupWindow()
            }
            
            // Moving an element that is not selected hides the fine-tuning controls and the device
            // panel, the same as an empty selection.
            override fun onElementMoveStartButNoSelected() {
                vBind.clFineTuning.setVisibility(View.GONE)
                destroyDeviceParamsPanel()
            }
            
            override fun onDataChange(isCanSave: Boolean, openTextElementEditModeEnable: Boolean) {
                // The save button follows the canvas's can-save flag; saveCanvasData disables it
                // again after writing.
                vBind.ivSave.setEnabled(isCanSave)
            }

            override fun onDeleteElement(elements: List<DeleteElementIndex>) {
                deleteElement(elements)
            }
            
            override fun onAddElement(elementType: Int, elementCode: String) {
                // Each added element writes a recent-usage record keyed by the current scene UUID,
                // the element type and the element code.
                val bean = DiagramRecentUsageRecords()
                bean.sceneUUID = viewModel.currentSceneUUID
                bean.elementType = elementType
                bean.elementCode = elementCode
                BoxMultiHelper.saveDiagramRecentUsageRecords(bean)
            }

            override fun onEditOpenText() {
            }
            
            // Undo and redo both resync the list's placed flags from the element array the canvas
            // reports.
            override fun undo(elements: JSONArray) {
                // 刷新画布设备列表
                refreshRealLightList(elements)
            }
            
            override fun redo(elements: JSONArray) {
                // 刷新画布设备列表
                refreshRealLightList(elements)
            }
            
            override fun onCopyElement(componentIndex: Int) {
                val sp = DiagramPopupStyle2(this@DiagramSceneActivity, 2)
                sp.setPopupGravity(Gravity.CENTER)
                sp.bindLifecycleOwner(this@DiagramSceneActivity)
                // The copy popup opens with "1" as its default input, filters input with
                // CopyElementInputFilter, and passes componentIndex to CopyElementCallback.
                sp.initData(getString(R.string.act_diagram_scene_word1), "1",getString(R.string.act_diagram_scene_word2),null,null,1,CopyElementInputFilter(),CopyElementCallback(this@DiagramSceneActivity, componentIndex))
                sp.showPopupWindow()
            }
        })

        vBind.canvasView.setOnElementMissListener(MissElementListener())

        vBind.canvasView.setOnSceneMultiSelectListener(SceneMultiSelectEndListener())

        vBind.canvasGestureLayout.setOnViewDragListener(object :
                CanvasGestureLayout.OnViewDragListener {
                override fun onDrag(x: Float, y: Float) {
                    // Dragging the gesture layout passes its current scroll to the canvas as the
                    // drawing offset before calling setCurrentStatus(2).
                    vBind.canvasView.setOffset(
                        vBind.canvasGestureLayout.scrollX.toFloat(),
                        vBind.canvasGestureLayout.scrollY.toFloat()
                    )
                    vBind.canvasView.setCurrentStatus(2)
                }

            })
        vBind.canvasGestureLayout.setOnViewScaleListener(object :
            CanvasGestureLayout.OnViewScaleListener {
                override fun onScale(scale: Float) {
                    // Pinch scale is forwarded to the canvas so drawing and hit-testing use the
                    // same zoom.
                    vBind.canvasView.setScale(scale)
                }

            })
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // 返回
        vBind.ivBack.setOnClickListener {
            saveCanvasData()
            finish()
        }
        // Registered with this activity as owner, so the callback is removed together with the
        // activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, mBackPressedCallback)
        // 全屏/取消全屏
        vBind.ivFullScreen.setOnClickListener { view ->
            view.setSelected(!view.isSelected())
            // The button's selected state is the full-screen flag.
            switchFullScreen(view.isSelected())
        }
        // 保存
        vBind.ivSave.setOnClickListener {
            saveCanvasData()
        }
        // 撤销
        vBind.ivUndo.setOnClickListener {
            vBind.canvasView.undo()
            // Undo and redo always enable save and hide the fine-tuning controls.
            vBind.ivSave.setEnabled(true)
            vBind.clFineTuning.setVisibility(View.GONE)
        }
        // 重做
        vBind.ivRedo.setOnClickListener {
            vBind.canvasView.redo()
            vBind.ivSave.setEnabled(true)
            vBind.clFineTuning.setVisibility(View.GONE)
        }
        // 让多选或者单选生效
        vBind.ivMulti.setOnClickListener {
            // 设置多选图标的状态（选中/未选中）
            vBind.ivMulti.setSelected(!vBind.ivMulti.isSelected())
            // 单选
            vBind.canvasGestureLayout.setEnabled(!vBind.ivMulti.isSelected(), true)
            // 通知画布多选状态变化
            vBind.canvasView.switchTouchMode(if (vBind.ivMulti.isSelected()) 1 else 0)
        }
        vBind.ivFineTuningAdd.setOnClickListener {
            // Steps of 0.1 capped at 3: for example 2.95 becomes 3.0, and at 3 the tap does
            // nothing. setRadio only moves the bar; the canvas element is scaled in
            // onRadioChanged.
            if (mElementScale < 3f) {
                // 缩放比例最大3倍
                mElementScale = Math.min(mElementScale + 0.1f, 3f)
                vBind.fineTuningBar.setRadio(mElementScale)
            }
        }
        vBind.ivFineTuningSub.setOnClickListener {
            // Steps of 0.1 with a floor of 0.5: for example 0.55 becomes 0.5, and at 0.5 the tap
            // does nothing.
            if (mElementScale > 0.5f) {
                // 缩放比例最小0.5
                mElementScale = Math.max(mElementScale - 0.1f, 0.5f)
                vBind.fineTuningBar.setRadio(mElementScale)
            }
        }
        vBind.ivFineTuningDelete.setOnClickListener {
            // 删除元素
            val sp = DiagramPopupStyle1(this)
            sp.setPopupGravity(Gravity.CENTER)
            sp.bindLifecycleOwner(this)
            val tmpText = getString(R.string.diagram_scene_word2)
            sp.initData(tmpText, null,null,DeleteElementCallback(this@DiagramSceneActivity))
            sp.showPopupWindow()
        }
        vBind.ivFineTuningReset.setOnClickListener {
            // 重置缩放比例
            mElementScale = 1f
            vBind.fineTuningBar.setRadio(mElementScale)
        }
        vBind.fineTuningBar.setOnScaleRadioSelectedListener(object :
                DiagramFineTuningBar.OnScaleRadioSelectedListener {
                override fun onRadioChanged(radio: Float, isScaleEnd: Boolean, isUserTouch: Boolean) {
                    DiagramUtils.log("缩放：$radio")
                    // The bar's callback records the value and passes isScaleEnd through to
                    // scaleElement, which scales the selected element on the canvas.
                    mElementScale = radio
                    vBind.canvasView.scaleElement(radio, isScaleEnd)
                }

            })

        vBind.ivCloseDeviceParamsPanel.setOnClickListener { destroyDeviceParamsPanel() }
    }

    /**
     * initialize canvas elements
     */
    private fun initCanvasData() {
        // A missing "elements" array loads as an empty one. Recorded steps are cleared before
        // loading and one step is saved after it.
        val canvasElements = viewModel.currentSceneJsonObject.getJSONArray("elements")?:JSONArray()
        vBind.canvasView.clearStep()
        vBind.canvasView.load(canvasElements, 0)
        vBind.canvasView.saveStep()

        val screenSize = DisplayUtil.getScreenSize(this)
        
        // 中心点X
        val centerPointX = vBind.canvasView.width / 2
        // 中心点Y
        val centerPointY = vBind.canvasView.height / 2

        // The values passed are the canvas centre minus half the screen size; for a 4000x3000
        // canvas on a 1080x2340 screen that is 2000 - 540 = 1460 and 1500 - 1170 = 330.
        val canvasSetting = viewModel.currentSceneJsonObject.getCanvasSetting(centerPointX - screenSize.x / 2f,centerPointY - screenSize.y / 2f)
        
        // A missing scale reads as 1.
        val magnification = canvasSetting.getFloatValue("scale", 1f)
        
        val offsetX = canvasSetting.getFloatValue("offset_x").toInt()
        
        val offsetY = canvasSetting.getFloatValue("offset_y").toInt()
        vBind.canvasView.setScale(magnification)
        // The canvas scale and the gesture layout's zoom are set to the same magnification around
        // the canvas centre, with the stored offsets truncated to Int.
        vBind.canvasGestureLayout.doZoom(magnification,centerPointX,centerPointY,offsetX,offsetY)



        // 延迟更新真实设备状态
        mRealDeviceStateList?.let { realDeviceStateList ->
            vBind.canvasView.postDelayed({
                
                // The list is captured by the lambda before the field is set to null, so clearing
                // the field does not affect the posted update, which runs 200 ms later.
                vBind.canvasView.canvasController.batchUpdateRealDeviceState(
                    realDeviceStateList
                )
            }, 200)
            mRealDeviceStateList = null
        }
    }

    /**
     * 删除真实灯光元素
     */
    private fun deleteElement(elements: List<DeleteElementIndex>) {
        // Only real-light deletions matter, and entries without a MAC are dropped.
        val deleteElementList = elements.filter { it.elementType == ElementType.RealLight }.mapNotNull { it.macAddress }

        if (deleteElementList.isNotEmpty()) {
            vBind.canvasView.canvasController.deleteRealDeviceState(deleteElementList)
            // Rows whose MAC was deleted become not placed, so they can be dragged onto the canvas
            // again.
            for (item in mLightDevicesAdapter.data) {
                if (item is DiagramSceneDeviceBean) {
                    if (deleteElementList.contains(item.fdsNodeInfo!!.macAddress)) {
                        item.isInCanvas = false
                    }
                }
            }
            mLightDevicesAdapter.notifyDataSetChanged()
        }
    }

    /**
     * save canvas elements data
     */
    private fun saveCanvasData() {
        // Elements and canvas setting are written into the scene first, the scene is then put back
        // into the project's scenes array at its index, and only then is the whole project
        // persisted under its uuid.
        viewModel.currentSceneJsonObject.put("elements", vBind.canvasView.save())

        viewModel.currentSceneJsonObject.put("canvas_setting", vBind.canvasView.saveCanvasSetting())

        val scenesJsonArray = viewModel.currentProjectJsonObject.getJSONArray("scenes")
        
        scenesJsonArray[viewModel.currentSceneIndexInProjectJson] = viewModel.currentSceneJsonObject

        DiagramUtils.log(viewModel.currentProjectJsonObject.toString())

        val uuid: String = viewModel.currentProjectJsonObject.getString("uuid")
        DiagramUtils.saveDiagramProjectJson(uuid, viewModel.currentProjectJsonObject)

        // Save stays disabled until the canvas reports changes again through onDataChange, undo or
        // redo.
        vBind.ivSave.setEnabled(false)
    }

    /**
     * switch fullscreen
     * @param isFullScreen
     */
    private fun switchFullScreen(isFullScreen: Boolean) {
        // Entering full screen hides the title bar and device panel, runs the root's transition to
        // its start state and hides the component list; leaving restores visibility only.
        if (isFullScreen) {
            vBind.clTitleBar.setVisibility(View.GONE)
            vBind.clDevicePanel.setVisibility(View.GONE)
            vBind.vShowDevicePanel.setVisibility(View.INVISIBLE)
            vBind.getRoot().transitionToStart()
            vBind.mlComponentList.setVisibility(View.INVISIBLE)
        } else {
            vBind.clTitleBar.setVisibility(View.VISIBLE)
            vBind.clDevicePanel.setVisibility(View.VISIBLE)
            vBind.vShowDevicePanel.setVisibility(View.VISIBLE)
            vBind.mlComponentList.setVisibility(View.VISIBLE)
        }
    }

    /**
     * 刷新画布中的真实灯光列表
     * @param canvasElements JSONArray
     */
    private fun refreshRealLightList(canvasElements: JSONArray?) {
        // A null or empty array returns before the loop, leaving every row's placed flag as it
        // was.
        if (canvasElements == null || canvasElements.isEmpty()) return

        val inCanvasLightInfoList = mutableListOf<Pair<String, String>>()
        for (index in 0 until canvasElements.size) {
            val canvasElement = canvasElements.getJSONObject(index)
            if (canvasElement.getIntValue("type") == ElementType.RealLight.value) {

                val productName = canvasElement.getString("code")

                val lightMac = canvasElement.getString("light_mac")
                
                inCanvasLightInfoList.add(Pair(productName, lightMac))
            }
        }

        // The labelled loop flags a row on its first match and moves to the next row; a row that
        // matches nothing is unflagged. For example elements for MACs A and B with rows A and C
        // leave A placed and C not placed.
        deviceLoop@ for (deviceItem in mLightDevicesAdapter.data) {
            if (deviceItem !is DiagramSceneDeviceBean) continue
            for (lightInfo in inCanvasLightInfoList) {
                val productName = lightInfo.first
                val lightMac = lightInfo.second
                if (productName == deviceItem.productName && lightMac == deviceItem.fdsNodeInfo!!.macAddress) {
                    deviceItem.isInCanvas = true
                    continue@deviceLoop
                }
            }
            deviceItem.isInCanvas = false
        }
        mLightDevicesAdapter.notifyDataSetChanged()
    }

    /**
     * Identical address lists within one second are dropped. For example "1,2" at t=0 is handled,
     * again at t=600 ms it is dropped without moving the timestamp, and at t=1200 ms it is
     * handled; a different list is always handled.
     */
    override fun onNodeStatusChange(meshAddressList: List<Int>) {
        DiagramUtils.log(meshAddressList.joinToString(","))
        
        // 记录本次通知信息
        val currentTime = System.currentTimeMillis()
        val currentNodeStr = meshAddressList.joinToString(",")
        
        // 与上次相同且间隔小于1秒，忽略处理及打印日志
        if (this.lastStatusChangedNodeStr == currentNodeStr && (currentTime - this.lastStatusChangeTimestamp) < 1000) {
            return
        }
        
        // 更新记录
        this.lastStatusChangeTimestamp = currentTime
        this.lastStatusChangedNodeStr = currentNodeStr
        
        DiagramUtils.log("mesh节点状态更新")
        // Runs in lifecycleScope on the main dispatcher, so the update is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            // 处理节点状态变化
            updateNodeStatus(meshAddressList)
        }
    }

    // 拖拽阴影构建器
    class MyDragShadowBuilder(private val context: Context) : View.DragShadowBuilder() {
        // 绘制阴影的颜色
        private val shadow = ColorDrawable(ContextCompat.getColor(context, R.color.white))

        /**
         * The shadow is a square of dimension sizes60 on each side, touched at its centre; null
         * output points are left unset.
         */
        override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
            // 设置阴影大小
            val width = context.getResources().getDimension(R.dimen.sizes60).toInt()
            val height = context.getResources().getDimension(R.dimen.sizes60).toInt()
            shadow.setBounds(0, 0, width, height)
            outShadowSize?.set(width, height)
            outShadowTouchPoint?.set(width/2, height/2)
        }

        override fun onDrawShadow(canvas: Canvas) {
            shadow.draw(canvas)
        }
    }









    // 当前色彩模式Tab下标，-1表示未选择
    private var currentLightModeTabIndex: Int = -1

    // 模式切换回调
    private val mPageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            // While the panel is shown and its mask is hidden, the selected page's mode is mapped
            // to its index in allModeTypeOfLight and persisted as the device's modeIndex.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (vBind.llDeviceParamsPanel.getVisibility() == View.VISIBLE && !viewModel.deviceParamsPanelMaskVisible) {
                    val index = allModeTypeOfLight.indexOf(showModeTypeOfLight[position])
                    viewModel.nodeBean.modeIndex = index
                    BoxMultiHelper.putDevice(viewModel.nodeBean)
                }
                // The first selection after the panel is built only records the position; later
                // tab changes set isNeedSendDataDueToTheToggleLightModeTab.
                if (currentLightModeTabIndex != -1) {
                    viewModel.isNeedSendDataDueToTheToggleLightModeTab = true
                }
                currentLightModeTabIndex = position
            }
        }
    /**
     * Fragments of the open panel, matched by position to showModeTypeOfLight (the tab titles).
     * allModeTypeOfLight holds every mode the light supports, in modeType order, and is what
     * nodeBean.modeIndex indexes.
     */
    private val mFragmentList: MutableList<Fragment> = ArrayList()

    // 灯光支持的全部模式
    private val allModeTypeOfLight: MutableList<String> = ArrayList()
    // 面板中展示的模式
    private val showModeTypeOfLight: MutableList<String> = ArrayList()
    // 色温档位（单位：百K）
    private val tempTypeValue =
        intArrayOf(32, 28, 65, 65, 22, 28, 90, 32, 65, 100)
    /**
     * 初始化设备的色彩模式面板
     * @param deviceData 设备数据
     */
    private fun initModeData(deviceData: DiagramSceneDeviceBean) { 
        // 隐藏遮罩层
        viewModel.deviceParamsPanelMaskVisible = false
        // The mask is hidden first, so a panel that ends up showing no mismatch starts without it.
        vBind.clDeviceParamsPanelMask.setVisibility(View.GONE)
        
        // Builds the panel for one device: it lists the light's modes, picks the mode to show from
        // the group or the device record, opens that page or shows a mask when the mode has no
        // page, and wires tabs and the on/off switch. The record lookup asserts not-null and,
        // unlike getDeviceLightColor, is not wrapped in a try, so a missing record throws.
        val fdsNodeInfo = deviceData.fdsNodeInfo
        val lightParamBean = BoxMultiHelper.getLightParam(fdsNodeInfo!!.type)
        val nbb = BoxMultiHelper.getDevice(fdsNodeInfo.meshAddress)!!
        if (lightParamBean == null) return
        if (lightParamBean.modeType.isNullOrEmpty()) return
        
        // MineApp.isSwitch is shared state; it is set from the device here and overwritten by the
        // group's switch below when group values apply.
        MineApp.isSwitch = nbb.isSwitch
        viewModel.nodeBean = nbb
        vBind.llDeviceParamsPanel.setVisibility(View.VISIBLE)
        // All three lists are cleared so the panel reflects only this device.
        mFragmentList.clear()
        showModeTypeOfLight.clear()
        allModeTypeOfLight.clear()
        var serverGroupBean: GroupBean? = null
        var groupItemInCurrentDeviceModeType: String? = null
        // 所在组
        if (nbb.sourceType == 1) {
            if (nbb.isInGroup) {
                val mTempModeTypeStr: MutableList<String> = ArrayList()
                val groupInfo = FDSMeshApi.getInstance().getGroupByDeviceAddressFirst(nbb.address)
                if (groupInfo != null) {
                    val groupFdsNodeInfos = FDSMeshApi.getInstance().getGroupFDSNodes(groupInfo.address)
                    
                    val groupParamBean = ContentCoverUtil.getLightGroupSameParamFDS(groupFdsNodeInfos)
                    val groupLightBean = BoxMultiHelper.getGroup(groupInfo.address)
                    if (groupParamBean != null && groupLightBean != null) {
                        serverGroupBean = groupLightBean
                        // 当灯光为组灯光时，更新isSwitch为灯光组开关状态
                        MineApp.isSwitch = groupLightBean.isSwitch

                        // Each supported mode code adds one name; codes with no branch, such as 11
                        // or 13, add nothing.
                        for (type in groupParamBean.modeType!!) {
                            when (type.toInt()) {
                                1 -> {
                                    mTempModeTypeStr.add(allModeTypeArr[0])
                                    continue
                                }

                                2 -> {
                                    // Color-temperature mode is listed when any tempTypeValue
                                    // entry lies within the group range in hundreds; for example
                                    // min 2700 and max 6500 give 27..65, which includes 32, so one
                                    // entry is added.
                                    for (j in tempTypeValue.indices) {
                                        if (groupParamBean.colorTemp!!.min / 100 <= tempTypeValue[j] && tempTypeValue[j] <= groupParamBean.colorTemp!!.max / 100) {
                                            mTempModeTypeStr.add(allModeTypeArr[1])
                                            break
                                        }
                                    }
                                    continue
                                }

                                3 -> {
                                    mTempModeTypeStr.add(allModeTypeArr[2])
                                    continue
                                }

                                4 -> {
                                    mTempModeTypeStr.add(allModeTypeArr[3])
                                    continue
                                }

                                5 -> {
                                    if (!groupParamBean.isNoRgb) {
                                        mTempModeTypeStr.add(allModeTypeArr[4])
                                    }
                                    continue
                                }

                                6 -> {
                                    if (!groupParamBean.isNoColorChip) {
                                        mTempModeTypeStr.add(allModeTypeArr[5])
                                    }
                                    continue
                                }

                                7 -> {
                                    mTempModeTypeStr.add(allModeTypeArr[6])
                                    continue
                                }

                                8 -> {
                                    mTempModeTypeStr.add(allModeTypeArr[7])
                                    continue
                                }

                                9 -> {
                                    if (!groupParamBean.isNoEffect) {
                                        mTempModeTypeStr.add(allModeTypeArr[8])
                                    }
                                    continue
                                }

                                10 -> {
                                    mTempModeTypeStr.add(allModeTypeArr[9])
                                    continue
                                }

                                12 -> {
                                    mTempModeTypeStr.add(allModeTypeArr[11])
                                    continue
                                }

                                14 -> {
                                    mTempModeTypeStr.add(allModeTypeArr[13])
                                    continue
                                }

                                15 -> {
                                    mTempModeTypeStr.add(allModeTypeArr[14])
                                    continue
                                }

                                16 -> {
                                    // Mode 16 is checked against the device's own selfie range,
                                    // not the group's.
                                    if (lightParamBean.colorTemp!!.selfieMin != lightParamBean.colorTemp!!.selfieMax) {
                                        mTempModeTypeStr.add(allModeTypeArr[15])
                                    }
                                    continue
                                }
                            }
                        }
                        val groupedModeIndex = groupLightBean.modeIndex
                        // An out-of-range group modeIndex yields null, and the device's own mode
                        // is used below.
                        groupItemInCurrentDeviceModeType = mTempModeTypeStr.getOrNull(groupedModeIndex)
                    }
                }
            }
        }

        val tabModeIndex = nbb.modeIndex
        if (lightParamBean.modeType.isNullOrEmpty()) {
            // 默认只有cct模式
            mFragmentList.add(
                DiagramDeviceParamFragment.newInstance(
                    1,
                    lightParamBean,
                )
            )
            showModeTypeOfLight.add(allModeTypeArr[0])
        } else {
            // Codes 1, 4, 5 (when RGB is allowed) and 7 each add a fragment, a tab title and an
            // entry in allModeTypeOfLight; the other codes add only to allModeTypeOfLight, so the
            // tabs are a subset in the same relative order.
            for (modeTypeCode in lightParamBean.modeType!!) {
                when (modeTypeCode.toInt()) {
                    1 -> {
                        mFragmentList.add(
                            DiagramDeviceParamFragment.newInstance(
                                modeTypeCode.toInt(),
                                lightParamBean, // 灯光参数
                            )
                        )
                        showModeTypeOfLight.add(allModeTypeArr[0])
                        allModeTypeOfLight.add(allModeTypeArr[0])
                    }

                    2 -> {
                        // 色温模式
                        if (lightParamBean.colorTemp!!.min != lightParamBean.colorTemp!!.max && lightParamBean.colorTemp!!.max >= 2200) {
                            allModeTypeOfLight.add(allModeTypeArr[1])
                        }
                    }

                    3 -> {
                        allModeTypeOfLight.add(allModeTypeArr[2])
                    }

                    4 -> {
                        // HSI模式
                        mFragmentList.add(
                            DiagramDeviceParamHSIFragment.newInstance(
                                modeTypeCode.toInt(),
                                lightParamBean, // 灯光参数
                            )
                        )
                        showModeTypeOfLight.add(allModeTypeArr[3])
                        allModeTypeOfLight.add(allModeTypeArr[3])
                    }

                    5 -> {
                        if (!lightParamBean.isNoRgb) {
                            // RGB模式
                            mFragmentList.add(
                                DiagramDeviceParamFragment.newInstance(
                                    modeTypeCode.toInt(),
                                    lightParamBean
                                )
                            )
                            showModeTypeOfLight.add(allModeTypeArr[4])
                            allModeTypeOfLight.add(allModeTypeArr[4])
                        }
                    }

                    6 -> {
                        if (!lightParamBean.isNoColorChip) {
                            allModeTypeOfLight.add(allModeTypeArr[5])
                        }
                    }

                    7 -> {
                        // XY模式
                        mFragmentList.add(
                            DiagramDeviceParamXYFragment.newInstance(
                                modeTypeCode.toInt(),
                                lightParamBean
                            )
                        )
                        showModeTypeOfLight.add(allModeTypeArr[6])
                        allModeTypeOfLight.add(allModeTypeArr[6])
                    }

                    8 -> {
                        allModeTypeOfLight.add(allModeTypeArr[7])
                    }

                    9 -> {
                        if (!lightParamBean.isNoEffect) {
                            allModeTypeOfLight.add(allModeTypeArr[8])
                        }
                    }

                    10 -> {
                        allModeTypeOfLight.add(allModeTypeArr[9])
                    }

                    12 -> {
                        allModeTypeOfLight.add(allModeTypeArr[11])
                    }

                    14 -> {
                        allModeTypeOfLight.add(allModeTypeArr[13])
                    }
                    15 -> {
                        allModeTypeOfLight.add(allModeTypeArr[14])
                    }
                    16 -> { // 自拍灯
                        if (lightParamBean.colorTemp!!.selfieMin != lightParamBean.colorTemp!!.selfieMax) {
                            allModeTypeOfLight.add(allModeTypeArr[15])
                        }
                    }
                }
            }
        }

        // 最开始的设备用的模式
        val modeTypeStr: String = if (groupItemInCurrentDeviceModeType.isNullOrBlank()) {
            // Without a group mode, the device's modeIndex picks from allModeTypeOfLight, and an
            // out-of-range index falls back to allModeTypeArr[0].
            if (tabModeIndex in allModeTypeOfLight.indices) allModeTypeOfLight[tabModeIndex] else allModeTypeArr[0]
        } else {
            groupItemInCurrentDeviceModeType
        }
        // -1 here means the chosen mode has no page, for example a mode listed only in
        // allModeTypeOfLight.
        var toIndex = showModeTypeOfLight.indexOf(modeTypeStr)
        // 默认需要发送数据，切换色彩模式Tab不需要发送数据
        viewModel.isNeedSendDataDueToTheToggleLightModeTab = toIndex != -1
        if (toIndex == -1) {
            // 提示
            toIndex = if (!groupItemInCurrentDeviceModeType.isNullOrBlank()) {
                // With a group mode, the device's own mode page is tried instead; otherwise the
                // first page is used.
                showModeTypeOfLight.indexOf(if (tabModeIndex in allModeTypeOfLight.indices) allModeTypeOfLight[tabModeIndex] else allModeTypeArr[0])
            } else {
                0
            }
            // The mask text names the mode that has no page.
            vBind.tv1DeviceParamsPanelMask.text = String.format(getString(R.string.act_diagram_scene_word4), modeTypeStr)

            // Confirming hides the mask, fires openLightSwitchLiveData and persists the current
            // page's mode as the device's modeIndex.
            vBind.tvSureDeviceParamsPanelMask.setOnClickListener {
                viewModel.deviceParamsPanelMaskVisible = false
                vBind.clDeviceParamsPanelMask.setVisibility(View.GONE)
                viewModel.openLightSwitchLiveData.value = Unit
                
                showModeTypeOfLight.getOrNull(vBind.vpMode.getCurrentItem())?.let { mode ->
                    viewModel.nodeBean.modeIndex = allModeTypeOfLight.indexOf(mode)
                    BoxMultiHelper.putDevice(viewModel.nodeBean)
                }
            }
            vBind.clDeviceParamsPanelMask.setVisibility(View.VISIBLE)
            viewModel.deviceParamsPanelMaskVisible = true
        } else {
            // When the group's mode has a page, that mode's group values are copied into the
            // device record.
            if (!groupItemInCurrentDeviceModeType.isNullOrBlank()) {
                // 使用组的数据
                if (modeTypeStr == allModeTypeArr[0]) {
                    viewModel.nodeBean.cctJson = serverGroupBean!!.cctJson
                } else if (modeTypeStr == allModeTypeArr[3]) {
                    viewModel.nodeBean.hsiJson = serverGroupBean!!.hsiJson
                } else if (modeTypeStr == allModeTypeArr[4]) {
                    viewModel.nodeBean.rgbJson = serverGroupBean!!.rgbJson
                } else if (modeTypeStr == allModeTypeArr[6]) {
                    viewModel.nodeBean.xyJson = serverGroupBean!!.xyJson
                }
                // sourceType 0 makes later calls read the device's own values instead of the
                // group's.
                viewModel.nodeBean.sourceType = 0
                BoxMultiHelper.putDevice(viewModel.nodeBean)
            }
        }

        // Swiping is disabled, so pages change through the tabs or setCurrentItem. Each build
        // creates a fresh adapter, and the callback registered here is unregistered by
        // destroyDeviceParamsPanel.
        vBind.vpMode.setUserInputEnabled(false)
        vBind.vpMode.setAdapter(FragmentViewPagerAdapter(this, mFragmentList))
        vBind.vpMode.registerOnPageChangeCallback(mPageChangeCallback)

        // The page jump is immediate, without smooth scrolling.
        vBind.vpMode.setCurrentItem(toIndex, false)

        // The previous mediator is detached before a new one is attached to the same tab layout.
        mediator?.detach()
        val tabMediator = TabLayoutMediator(
            vBind.tabMode, vBind.vpMode,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    // Each tab gets a custom TextView whose colour follows the selected state,
                    // using activeColor and normalColor.
                    val textView = TextView(this@DiagramSceneActivity)
                    // 使用配色列表替代单一颜色
                    val colorStateList = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_selected),// 选中状态
                            intArrayOf(),// 默认状态
                        ),
                        intArrayOf(
                            activeColor,// 选中颜色
                            normalColor // 默认颜色
                        )
                    )
                    textView.text = showModeTypeOfLight[position]
                    textView.textSize = 16f
                    textView.gravity = Gravity.CENTER
                    textView.setTextColor(colorStateList)
                    tab.customView = textView
                }
            })

        mediator = tabMediator
        tabMediator.attach()

        // The switch shows the shared on/off state. A tap flips it, persists it on the device
        // record and sends changeLightSwitch; turning on fires openLightSwitchLiveData and turning
        // off posts -1 as the colour.
        vBind.ivSwitch.setSelected(MineApp.isSwitch)
        vBind.ivSwitch.setOnClickListener { v ->
            v.setSelected(!v.isSelected())
            MineApp.isSwitch = v.isSelected()
            nbb.isSwitch = MineApp.isSwitch
            BoxMultiHelper.putDevice(nbb)
            if (MineApp.isSwitch) {
                viewModel.openLightSwitchLiveData.value = Unit
            } else {
                viewModel.changeLightColorLiveData.value = -1
            }
            LorretoCommandApi.getInstance().changeLightSwitch(nbb.address, MineApp.isSwitch)
        }

    }

    /**
     * Resets the send flag and the tab index so the next panel starts fresh, hides the panel and
     * unregisters the page callback.
     */
    private fun destroyDeviceParamsPanel() {
        viewModel.isNeedSendDataDueToTheToggleLightModeTab = false
        currentLightModeTabIndex = -1
        vBind.llDeviceParamsPanel.setVisibility(View.GONE)
        vBind.vpMode.unregisterOnPageChangeCallback(mPageChangeCallback)
    }

    private fun initComponentPanelListener() {
        // 防重复点击监听
        vBind.ivComponentScene.setOnClickListener(SceneClickListener(Ref.LongRef(), this))
        // Each component button gets its own Ref.LongRef, so the repeated-click guard state is
        // separate per button.
        vBind.ivComponentProp.setOnClickListener(PropClickListener(Ref.LongRef(), this))
        vBind.ivComponentCharacter.setOnClickListener(CharacterClickListener(Ref.LongRef(), this))
        vBind.ivComponentLight.setOnClickListener(LightingClickListener(Ref.LongRef(), this))
        vBind.ivComponentAccessory.setOnClickListener(AccessoryClickListener(Ref.LongRef(), this))
        vBind.ivComponentCamera.setOnClickListener(CameraClickListener(Ref.LongRef(), this))
    }

    /**
     * 获取排序后的设备列表（场景所在工程的灯光）
     * @return List<FDSNodeInfo>?
     */
    private fun getFDSNodeInfoListAfterSort(): List<FDSNodeInfo>? {
        // Delegates to the project utility with the view model's projectId.
        return com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil.getFDSNodeInfoListAfterSort(viewModel.projectId)
    }
}
