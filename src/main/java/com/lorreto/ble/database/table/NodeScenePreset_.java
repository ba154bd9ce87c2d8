/*
 * Describes the NodeScenePreset entity to ObjectBox. It lists every persisted field as a Property,
 * with its ordinal, model id, Java type and, for the model-object fields, a converter that maps
 * the object to a String column. ObjectBox asks this metadata through the EntityInfo getters. It
 * builds cursors through the cursor factory and reads each object's key through the nested id
 * getter. Query code also uses the static Property fields directly as typed handles, so renaming
 * or reordering one changes both storage mapping and queries.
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
 * Stateless holder: every field is static final and every getter returns one of those constants or
 * an equal literal, so __INSTANCE is the only instance needed and it can be shared across threads.
 */
public final class NodeScenePreset_ implements EntityInfo<NodeScenePreset> {
    /**
     * Name of the table in the store; getDbName returns the same text as a literal, so both must
     * change together.
     */
    public static final String __DB_NAME = "NodeScenePreset";
    /**
     * Numeric entity id in the ObjectBox model; getEntityId returns the literal 8 rather than this
     * field, so the two must be kept equal by hand.
     */
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "NodeScenePreset";
    public static final Class<NodeScenePreset> __ENTITY_CLASS = NodeScenePreset.class;
    /**
     * The cursor factory is what ObjectBox calls to read and write NodeScenePreset rows, so its
     * column handling must match the Property list below.
     */
    public static final CursorFactory<NodeScenePreset> __CURSOR_FACTORY = new NodeScenePresetCursor.Factory();
    /**
     * Package-private because only getIdGetter exposes it; it is created before __INSTANCE, which
     * does not depend on it.
     */
    static final NodeScenePresetIdGetter __ID_GETTER = new NodeScenePresetIdGetter();
    /**
     * Must stay above the Property fields: Java runs static initializers top to bottom, and each
     * Property passes __INSTANCE to its constructor, so moving this line below them would hand
     * them null.
     */
    public static final NodeScenePreset_ __INSTANCE = new NodeScenePreset_();
    /**
     * Constructor arguments are owner, ordinal, model property id, Java type, field name, then an
     * id flag and column name; true marks this long as the entity key, and it is the only Property
     * with that flag.
     */
    public static final Property<NodeScenePreset> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    /**
     * Ordinal (second argument) is the position in __ALL_PROPERTIES, while the third argument is
     * the model id that the store matches columns by; the two differ, so editing one does not
     * allow editing the other.
     */
    public static final Property<NodeScenePreset> projectSceneId = new Property<>(__INSTANCE, 1, 2, Long.TYPE, "projectSceneId");
    /**
     * Model id 54 sits out of numeric order among neighbours with ids 2 and 3, so ids cannot be
     * recomputed from position; each must be kept exactly as written.
     */
    public static final Property<NodeScenePreset> projectSceneUuid = new Property<>(__INSTANCE, 2, 54, String.class, "projectSceneUuid");
    public static final Property<NodeScenePreset> macAddress = new Property<>(__INSTANCE, 3, 3, String.class, "macAddress");
    /**
     * Integer.TYPE and Long.TYPE are the primitive int and long classes, so these columns are
     * declared as primitive values rather than nullable wrappers.
     */
    public static final Property<NodeScenePreset> sourceType = new Property<>(__INSTANCE, 4, 4, Integer.TYPE, "sourceType");
    /**
     * Boolean.TYPE is the primitive boolean class, so flags such as isGroup and isTop are declared
     * as plain true or false values.
     */
    public static final Property<NodeScenePreset> isGroup = new Property<>(__INSTANCE, 5, 5, Boolean.TYPE, "isGroup");
    public static final Property<NodeScenePreset> isTop = new Property<>(__INSTANCE, 6, 6, Boolean.TYPE, "isTop");
    /**
     * Ordinals here run 7 to 11 while model ids jump among 44, 45, 51, 56 and 46, which shows the
     * ordinal and id sequences are independent.
     */
    public static final Property<NodeScenePreset> isSwitch = new Property<>(__INSTANCE, 7, 44, Boolean.TYPE, "isSwitch");
    public static final Property<NodeScenePreset> modeIndex = new Property<>(__INSTANCE, 8, 45, Integer.TYPE, "modeIndex");
    public static final Property<NodeScenePreset> modeType = new Property<>(__INSTANCE, 9, 51, Integer.TYPE, "modeType");
    public static final Property<NodeScenePreset> commandModeType = new Property<>(__INSTANCE, 10, 56, Integer.TYPE, "commandModeType");
    public static final Property<NodeScenePreset> isShow = new Property<>(__INSTANCE, 11, 46, Boolean.TYPE, "isShow");
    public static final Property<NodeScenePreset> groupName = new Property<>(__INSTANCE, 12, 47, String.class, "groupName");
    public static final Property<NodeScenePreset> productName = new Property<>(__INSTANCE, 13, 52, String.class, "productName");
    public static final Property<NodeScenePreset> newEffectSymbol = new Property<>(__INSTANCE, 14, 48, Integer.TYPE, "newEffectSymbol");
    /**
     * address has ordinal 15 but model id 9, another case where list position and stored id
     * disagree.
     */
    public static final Property<NodeScenePreset> address = new Property<>(__INSTANCE, 15, 9, Integer.TYPE, "address");
    /**
     * timeStamp is a primitive long column, like id and projectSceneId, with model id 55.
     */
    public static final Property<NodeScenePreset> timeStamp = new Property<>(__INSTANCE, 16, 55, Long.TYPE, "timeStamp");
    /**
     * The first of the converted fields: the column type is String, and the last two arguments
     * name the converter class and the model class it produces, so reads rebuild an
     * FXRgbFadeInJson from the stored text and writes turn it back into text.
     */
    public static final Property<NodeScenePreset> rgbFadeInJson = new Property<>(__INSTANCE, 17, 10, String.class, "rgbFadeInJson", false, "rgbFadeInJson", FXRgbFadeInJsonConvert.class, FXRgbFadeInJson.class);
    public static final Property<NodeScenePreset> rgbFlowJson = new Property<>(__INSTANCE, 18, 11, String.class, "rgbFlowJson", false, "rgbFlowJson", FXRgbFlowJsonConvert.class, FXRgbFlowJson.class);
    public static final Property<NodeScenePreset> lightingJson = new Property<>(__INSTANCE, 19, 12, String.class, "lightingJson", false, "lightingJson", FXLightingJsonConvert.class, FXLightingJson.class);
    public static final Property<NodeScenePreset> sosJson = new Property<>(__INSTANCE, 20, 13, String.class, "sosJson", false, "sosJson", FXSosJsonConvert.class, FXSosJson.class);
    public static final Property<NodeScenePreset> candleJson = new Property<>(__INSTANCE, 21, 14, String.class, "candleJson", false, "candleJson", FXCandleJsonConvert.class, FXCandleJson.class);
    /**
     * Every effect field from here on follows the same pattern, one converter class paired with
     * one model class; adding a new one needs a matching converter and an entry in
     * __ALL_PROPERTIES.
     */
    public static final Property<NodeScenePreset> fireJson = new Property<>(__INSTANCE, 22, 15, String.class, "fireJson", false, "fireJson", FXFireJsonConvert.class, FXFireJson.class);
    public static final Property<NodeScenePreset> brokenBulbJson = new Property<>(__INSTANCE, 23, 16, String.class, "brokenBulbJson", false, "brokenBulbJson", FXBrokenBulbJsonConvert.class, FXBrokenBulbJson.class);
    public static final Property<NodeScenePreset> patrolWagonJson = new Property<>(__INSTANCE, 24, 17, String.class, "patrolWagonJson", false, "patrolWagonJson", FXPatrolWagonJsonConvert.class, FXPatrolWagonJson.class);
    public static final Property<NodeScenePreset> flashJson = new Property<>(__INSTANCE, 25, 18, String.class, "flashJson", false, "flashJson", FXFlashJsonConvert.class, FXFlashJson.class);
    public static final Property<NodeScenePreset> televisionJson = new Property<>(__INSTANCE, 26, 19, String.class, "televisionJson", false, "televisionJson", FXTelevisionJsonConvert.class, FXTelevisionJson.class);
    public static final Property<NodeScenePreset> bombJson = new Property<>(__INSTANCE, 27, 20, String.class, "bombJson", false, "bombJson", FXBombJsonConvert.class, FXBombJson.class);
    public static final Property<NodeScenePreset> rgbChaseJson = new Property<>(__INSTANCE, 28, 21, String.class, "rgbChaseJson", false, "rgbChaseJson", FXRgbChaseJsonConvert.class, FXRgbChaseJson.class);
    public static final Property<NodeScenePreset> partyJson = new Property<>(__INSTANCE, 29, 22, String.class, "partyJson", false, "partyJson", FXPartyJsonConvert.class, FXPartyJson.class);
    public static final Property<NodeScenePreset> rgbCycleJson = new Property<>(__INSTANCE, 30, 23, String.class, "rgbCycleJson", false, "rgbCycleJson", FXRgbCycleJsonConvert.class, FXRgbCycleJson.class);
    public static final Property<NodeScenePreset> fireworksJson = new Property<>(__INSTANCE, 31, 24, String.class, "fireworksJson", false, "fireworksJson", FXFireworksJsonConvert.class, FXFireworksJson.class);
    public static final Property<NodeScenePreset> cloudyJson = new Property<>(__INSTANCE, 32, 25, String.class, "cloudyJson", false, "cloudyJson", FXCloudyJsonConvert.class, FXCloudyJson.class);
    public static final Property<NodeScenePreset> weldJson = new Property<>(__INSTANCE, 33, 26, String.class, "weldJson", false, "weldJson", FXWeldJsonConvert.class, FXWeldJson.class);
    /**
     * Same converter pattern for a non-effect model, ColorChipJson through ColorChipJsonConvert,
     * with model id 27.
     */
    public static final Property<NodeScenePreset> colorChipJson = new Property<>(__INSTANCE, 34, 27, String.class, "colorChipJson", false, "colorChipJson", ColorChipJsonConvert.class, ColorChipJson.class);
    public static final Property<NodeScenePreset> dimmingModeJson = new Property<>(__INSTANCE, 35, 28, String.class, "dimmingModeJson", false, "dimmingModeJson", DimmingModeJsonConvert.class, DimmingModeJson.class);
    public static final Property<NodeScenePreset> cctSliceJson = new Property<>(__INSTANCE, 36, 29, String.class, "cctSliceJson", false, "cctSliceJson", CctSliceJsonConvert.class, CctSliceJson.class);
    public static final Property<NodeScenePreset> pixelCandleJson = new Property<>(__INSTANCE, 37, 30, String.class, "pixelCandleJson", false, "pixelCandleJson", FXPixelCandleJsonConvert.class, FXPixelCandleJson.class);
    public static final Property<NodeScenePreset> pixelFireJson = new Property<>(__INSTANCE, 38, 31, String.class, "pixelFireJson", false, "pixelFireJson", FXPixelFireJsonConvert.class, FXPixelFireJson.class);
    /**
     * audioEffectJson (id 32) and fxMusicJson (id 33) close a run of model ids that climbs by one
     * from 10 at rgbFadeInJson.
     */
    public static final Property<NodeScenePreset> audioEffectJson = new Property<>(__INSTANCE, 39, 32, String.class, "audioEffectJson", false, "audioEffectJson", AudioEffectJsonConvert.class, AudioEffectJson.class);
    public static final Property<NodeScenePreset> fxMusicJson = new Property<>(__INSTANCE, 40, 33, String.class, "fxMusicJson", false, "fxMusicJson", FXMusicJsonConvert.class, FXMusicJson.class);
    /**
     * Model ids skip 34 here, going from 33 on fxMusicJson to 35, so ids are not a dense range.
     */
    public static final Property<NodeScenePreset> cctJson = new Property<>(__INSTANCE, 41, 35, String.class, "cctJson", false, "cctJson", CctModelConvert.class, CctModel.class);
    public static final Property<NodeScenePreset> rgbJson = new Property<>(__INSTANCE, 42, 36, String.class, "rgbJson", false, "rgbJson", RgbModelConvert.class, RgbModel.class);
    public static final Property<NodeScenePreset> hsiJson = new Property<>(__INSTANCE, 43, 37, String.class, "hsiJson", false, "hsiJson", HSIModelConvert.class, HSIModel.class);
    public static final Property<NodeScenePreset> tempJson = new Property<>(__INSTANCE, 44, 38, String.class, "tempJson", false, "tempJson", TempModelConvert.class, TempModel.class);
    public static final Property<NodeScenePreset> xyJson = new Property<>(__INSTANCE, 45, 39, String.class, "xyJson", false, "xyJson", XyModelConvert.class, XyModel.class);
    public static final Property<NodeScenePreset> oldLightJson = new Property<>(__INSTANCE, 46, 40, String.class, "oldLightJson", false, "oldLightJson", OldLightModelConvert.class, OldLightModel.class);
    /**
     * cctSelfieJson uses id 41 and intensityJson uses 43, so 42 is skipped as well.
     */
    public static final Property<NodeScenePreset> cctSelfieJson = new Property<>(__INSTANCE, 47, 41, String.class, "cctSelfieJson", false, "cctSelfieJson", CctSelfieModelConvert.class, CctSelfieModel.class);
    /**
     * The field name intensityJson is paired with the Brightness model and BrightnessConvert, so
     * the Java name does not follow the model class name here.
     */
    public static final Property<NodeScenePreset> intensityJson = new Property<>(__INSTANCE, 48, 43, String.class, "intensityJson", false, "intensityJson", BrightnessConvert.class, Brightness.class);
    /**
     * Highest ordinal, 49, so the entity has 50 properties in total (ordinals 0 to 49).
     */
    public static final Property<NodeScenePreset> electronicControlJson = new Property<>(__INSTANCE, 49, 53, String.class, "electronicControlJson", false, "electronicControlJson", ElectronicControlConvert.class, ElectronicControlJson.class);
    /**
     * Entries are in ordinal order, so each Property sits at the index equal to its ordinal, from
     * id at 0 to electronicControlJson at 49; a new field must be appended with the next ordinal
     * to keep that match.
     */
    @SuppressWarnings("unchecked")
    public static final Property<NodeScenePreset>[] __ALL_PROPERTIES = new Property[]{id, projectSceneId, projectSceneUuid, macAddress, sourceType, isGroup, isTop, isSwitch, modeIndex, modeType, commandModeType, isShow, groupName, productName, newEffectSymbol, address, timeStamp, rgbFadeInJson, rgbFlowJson, lightingJson, sosJson, candleJson, fireJson, brokenBulbJson, patrolWagonJson, flashJson, televisionJson, bombJson, rgbChaseJson, partyJson, rgbCycleJson, fireworksJson, cloudyJson, weldJson, colorChipJson, dimmingModeJson, cctSliceJson, pixelCandleJson, pixelFireJson, audioEffectJson, fxMusicJson, cctJson, rgbJson, hsiJson, tempJson, xyJson, oldLightJson, cctSelfieJson, intensityJson, electronicControlJson};
    /**
     * Alias for id, the single Property built with the id flag set to true.
     */
    public static final Property<NodeScenePreset> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        // Returns a literal equal to __ENTITY_NAME rather than the field, so the two must match.
        return "NodeScenePreset";
    }

    @Override
    public Class<NodeScenePreset> getEntityClass() {
        // Returns the shared Class constant, the type ObjectBox instantiates when it reads rows of
        // this entity.
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        // Returns a literal equal to __DB_NAME, the name of the stored table.
        return "NodeScenePreset";
    }

    @Override
    public Property<NodeScenePreset>[] getAllProperties() {
        // Returns the shared array itself, so a caller that writes into it changes the order every
        // later caller sees.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<NodeScenePreset> getIdProperty() {
        // Gives ObjectBox the key column without scanning the array for the id flag.
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<NodeScenePreset> getIdGetter() {
        // Returns the single shared id getter; it keeps no state between calls.
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<NodeScenePreset> getCursorFactory() {
        // Returns the same factory object on every call.
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Hard-coded copy of __ENTITY_ID (8); a change to one needs the same change to the other.
        return 8;
    }

    /**
     * Lets ObjectBox read the key of an entity object through the IdGetter interface.
     */
    static final class NodeScenePresetIdGetter implements IdGetter<NodeScenePreset> {
        NodeScenePresetIdGetter() {
        }

        @Override
        public long getId(NodeScenePreset object) {
            // Delegates to the entity's own getter and hands its value back as a primitive long,
            // so a null object throws NullPointerException here.
            return object.getId();
        }
    }
}
