/*
 * Stores an FXMusicJson property as a JSON string in ObjectBox, written and parsed by a fresh Gson
 * instance each time.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.FXMusicJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class FXMusicJsonConvert implements PropertyConverter<FXMusicJson, String> {
    @Override
    public FXMusicJson convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,FXMusicJson.class);
    }

    @Override
    public String convertToDatabaseValue(FXMusicJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
