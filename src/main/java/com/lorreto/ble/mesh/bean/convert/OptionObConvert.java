/*
 * Stores the option list of a LightDeviceBean as a JSON array string, and turns it back into a
 * typed list when ObjectBox loads the entity.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.database.table.LightDeviceBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 可调用的方案的 options 的数据库转换器
 * <p>
 */
public class OptionObConvert implements PropertyConverter<List<LightDeviceBean.OptionDTO>, String> {
    @Override
    public List<LightDeviceBean.OptionDTO> convertToEntityProperty(String databaseValue) {
        // The TypeToken subclass keeps LightDeviceBean.OptionDTO as the element type, so Gson
        // builds OptionDTO objects rather than maps.
        Type type = new TypeToken<List<LightDeviceBean.OptionDTO>>() {
        }.getType();
        return new Gson().fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(List<LightDeviceBean.OptionDTO> entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
