/*
 * greenDAO calls convertToDatabaseValue when saving an entity's AudioEffectJson field and
 * convertToEntityProperty when loading it. Both go through Gson's JSON text.
 */
package com.lorreto.ble.mesh.model.covert;

import com.lorreto.ble.mesh.model.AudioEffectJson;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a AudioEffectJson as Gson JSON text in the greenDAO tables.
 */
public class AudioEffectJsonConvert implements PropertyConverter<AudioEffectJson, String> {

    @Override
    public AudioEffectJson convertToEntityProperty(String databaseValue) {
        // A null column value gives back null.
        return new Gson().fromJson(databaseValue, AudioEffectJson.class);
    }

    @Override
    public String convertToDatabaseValue(AudioEffectJson entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
