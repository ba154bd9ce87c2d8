/*
 * Converts a FirmwareInfoDTO to Gson JSON for a string column and back, so ObjectBox can store the
 * nested object as one property.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.mesh.bean.motion.FirmwareInfoDTO;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

/**
 * 运动模式的 Firmware 数据库转换器
 * <p>
 */
public class FirmwareInfoObConvert implements PropertyConverter<FirmwareInfoDTO, String> {
    @Override
    public FirmwareInfoDTO convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        return gson.fromJson(databaseValue, FirmwareInfoDTO.class);
    }

    /**
     * Each call builds a fresh Gson, so no state is shared between conversions.
     */
    @Override
    public String convertToDatabaseValue(FirmwareInfoDTO entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }
}
