/*
 * Serialises a MarkResetDTO to JSON with Gson for storage in one ObjectBox string property, and
 * parses it back when the entity loads.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.mesh.bean.motion.MarkResetDTO;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

/**
 * 运动模式的 标记和重置 数据库转换器
 * <p>
 */
public class MarkResetObConvert implements PropertyConverter<MarkResetDTO, String> {
    @Override
    public MarkResetDTO convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        return gson.fromJson(databaseValue, MarkResetDTO.class);
    }

    /**
     * A null value is written as the text null, which reads back as null.
     */
    @Override
    public String convertToDatabaseValue(MarkResetDTO entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
