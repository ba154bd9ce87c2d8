/*
 * Turns a CctSelfieModel property into a JSON string for ObjectBox with Gson, and parses that
 * string back into a new object when the entity loads.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.CctSelfieModel;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class CctSelfieModelConvert implements PropertyConverter<CctSelfieModel, String> {
    @Override
    public CctSelfieModel convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,CctSelfieModel.class);
    }

    @Override
    public String convertToDatabaseValue(CctSelfieModel entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
