/*
 * greenDAO converter that keeps a list of strings in one column as a JSON array, for example
 * ["a","b"], and turns it back into a list.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

//通用String类型转换器，适用于数据库存储List<String>类型
public class StringConvert implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // TypeToken captures List<String>, so parsing yields strings rather than raw objects.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return new Gson().fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
