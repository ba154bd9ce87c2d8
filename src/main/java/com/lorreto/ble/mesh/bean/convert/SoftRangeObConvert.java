/*
 * Stores a SoftLightBean.SoftLightRangeDTO in one ObjectBox string property as Gson JSON, and
 * parses it back on read.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.database.table.SoftLightBean;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

/**
 * 软灯范围 数据库转换工具
 * <p>
 */
public class SoftRangeObConvert implements PropertyConverter<SoftLightBean.SoftLightRangeDTO, String> {
    @Override
    public SoftLightBean.SoftLightRangeDTO convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        return gson.fromJson(databaseValue, SoftLightBean.SoftLightRangeDTO.class);
    }

    /**
     * A null range is saved as the text null and comes back as null.
     */
    @Override
    public String convertToDatabaseValue(SoftLightBean.SoftLightRangeDTO entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
