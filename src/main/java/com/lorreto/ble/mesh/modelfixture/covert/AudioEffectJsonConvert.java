/*
 * Lets ObjectBox store an AudioEffectJson property as a JSON string, written by Gson in
 * convertToDatabaseValue and parsed back in convertToEntityProperty.
 */
package com.lorreto.ble.mesh.modelfixture.covert;

import com.lorreto.ble.mesh.modelfixture.AudioEffectJson;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class AudioEffectJsonConvert implements PropertyConverter<AudioEffectJson, String> {
    @Override
    public AudioEffectJson convertToEntityProperty(String databaseValue) {
        // Malformed stored text makes Gson throw JsonSyntaxException.
        return new Gson().fromJson(databaseValue,AudioEffectJson.class);
    }

    @Override
    public String convertToDatabaseValue(AudioEffectJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
