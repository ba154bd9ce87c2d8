/*
 * Lets ObjectBox store a TempModel property as a JSON string, converted by Gson on each save and
 * load.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.TempModel;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class TempModelConvert implements PropertyConverter<TempModel, String> {

    @Override
    public TempModel convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,TempModel.class);
    }

    @Override
    public String convertToDatabaseValue(TempModel entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
