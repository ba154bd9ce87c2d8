/*
 * Maps a ColorTemp to a string column as Gson JSON; ObjectBox calls one method on put and the
 * other on load.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.database.table.ColorTemp;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

/**
 * 颜色温度表 数据库转换器
 */
public class ColorTempObConvert implements PropertyConverter<ColorTemp, String> {
    @Override
    public ColorTemp convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        return gson.fromJson(databaseValue, ColorTemp.class);
    }

    /**
     * A null ColorTemp is written as the text null, which reads back as null.
     */
    @Override
    public String convertToDatabaseValue(ColorTemp entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
