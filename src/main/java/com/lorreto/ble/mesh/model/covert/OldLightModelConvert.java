/*
 * convertToDatabaseValue turns an OldLightModel into column text when greenDAO saves, and
 * convertToEntityProperty rebuilds it on load; no Gson is kept between calls.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.OldLightModel;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a OldLightModel as Gson JSON text in the greenDAO tables.
 */
public class OldLightModelConvert implements PropertyConverter<OldLightModel, String> {

    @Override
    public OldLightModel convertToEntityProperty(String databaseValue) {
        // A null column gives a null object.
        return new Gson().fromJson(databaseValue, OldLightModel.class);
    }

    @Override
    public String convertToDatabaseValue(OldLightModel entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
