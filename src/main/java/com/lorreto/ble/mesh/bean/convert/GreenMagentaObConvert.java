/*
 * Keeps a GreenMagenta value in an ObjectBox string column by round-tripping it through Gson JSON.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.database.table.GreenMagenta;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

/**
 * 绿/洋红 数据库转换器
 */
public class GreenMagentaObConvert implements PropertyConverter<GreenMagenta, String> {
    /**
     * A null column value gives null; text that is not valid JSON throws a JsonSyntaxException.
     */
    @Override
    public GreenMagenta convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        return gson.fromJson(databaseValue, GreenMagenta.class);
    }

    @Override
    public String convertToDatabaseValue(GreenMagenta entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
