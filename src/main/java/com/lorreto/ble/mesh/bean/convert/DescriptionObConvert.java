/*
 * Persists a WaitAnimationInfo.Description as JSON text through Gson, so ObjectBox can hold the
 * nested object in one string property.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.mesh.bean.WaitAnimationInfo;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

/**
 * 等待动画 Description 数据库转换工具
 */
public class DescriptionObConvert implements PropertyConverter<WaitAnimationInfo.Description, String> {

    /**
     * Gson matches fields to JSON keys by field name unless a field carries a serialized-name
     * annotation, so a renamed field stays unset when older rows are read.
     */
    @Override
    public WaitAnimationInfo.Description convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, WaitAnimationInfo.Description.class);
    }

    @Override
    public String convertToDatabaseValue(WaitAnimationInfo.Description entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
