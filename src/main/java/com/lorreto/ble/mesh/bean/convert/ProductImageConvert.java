/*
 * Converts a LightDeviceBean.ProductImage to and from a JSON string with Gson, so greenDAO can
 * store it in one text column; each direction builds a new Gson instance on every call.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.mesh.bean.LightDeviceBean;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ProductImageConvert implements PropertyConverter<LightDeviceBean.ProductImage,String> {
    @Override
    public LightDeviceBean.ProductImage convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,LightDeviceBean.ProductImage.class);
    }

    @Override
    public String convertToDatabaseValue(LightDeviceBean.ProductImage entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
