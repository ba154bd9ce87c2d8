/*
 * Keeps an FXSosJson in ObjectBox as JSON text through Gson.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXSosJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXSosJsonConvert implements PropertyConverter<FXSosJson, String> {

    /**
     * Gson builds the object through its no-argument constructor, so a key absent from the stored
     * text keeps its default, such as hue 180.
     */
    @Override
    public FXSosJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,FXSosJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXSosJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
