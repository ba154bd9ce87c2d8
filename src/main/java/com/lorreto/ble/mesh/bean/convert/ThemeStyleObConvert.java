/*
 * Saves a list of ThemeStyleDTO as one JSON array string in ObjectBox and rebuilds the typed list
 * on load.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.mesh.bean.motion.ThemeStyleDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 运动模式的 主题样式 数据库转换器
 * <p>
 */
public class ThemeStyleObConvert implements PropertyConverter<List<ThemeStyleDTO>, String> {
    @Override
    public List<ThemeStyleDTO> convertToEntityProperty(String databaseValue) {
        // Gson reads the element type from this TypeToken subclass; without it each entry would
        // come back as a map, not as a ThemeStyleDTO.
        Type type = new TypeToken<List<ThemeStyleDTO>>() {
        }.getType();
        return new Gson().fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(List<ThemeStyleDTO> entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
