/*
 * Gson writes an OldLightModel (effect symbol and speed) to the JSON string ObjectBox keeps, and
 * rebuilds the model from that string on load.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.OldLightModel;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class OldLightModelConvert implements PropertyConverter<OldLightModel, String> {

    @Override
    public OldLightModel convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,OldLightModel.class);
    }

    @Override
    public String convertToDatabaseValue(OldLightModel entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
