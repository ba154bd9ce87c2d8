package com.lorreto.ble.mesh.ui.diagrams.canvas

import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable

import com.alibaba.fastjson2.JSONArray
import com.alibaba.fastjson2.JSONObject
import com.lorreto.ble.mesh.bean.diagrams.LanguageBean
import com.lorreto.ble.mesh.ktx.getFloatValue
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramDrawable
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean
import com.lorreto.ble.mesh.ui.diagrams.bean.ItemOption
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil
import com.lorreto.ble.mesh.ui.diagrams.utils.RectUtil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Holds one diagram element identified by elementCode and the list of CanvasComponent objects that
 * draw it, keeping element-wide settings (label, colors, scale, alpha, light data) in fields and
 * pushing every change to each component, while per-component calls are routed by list index and
 * silently ignore an index that is out of range.
 */
class CanvasElement  (
    val context: Context,
    private val canvasView: CanvasView,
    val elementCode: String// 元素 code
) {

    /**
     * Set either by init() or by findComponentBean() during load(); getComponentBean() and the
     * label fallback in load() force-unwrap it, so one of those two must run first.
     */
    private var mComponentBean: DiagramsComponentBean? = null

    // 元素类型
    private var mElementType: ElementType? = null

    // 设备Mac地址(只有灯具元素才有值)
    private var mDeviceMacAddress: String? = null

    // 节点图标
    private var mIconDrawable: Drawable? = null
    /**
     * Filled together with mIconDrawable from the same DiagramUtils.getDrawable result and handed
     * to computeRectangles as an empty string when null.
     */
    private var mIconFileName: String? = ""

    // 灯是否正在关联查找
    private var mIsFindingLight: Boolean = false

    // 节点状态
    private var mItemStatus = STATUS_IDLE

    // 节点透明度 0 - 100
    private var mElementAlpha = 100f

    // 节点缩放比例
    private var mElementScale = 1f

    // 当前元素的所有 画布组件
    private val mComponents: MutableList<CanvasComponent> = mutableListOf()

    // 画布缩放比例
    private var mCanvasScale = 1f

    // 当前标签通用属性
    private var mCommonAttrs: MutableMap<String, Any> = mutableMapOf()

    /**
     * Stays empty until load() or init() fills it; init() overwrites it only when blank, so a
     * label read by load() survives a later init().
     */
    private var mLabelText = ""

    /**
     * load() replaces this with the parsed "label_text_color", falling back to this same config
     * default when parsing gives nothing usable.
     */
    private var mLabelTextColor = canvasView.canvasConfig.defaultLabelTextColor

    /**
     * Replaced by "label_text_size" in load(), and reset to this default when that value is 0.
     */
    private var mLabelTextSize = DEFAULT_LABEL_TEXT_SIZE

    // 节点的选项菜单列表
    private var mOptions: MutableList<ItemOption> = mutableListOf()

    // 图标透明度
    private var iconAlpha:Int = 255


    // 光束颜色
    private var mLightColor: Int = canvasView.canvasConfig.deviceOffLightColor
    // 关联编号
    private var mAssociateNumber = -1
    // 关联时间
    private var mAssociateTime: Long = 0


    /**
     * The status codes are distinct ints from 0 to 17, stored through setItemStatus and read back
     * through getItemStatus.
     */
    companion object {
        const val STATUS_IDLE = 0 // 初始状态(画布空闲状态)
        const val STATUS_ELEMENT_MOVE = 1 //元素移动状态
        const val STATUS_CLICK_OPTION = 2 //元素选项按钮点击状态
        const val STATUS_LABEL_SELECTED = 3 // 标题选中状态
        const val STATUS_ELEMENT_SELECTED = 4// 元素选中状态
        const val STATUS_ELEMENT_ROTATE = 5 // 元素旋转状态
        const val STATUS_LABEL_MOVE = 6 // 标题移动状态
        const val STATUS_SHOW_OPTION = 7 // 显示选项
        const val STATUS_LIGHT_BEAM_ADJUST = 8 // 光束调整状态
        const val STATUS_ADD_BEZIER_CURVE = 9 // 添加贝塞尔曲线
        const val STATUS_DRAW_BEZIER_CURVE = 10 // 绘制贝塞尔曲线
        const val STATUS_WALL_ADJUST = 11 // 调整墙体的点位
        const val STATUS_OPEN_TEXT_ADJUST = 12 // 调整文本框状态
        const val STATUS_CLICK_LIGHT_BEAM = 13 // 点击灯光状态
        const val STATUS_SHOW_LABEL_OPTION = 14 // 显示标题选项
        const val STATUS_CLICK_LABEL_OPTION = 15 // 点击标签选项按钮状态
        const val STATUS_ELEMENT_MOVE_NOT_SELECTED = 16 // 未选中元素移动状态
        @Deprecated("新版本已没有关联的需求")
        const val STATUS_CANCEL_ASSOCIATION = 17  // 取消关联按钮点击状态

        /**
         * Used when the saved JSON has no label size or gives 0.
         */
        const val DEFAULT_LABEL_TEXT_SIZE = 12
    }



    /**
     * 根据元素解析的json为当前的 svg元素进行初始化
     * @param elementJson JSONObject json解析的元素
     * @return Boolean true表示找到匹配的组件配置数据， false表示没有找到，使用默认元素
     */
    fun load(elementJson: JSONObject): Boolean {
        // Type is read first because findComponentBean and the RealLight branch below both depend
        // on it.
        mElementType = ElementType.fromInt(elementJson.getIntValue("type"))
        // Only "scale_w" is read; saveSceneElements writes the same rounded value to both
        // "scale_w" and "scale_h".
        mElementScale = elementJson.getFloatValue("scale_w", 1.0f)
        mLabelTextColor = DiagramUtils.parseColor(
            elementJson.getString("label_text_color"),
            canvasView.canvasConfig.defaultLabelTextColor
        )
        // fastjson2's getIntValue yields 0 for a missing key, which the check below turns into the
        // default size.
        mLabelTextSize = elementJson.getIntValue("label_text_size")
        iconAlpha = elementJson.getIntValue("fixture_alpha",255)
        // 未设置标题大小时使用默认值
        if (mLabelTextSize == 0) {
            mLabelTextSize = DEFAULT_LABEL_TEXT_SIZE
        }

        // Only RealLight elements pick up device address, light color and association data from
        // JSON; every other type keeps the field defaults.
        if (mElementType == ElementType.RealLight) {
            mDeviceMacAddress = elementJson.getString("light_mac")

            mLightColor = elementJson.getIntValue("light_color", mLightColor)
            mAssociateNumber = elementJson.getIntValue("associate_num", -1)
            mAssociateTime = elementJson.getLongValue("associate_time", 0)
        }

        // findComponentBean leaves mComponentBean non-null on both of its branches, which the
        // force-unwrap on the next line relies on.
        val hasSvgIcon = findComponentBean()
        // The label falls back from the saved "label_text" to the bean's name in the current
        // language, then to "default".
        mLabelText = elementJson.getString("label_text") ?: mComponentBean!!.name.byCurrentLanguage ?: "default"

        logD("diagrams","找到匹配的组件配置数据：$hasSvgIcon")

        // 初始化选项菜单列表
        initOptions()
        // Options are built before components because computeRectangles receives mOptions;
        // clearing first means a repeated load() does not stack components.
        mComponents.clear()
        val pathsJsonArray = elementJson.getJSONArray("paths")
        // A JSON object without "paths" leaves the element with no components, in which case
        // getFirstComponentIconRect throws and getElementFrameRectF returns null.
        if (pathsJsonArray != null) {
            initComponentsFromJson(pathsJsonArray)
        }

        return hasSvgIcon
    }

    /**
     * 初始化画布元素，根据 DiagramsComponentBean 和 图标左上角位置 初始化画布组件
     * @param diagramsComponentBean DiagramsComponentBean
     * @param diagramDrawable DiagramDrawable
     * @param iconRectLeft Int
     * @param iconRectTop Int
     */
    fun init(diagramsComponentBean: DiagramsComponentBean,diagramDrawable:DiagramDrawable?,iconRectLeft: Int,iconRectTop: Int) {
        // The given bean and its type replace whatever load() may have set.
        mComponentBean = diagramsComponentBean
        mElementType = ElementType.fromInt(diagramsComponentBean.type)
        var drawable=diagramDrawable
        // With no drawable supplied, the icon is looked up by the component bean's code.
        if (drawable==null) drawable = DiagramUtils.getDrawable(context,diagramsComponentBean.code)
        mIconDrawable = drawable.icon
        mIconFileName = drawable.fileName
        if (mLabelText.isBlank()) {
            mLabelText = diagramsComponentBean.name.byCurrentLanguage?: "default"
        }

        // 初始化选项菜单列表
        initOptions()

        // Inserting at 0 puts the new component first and shifts any existing ones up by one
        // index.
        mComponents.add(0, CanvasComponent(canvasView,elementCode,this))
        mComponents.getOrNull(0)?.apply {
            setComponentType(mElementType)
            // The icon's top-left corner is given in pixels, and mIconDrawable must already be
            // non-null here.
            computeRectangles(
                mIconDrawable!!,
                mIconFileName.orEmpty(),
                mLabelText,
                mOptions,
                iconRectLeft,
                iconRectTop
            )
        }
    }

    /**
     * 根据传入的元素编码遍历所有的组件，找到当前元素类型的组件列表中符合当前元素编码的组件
     * @return Boolean true说明在本地找到当前元素类型的svg图标，false说明在本地找不到当前元素svg图标，设置默认图标
     */
    private fun findComponentBean(): Boolean {
        // RealLight and LIGHTING both search the lighting components; a null or unlisted type
        // searches allComponents.
        val componentList: List<DiagramsComponentBean> = when (mElementType) {
            ElementType.RealLight -> ComponentModel.lightingComponents
            ElementType.SCENE -> ComponentModel.sceneComponents
            ElementType.PROP -> ComponentModel.propComponents
            ElementType.CHARACTER -> ComponentModel.characterComponents
            ElementType.LIGHTING -> ComponentModel.lightingComponents
            ElementType.ACCESSORY -> ComponentModel.accessoryComponents
            ElementType.CAMERA -> ComponentModel.cameraComponents
            else -> ComponentModel.allComponents
        }
        for (component in componentList) {
            // The code comparison ignores case, and the first match wins.
            if (elementCode.equals(component.code,true)) {
                mComponentBean = component
                break
            }
        }
        if (mComponentBean == null) {  // 没找到对应的元素组件
            DiagramUtils.log("找不到元素类型=" + mElementType + ",code=" + elementCode + "的svg图片")
            // The placeholder bean uses type value 0 when the element type is null, and its icon
            // comes from "diagram_default_element".
            mComponentBean = DiagramsComponentBean(
                mElementType?.value ?: 0, elementCode,
                LanguageBean("defaultElement", "默认元素", "defaultElement", "defaultElement",
                    "defaultElement", "defaultElement","defaultElement","defaultElement")
            )
            val defaultDrawable = DiagramUtils.getDrawable(context, "diagram_default_element")

            mIconDrawable = defaultDrawable.icon
            mIconFileName = defaultDrawable.fileName
            return false
        }else{//本地找到对应类型图标
            // The icon is looked up by the matched bean's code, which may differ in letter case
            // from elementCode.
            val defaultDrawable = DiagramUtils.getDrawable(context,  mComponentBean!!.code)

            mIconDrawable = defaultDrawable.icon
            mIconFileName = defaultDrawable.fileName
        }
        return true
    }

    /**
     * 初始化选项菜单列表
     */
    private fun initOptions() {
        mOptions.clear()
        // The canvas config receives this element, so the menu it returns can depend on this
        // element's state.
        mOptions.addAll(canvasView.canvasConfig.getOptionMenuData(this))
    }

    /**
     * 根据路径数据 初始化元素各个组件
     * @param pathsJsonArray JSONArray 元素各个组件的数据
     */
    private fun initComponentsFromJson(pathsJsonArray: JSONArray) {
        val size = pathsJsonArray.size
        for (i in 0 until size) {
            val pathJson = pathsJsonArray.getJSONObject(i)
            // "img_center" is an "x,y" string in dp. For example, at 2 px per dp, "100,50" becomes
            // a center of (200,100) px, and with an 80 px wide icon the left edge is 200 - 48/2 =
            // 176.
            val imgCenterCoordDp = DiagramUtils.string2Coord(pathJson.getString("img_center"), ",")
            val isFocus = pathJson.getBooleanValue("is_focus", false)
            val canvasComponent = CanvasComponent(canvasView,elementCode,this).apply {
                setComponentType(mElementType)
                // 根据画布触摸模式 和 元素是否选中来更新元素的是否可选中
                setFocusable(canvasView.touchMode == 1 && isFocus)
                // The top-left corner is the center minus half of the drawable size scaled by 0.6,
                // so it matches what getDrawableWidth and getDrawableHeight report.
                val srcImgLeft = DisplayUtil.dp2px(
                    imgCenterCoordDp[0]
                ) - getDrawableWidth() / 2f
                val srcImgTop = DisplayUtil.dp2px(
                    imgCenterCoordDp[1]
                ) - getDrawableHeight() / 2f
                computeRectangles(
                    mIconDrawable!!, mIconFileName.orEmpty(), mLabelText, mOptions,
                    srcImgLeft.toInt(), srcImgTop.toInt()
                )
            }


            // apply returns the receiver, so this is the same component configured in two steps:
            // first its geometry, then the element-wide settings.
            val canvasComponentRealLight = canvasComponent.apply {
                setElementScale(mElementScale)
                // The angle is stored in radians and converted to degrees for updateRotate; for
                // example, 1.5708 becomes about 90°. saveSceneElements converts it back.
                val imgAngleRadian = pathJson.getFloatValue("img_angle")
                val imgAngleDegree = Math.toDegrees(imgAngleRadian.toDouble()).toFloat()
                updateRotate(imgAngleDegree)
                updateLabelTextColor(mLabelTextColor)
                updateLabelTextSize(mLabelTextSize)
                updateSrcImgAlpha(iconAlpha)
                // show_remind is false when the key is missing.
                setRemind(pathJson.getBooleanValue("show_remind"))
                setLightColor(mLightColor)
                setAssociateNumber(mAssociateNumber)
            }
            // Components are appended in JSON order, so each component's index equals its position
            // in "paths".
            mComponents.add(canvasComponentRealLight)
        }
    }


    /**
     * 绘制元素
     * @param canvas Canvas
     */
    fun draw(canvas: Canvas) {
        // Components are drawn in list order, so later ones paint over earlier ones.
        for (component in mComponents) {
            component.draw(canvas)
        }
    }

    /**
     * 绘制元素选项
     * @param canvas Canvas
     */
    fun drawElementOption(canvas: Canvas) {
        // Options are drawn in a pass separate from draw(), so they can be layered after the
        // element bodies.
        for (component in mComponents) {
            component.drawOption(canvas)
        }
    }

    /**
     * 获取画布数据json
     * @param isPreview Boolean
     * @return JSONObject
     */
    fun saveJson( isPreview: Boolean): JSONObject {
        if (mElementType == ElementType.SCENE || mElementType == ElementType.PROP) {
            return saveSceneElements()
        }
        return saveSceneElements()
    }


    /**
     * 保存元素的json数据
     * @return JSONObject 元素的json数据
     */
    private fun saveSceneElements(): JSONObject {
        val elementJson = JSONObject().apply {
            // These keys mirror the ones load() reads, so the saved JSON can be reloaded.
            this["code"] = elementCode// 元素编码
            this["type"] = mElementType?.value ?: 0// 元素 类型
            this["label_text"] = mLabelText //标签文本
            this["label_text_size"] = mLabelTextSize //标签文本大小
            this["label_text_color"] = DiagramUtils.toHexColor(mLabelTextColor) //标签文本颜色
            // Scale is rounded to 2 decimals and written once for width and once for height.
            this["scale_w"] = DiagramUtils.formatFloat(2, mElementScale)
            this["scale_h"] = DiagramUtils.formatFloat(2, mElementScale)
            this["light_color"] = mLightColor //光束颜色
            this["fixture_alpha"] = iconAlpha //图标透明度
            // Device fields are written whenever an address is set, whatever the element type.
            if (mDeviceMacAddress != null) {//灯具，有物理设备在画布上展示
                this["light_mac"] = mDeviceMacAddress //关联灯的Mac
                this["associate_time"] = mAssociateTime
                this["associate_num"] = mAssociateNumber
            }

        }

        val pathsJsonArray = JSONArray()
        for (component in mComponents) {
            val pathJson = JSONObject().apply {
                this["show_remind"] = component.isRemind() // 显示红点
                // The center in pixels is rounded to 2 decimals, converted to dp and joined with a
                // comma, which is the format load() splits.
                this["img_center"] = DisplayUtil.px2dp(
                    DiagramUtils.formatFloat(2, component.getSrcImgRect().centerX())
                ).toString() +
                        "," + DisplayUtil.px2dp(
                    DiagramUtils.formatFloat(2, component.getSrcImgRect().centerY())
                )
                // The angle is rounded to 4 decimals in degrees, then converted to radians to
                // match what load() expects.
                this["img_angle"] =
                    Math.toRadians(
                        DiagramUtils.formatFloat(4, component.getRotateAngle())
                            .toDouble()
                    )
                // label_center is saved alongside the other values; load() reads only img_center,
                // img_angle, is_focus and show_remind from each path. getLabelRect() must be
                // non-null here.
                this["label_center"] = DisplayUtil.px2dp(
                    DiagramUtils.formatFloat(2, component.getLabelRect()!!.centerX())
                ).toString() +
                        "," + DisplayUtil.px2dp(
                    DiagramUtils.formatFloat(2, component.getLabelRect()!!.centerY())
                )
                // Saving focus lets a reload restore the selection when the canvas touchMode
                // allows it.
                this["is_focus"] = component.isFocusable()
            }
            pathsJsonArray.add(pathJson)
        }
        elementJson["paths"] = pathsJsonArray
        return elementJson
    }

    /**
     *更新元素在画布上的位置
     * @param dx Float x偏移量
     * @param dy Float y偏移量
     * @param componentIndex Int 组件下标，小于0时移动所有组件
     */
    fun updatePosition(dx: Float, dy: Float,componentIndex:Int=-1) {
        // A negative index moves every component; any other index moves only that component, and
        // an out-of-range index moves nothing.
        if(componentIndex<0)
            for (component in mComponents) {
                component.offsetPosition(dx, dy)
            }
        else{
            getComponent(componentIndex)?.offsetPosition(dx, dy)
        }
    }
    /**
     *框选组件时更新组件在画布上的位置
     * @param dx Float x偏移量
     * @param dy Float y偏移量
     */
    fun updateFrameElement(dx: Float, dy: Float) {
        for (component in mComponents) {
             // Only focusable (selected) components move, so dragging a box selection leaves the
             // unselected parts of this element in place.
             if(component.isFocusable())component.offsetPosition(dx, dy)
        }
    }

    /**
     * 更新标签文本
     * @param label String
     */
    fun updateLabel(label: String) {
        // The label is shared, so every component gets the same text.
        mLabelText = label
        for (component in mComponents) {
            component.updateLabel(label)
        }
    }

    /**
     * 更新标签文本颜色
     * @param color Int
     */
    fun updateLabelTextColor(color: Int) {
        mLabelTextColor = color
        for (component in mComponents) {
            component.updateLabelTextColor(color)
        }
    }


    /**
     * 更新标签文本大小
     * @param textSize Int
     */
    fun updateLabelTextSize(textSize: Int) {
        mLabelTextSize = textSize
        for (component in mComponents) {
            component.updateLabelTextSize(textSize)
        }
    }


    /**
     * 偏移标签区域的位置
     * @param dx Float
     * @param dy Float
     */
    fun offsetLabelPosition(componentIndex:Int,dx: Float, dy: Float) {
        getComponent(componentIndex)?.offsetLabelPosition(dx, dy)
    }




    /**
     * 坐标是否在图标区域
     * @param x Float x坐标
     * @param y Float y坐标
     * @return Int 点击所在组件的下标，-1表示没有点击在图标区域
     */
    fun isInSrcImgRegion(x: Float, y: Float): Int {
        for ((i, component) in mComponents.withIndex()) {
            // 重要：因为每个元素都有旋转角度，需要还原回去才能计算
            val point = Point(x.toInt(), y.toInt())
            // The touch point is rotated by the negative of the component's angle around its image
            // center, so the test can use the unrotated image rect. The first hit in list order
            // wins, even though later components are drawn on top.
            RectUtil.rotatePoint(
                point, component.getImgRectCenterX(), component.getImgRectCenterY(),
                -component.getRotateAngle()
            )
            if (component.isInSrcImgRegion(point.x, point.y)) {
                return i
            }
        }
        return -1
    }

    /**
     * 判断当前元素是不是点击在缩放旋转区域
     * @param x Float
     * @param y Float
     * @return Int 点击所在组件的下标，-1表示没有点击在缩放旋转区域
     */
    fun isInScaleRotateRegion(x: Float, y: Float): Int {
        for ((i, component) in mComponents.withIndex()) {
            // Only focusable components respond to the scale/rotate handle, and raw coordinates
            // are tested without undoing the rotation.
            if (component.isFocusable() && component.isInScaleRotateRegion(x, y)) {
                return i
            }
        }
        return -1
    }

    // 获取点击位置在哪个组件的选项区域内 对应组件的位置
    fun getComponentIndexInOptionRegion(x: Float, y: Float): Int {
        for ((i, component) in mComponents.withIndex()) {
            // Returns the first component, in list order, whose option region contains the point.
            if (component.isInOptionRegion(x, y)) {
                return i
            }
        }
        return -1
    }

    /**
     * 获取元素组件显示选项的位置
     * @return Int
     */
    fun getShowOptionComponentIndex(): Int {
        for ((i, component) in mComponents.withIndex()) {
            // Returns the first component whose option menu is visible, or -1 when none is.
            if (component.isShowOption()) {
                return i
            }
        }
        return -1
    }

    /**
     * 获取点击了元素哪个选项
     * @param x Float
     * @param y Float
     * @return Int 选项的code
     */
    fun getClickOptionCode(componentIndex:Int,x: Float, y: Float): Int {
        // A missing component and a miss inside the component both produce -1.
        getComponent(componentIndex)?.let {
            val optionCode = it.getClickOptionCode(x, y)
            if (optionCode != -1) {
                return optionCode
            }
        }

        return -1
    }

    /**
     * 更新旋转角度
     * @param degrees Float 旋转角度
     */
    fun updateRotate(componentIndex:Int,degrees: Float) {
        getComponent(componentIndex)?.let {
            it.updateRotate(degrees)
        }
    }

    /**
     * 旋转缩放元素
     * @param currentX Float 当前x坐标
     * @param currentY Float 当前y坐标
     */
    fun scaleRotate(componentIndex:Int,currentX: Float, currentY: Float) {
        getComponent(componentIndex)?.let {
            val imgCenterX = it.getImgRectCenterX()
            val imgCenterY = it.getImgRectCenterY()
            val srcRight = it.getSrcImgSelectedRect().right
            val srcTop = it.getSrcImgSelectedRect().top
            // The scale is the finger's distance from the image center divided by the distance
            // from the center to the selected rect's top-right corner. For example, with the
            // center at (100,100) and the corner at (130,60) that distance is 50; a finger at
            // (160,180) is 100 away, giving scale 2.
            val initDistance = Math.sqrt(((srcRight - imgCenterX) * (srcRight - imgCenterX) + (srcTop - imgCenterY) * (srcTop - imgCenterY)).toDouble())
            // 计算当前距离
            val currentDistance = sqrt(((currentX - imgCenterX) * (currentX - imgCenterX) + (currentY - imgCenterY) * (currentY - imgCenterY)).toDouble())
            // 缩放比例=当前距离/初始距离
            val scale = (currentDistance / initDistance).toFloat()
            // 最小缩放比例为0.5倍，最大缩放比例为3倍
            setElementScale(min(max(scale, 0.5f), 3f))
            // The clamped scale goes to every component through setElementScale, but rotation is
            // applied only to this component.
            it.updateRotate(currentX, currentY)
        }
    }


    /**
     * 删除当前下标及其之后的所有组件
     */
    fun remove(currentIndex: Int) {
        // A negative index is ignored, leaving all components in place.
        if (currentIndex < 0) {
            return
        }

        val iterator = mComponents.iterator()
        while (iterator.hasNext()) {
            val component = iterator.next()
            // Every component at or after currentIndex is dropped; for example, remove(2) on five
            // components keeps indices 0 and 1.
            if (mComponents.indexOf(component) >= currentIndex) {
                 iterator.remove()
            }
        }
        var aboveIndex = currentIndex - 1
        // The component that is now last gets its option movement enabled again.
        if (aboveIndex >= 0 && aboveIndex < mComponents.size) {
            val component = mComponents[aboveIndex]
            component.setOptionMoveEnable(true)
        }
    }

    /**
     * 多选元素
     * @param canvasSelectedRectF RectF
     * @return Boolean true 表示至少有一个元素多选成功，false表示 没有元素多选成功
     */
    fun setMultiSelect(canvasSelectedRectF: RectF?): Boolean {
        if (canvasSelectedRectF == null) {
            return false
        }
        var selected = false
        for (component in mComponents) {
            // Each corner of the scaled icon rect is rotated by the negative of the component's
            // angle around its image center, and the component counts as selected only when all
            // four corners fall inside the selection box.
            val srcImgRectF = component.getScaleSrcImgRectF()
            val leftTop = PointF(srcImgRectF.left, srcImgRectF.top)
            val rightTop = PointF(srcImgRectF.right, srcImgRectF.top)
            val leftBottom = PointF(srcImgRectF.left, srcImgRectF.bottom)
            val rightBottom = PointF(srcImgRectF.right, srcImgRectF.bottom)
            // 需要根据包住元素图标的 4个点坐标旋转计算，否则会有偏差
            RectUtil.rotatePointF(
                leftTop,
                component.getImgRectCenterX(),
                component.getImgRectCenterY(),
                -component.getRotateAngle()
            )
            RectUtil.rotatePointF(
                rightTop,
                component.getImgRectCenterX(),
                component.getImgRectCenterY(),
                -component.getRotateAngle()
            )
            RectUtil.rotatePointF(
                leftBottom,
                component.getImgRectCenterX(),
                component.getImgRectCenterY(),
                -component.getRotateAngle()
            )
            RectUtil.rotatePointF(
                rightBottom,
                component.getImgRectCenterX(),
                component.getImgRectCenterY(),
                -component.getRotateAngle()
            )
            val contain = (canvasSelectedRectF.contains(leftTop.x, leftTop.y)
                    && canvasSelectedRectF.contains(rightTop.x, rightTop.y)
                    && canvasSelectedRectF.contains(leftBottom.x, leftBottom.y)
                    && canvasSelectedRectF.contains(rightBottom.x, rightBottom.y))
            if (contain) {
                selected = true
            }
            // Focus is set on every component, so components outside the box lose any earlier
            // selection.
            component.setFocusable(contain)
        }
        return selected
    }


    /**
     * 获取选中矩形区域，对应单选或 多选元素
     * @return
     */
    fun getSelectionFrameRectF(): RectF? {
        // 由于元素存在倾斜角，不能直接使用 cardDrawableRect，因此需要扩大切割方框
        val padding = DisplayUtil.dp2px(8f)
        // The result is the union of the frames of focusable components, each grown by 8 dp. For
        // example, frames (10,20,50,60) and (40,5,90,30) with 16 px padding give (-6,-11,106,76).
        var left = Float.MAX_VALUE
        var top = Float.MAX_VALUE
        var right = 0f
        var bottom = 0f
        for (component in mComponents) {
            if (component.isFocusable()) {
                val frameRect = component.getFrameRect()
                if (left > frameRect.left - padding) {
                    left = (frameRect.left - padding)
                }
                if (top > frameRect.top - padding) {
                    top = (frameRect.top - padding)
                }
                if (right < frameRect.right + padding) {
                    right = (frameRect.right + padding)
                }
                if (bottom < frameRect.bottom + padding) {
                    bottom = (frameRect.bottom + padding)
                }
            }
        }
        // When no component is focusable the start values are untouched, so the result is null.
        return if (left == Float.MAX_VALUE && top == Float.MAX_VALUE
            && right == 0f && bottom == 0f
        ) {
            null // 没有选中任何元素
        } else RectF(left, top, right, bottom)
    }
    /**
     * 获取选中组件的标签区域最底部
     * @return
     */
    fun getSelectionLabelRectBottom(): Float {
        // Returns the lowest label edge among focusable components, or 0 when none is focusable or
        // none has a label rect.
        var labelRectBottom = 0f
        for (component in mComponents) {
            if (component.isFocusable()) {
                component.getLabelRect()?.apply {
                    if (labelRectBottom < this.bottom) {
                        labelRectBottom = (this.bottom)
                    }
                }
            }
        }
        return labelRectBottom
    }

    /**
     * 画布中的元素选中区域是否在选中框区域内
     * @param frameRect RectF? 画布上选中框区域
     * @return Boolean true表示元素选中区域在画布选中框区域，false表示元素选中区域没有在画布选中框区域内
     */
    fun isInSelectionFrame(frameRect: RectF?): Boolean {
        if (frameRect == null) {
            return false
        }
        for (component in mComponents) {
            // Returns true as soon as one focusable component's frame lies entirely inside
            // frameRect.
            if (component.isFocusable() && frameRect.contains(component.getFrameRect())) {
                return true
            }
        }
        return false
    }

    /**
     * 元素跟随画布缩放而采取缩放处理
     * @param canvasScale Float 画布缩放比例
     */
    fun updateByCanvasScale(canvasScale: Float) {
        // The canvas scale is stored here and also pushed to every component.
        mCanvasScale = canvasScale
        for (component in mComponents) {
            component.updateByCanvasScale(canvasScale)
        }
    }

    /**
     * Icon size is 0.6 of the drawable's intrinsic size; initComponentsFromJson uses it to turn a
     * saved center into a top-left corner, and it needs mIconDrawable to be non-null.
     */
    private fun getDrawableWidth():Float = mIconDrawable!!.intrinsicWidth * 0.6f
    private fun getDrawableHeight():Float = mIconDrawable!!.intrinsicHeight * 0.6f
    /**
     * 设置当前元素状态
     * @param status Int  状态
     */
    fun setItemStatus(status: Int) {
        mItemStatus = status
    }

    /**
     * Returns the last value passed to setItemStatus, initially STATUS_IDLE.
     */
    fun getItemStatus(): Int = mItemStatus

    /**
     * 获取当前元素的类型
     * @return ElementType? 元素的类型
     */
    fun getType(): ElementType? = mElementType


    /**
     * 获取当前场景图标的bean
     * @return DiagramsComponentBean 当前场景图标的bean
     */
    fun getComponentBean(): DiagramsComponentBean = mComponentBean!!

    /**
     * 获取当前节点第一个画布组件的缩放后图标区域
     * @return
     */
    fun getFirstComponentIconRect(): RectF = mComponents[0].getScaleSrcImgRectF()

    /**
     * 获取当前节点指定下标的画布组件
     * @return CanvasComponent?  canvas组件
     */
    fun getComponent(index:Int): CanvasComponent? = mComponents.getOrNull(index)

    /**
     * 设置标签文本
     * @param identifier String 标签文本
     */
    fun setLabelText(identifier: String) {
        // Only the stored text changes; unlike updateLabel, the components keep their current
        // label.
        mLabelText = identifier
    }

    /**
     * 获取标签文本
     * @return String
     */
    fun getLabelText(): String = mLabelText

    /**
     * 获取标签文本大小
     * @return Int
     */
    fun getLabelTextSize(): Int = mLabelTextSize

    /**
     * 获取标签文本颜色
     * @return Int
     */
    fun getLabelTextColor(): Int = mLabelTextColor

    /**
     * 设置设备地址(只有灯具元素才有值)
     * @param value String 设备Mac地址
     */
    fun setDeviceMacAddress(value: String) {
        // A non-null address makes saveSceneElements write the device fields.
        mDeviceMacAddress = value
    }

    /**
     * 获取设备Mac 地址
     * @return String? 设备Mac地址
     */
    fun getDeviceMacAddress(): String? = mDeviceMacAddress

    /**
     * 设置组件红点
     * @param componentIndex Int  组件索引
     * @param isShow Boolean 是否显示红点
     */
    fun setRemind(componentIndex:Int,isShow: Boolean) {
         getComponent(componentIndex)?.setRemind(isShow)
    }

    /**
     * 获取组件是否显示红点
     * @return Boolean
     */
    fun isRemind(index:Int): Boolean = getComponent(index)?.isRemind()?:false

    /**
     * 获取元素缩放比例
     * @return Float
     */
    fun getElementScale(): Float = mElementScale

    fun getSrcImgAlpha(): Int = iconAlpha


    /**
     * 设置当前元素的图标透明度
     * @param alpha Int
     */
    fun updateSrcImgAlpha(alpha: Int) {
        // The icon alpha is stored once and applied to every component.
        iconAlpha = alpha
        for (component in mComponents) {
            component.updateSrcImgAlpha(alpha)
        }
    }

    /**
     * 设置当前元素的透明度
     * @param alpha Float
     */
    fun setElementAlpha(alpha: Float) {
        mElementAlpha = alpha
        for (component in mComponents) {
            component.setElementAlpha(alpha)
        }
    }

    /**
     * 设置当前元素缩放比例
     * @param scale Float
     */
    fun setElementScale(scale: Float) {
        // One scale is shared by all components of the element, which is why scaleRotate resizes
        // them all together.
        mElementScale = scale
        for (component in mComponents) {
            component.setElementScale(scale)
        }
    }

    /**
     * 绘制标签选项（当前不绘制任何内容）
     * @param canvas Canvas
     */
    fun drawLabelOption(canvas: Canvas) {
    }

    /**
     * 隐藏元素的所有组件选项
     */
    fun hideAllComponentOption() {
        for (component in mComponents) {
            component.setShowOption(false)
        }
    }

    /**
     * 隐藏元素的所有组件的标签选项
     */
    fun hideAllLabelOption() {
        for (component in mComponents) {
            component.setShowLabelOption(false)
        }
    }

    /**
     * 设置某个组件展示选项
     * @param index Int 组件的position
     * @param isShow Boolean 展示或隐藏
     */
    fun setShowElementOption(index: Int, isShow: Boolean) {
        // Does nothing when the index has no component; hideAllComponentOption clears every
        // component instead.
        getComponent(index)?.setShowOption(isShow)
    }

    /**
     * 设置某个组件展示标签的选项
     * @param index Int 组件的position
     * @param isShow Boolean 展示或隐藏
     */
    fun setShowLabelOption(index: Int, isShow: Boolean) {
        getComponent(index)?.setShowLabelOption(isShow)
    }
    fun setLabelPosition(componentIndex: Int, centerX:Float, centerY:Float) {
        // Places the label of one component by its center point, in the same pixel space as the
        // other rects.
        getComponent(componentIndex)?.setLabelPosition(centerX, centerY)
    }

    /**
     * 设置当前画布组件画布上的偏移值，通常在画布拖动时设置
     */
    fun setCanvasOffset(offsetX: Float, offsetY: Float) {
        // The offset is pushed to every component so the whole element follows a canvas drag.
        for (component in mComponents) {
            component.setCanvasOffset(offsetX, offsetY)
        }
    }

    /**
     * 累加dx和dy 元素是否超出画布范围
     * @param dx Float 元素在画布横向拖动位移距离
     * @param dy Float 元素在画布纵向拖动位移距离
     * @return true 表示元素超出画布范围，组件不存在时返回false
     */
    fun isNewPositionOutOfCanvasBounds(dx: Float, dy: Float,componentIndex:Int=-1): Boolean {
        // With the default index of -1 there is no component, so the method returns false; callers
        // must pass a real index to get a bounds check.
        val component = getComponent(componentIndex)?.isNewPositionOutOfCanvasBounds(dx, dy)
        return component ?: false
    }


    /**
     * 获取元素中处于可选中状态的组件下标列表
     * @return MutableList<Int>
     */
    fun getFocusableComponentIndexes(): MutableList<Int> {
        val componentIndexes: MutableList<Int> = mutableListOf()
        // Indexes are collected in ascending order.
        for ((i, component) in mComponents.withIndex()) {
            if (component.isFocusable()) {
                componentIndexes.add(i)
            }
        }
        return componentIndexes
    }

    /**
     * 获取元素当前可被选中
     * @return Boolean true可被选中，false不可被选中
     */
    fun isFocusable(index: Int): Boolean = getComponent(index)?.isFocusable()?:false

    /**
     * 当前元素是否被选中
     * @return Boolean
     */
    fun hasFocusable(): Boolean {
        // Returns true when any one component is focusable.
        for (component in mComponents) {
            if (component.isFocusable()) {
                return true
            }
        }
        return false
    }


    /**
     * 设置元素 可被选中
     */
     fun setAllFocusable(isFocusable:Boolean) {
        for (component in mComponents) {
            component.setFocusable(isFocusable)
        }
    }
    /**
     * 设置指定组件 可被选中
     */
    fun setFocusable(componentIndex: Int,isFocusable:Boolean) {
        // Does nothing when the index has no component.
        getComponent(componentIndex)?.setFocusable(isFocusable)
    }

    /**
     * 获取当前处于选中状态的组件的下标
     * @return Int
     */
    fun getFocusableIndex(): Int {

        // Returns the first focusable component, even when several are focusable.
        for ((i, component) in mComponents.withIndex()) {
            if (component.isFocusable()) {
               return i
            }
        }
        return -1
    }

    fun getCommonAttrs(): MutableMap<String, Any> {
        return mCommonAttrs
    }

    /**
     * 获取指定组件的属性数据
     * @return Map<String, Any>
     */
    fun getElementAttrs(componentIndex:Int): Map<String, Any> {
        getComponent(componentIndex)?.let {
            return it.getAttrs()
        }
        // An index with no component yields a new empty map.
        return hashMapOf()
    }

    /**
     * 开始播放元素水波动画
     */
    fun startRippleAnimator(componentIndex:Int) {
        // The flag belongs to the whole element and is set even when the index has no component;
        // stopping the animation on any index clears it.
        mIsFindingLight = true
        getComponent(componentIndex)?.startRippleAnimator()
    }

    /**
     * 停止播放元素水波动画
     */
    fun stopRippleAnimator(componentIndex:Int) {
        mIsFindingLight = false
        getComponent(componentIndex)?.stopRippleAnimator()
    }


    /**
     * 当前是否正在播放水波动画
     * @return Boolean true表示正在播放水波动画，false表示没有正在播放水波动画
     */
    fun isFindingLight(): Boolean {
        return mIsFindingLight
    }


    /**
     * 设置关联编号
     * @param associateNumber Int
     */
    fun setAssociateNumber(associateNumber: Int) {
        // The number is stored once and pushed to every component.
        mAssociateNumber = associateNumber
        for (component in mComponents) {
            component.setAssociateNumber(associateNumber)
        }
    }

    /**
     * 获取关联编号
     * @return Int
     */
    fun getAssociateNumber(): Int {
        return mAssociateNumber
    }

    /**
     * @param associateTime Long
     */
    fun setAssociateTime(associateTime: Long) {
        // The time is stored only on the element and is written to JSON when a device address is
        // set.
        mAssociateTime = associateTime
    }

    /**
     * @return Long
     */
    fun getAssociateTime(): Long {
        return mAssociateTime
    }

    /**
     * 设置当前所有元素的覆盖关联状态
     * @param isCovered Boolean
     */
    fun setAllCovered(isCovered:Boolean){
        for (component in mComponents) {
            // Applies the covered state to every component of the element.
            component.setCovered(isCovered)
        }
    }
    /**
     * 设置当前元素的覆盖关联状态
     * @param isCovered Boolean
     */
    fun setCovered(componentIndex: Int,isCovered:Boolean) {
        getComponent(componentIndex)?.setCovered(isCovered)
    }

    /**
     * 设置设备光线颜色
     */
    fun setLightColor(color: Int) {
        // The color is stored for saving and pushed to every component for drawing.
        mLightColor = color
        for (component in mComponents) {
            component.setLightColor(color)
        }
    }

    /**
     * 获取设备光线颜色
     */
    fun getLightColor(): Int {
        return mLightColor
    }

    /**
     * 计算贝塞尔曲线各个点的坐标（当前返回空列表）
     * @return List<PointF>
     */
    fun calculateBezierPoint(): List<PointF> {
        var points: List<PointF> = emptyList()
        for (component in mComponents) {
            if (component.isFocusable()) {

            }
        }
        return points
    }

    /**
     * 获取元素的占据的几何外接矩形范围（根据元素个数获取整体范围的框）
     * @return RectF
     */
    fun getElementRegion(): RectF {

        // Each component's region covers its icon and label, and the result is the union of those
        // regions.
        val rects = mutableListOf<RectF>()
        for (component in mComponents) {
            rects.add(getComponentRegion(component))
        }
        var right = Float.MIN_VALUE
        var left = Float.MAX_VALUE
        var top = Float.MAX_VALUE
        var bottom = Float.MIN_VALUE
        for (rect in rects) {
            left = min(left, rect.left)
            top = min(top, rect.top)
            right = max(right, rect.right)
            bottom = max(bottom, rect.bottom)
        }
        return RectF(left, top, right, bottom)
    }

    /**
     * 获取当前元素中指定的组件占据的几何外接矩形范围（包含图标和标签）
     * @param component CanvasComponent
     * @return RectF
     */
    private fun getComponentRegion(component: CanvasComponent): RectF {
        // The icon box is rebuilt around the image center from the unscaled source rect, then
        // merged with the label rect. For example, center (100,100) with a 40x20 image gives
        // (80,90,120,110), and a label at (70,115,130,135) widens it to (70,90,130,135).
        val centerX = component.getImgRectCenterX()
        val centerY = component.getImgRectCenterY()
        val halfHeight = component.getSrcImgRect().height() / 2f
        val halfWidth = component.getSrcImgRect().width() / 2f
        val left = centerX - halfWidth
        val top = centerY - halfHeight
        val right = centerX + halfWidth
        val bottom = centerY + halfHeight
        var labelGetRect = component.getLabelRect()
        return if (null == labelGetRect) {
            RectF(left, top, right, bottom)
        } else {
            RectF(
                min(labelGetRect.left, left),
                min(labelGetRect.top, top),
                max(labelGetRect.right, right),
                max(labelGetRect.bottom, bottom)
            )
        }
    }

    /**
     * 当前元素的中某个组件是否点击在关联编号区域上
     * @param x Float
     * @param y Float
     * @return Int 点击所在组件的下标，-1表示没有点击在关联编号区域
     */
    fun isClickAssociateNumber(x: Float, y: Float): Int {
        for ((i, component) in mComponents.withIndex()) {
            // Returns the first component whose association-number area contains the point.
            if (component.isClickAssociateNumber(x, y)) {
                return i
            }
        }
        return -1
    }

    // 画框创建时记录的组件初始中心点
    @get:JvmName("initCenterPointValue")
    private val initCenterPoint: Point by lazy { Point(0, 0) }
    /**
     * One mutable Point shared by all components of this element: recordInitInfoWhenFrameCreated
     * sets it, offsetInitPositionByMoveFrame shifts it, and offsetPositionByRotateScaleFrame reads
     * it; the lazy holder always returns the same instance.
     */
    private fun getInitCenterPoint(): Point {
        return initCenterPoint
    }


    /**
     * Set together with the center point from the first focusable component when a frame is
     * created.
     */
    internal var initRotateAngle: Float = 0f
    internal var initScale: Float = 1f


    //region   手势缩放旋转移动框时，跟着调整元素的位置
    /**
     * 缩放框时需要跟着调整元素的位置
     * @param componentIndex Int  调整某个组件的位置
     * @param srcX Float 画框中心点的x坐标
     * @param srcY Float 画框中心点的y坐标
     * @param degree Float 画框的旋转角度
     * @param scale Float 画框后的缩放比例
     */
     fun offsetPositionByRotateScaleFrame(componentIndex: Int,srcX: Float, srcY: Float, degree: Float, scale: Float) {
        getComponent(componentIndex)?.apply {
            // Copying the point keeps the recorded center unchanged, so each gesture step starts
            // again from the frame-creation position.
            val initPoint = Point(getInitCenterPoint())//画框时记录元素的初始中心位置
            // The recorded center is rotated about the frame center by the frame's angle, and its
            // distance from that center is then multiplied by the scale.
            RectUtil.rotatePoint(initPoint, srcX, srcY, degree)
            val initRotatedX = initPoint.x.toFloat()
            val initRotatedY = initPoint.y.toFloat()
            val moveRotatedX = srcX + (initRotatedX - srcX) * scale
            val moveRotatedY = srcY + (initRotatedY - srcY) * scale
            // The component moves by the gap between that target and its current center. For
            // example, with the recorded point at (100,100), frame center (50,100), 0° and scale
            // 2, the target is (150,100); a component centered at (110,100) moves by dx 40.
            val dx = moveRotatedX - this.getImgRectCenterX()
            val dy = moveRotatedY - this.getImgRectCenterY()
            this.offsetPosition(dx, dy)
        }
    }
    //endregion


    /**
     * 画框创建时，记录第一个选中组件的初始中心点、旋转角度和缩放比例
     */
    fun recordInitInfoWhenFrameCreated() {
        // Only the first focusable component is recorded; with none focusable, the previous values
        // stay.
        for (component in mComponents) {
            if (component.isFocusable()) {
                getInitCenterPoint().set(
                    component.getImgRectCenterX().toInt(),
                    component.getImgRectCenterY().toInt()
                )
                initRotateAngle = component.getRotateAngle()
                initScale = component.getScale()
                break;
            }
        }
    }

    /**
     * 每当手指在画布框定移动后，让某个组件初始坐标同步移动一段距离
     * @param dx Int 手指在屏幕上X方向的移动距离
     * @param dy Int 手指在屏幕上Y方向的移动距离
     */
     fun offsetInitPositionByMoveFrame(dx: Int, dy: Int) {
        // Keeps the recorded center in step with a frame drag, so later rotate/scale steps measure
        // from the moved position.
        getInitCenterPoint().offset(dx, dy)
    }

    /**
     * 获取某个组件的初始旋转角度
     * @return Float 初始旋转角度
     */
    fun getInitRotateAngle(): Float {
        return initRotateAngle
    }

    /**
     * 获取某个组件的初始缩放比例
     * @return Float 初始缩放比例
     */
    fun getInitScale(): Float {
        return initScale
    }


    /**
     * 获取画布元素的占据的区域
     * @return RectF 画布元素的占据的区域
     */
     fun getElementFrameRectF(): RectF? {

        // 由于元素存在倾斜角，不能直接使用 cardDrawableRect，因此需要扩大切割方框
        val padding = DisplayUtil.dp2px(8f)
        var left: Float = Float.MAX_VALUE
        var top: Float = Float.MAX_VALUE
        var right = 0f
        var bottom = 0f

        // Works like getSelectionFrameRectF, but covers every component whatever its focus, and
        // returns null only when the element has no components.
        for (component in mComponents) {
            val frameRect = component.getFrameRect()
            if (left > frameRect.left - padding) {
                left = (frameRect.left - padding)
            }
            if (top > frameRect.top - padding) {
                top = (frameRect.top - padding)
            }
            if (right < frameRect.right + padding) {
                right = (frameRect.right + padding)
            }
            if (bottom < frameRect.bottom + padding) {
                bottom = (frameRect.bottom + padding)
            }
        }
        return if (left == Float.MAX_VALUE && top == Float.MAX_VALUE
            && right == 0f && bottom == 0f
        ) {
            null // 没有任何组件
        } else RectF(left, top, right, bottom)
    }

    fun rotateFrame(componentIndex: Int,centerX: Float, centerY: Float) {
    }

    fun getOpenTextColor():Int{
        return 1
    }
    fun getOpenTextSize():Int{
        return 1
    }



    /* Property forms of the getters and setters above, for the callers that use them as properties */
    val type: ElementType? @JvmName("typeProperty") get() = getType()
    val componentBean: DiagramsComponentBean @JvmName("componentBeanProperty") get() = getComponentBean()
    var labelText: String
        @JvmName("labelTextProperty") get() = getLabelText()
        /**
         * Goes through setLabelText, so the components keep their current label text.
         */
        @JvmName("labelTextPropertySet") set(value) = setLabelText(value)
    val labelTextSize: Int @JvmName("labelTextSizeProperty") get() = getLabelTextSize()
    val labelTextColor: Int @JvmName("labelTextColorProperty") get() = getLabelTextColor()
    var deviceMacAddress: String?
        @JvmName("deviceMacAddressProperty") get() = getDeviceMacAddress()
        /**
         * Writes the field directly, which allows null and so stops saveSceneElements from writing
         * the device fields.
         */
        @JvmName("deviceMacAddressPropertySet") set(value) {
            mDeviceMacAddress = value
        }
    var lightColor: Int
        @JvmName("lightColorProperty") get() = getLightColor()
        @JvmName("lightColorPropertySet") set(value) = setLightColor(value)
    var associateNumber: Int
        @JvmName("associateNumberProperty") get() = getAssociateNumber()
        @JvmName("associateNumberPropertySet") set(value) = setAssociateNumber(value)
    var associateTime: Long
        @JvmName("associateTimeProperty") get() = getAssociateTime()
        @JvmName("associateTimePropertySet") set(value) = setAssociateTime(value)
    val elementScale: Float @JvmName("elementScaleProperty") get() = getElementScale()
    val focusableIndex: Int @JvmName("focusableIndexProperty") get() = getFocusableIndex()
    val isFindingLight: Boolean @JvmName("isFindingLightProperty") get() = isFindingLight()
    val showOptionComponentIndex: Int @JvmName("showOptionComponentIndexProperty") get() = getShowOptionComponentIndex()
    val selectionLabelRectBottom: Float @JvmName("selectionLabelRectBottomProperty") get() = getSelectionLabelRectBottom()
    val elementFrameRectF: RectF? @JvmName("elementFrameRectFProperty") get() = getElementFrameRectF()
    val selectionFrameRectF: RectF? @JvmName("selectionFrameRectFProperty") get() = getSelectionFrameRectF()
    var elementAlpha: Float
        /**
         * Reads the first component's alpha rather than mElementAlpha, giving 100 when the element
         * has no components.
         */
        @JvmName("elementAlphaProperty") get() = mComponents.firstOrNull()?.elementAlpha ?: 100f
        @JvmName("elementAlphaPropertySet") set(value) = setElementAlpha(value)
    /**
     * The getter is false for an element with no components, since it checks isNotEmpty before
     * requiring every component to be focusable.
     */
    var isAllFocusable: Boolean
        get() = mComponents.isNotEmpty() && mComponents.all { it.isFocusable }
        @JvmName("isAllFocusablePropertySet") set(value) = setAllFocusable(value)
}
