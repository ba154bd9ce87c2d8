/*
 * Holds one record linking a scene identifier to an element code and element type, with a nullable
 * Long id; it only stores and returns values and does not implement Serializable.
 */
package com.lorreto.ble.light.greendao.bean;

public class DiagramRecentUsageRecords {

    /**
     * 主键ID
     */
    private Long id;

    /**
     * 场景唯一标识
     */
    private String sceneUUID;

    /**
     * 元素编码
     */
    private String elementCode;

    /**
     * 元素类型
     */
    private Integer elementType;

    /**
     * elementType is an Integer, so null is kept as passed; unboxing a null getElementType()
     * result into an int throws NullPointerException.
     */
    public DiagramRecentUsageRecords(Long id, String sceneUUID,
                                     String elementCode, Integer elementType) {
        this.id = id;
        this.sceneUUID = sceneUUID;
        this.elementCode = elementCode;
        this.elementType = elementType;
    }

    public DiagramRecentUsageRecords() {
    }

    public Long getId(){
        return id;
    }

    public void setId(Long id){
        this.id = id;
    }

    public String getSceneUUID(){
        return sceneUUID;
    }

    public void setSceneUUID(String sceneUUID){
        this.sceneUUID = sceneUUID;
    }

    public String getElementCode(){
        return elementCode;
    }

    public void setElementCode(String elementCode){
        this.elementCode = elementCode;
    }

    public Integer getElementType(){
        return elementType;
    }

    public void setElementType(Integer elementType){
        this.elementType = elementType;
    }
}
