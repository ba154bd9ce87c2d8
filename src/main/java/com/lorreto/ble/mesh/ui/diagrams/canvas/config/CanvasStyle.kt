package com.lorreto.ble.mesh.ui.diagrams.canvas.config

import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import com.lorreto.ble.mesh.ui.diagrams.bean.ItemOption
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement

/** 画布样式，Widget*/
internal interface CanvasStyle {

    /** 画布宽度*/
    val canvasWidth: Float

    /** 画布高度*/
    val canvasHeight: Float

    /** 画布背景颜色*/
    val canvasBgColor: Int

    /** 画布网格线画笔，如果需要画布上显示背影网格线，可以提供该属性，返回对应的画笔Paint，如果不需要可以置null*/
    val canvasGridLinePaint: Paint?

    /** 网格间隙大小*/
    val canvasGridSize: Int

    /** 灯的元素默认标签文本的画笔，可以在此方法特殊设置一些属性，比如字号大小什么的*/
    val defaultLabelTextPaint: TextPaint

    /** 灯的元素默认标签文本颜色*/
    val defaultLabelTextColor: Int

    /** 用于获取灯的元素标签区域宽高*/
    fun getLabelSize(text: String, textPaint: TextPaint): PointF

    /** 最大的标签一行文本宽度*/
    val labelMaxLineWidth: Int

    /**
     * 用于把标签文本行数按一行的最大宽度拆分成多行
     ** @param text 待拆分的文本
     *@param textPaint text的画笔，需要根据它来计算大小，defaultLabelTextPaint 的属性设置
     * @param maxLineWidth 一行最大宽度
     * */
    fun getLabelLines(text: String, textPaint: TextPaint, maxLineWidth: Int): MutableList<String>

    /**获取元素的选项菜单*/
    fun getOptionMenuData(element: CanvasElement): List<ItemOption>?

    /**灯的元素选项菜单背景颜色*/
    val optionMenuBackgroundColor: Int

    /**灯的元素选项菜单背景矩形圆角*/
    val optionMenuBackgroundRectRadius: Float

    /** 灯的元素选项菜单项大小*/
    val optionMenuItemSize: Int

    /** 灯的元素选项菜单项图标大小，一般小于optionMenuItemSize*/
    val optionMenuItemIconSize: Int

    /**元素选项菜单左右内边距，会影响到圆角，此值最好大于等于圆角*/
    val optionMenuViewLeftAndRightPadding: Int

    /** 多个选中时，背景画笔*/
    val multiSelectPaint: Paint

    /** 多个选中时，选项菜单背景画笔*/
    val multiSelectOptionMenuPaint: Paint

    /** 多个选中时，选项菜单数据*/
    val multiSelectOptionMenuData: List<ItemOption>

    /** 选中组时，选项菜单数据*/
    fun getGroupSelectOptionMenuData(elementList: List<CanvasElement>): List<ItemOption>

    /**旋转条的颜色*/
    val rotateBarColor: Int

    /**旋转条的长度*/
    val rotateBarLength: Float

    /**旋转条的头顶圆*/
    val headIconOfRotateBar: Drawable

    /**添加圈的图标*/
    val associateFlagIcon: Drawable

    /**光源选择后头顶旋转图标*/
    val rotateScaleSrcImgIcon: Drawable

    /**灯离线时设置蒙版的颜色*/
    val deviceOffLineMaskColor: Int

    /**灯离线图标*/
    val deviceOffLineIcon: Drawable

    /**光源颜色有光色相关时，增加一圈阴影扩展的像素*/
    val lightColorShadowPadding: Int

    /**光源离线时的光颜色*/
    val deviceOffLightColor: Int

    /**提醒图标*/
    val remindIcon: Drawable

    /**头圆的大小*/
    val headSizeOfRotateBar: Int

    /** 同组下所有光源的macAddress列表*/
    fun getAllFixtureMacAddressInSameGroup(macAddress: String): List<String>?

    /** 获取灯的状态*/
    fun getDeviceState(macAddress: String): DeviceState
}
