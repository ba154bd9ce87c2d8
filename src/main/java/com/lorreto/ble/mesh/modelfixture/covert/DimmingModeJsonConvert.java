/*
 * Stores a DimmingModeJson property as JSON text in ObjectBox; convertToDatabaseValue encodes it
 * with Gson and convertToEntityProperty decodes it with Gson.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.DimmingModeJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class DimmingModeJsonConvert implements PropertyConverter<DimmingModeJson, String> {
    @Override
    public DimmingModeJson convertToEntityProperty(String databaseValue) {
        // Malformed stored JSON makes Gson throw JsonSyntaxException.
        return new Gson().fromJson(databaseValue,DimmingModeJson.class);
    }

    @Override
    public String convertToDatabaseValue(DimmingModeJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
