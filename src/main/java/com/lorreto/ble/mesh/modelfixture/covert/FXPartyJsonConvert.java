/*
 * Serializes an FXPartyJson property to JSON text for its ObjectBox column and rebuilds it on
 * load, both through Gson.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXPartyJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXPartyJsonConvert implements PropertyConverter<FXPartyJson, String> {
    @Override
    public FXPartyJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,FXPartyJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXPartyJson entityProperty) {
        // A null property is written as the text null.
        return new Gson().toJson(entityProperty);
    }
}
