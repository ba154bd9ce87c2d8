/*
 * Keeps a list of strings in one ObjectBox column as a JSON array and restores it as a
 * List<String>.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * String 列表 数据库转换工具
 * <p>
 */
public class StringObConvert implements PropertyConverter<List<String>, String> {
    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // The TypeToken hands Gson the List<String> type, and an empty list round-trips as an
        // empty JSON array.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return new Gson().fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
