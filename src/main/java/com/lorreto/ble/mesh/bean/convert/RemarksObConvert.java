/*
 * Round-trips a RemarksDTO through Gson JSON so that ObjectBox can hold it in a single string
 * column.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.mesh.bean.motion.RemarksDTO;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

/**
 * 备注 数据库转换器
 * <p>
 */
public class RemarksObConvert implements PropertyConverter<RemarksDTO, String> {
    @Override
    public RemarksDTO convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        return gson.fromJson(databaseValue, RemarksDTO.class);
    }

    /**
     * Each call builds its own Gson, so no state carries across conversions.
     */
    @Override
    public String convertToDatabaseValue(RemarksDTO entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
