/*
 * Holds the shared state of the diagram editor: the current project and scene as JSON objects with
 * their UUIDs and index, the component selection, and QLiveData channels that views observe as
 * events. The lateinit fields must be assigned before they are read. Selection lives in
 * selectComponentSet, which changes silently. Nothing in this class posts
 * selectComponentSetUpdatedLiveData or isSelectComponentSetEmpty, so whoever mutates the set must
 * post them.
 */
package com.lorreto.ble.mesh.ui.diagrams.viewmodel

import com.alibaba.fastjson2.JSONObject
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.base.BaseViewModel
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean
import com.lorreto.ble.mesh.ui.diagrams.utils.QLiveData

class DiagramsViewModel : BaseViewModel() {

    /**
     * 进入界面才初始化
     */
    lateinit var currentProjectJsonObject: JSONObject


    /**
     * Like every lateinit field here, reading this before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var diagramProjectUUID: String

    lateinit var currentSceneUUID: String

    /*----------------------慎用-----------------------*/

    /**
     * 当前场景在[currentProjectJsonObject]中的索引
     */
    var currentSceneIndexInProjectJson: Int = 0

    /**
     * 当前选中的场景Json对象
     */
    lateinit var currentSceneJsonObject: JSONObject

    /*-----------------------------------------------*/

    /**
     * 是否允许组件多选，且需要checkbox来进行普通组件搭配康耐视使用的组件的选择【非康耐视下的多选，这个是在康耐视组件中能选择其他组件的地方生效；
     * 康耐视组件下选择其他组件，可以没有checkbox就可以直接多选】
     * */
    var openComponentMultiSelect = false

    /**
     * 组件选择完成事件LiveData
     */
    val chooseComponentLiveData = QLiveData<List<DiagramsComponentBean>>()

    /**
     * 当前选中【或者设备状态发生变更时需要重绘指定组件】的组件Bean【一般清空这个字段即外部状态发生了变化】
     * 注意：在不是选中组件的场景下不要修改这个字段，例如此时是用户开关灯触发这个组件改变，如果此时当前组件不是这个手动触发的组件就不要用
     * [selectComponentSet]收录组件，产生联动变化是一件不可控的事情，实现操控和联动分开
     */
    var mCurrentComponent: DiagramsComponentBean? = null

    /**
     * 同步画图的所有数据的标志
     */
    val syncCurrentCanvasDataLiveData = QLiveData<Unit>()

    /**
     * 组合数据默认值需要到每个场景的设备上去获取前后的按键的开关灯模式值
     * 这种情况下是在组合组件的多选的条件下
     */
    var isNeedSendDataDueToTheToggleLightModeTab = false

    /**
     * 打开组合光的组件开关Flag
     */
    val openLightSwitchLiveData = QLiveData<Unit>()

    /**
     * 切换灯光模式Flag
     */
    val changeLightColorLiveData = QLiveData<Int>()

    /**
     * 组件改变多选状态Flag
     */
    val changeComponentMultiSelectStateLiveData = QLiveData<Boolean>()

    /**
     * Plain mutable set matched by DiagramsComponentBean equality, so adding an equal bean twice
     * keeps one entry.
     */
    val selectComponentSet: MutableSet<DiagramsComponentBean> = mutableSetOf()

    val selectComponentSetUpdatedLiveData = QLiveData<Unit>()

    /**
     * Not derived from selectComponentSet; it only changes when a caller assigns it.
     */
    val isSelectComponentSetEmpty = QLiveData<Boolean>()

    /**
     * [currentProjectJsonObject]是否已初始化
     */
    fun isCurrentSceneJsonObjectInit(): Boolean {
        // Checks currentProjectJsonObject only; currentSceneJsonObject may still be unassigned
        // when this returns true.
        return ::currentProjectJsonObject.isInitialized
    }

    /**
     * 设备参数面板出现之后父类面板也会出现又可见页面
     */
    var deviceParamsPanelMaskVisible = false

    var hasUseMultiSelect = false

    @Deprecated("旧的节点数据，弃用")
    lateinit var nodeBean: NodeBean

    /**
     * 这里是指在[com.lorreto.ble.mesh.ui.diagrams.FragmentDiagramsRoot]页面中需要处理返回操作
     */
    val diagramHandleOnBackPressedLiveData = QLiveData<Boolean>()

    fun syncCurrentCanvasData() {
        // The value carries no data, so the assignment itself is the signal observers react to.
        syncCurrentCanvasDataLiveData.value = Unit
    }

    fun getLightDiagramComponentsInfo() {

    }

    /**
     * Stays 0 until a caller assigns a real id.
     */
    var projectId: Long = 0


    companion object {
        const val LOG_TAG = "diagrams"
    }

}
