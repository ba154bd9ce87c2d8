/*
 * Stores an FXBombJson property as a Gson JSON string in ObjectBox and rebuilds the object from
 * that string on load.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXBombJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXBombJsonConvert implements PropertyConverter<FXBombJson, String> {
    @Override
    public FXBombJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,FXBombJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXBombJson entityProperty) {
        // A null property is written as the text null.
        return new Gson().toJson(entityProperty);
    }
}
