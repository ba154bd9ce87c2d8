/*
 * Stores one path entry of a diagram element: its image angle, its image and label centers kept as
 * strings, and a remark flag, all mapped through fastjson2 JSONField keys.
 */
package com.lorreto.ble.mesh.ui.diagrams.data;

import com.alibaba.fastjson2.annotation.JSONField;

public class CanvasElementPathBean {
    /**
     * 图片角度
     */
    @JSONField(name = "img_angle")
    public float imgAngle;
    /**
     * 图片中心
     */
    @JSONField(name = "img_center")
    public String imgCenter;

    /**
     * 标签中心
     */
    @JSONField(name = "label_center")
    public String labelCenter;

    /**
     * 是否显示备注
     */
    @JSONField(name = "show_remind")
    public boolean showRemind;

}
