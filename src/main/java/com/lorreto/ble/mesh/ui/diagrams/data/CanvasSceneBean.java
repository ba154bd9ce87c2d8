package com.lorreto.ble.mesh.ui.diagrams.data;

import com.alibaba.fastjson2.annotation.JSONField;

import java.util.ArrayList;

/**
 * 每一个场景的所有数据
 */
public class CanvasSceneBean {

    /**
     * 场景唯一标识
     */
    @JSONField(name = "uuid")
    public String uuid;
    /**
     * 应用场景类型
     */
    @JSONField(name = "scene_type")
    public int type;

    /**
     * 场景名字信息
     */
    @JSONField(name = "name")
    public String name;

    /**
     * 位置坐标
     */
    @JSONField(name = "location")
    public String location;
    /**
     * 所有元素
     */
    @JSONField(name = "elements")
    public ArrayList<CanvasElementBean> elements;


}
