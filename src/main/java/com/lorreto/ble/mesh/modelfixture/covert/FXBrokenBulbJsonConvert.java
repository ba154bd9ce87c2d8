/*
 * Converts an FXBrokenBulbJson property to JSON text for ObjectBox and parses it back, with a
 * fresh Gson per call and no shared state.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXBrokenBulbJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXBrokenBulbJsonConvert implements PropertyConverter<FXBrokenBulbJson, String> {
    @Override
    public FXBrokenBulbJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,FXBrokenBulbJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXBrokenBulbJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
