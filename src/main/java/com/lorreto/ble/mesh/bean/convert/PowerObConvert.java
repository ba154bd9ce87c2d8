/*
 * Stores a single PowerDTO in one ObjectBox string column as JSON, converting with a new Gson on
 * each read and write.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.mesh.bean.motion.PowerDTO;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class PowerObConvert implements PropertyConverter<PowerDTO, String> {
    @Override
    public PowerDTO convertToEntityProperty(String databaseValue) {
        // No TypeToken is needed here because the target is a plain, non-generic class.
        return new Gson().fromJson(databaseValue, PowerDTO.class);
    }

    @Override
    public String convertToDatabaseValue(PowerDTO entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
