/*
 * Maps an FXPatrolWagonJson property to a JSON string and back for ObjectBox using Gson; each call
 * builds its own Gson, so nothing is shared between calls.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXPatrolWagonJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXPatrolWagonJsonConvert implements PropertyConverter<FXPatrolWagonJson, String> {
    @Override
    public FXPatrolWagonJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,FXPatrolWagonJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXPatrolWagonJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
