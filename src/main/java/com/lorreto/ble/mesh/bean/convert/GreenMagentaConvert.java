/*
 * greenDAO converter that writes the green-magenta setting to its column as JSON text and reads it
 * back through Gson.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.light.greendao.bean.LightDeviceBean;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

//绿光-品红转换器
public class GreenMagentaConvert implements PropertyConverter<LightDeviceBean.GreenMagenta, String> {

    @Override
    public LightDeviceBean.GreenMagenta convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, LightDeviceBean.GreenMagenta.class);
    }

    @Override
    public String convertToDatabaseValue(LightDeviceBean.GreenMagenta entityProperty) {
        // A null property is written as the text null rather than as a database null.
        return new Gson().toJson(entityProperty);
    }
}
