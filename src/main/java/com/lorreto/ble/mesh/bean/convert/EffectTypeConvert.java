/*
 * greenDAO converter that saves a list of effects as one JSON array string and parses it back into
 * a list with Gson.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.light.greendao.bean.LightDeviceBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

//特效类型转换器
public class EffectTypeConvert implements PropertyConverter<List<LightDeviceBean.Effect>, String> {

    @Override
    public List<LightDeviceBean.Effect> convertToEntityProperty(String databaseValue) {
        // The anonymous TypeToken subclass keeps the element type that erasure would drop, so Gson
        // builds Effect objects instead of generic maps.
        Type type = new TypeToken<List<LightDeviceBean.Effect>>() {
        }.getType();
        return new Gson().fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(List<LightDeviceBean.Effect> entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
