/*
 * Persists a list of SoftLightBean.OptionalModelsDTO as a JSON array string via Gson, and restores
 * the typed list when ObjectBox reads the entity.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.database.table.SoftLightBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 软灯可调用的方案 数据库转换工具
 * <p>
 */
public class SoftOptionalModelsObConvert implements PropertyConverter<List<SoftLightBean.OptionalModelsDTO>, String> {
    @Override
    public List<SoftLightBean.OptionalModelsDTO> convertToEntityProperty(String databaseValue) {
        // The TypeToken captures the List<OptionalModelsDTO> type; without it Gson would return
        // maps instead of OptionalModelsDTO objects. Malformed text throws a JsonSyntaxException.
        Type type = new TypeToken<List<SoftLightBean.OptionalModelsDTO>>() {
        }.getType();
        return new Gson().fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(List<SoftLightBean.OptionalModelsDTO> entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
