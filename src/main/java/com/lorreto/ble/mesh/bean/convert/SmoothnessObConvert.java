/*
 * Stores a list of LightDeviceBean.SmoothnessDTO in one ObjectBox string column as JSON, using a
 * fresh Gson for each read and each write.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.database.table.LightDeviceBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.converter.PropertyConverter;

import java.util.List;

public class SmoothnessObConvert implements PropertyConverter<List<LightDeviceBean.SmoothnessDTO>, String> {
    @Override
    public List<LightDeviceBean.SmoothnessDTO> convertToEntityProperty(String databaseValue) {
        // The anonymous TypeToken keeps the List element type past erasure, so the entries come
        // back as SmoothnessDTO objects rather than generic maps.
        return new Gson().fromJson(databaseValue, new TypeToken<List<LightDeviceBean.SmoothnessDTO>>(){}.getType());
    }

    @Override
    public String convertToDatabaseValue(List<LightDeviceBean.SmoothnessDTO> entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
