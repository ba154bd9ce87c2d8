/*
 * All RgbModel channel values and its type are saved as one JSON object and rebuilt on load, each
 * call with its own Gson.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.modelfixture.RgbModel;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a RgbModel as Gson JSON text in the greenDAO tables.
 */
public class RgbModelConvert implements PropertyConverter<RgbModel, String> {

    @Override
    public RgbModel convertToEntityProperty(String databaseValue) {
        // Missing keys stay at the default 0.
        return new Gson().fromJson(databaseValue, RgbModel.class);
    }

    @Override
    public String convertToDatabaseValue(RgbModel entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
