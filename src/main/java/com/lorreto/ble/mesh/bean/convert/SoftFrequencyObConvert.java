/*
 * Turns a list of SoftLightBean.FrequencyDTO into one JSON array string for an ObjectBox column,
 * and parses it back on load.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.database.table.SoftLightBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

public class SoftFrequencyObConvert implements PropertyConverter<List<SoftLightBean.FrequencyDTO>, String> {
    @Override
    public List<SoftLightBean.FrequencyDTO> convertToEntityProperty(String databaseValue) {
        // The anonymous TypeToken keeps the element type, so Gson creates FrequencyDTO objects; a
        // null column gives null, not an empty list.
        Type type = new TypeToken<List<SoftLightBean.FrequencyDTO>>() {
        }.getType();
        return new Gson().fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(List<SoftLightBean.FrequencyDTO> entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
