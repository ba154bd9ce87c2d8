/*
 * greenDAO converter that stores a color-temperature value in its column as a JSON string and
 * rebuilds it with Gson on load.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.light.greendao.bean.LightDeviceBean;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

//颜色温度转换器
public class ColorTempConvert implements PropertyConverter<LightDeviceBean.ColorTemp, String> {

    @Override
    public LightDeviceBean.ColorTemp convertToEntityProperty(String databaseValue) {
        // A new Gson instance is created on every call, and a null column value yields a null
        // property.
        return new Gson().fromJson(databaseValue, LightDeviceBean.ColorTemp.class);
    }

    @Override
    public String convertToDatabaseValue(LightDeviceBean.ColorTemp entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
