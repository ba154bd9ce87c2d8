/*
 * Lets ObjectBox keep an AngleRangeDTO in a single string column by writing it as JSON with Gson
 * and parsing it back on load.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.mesh.bean.motion.AngleRangeDTO;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

/**
 * 运动模式的 角度范围 数据库转换器
 * <p>
 */
public class AngleRangeObConvert implements PropertyConverter<AngleRangeDTO, String> {
    /**
     * A null column value gives null, and text that is not valid JSON throws a
     * JsonSyntaxException.
     */
    @Override
    public AngleRangeDTO convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        return gson.fromJson(databaseValue, AngleRangeDTO.class);
    }

    @Override
    public String convertToDatabaseValue(AngleRangeDTO entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
