/*
 * Saving serialises the object with Gson into the column text, and loading parses that text back
 * into a DimmingModeJson; nothing is cached between calls.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.DimmingModeJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a DimmingModeJson as Gson JSON text in the greenDAO tables.
 */
public class DimmingModeJsonConvert implements PropertyConverter<DimmingModeJson, String> {

    @Override
    public DimmingModeJson convertToEntityProperty(String databaseValue) {
        // Null input returns null; malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(databaseValue, DimmingModeJson.class);
    }

    @Override
    public String convertToDatabaseValue(DimmingModeJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
