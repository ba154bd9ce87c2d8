/*
 * Describes one element placed on a scene diagram, converted to and from JSON by fastjson2 under
 * the snake_case keys in its JSONField annotations. A scene holds a list of these elements, and
 * each element holds its own list of path entries.
 */
package com.lorreto.ble.mesh.ui.diagrams.data;

import com.alibaba.fastjson2.annotation.JSONField;

import java.util.ArrayList;

public class CanvasElementBean {
    /**
     * 元素类型
     */
    @JSONField(name = "type")
    public int type;
    /**
     * 灯的码
     */
    @JSONField(name = "code")
    public String code;
    @JSONField(name = "scale_w")
    public float scaleWidth;
    @JSONField(name = "scale_h")
    public float scaleHeight;
    /**
     * 路径
     */
    @JSONField(name = "paths")
    public ArrayList<CanvasElementPathBean> paths;

    /**
     * 标签文字
     */
    @JSONField(name = "label_text")
    public String labelText;
    /**
     * 标签文字大小
     */
    @JSONField(name = "label_text_size")
    public String labelTextSize;
    /**
     * 标签颜色
     */
    @JSONField(name = "label_text_color")
    public String labelTextColor;
    /**
     * 设备的MAC地址
     */
    @JSONField(name = "light_mac")
    public String macAddress;
}
