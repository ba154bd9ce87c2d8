/*
 * Lets ObjectBox keep a PitchAxisAngleDTO in a String column by writing it as Gson JSON and
 * parsing it back on read.
 */
package com.lorreto.ble.mesh.bean.convert;

import com.lorreto.ble.mesh.bean.motion.PitchAxisAngleDTO;
import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

public class PitchAxisAngleObConvert implements PropertyConverter<PitchAxisAngleDTO, String> {

    @Override
    public PitchAxisAngleDTO convertToEntityProperty(String s) {
        // A new Gson is built on every call.
        return new Gson().fromJson(s,PitchAxisAngleDTO.class);
    }

    @Override
    public String convertToDatabaseValue(PitchAxisAngleDTO pitchAxisAngleDTO) {
        return new Gson().toJson(pitchAxisAngleDTO);
    }
}
