/*
 * Saves a list of Effect objects as one JSON array string in ObjectBox and rebuilds the typed list
 * on load.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.database.table.Effect;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 自定义特效类型 value 的数据库转换器
 */
public class EffectTypeObConvert implements PropertyConverter<List<Effect>, String> {

    @Override
    public List<Effect> convertToEntityProperty(String databaseValue) {
        // The anonymous TypeToken keeps the List<Effect> element type; without it Gson would fill
        // the list with maps instead of Effect objects.
        Type type = new TypeToken<List<Effect>>() {
        }.getType();
        return new Gson().fromJson(databaseValue, type);
    }


    @Override
    public String convertToDatabaseValue(List<Effect> entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }


}
