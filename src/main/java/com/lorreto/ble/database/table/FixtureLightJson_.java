/*
 * Describes the FixtureLightJson entity to ObjectBox through the EntityInfo interface: its name,
 * numeric entity id, every property, which property is the id, how to read an object's id and how
 * to build cursors for it. All state is static and shared: one instance is created once, every
 * Property points back to it, and each accessor returns one of these same static objects rather
 * than building a new one. A few scalar columns (node and project ids, mode numbers, a switch
 * flag, a timestamp, a hex color string, a fan mode) sit beside many columns that each hold a
 * model object stored as a String through its converter class. Query code can name a column
 * through these static Property fields.
 */
package com.lorreto.ble.database.table;

import com.lorreto.ble.mesh.modelfixture.AudioEffectJson;
import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.lorreto.ble.mesh.modelfixture.CctModel;
import com.lorreto.ble.mesh.modelfixture.CctSelfieModel;
import com.lorreto.ble.mesh.modelfixture.CctSliceJson;
import com.lorreto.ble.mesh.modelfixture.ColorChipJson;
import com.lorreto.ble.mesh.modelfixture.DimmingModeJson;
import com.lorreto.ble.mesh.modelfixture.ElectronicControlJson;
import com.lorreto.ble.mesh.modelfixture.FXBombJson;
import com.lorreto.ble.mesh.modelfixture.FXBrokenBulbJson;
import com.lorreto.ble.mesh.modelfixture.FXCandleJson;
import com.lorreto.ble.mesh.modelfixture.FXCloudyJson;
import com.lorreto.ble.mesh.modelfixture.FXFireJson;
import com.lorreto.ble.mesh.modelfixture.FXFireworksJson;
import com.lorreto.ble.mesh.modelfixture.FXFlashJson;
import com.lorreto.ble.mesh.modelfixture.FXLightingJson;
import com.lorreto.ble.mesh.modelfixture.FXMusicJson;
import com.lorreto.ble.mesh.modelfixture.FXPartyJson;
import com.lorreto.ble.mesh.modelfixture.FXPatrolWagonJson;
import com.lorreto.ble.mesh.modelfixture.FXPixelCandleJson;
import com.lorreto.ble.mesh.modelfixture.FXPixelFireJson;
import com.lorreto.ble.mesh.modelfixture.FXRgbChaseJson;
import com.lorreto.ble.mesh.modelfixture.FXRgbCycleJson;
import com.lorreto.ble.mesh.modelfixture.FXRgbFadeInJson;
import com.lorreto.ble.mesh.modelfixture.FXRgbFlowJson;
import com.lorreto.ble.mesh.modelfixture.FXSosJson;
import com.lorreto.ble.mesh.modelfixture.FXTelevisionJson;
import com.lorreto.ble.mesh.modelfixture.FXWeldJson;
import com.lorreto.ble.mesh.modelfixture.HSIModel;
import com.lorreto.ble.mesh.modelfixture.OldLightModel;
import com.lorreto.ble.mesh.modelfixture.RgbModel;
import com.lorreto.ble.mesh.modelfixture.TempModel;
import com.lorreto.ble.mesh.modelfixture.XyModel;
import com.lorreto.ble.mesh.modelfixture.covert.AudioEffectJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.BrightnessConvert;
import com.lorreto.ble.mesh.modelfixture.covert.CctModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.CctSelfieModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.CctSliceJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.ColorChipJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.DimmingModeJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.ElectronicControlConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXBombJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXBrokenBulbJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXCandleJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXCloudyJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXFireJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXFireworksJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXFlashJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXLightingJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXMusicJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXPartyJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXPatrolWagonJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXPixelCandleJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXPixelFireJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXRgbChaseJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXRgbCycleJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXRgbFadeInJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXRgbFlowJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXSosJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXTelevisionJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.FXWeldJsonConvert;
import com.lorreto.ble.mesh.modelfixture.covert.HSIModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.OldLightModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.RgbModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.TempModelConvert;
import com.lorreto.ble.mesh.modelfixture.covert.XyModelConvert;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Holds no instance state, so __INSTANCE can be shared by every caller and each getter simply
 * returns a static field.
 */
public final class FixtureLightJson_ implements EntityInfo<FixtureLightJson> {

    /**
     * Returned by getDbName; it equals __ENTITY_NAME, so the stored type and the Java entity share
     * one label.
     */
    public static final String __DB_NAME = "FixtureLightJson";
    /**
     * Numeric entity id returned by getEntityId; ObjectBox matches the entity by this id, so it is
     * a fixed part of the stored schema and not a free counter.
     */
    public static final int __ENTITY_ID = 15;
    public static final String __ENTITY_NAME = "FixtureLightJson";
    public static final Class<FixtureLightJson> __ENTITY_CLASS = FixtureLightJson.class;
    /**
     * Shared by all transactions; getCursorFactory returns this one object, and its Factory builds
     * the cursors that read and write this entity.
     */
    public static final CursorFactory<FixtureLightJson> __CURSOR_FACTORY = new FixtureLightJsonCursor.Factory();
    /**
     * A single stateless id reader; getIdGetter hands out this same object on every call.
     */
    static final FixtureLightJsonIdGetter __ID_GETTER = new FixtureLightJsonIdGetter();
    /**
     * Must stay above the Property fields: Java runs static initializers in textual order, so if
     * this line moved below them each Property would be built with a null owner.
     */
    public final static FixtureLightJson_ __INSTANCE = new FixtureLightJson_();
    /**
     * Arguments are owner, ordinal, property id, Java type, field name, an id flag and the column
     * name; the ordinal is the position in __ALL_PROPERTIES, and the true flag, set only here,
     * marks this long as the object id that __ID_PROPERTY also names.
     */
    public static final io.objectbox.Property<FixtureLightJson> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    /**
     * The short constructor means no id flag, a column name equal to the field name and no
     * converter; the value is a primitive long.
     */
    public static final io.objectbox.Property<FixtureLightJson> fixtureNodeId = new io.objectbox.Property<>(__INSTANCE, 1, 2, Long.TYPE, "fixtureNodeId");
    public static final io.objectbox.Property<FixtureLightJson> projectId = new io.objectbox.Property<>(__INSTANCE, 2, 3, Long.TYPE, "projectId");
    public static final io.objectbox.Property<FixtureLightJson> newEffectSymbol = new io.objectbox.Property<>(__INSTANCE, 3, 4, Integer.TYPE, "newEffectSymbol");
    public static final io.objectbox.Property<FixtureLightJson> modeType = new io.objectbox.Property<>(__INSTANCE, 4, 5, Integer.TYPE, "modeType");
    /**
     * Ordinal 5 but property id 43: the ordinal follows the order of __ALL_PROPERTIES, while the
     * id is the key a cursor passes when writing this value, so the two numbers are independent
     * and neither may be renumbered to match the other. The same holds for timeStamp, hexColor and
     * fanMode, with ids 40 to 42.
     */
    public static final io.objectbox.Property<FixtureLightJson> commandModeType = new io.objectbox.Property<>(__INSTANCE, 5, 43, Integer.TYPE, "commandModeType");
    /**
     * Boolean.TYPE is the primitive boolean, so this column always has a true or false value.
     */
    public static final io.objectbox.Property<FixtureLightJson> isSwitch = new io.objectbox.Property<>(__INSTANCE, 6, 6, Boolean.TYPE, "isSwitch");
    public static final io.objectbox.Property<FixtureLightJson> timeStamp = new io.objectbox.Property<>(__INSTANCE, 7, 40, Long.TYPE, "timeStamp");
    /**
     * A plain String column with no converter, stored as the text itself.
     */
    public static final io.objectbox.Property<FixtureLightJson> hexColor = new io.objectbox.Property<>(__INSTANCE, 8, 41, String.class, "hexColor");
    public static final io.objectbox.Property<FixtureLightJson> fanMode = new io.objectbox.Property<>(__INSTANCE, 9, 42, Integer.TYPE, "fanMode");
    /**
     * From here on each column is declared as String.class plus a converter and a model class: the
     * entity field holds a Brightness object, and BrightnessConvert turns it into the stored
     * string and back, so queries on this column compare the stored string rather than the
     * object's fields.
     */
    public static final io.objectbox.Property<FixtureLightJson> intensityJson = new io.objectbox.Property<>(__INSTANCE, 10, 7, String.class, "intensityJson", false, "intensityJson", BrightnessConvert.class, Brightness.class);
    /**
     * Ids in this block run three below the ordinal: intensityJson is ordinal 10 with id 7,
     * rgbFadeInJson ordinal 11 with id 8, down to electronicControlJson at ordinal 42 with id 39.
     */
    public static final io.objectbox.Property<FixtureLightJson> rgbFadeInJson = new io.objectbox.Property<>(__INSTANCE, 11, 8, String.class, "rgbFadeInJson", false, "rgbFadeInJson", FXRgbFadeInJsonConvert.class, FXRgbFadeInJson.class);
    public static final io.objectbox.Property<FixtureLightJson> rgbFlowJson = new io.objectbox.Property<>(__INSTANCE, 12, 9, String.class, "rgbFlowJson", false, "rgbFlowJson", FXRgbFlowJsonConvert.class, FXRgbFlowJson.class);
    public static final io.objectbox.Property<FixtureLightJson> lightingJson = new io.objectbox.Property<>(__INSTANCE, 13, 10, String.class, "lightingJson", false, "lightingJson", FXLightingJsonConvert.class, FXLightingJson.class);
    public static final io.objectbox.Property<FixtureLightJson> sosJson = new io.objectbox.Property<>(__INSTANCE, 14, 11, String.class, "sosJson", false, "sosJson", FXSosJsonConvert.class, FXSosJson.class);
    public static final io.objectbox.Property<FixtureLightJson> candleJson = new io.objectbox.Property<>(__INSTANCE, 15, 12, String.class, "candleJson", false, "candleJson", FXCandleJsonConvert.class, FXCandleJson.class);
    public static final io.objectbox.Property<FixtureLightJson> fireJson = new io.objectbox.Property<>(__INSTANCE, 16, 13, String.class, "fireJson", false, "fireJson", FXFireJsonConvert.class, FXFireJson.class);
    public static final io.objectbox.Property<FixtureLightJson> brokenBulbJson = new io.objectbox.Property<>(__INSTANCE, 17, 14, String.class, "brokenBulbJson", false, "brokenBulbJson", FXBrokenBulbJsonConvert.class, FXBrokenBulbJson.class);
    public static final io.objectbox.Property<FixtureLightJson> patrolWagonJson = new io.objectbox.Property<>(__INSTANCE, 18, 15, String.class, "patrolWagonJson", false, "patrolWagonJson", FXPatrolWagonJsonConvert.class, FXPatrolWagonJson.class);
    public static final io.objectbox.Property<FixtureLightJson> flashJson = new io.objectbox.Property<>(__INSTANCE, 19, 16, String.class, "flashJson", false, "flashJson", FXFlashJsonConvert.class, FXFlashJson.class);
    public static final io.objectbox.Property<FixtureLightJson> televisionJson = new io.objectbox.Property<>(__INSTANCE, 20, 17, String.class, "televisionJson", false, "televisionJson", FXTelevisionJsonConvert.class, FXTelevisionJson.class);
    public static final io.objectbox.Property<FixtureLightJson> bombJson = new io.objectbox.Property<>(__INSTANCE, 21, 18, String.class, "bombJson", false, "bombJson", FXBombJsonConvert.class, FXBombJson.class);
    public static final io.objectbox.Property<FixtureLightJson> rgbChaseJson = new io.objectbox.Property<>(__INSTANCE, 22, 19, String.class, "rgbChaseJson", false, "rgbChaseJson", FXRgbChaseJsonConvert.class, FXRgbChaseJson.class);
    public static final io.objectbox.Property<FixtureLightJson> partyJson = new io.objectbox.Property<>(__INSTANCE, 23, 20, String.class, "partyJson", false, "partyJson", FXPartyJsonConvert.class, FXPartyJson.class);
    public static final io.objectbox.Property<FixtureLightJson> rgbCycleJson = new io.objectbox.Property<>(__INSTANCE, 24, 21, String.class, "rgbCycleJson", false, "rgbCycleJson", FXRgbCycleJsonConvert.class, FXRgbCycleJson.class);
    public static final io.objectbox.Property<FixtureLightJson> fireworksJson = new io.objectbox.Property<>(__INSTANCE, 25, 22, String.class, "fireworksJson", false, "fireworksJson", FXFireworksJsonConvert.class, FXFireworksJson.class);
    public static final io.objectbox.Property<FixtureLightJson> cloudyJson = new io.objectbox.Property<>(__INSTANCE, 26, 23, String.class, "cloudyJson", false, "cloudyJson", FXCloudyJsonConvert.class, FXCloudyJson.class);
    public static final io.objectbox.Property<FixtureLightJson> weldJson = new io.objectbox.Property<>(__INSTANCE, 27, 24, String.class, "weldJson", false, "weldJson", FXWeldJsonConvert.class, FXWeldJson.class);
    public static final io.objectbox.Property<FixtureLightJson> colorChipJson = new io.objectbox.Property<>(__INSTANCE, 28, 25, String.class, "colorChipJson", false, "colorChipJson", ColorChipJsonConvert.class, ColorChipJson.class);
    public static final io.objectbox.Property<FixtureLightJson> dimmingModeJson = new io.objectbox.Property<>(__INSTANCE, 29, 26, String.class, "dimmingModeJson", false, "dimmingModeJson", DimmingModeJsonConvert.class, DimmingModeJson.class);
    public static final io.objectbox.Property<FixtureLightJson> cctSliceJson = new io.objectbox.Property<>(__INSTANCE, 30, 27, String.class, "cctSliceJson", false, "cctSliceJson", CctSliceJsonConvert.class, CctSliceJson.class);
    public static final io.objectbox.Property<FixtureLightJson> pixelCandleJson = new io.objectbox.Property<>(__INSTANCE, 31, 28, String.class, "pixelCandleJson", false, "pixelCandleJson", FXPixelCandleJsonConvert.class, FXPixelCandleJson.class);
    public static final io.objectbox.Property<FixtureLightJson> pixelFireJson = new io.objectbox.Property<>(__INSTANCE, 32, 29, String.class, "pixelFireJson", false, "pixelFireJson", FXPixelFireJsonConvert.class, FXPixelFireJson.class);
    public static final io.objectbox.Property<FixtureLightJson> audioEffectJson = new io.objectbox.Property<>(__INSTANCE, 33, 30, String.class, "audioEffectJson", false, "audioEffectJson", AudioEffectJsonConvert.class, AudioEffectJson.class);
    public static final io.objectbox.Property<FixtureLightJson> fxMusicJson = new io.objectbox.Property<>(__INSTANCE, 34, 31, String.class, "fxMusicJson", false, "fxMusicJson", FXMusicJsonConvert.class, FXMusicJson.class);
    /**
     * These columns hold objects of the *Model classes instead of the effect classes, but they are
     * stored the same way, as a String through the paired converter.
     */
    public static final io.objectbox.Property<FixtureLightJson> cctJson = new io.objectbox.Property<>(__INSTANCE, 35, 32, String.class, "cctJson", false, "cctJson", CctModelConvert.class, CctModel.class);
    public static final io.objectbox.Property<FixtureLightJson> rgbJson = new io.objectbox.Property<>(__INSTANCE, 36, 33, String.class, "rgbJson", false, "rgbJson", RgbModelConvert.class, RgbModel.class);
    public static final io.objectbox.Property<FixtureLightJson> hsiJson = new io.objectbox.Property<>(__INSTANCE, 37, 34, String.class, "hsiJson", false, "hsiJson", HSIModelConvert.class, HSIModel.class);
    public static final io.objectbox.Property<FixtureLightJson> tempJson = new io.objectbox.Property<>(__INSTANCE, 38, 35, String.class, "tempJson", false, "tempJson", TempModelConvert.class, TempModel.class);
    public static final io.objectbox.Property<FixtureLightJson> xyJson = new io.objectbox.Property<>(__INSTANCE, 39, 36, String.class, "xyJson", false, "xyJson", XyModelConvert.class, XyModel.class);
    public static final io.objectbox.Property<FixtureLightJson> oldLightJson = new io.objectbox.Property<>(__INSTANCE, 40, 37, String.class, "oldLightJson", false, "oldLightJson", OldLightModelConvert.class, OldLightModel.class);
    public static final io.objectbox.Property<FixtureLightJson> cctSelfieJson = new io.objectbox.Property<>(__INSTANCE, 41, 38, String.class, "cctSelfieJson", false, "cctSelfieJson", CctSelfieModelConvert.class, CctSelfieModel.class);
    /**
     * The converter here is ElectronicControlConvert, not ElectronicControlJsonConvert, so find a
     * column's converter from its declaration rather than from a naming pattern.
     */
    public static final io.objectbox.Property<FixtureLightJson> electronicControlJson = new io.objectbox.Property<>(__INSTANCE, 42, 39, String.class, "electronicControlJson", false, "electronicControlJson", ElectronicControlConvert.class, ElectronicControlJson.class);
    /**
     * Java cannot create a generic array, so a raw Property array is built and assigned to the
     * typed field; the annotation silences the unchecked warning that follows. The order here must
     * match each property's ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<FixtureLightJson>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            fixtureNodeId,
            projectId,
            newEffectSymbol,
            modeType,
            commandModeType,
            isSwitch,
            timeStamp,
            hexColor,
            fanMode,
            intensityJson,
            rgbFadeInJson,
            rgbFlowJson,
            lightingJson,
            sosJson,
            candleJson,
            fireJson,
            brokenBulbJson,
            patrolWagonJson,
            flashJson,
            televisionJson,
            bombJson,
            rgbChaseJson,
            partyJson,
            rgbCycleJson,
            fireworksJson,
            cloudyJson,
            weldJson,
            colorChipJson,
            dimmingModeJson,
            cctSliceJson,
            pixelCandleJson,
            pixelFireJson,
            audioEffectJson,
            fxMusicJson,
            cctJson,
            rgbJson,
            hsiJson,
            tempJson,
            xyJson,
            oldLightJson,
            cctSelfieJson,
            electronicControlJson
    };
    /**
     * The same object as id, so code that compares properties by identity treats the two as one.
     */
    public static final io.objectbox.Property<FixtureLightJson> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<FixtureLightJson> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<FixtureLightJson>[] getAllProperties() {
        // Returns the shared array itself, not a copy, so writing into it would change what every
        // later caller sees.
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<FixtureLightJson> getIdProperty() {
        // Always the id property declared with the id flag set.
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FixtureLightJson> getIdGetter() {
        // The shared __ID_GETTER, which reads ids through the entity's own getter.
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FixtureLightJson> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Always 15, the value of __ENTITY_ID.
        return __ENTITY_ID;
    }

    /**
     * Lets ObjectBox read an object's id by calling its public getId.
     */
    static final class FixtureLightJsonIdGetter implements IdGetter<FixtureLightJson> {
        @Override
        public long getId(FixtureLightJson object) {
            // Returns whatever getId gives; a null object throws NullPointerException here.
            return object.getId();
        }
    }

}
