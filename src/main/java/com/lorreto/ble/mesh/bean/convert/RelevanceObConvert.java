/*
 * Writes a list of RelevanceDTO entries as one JSON array string for ObjectBox, and rebuilds the
 * list when the entity is read.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.mesh.bean.motion.RelevanceDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 运动模式的 关联模式 数据库转换器
 * <p>
 */
public class RelevanceObConvert implements PropertyConverter<List<RelevanceDTO>, String> {
    @Override
    public List<RelevanceDTO> convertToEntityProperty(String databaseValue) {
        // Gson needs the full List<RelevanceDTO> type from the TypeToken to create RelevanceDTO
        // elements; an empty list round-trips as an empty JSON array.
        Type type = new TypeToken<List<RelevanceDTO>>() {
        }.getType();
        return new Gson().fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(List<RelevanceDTO> entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
