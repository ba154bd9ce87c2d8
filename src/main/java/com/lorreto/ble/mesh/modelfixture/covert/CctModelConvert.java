/*
 * Stores a CctModel property in ObjectBox as Gson JSON text and rebuilds it from that text on
 * load.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.CctModel;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class CctModelConvert implements PropertyConverter<CctModel, String> {
    @Override
    public CctModel convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,CctModel.class);
    }

    @Override
    public String convertToDatabaseValue(CctModel entityProperty) {
        // A null property becomes the string null, which reads back as null.
        return new Gson().toJson(entityProperty);
    }
}
